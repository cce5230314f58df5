/*
 * Holds a sub-category reply: an int code and a list of Response records. Each Response is
 * Parcelable and partly mutable; @SerializedName maps snake_case keys to camelCase fields, while
 * description, year, month, title, pic_one, pic_two and url keep their key names. Fourteen Strings
 * move through the Parcel constructor and writeToParcel in one shared order, so both must change
 * together.
 */
package com.app.oryxre_provider.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SubCategoryModel extends BaseModel {

    private int code;
    private List<Response> response;

    public int getCode() {
        return code;
    }

    public List<Response> getResponse() {
        return response;
    }

    /**
     * Setters cover name, both prices, year, month, title, both pictures and url, while ids,
     * image, description and document status stay as parsed or unparceled.
     */
    public static class Response implements Parcelable {

        /**
         * JSON key sub_category_id fills subCategoryId; renaming the Java field keeps parsing
         * intact, but changing the annotation string leaves the field null for that key.
         */
        @SerializedName("sub_category_id")
        private String subCategoryId;
        @SerializedName("sub_category_name")
        private String subCategoryName;
        @SerializedName("sub_category_image")
        private String subCategoryImage;
        @SerializedName("category_id")
        private String categoryId;
        private String description;
        @SerializedName("document_status")
        private String documentStatus;
        @SerializedName("expected_price")
        private String expectedPrice;
        @SerializedName("price_per_hour")
        private String pricePerHour;
        private String year;
        private String month;
        private String title;
        private String pic_one;
        private String pic_two;
        /**
         * url has a setter and survives parceling as the last String written and read.
         */
        private String url;

        /**
         * Restores the no-argument constructor removed by declaring the Parcel constructor.
         */
        public Response() {
        }

        /**
         * Reads fourteen Strings in writeToParcel's order; since all are Strings, a mismatch
         * compiles and runs but shifts values, so reading pricePerHour before expectedPrice would
         * swap the two prices.
         */
        protected Response(Parcel in) {
            subCategoryId = in.readString();
            subCategoryName = in.readString();
            subCategoryImage = in.readString();
            categoryId = in.readString();
            description = in.readString();
            documentStatus = in.readString();
            expectedPrice = in.readString();
            pricePerHour = in.readString();
            year = in.readString();
            month = in.readString();
            title = in.readString();
            pic_one = in.readString();
            pic_two = in.readString();
            url = in.readString();
        }

        /**
         * Android finds this field by the exact name CREATOR to rebuild a Response, or an array of
         * them through newArray, from a Parcel.
         */
        public static final Creator<Response> CREATOR = new Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel in) {
                return new Response(in);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };

        public String getSubCategoryId() {
            return subCategoryId;
        }

        public String getSubCategoryName() {
            return subCategoryName;
        }

        public void setSubCategoryName(String subCategoryName) {
            this.subCategoryName = subCategoryName;
        }

        public String getSubCategoryImage() {
            return subCategoryImage;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getDescription() {
            return description;
        }

        public String getDocumentStatus() {
            return documentStatus;
        }

        public String getExpectedPrice() {
            return expectedPrice;
        }

        public void setExpectedPrice(String expectedPrice) {
            this.expectedPrice = expectedPrice;
        }

        public String getPricePerHour() {
            return pricePerHour;
        }

        public void setPricePerHour(String pricePerHour) {
            this.pricePerHour = pricePerHour;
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

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * 0: only Strings are written, no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is unused. Order: subCategoryId, subCategoryName, subCategoryImage, categoryId,
         * description, documentStatus, expectedPrice, pricePerHour, year, month, title, pic_one,
         * pic_two, url. writeString accepts null, so unset fields stay null after the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subCategoryId);
            dest.writeString(subCategoryName);
            dest.writeString(subCategoryImage);
            dest.writeString(categoryId);
            dest.writeString(description);
            dest.writeString(documentStatus);
            dest.writeString(expectedPrice);
            dest.writeString(pricePerHour);
            dest.writeString(year);
            dest.writeString(month);
            dest.writeString(title);
            dest.writeString(pic_one);
            dest.writeString(pic_two);
            dest.writeString(url);
        }
    }
}
