/*
 * Holds a service list reply: an int code and a list of ResponseBean, each a mutable, Parcelable
 * service record. Setters let callers edit a record after parsing, and the Parcel constructor and
 * writeToParcel copy all thirteen fields, twelve Strings then one int, in one fixed order so the
 * record can travel in a Bundle or Intent. Both Parcel methods must be edited together whenever a
 * field is added.
 */
package com.app.oryxre_provider.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ServiceListModel extends BaseModel {

    private int code;
    /**
     * Null when the response key is absent; an empty JSON array gives an empty list instead.
     */
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean implements Parcelable {

        private String id;
        private String category_id;
        private String category_name;
        private String category_image;
        private String document_status;
        private String expected_price;
        private String price_per_hour;
        private String year;
        private String month;
        private String title;
        private String pic_one;
        private String pic_two;
        /**
         * Primitive int, so it is 0 until set; it travels through the Parcel with writeInt and
         * readInt.
         */
        private int mSubServiceCount;

        /**
         * Restores the no-argument constructor that declaring the Parcel constructor takes away,
         * so records can also be built with new and filled through setters.
         */
        public ResponseBean() {
        }

        /**
         * Reads twelve Strings and then one int in the order writeToParcel writes them; because
         * the String slots are interchangeable, a swapped pair of lines compiles and runs but
         * crosses values, so year and month would trade places.
         */
        protected ResponseBean(Parcel in) {
            id = in.readString();
            category_id = in.readString();
            category_name = in.readString();
            category_image = in.readString();
            document_status = in.readString();
            expected_price = in.readString();
            price_per_hour = in.readString();
            year = in.readString();
            month = in.readString();
            title = in.readString();
            pic_one = in.readString();
            pic_two = in.readString();
            mSubServiceCount = in.readInt();
        }

        /**
         * CREATOR is the name Android looks for when rebuilding a ResponseBean, or an array of
         * them through newArray, from a Parcel.
         */
        public static final Creator<ResponseBean> CREATOR = new Creator<ResponseBean>() {
            @Override
            public ResponseBean createFromParcel(Parcel in) {
                return new ResponseBean(in);
            }

            @Override
            public ResponseBean[] newArray(int size) {
                return new ResponseBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCategory_image() {
            return category_image;
        }

        public void setCategory_image(String category_image) {
            this.category_image = category_image;
        }

        public String getDocument_status() {
            return document_status;
        }

        public void setDocument_status(String document_status) {
            this.document_status = document_status;
        }

        public String getExpected_price() {
            return expected_price;
        }

        public void setExpected_price(String expected_price) {
            this.expected_price = expected_price;
        }

        public String getPrice_per_hour() {
            return price_per_hour;
        }

        public void setPrice_per_hour(String price_per_hour) {
            this.price_per_hour = price_per_hour;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic_one() {
            return pic_one;
        }

        public void setPic_one(String pic_one) {
            this.pic_one = pic_one;
        }

        public String getPic_two() {
            return pic_two;
        }

        public void setPic_two(String pic_two) {
            this.pic_two = pic_two;
        }

        public int getmSubServiceCount() {
            return mSubServiceCount;
        }

        public void setmSubServiceCount(int mSubServiceCount) {
            this.mSubServiceCount = mSubServiceCount;
        }

        /**
         * 0: no file descriptors are written.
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
            dest.writeString(document_status);
            dest.writeString(expected_price);
            dest.writeString(price_per_hour);
            dest.writeString(year);
            dest.writeString(month);
            dest.writeString(title);
            dest.writeString(pic_one);
            dest.writeString(pic_two);
            dest.writeInt(mSubServiceCount);
        }
    }
}
