package com.app.oryxre_provider.model;

public class ChangeJobStatusApiModel extends BaseModel {

    private String code;

    public String getCode() {
        return code;
    }
}
