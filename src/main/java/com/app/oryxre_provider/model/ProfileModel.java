/*
 * Holds a profile reply: an int code and a ResponseBean with personal details, verification flags
 * and two nested lists, services and products. ServicesBean implements Parcelable, the form
 * Android uses to put objects in a Bundle or Intent, while ProductsBean does not. Every value
 * outside the lists is a String, including prices, experience and verification flags.
 */
package com.app.oryxre_provider.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ProfileModel extends BaseModel {

    /**
     * Primitive int; an absent code key leaves 0.
     */
    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String username;
        private String user_image;
        private String dob;
        private String gender;
        private String country;
        private String email;
        private String email_verify;
        private String phone_number;
        private String country_code;
        private String number_verified;
        private String about;
        /**
         * Each list is null, not empty, when its key is absent; guard before iterating.
         */
        private List<ServicesBean> services;
        private List<ProductsBean> products;

        public String getUsername() {
            return username;
        }

        public String getUser_image() {
            return user_image;
        }

        public String getDob() {
            return dob;
        }

        public String getGender() {
            return gender;
        }

        public String getCountry() {
            return country;
        }

        public String getEmail() {
            return email;
        }

        public String getEmail_verify() {
            return email_verify;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getNumber_verified() {
            return number_verified;
        }

        public String getAbout() {
            return about;
        }

        public List<ServicesBean> getServices() {
            return services;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * One offered service with getters only and no setters, so its values come from parsing or
         * from a Parcel.
         */
        public static class ServicesBean implements Parcelable {

            private String id;
            private String category_id;
            private String category_name;
            private String category_image;
            private String expected_price;
            private String price_per_hour;
            private String experience_year;
            private String experience_month;
            private String document_status;
            private String title;

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument constructor;
             * this one restores plain construction.
             */
            public ServicesBean() {
            }

            /**
             * Reads the ten Strings in exactly the order writeToParcel writes them: id,
             * category_id, category_name, category_image, expected_price, price_per_hour,
             * experience_year, experience_month, document_status, title. Because every slot is a
             * String, swapping two lines here without the matching change below still compiles and
             * runs but puts values into the wrong fields.
             */
            protected ServicesBean(Parcel in) {
                id = in.readString();
                category_id = in.readString();
                category_name = in.readString();
                category_image = in.readString();
                expected_price = in.readString();
                price_per_hour = in.readString();
                experience_year = in.readString();
                experience_month = in.readString();
                document_status = in.readString();
                title = in.readString();
            }

            /**
             * Android looks up this public static field by the exact name CREATOR to rebuild
             * instances from a Parcel; renaming or removing it breaks unparceling at runtime.
             */
            public static final Creator<ServicesBean> CREATOR = new Creator<ServicesBean>() {
                @Override
                public ServicesBean createFromParcel(Parcel in) {
                    return new ServicesBean(in);
                }

                @Override
                public ServicesBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size for the framework to fill.
                    return new ServicesBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCategory_image() {
                return category_image;
            }

            public String getExpected_price() {
                return expected_price;
            }

            public String getPrice_per_hour() {
                return price_per_hour;
            }

            public String getExperience_year() {
                return experience_year;
            }

            public String getExperience_month() {
                return experience_month;
            }

            public String getDocument_status() {
                return document_status;
            }

            public String getTitle() {
                return title;
            }

            /**
             * 0 means the parcel holds no file descriptors, which matches since only Strings are
             * written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(category_id);
                dest.writeString(category_name);
                dest.writeString(category_image);
                dest.writeString(expected_price);
                dest.writeString(price_per_hour);
                dest.writeString(experience_year);
                dest.writeString(experience_month);
                dest.writeString(document_status);
                dest.writeString(title);
            }
        }

        /**
         * Product entry with the same String fields as ServicesBean minus id, category_image and
         * expected_price; it does not implement Parcelable, so it cannot go into a Parcel as
         * ServicesBean can.
         */
        public static class ProductsBean {

            private String category_id;
            private String category_name;
            private String price_per_hour;
            private String experience_year;
            private String experience_month;
            private String document_status;
            private String title;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getPrice_per_hour() {
                return price_per_hour;
            }

            public String getExperience_year() {
                return experience_year;
            }

            public String getExperience_month() {
                return experience_month;
            }

            public String getDocument_status() {
                return document_status;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
