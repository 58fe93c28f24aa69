/*
 * Plain holder for a bank's logo URL, name and id that can be written to an Android Parcel and
 * rebuilt from one through CREATOR.
 */
package com.garvebex.pangmaobao.ui.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BankListEntity implements Parcelable {

    public String bankLogoUrl;
    public String bankName;
    public String bankId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankLogoUrl);
        dest.writeString(this.bankName);
        dest.writeString(this.bankId);
    }

    /**
     * Reads the three strings in exactly the order writeToParcel writes them. Reordering either
     * method alone would put values in the wrong fields.
     */
    protected BankListEntity(Parcel in) {
        this.bankLogoUrl = in.readString();
        this.bankName = in.readString();
        this.bankId = in.readString();
    }

    public static final Creator<BankListEntity> CREATOR = new Creator<BankListEntity>() {
        @Override
        public BankListEntity createFromParcel(Parcel source) {
            return new BankListEntity(source);
        }

        @Override
        public BankListEntity[] newArray(int size) {
            return new BankListEntity[size];
        }
    };
}
