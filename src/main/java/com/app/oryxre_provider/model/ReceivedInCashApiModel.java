/*
 * Exposes only a String status code on top of BaseModel.
 */
package com.app.oryxre_provider.model;

public class ReceivedInCashApiModel extends BaseModel {

    private String code;

    public String getCode() {
        return code;
    }
}
