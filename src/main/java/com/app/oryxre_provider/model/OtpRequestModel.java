/*
 * Carries ban_time, banned_at and request_count and implements Parcelable, so an instance can be
 * written to a Parcel and rebuilt through CREATOR.
 */
package com.app.oryxre_provider.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OtpRequestModel implements Parcelable {

    private Integer ban_time;
    private String banned_at;
    private int request_count;

    protected OtpRequestModel(Parcel in) {
        // readValue pairs with writeValue below, which records a type tag, so a null ban_time
        // survives the round trip; writeInt would throw on unboxing a null.
        ban_time = (Integer) in.readValue(Integer.class.getClassLoader());
        banned_at = in.readString();
        request_count = in.readInt();
    }

    public static final Creator<OtpRequestModel> CREATOR = new Creator<OtpRequestModel>() {
        @Override
        public OtpRequestModel createFromParcel(Parcel in) {
            return new OtpRequestModel(in);
        }

        @Override
        public OtpRequestModel[] newArray(int size) {
            return new OtpRequestModel[size];
        }
    };

    public Integer getBan_time() {
        return ban_time;
    }

    public String getBanned_at() {
        return banned_at;
    }

    public int getRequest_count() {
        return request_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor exactly; reordering
        // either side shifts every following field.
        dest.writeValue(ban_time);
        dest.writeString(banned_at);
        dest.writeInt(request_count);
    }
}
