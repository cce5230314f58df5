/*
 * Holds a list of steps describing the bank-detail form. Each step gives the field name it fills
 * plus its title, placeholder and description text. A top-level code sits beside them.
 */
package com.app.oryxre_provider.model;

import java.util.List;

public class BankInformationModel extends BaseModel {

    private int code;
    private List<BankDetailStep> response;

    public int getCode() {
        return code;
    }

    public List<BankDetailStep> getResponse() {
        return response;
    }

    /**
     * Only getters, so a step cannot be changed once it is built from the answer.
     */
    public static class BankDetailStep {

        private String field_name;
        private String title;
        private String placeholder;
        private String description;

        public String getField_name() {
            return field_name;
        }

        public String getTitle() {
            return title;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public String getDescription() {
            return description;
        }
    }
}
