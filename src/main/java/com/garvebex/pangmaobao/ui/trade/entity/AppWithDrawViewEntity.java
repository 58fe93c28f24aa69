/*
 * Carries the withdrawal screen's data, including balance, fees, fee and limit rules, bank card
 * and contact details, as public strings and parcels them with a writer and a matching reader.
 * writeToParcel emits 13 strings in declaration order, and the protected constructor reads them
 * back in that order, which is the only thing tying each value to its field.
 */
package com.garvebex.pangmaobao.ui.trade.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：提现
 */
public class AppWithDrawViewEntity implements Parcelable {
    /**
     * 剩余交易密码输入次数
     */
    public String payPasswordSurplus;
    /**
     * 手机号码
     */
    public String mobile;
    /**
     * 可用余额
     */
    public String avalibleAmount;
    /**
     * 提现手续费
     */
    public String feeFmt;
    /**
     * 银行名称
     */
    public String bankName;
    /**
     * 卡号
     */
    public String accountFmt;
    public String clientToken;
    /**
     * 提现次数
     */
    public String withDrawCount;
    /**
     * 免费次数
     */
    public String withDrawNoFeeCount;
    /**
     * 提现手续费规则（返回标示）
     */
    public String withdrawFeeType;
    /**
     * 提现手续费规则（文字形式）
     */
    public String perWithFeeFmt;
    /**
     * 提现单笔上限规则
     */
    public String withdrawPerLimitFmt;
    /**
     * 提现单日上限规则
     */
    public String withdrawDayLimitFmt;

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every value is a String, so null fields are written as they are and come back as null;
     * adding a field means appending one writeString here and the matching readString at the same
     * position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payPasswordSurplus);
        dest.writeString(this.mobile);
        dest.writeString(this.avalibleAmount);
        dest.writeString(this.feeFmt);
        dest.writeString(this.bankName);
        dest.writeString(this.accountFmt);
        dest.writeString(this.clientToken);
        dest.writeString(this.withDrawCount);
        dest.writeString(this.withDrawNoFeeCount);
        dest.writeString(this.withdrawFeeType);
        dest.writeString(this.perWithFeeFmt);
        dest.writeString(this.withdrawPerLimitFmt);
        dest.writeString(this.withdrawDayLimitFmt);
    }

    public AppWithDrawViewEntity() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them.
     */
    protected AppWithDrawViewEntity(Parcel in) {
        this.payPasswordSurplus = in.readString();
        this.mobile = in.readString();
        this.avalibleAmount = in.readString();
        this.feeFmt = in.readString();
        this.bankName = in.readString();
        this.accountFmt = in.readString();
        this.clientToken = in.readString();
        this.withDrawCount = in.readString();
        this.withDrawNoFeeCount = in.readString();
        this.withdrawFeeType = in.readString();
        this.perWithFeeFmt = in.readString();
        this.withdrawPerLimitFmt = in.readString();
        this.withdrawDayLimitFmt = in.readString();
    }

    /**
     * Parcel and readParcelable callers rebuild instances through this field, so it must stay
     * public, static, final and named CREATOR; newArray only allocates an array of the given size.
     */
    public static final Creator<AppWithDrawViewEntity> CREATOR = new Creator<AppWithDrawViewEntity>() {
        @Override
        public AppWithDrawViewEntity createFromParcel(Parcel source) {
            return new AppWithDrawViewEntity(source);
        }

        @Override
        public AppWithDrawViewEntity[] newArray(int size) {
            return new AppWithDrawViewEntity[size];
        }
    };
}
