/*
 * Models the same invest-page response as AppInvestView with two more top-level strings,
 * inTotalInvestAmount and maxInvestAmount, and a bid part that also carries bidProtocolTitle, all
 * held as public strings. Each class implements Parcelable by hand: writeToParcel pushes fields
 * onto a Parcel, and a protected constructor, reached through the CREATOR field, takes them off in
 * the same sequence. The parent delegates its account and bid parts to their own writer and
 * constructor through writeParcelable and readParcelable. Because a Parcel stores values by
 * position only, a new field has to be added to both the writer and the reader at the same
 * position.
 */
package com.garvebex.pangmaobao.ui.trade.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInvestViewEntity implements Parcelable {
    public AccountVoBean accountVo;
    public BidVoBean bidVo;
    public String couponCount;
    public String isHaveCoupon;
    public String inTotalInvestAmount;
    public String maxInvestAmount;
    public String resCode;
    public String resMsg;

    /**
     * Holds only the available balance; AppInvestView reuses this nested type for its own
     * accountVo field, so changing this parcel layout affects both parents.
     */
    public static class AccountVoBean implements Parcelable {
        /**
         * 可用余额
         */
        public String avaliableAmountFmt;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes a single string, which may be null; readString in the constructor returns a null
         * as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.avaliableAmountFmt);
        }

        public AccountVoBean() {
        }

        protected AccountVoBean(Parcel in) {
            this.avaliableAmountFmt = in.readString();
        }

        /**
         * Both parents reach this creator through the class loader they pass to readParcelable.
         */
        public static final Creator<AccountVoBean> CREATOR = new Creator<AccountVoBean>() {
            @Override
            public AccountVoBean createFromParcel(Parcel source) {
                return new AccountVoBean(source);
            }

            @Override
            public AccountVoBean[] newArray(int size) {
                return new AccountVoBean[size];
            }
        };


    }

    /**
     * Unlike AppInvestView.BidVoBean, this class carries bidProtocolTitle, which is declared among
     * the other fields but parcelled last.
     */
    public static class BidVoBean implements Parcelable {
        /**
         * 起息日
         */
        public String acceptanceDateStr;
        /**
         * 资金占用上限
         */
        public String acceptanceTimeToplimitFmt;
        public String activityTag;
        /**
         * 加息百分比
         */
        public String addInterestAprStr;
        public String aprShow;
        public String bidProtocolId;
        public String bidProtocolTitle;
        public String bidType;
        public String depositBidNo;
        /**
         * 标的ID
         */
        public String id;
        /**
         * 投资开始递增
         */
        public String increaseInvestAmountFmt;
        /**
         * 加息标识
         */
        public String isAddInterestBid;
        /**
         * 是否推荐标识
         */
        public String isRecommend;
        /**
         * 投资开始
         */
        public String minInvestAmount;
        /**
         * 标的名称
         */
        public String name;
        /**
         * 期限
         */
        public String period;
        /**
         * 期限上限
         */
        public String periodToplimitStr;
        /**
         * 期限单位
         */
        public String periodUnitStr;
        public String revenueViewDateFmt;
        /**
         * 剩余可投
         */
        public String surplusAmount;
        /**
         * 标的Title
         */
        public String title;
        public String version;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Follows declaration order except for bidProtocolTitle, which is written after version;
         * the constructor reads it in that same final slot, so writer and reader agree even though
         * both differ from the declaration. Example: a bean with title "A", version "2" and
         * bidProtocolTitle "P" writes "A", "2", "P" as its last three strings and reads them back
         * into the same fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.acceptanceDateStr);
            dest.writeString(this.acceptanceTimeToplimitFmt);
            dest.writeString(this.activityTag);
            dest.writeString(this.addInterestAprStr);
            dest.writeString(this.aprShow);
            dest.writeString(this.bidProtocolId);
            dest.writeString(this.bidType);
            dest.writeString(this.depositBidNo);
            dest.writeString(this.id);
            dest.writeString(this.increaseInvestAmountFmt);
            dest.writeString(this.isAddInterestBid);
            dest.writeString(this.isRecommend);
            dest.writeString(this.minInvestAmount);
            dest.writeString(this.name);
            dest.writeString(this.period);
            dest.writeString(this.periodToplimitStr);
            dest.writeString(this.periodUnitStr);
            dest.writeString(this.revenueViewDateFmt);
            dest.writeString(this.surplusAmount);
            dest.writeString(this.title);
            dest.writeString(this.version);
            dest.writeString(this.bidProtocolTitle);
        }

        public BidVoBean() {
        }

        /**
         * Reads the 22 strings in write order. If bidProtocolTitle were read at its declaration
         * position after bidProtocolId, it would receive the bidType value, and every later field
         * would shift by one.
         */
        protected BidVoBean(Parcel in) {
            this.acceptanceDateStr = in.readString();
            this.acceptanceTimeToplimitFmt = in.readString();
            this.activityTag = in.readString();
            this.addInterestAprStr = in.readString();
            this.aprShow = in.readString();
            this.bidProtocolId = in.readString();
            this.bidType = in.readString();
            this.depositBidNo = in.readString();
            this.id = in.readString();
            this.increaseInvestAmountFmt = in.readString();
            this.isAddInterestBid = in.readString();
            this.isRecommend = in.readString();
            this.minInvestAmount = in.readString();
            this.name = in.readString();
            this.period = in.readString();
            this.periodToplimitStr = in.readString();
            this.periodUnitStr = in.readString();
            this.revenueViewDateFmt = in.readString();
            this.surplusAmount = in.readString();
            this.title = in.readString();
            this.version = in.readString();
            this.bidProtocolTitle = in.readString();
        }

        public static final Creator<BidVoBean> CREATOR = new Creator<BidVoBean>() {
            @Override
            public BidVoBean createFromParcel(Parcel source) {
                return new BidVoBean(source);
            }

            @Override
            public BidVoBean[] newArray(int size) {
                return new BidVoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two nested objects go first through writeParcelable, which stores each one's class name
     * or a null marker, followed by six strings; the constructor relies on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.accountVo, flags);
        dest.writeParcelable(this.bidVo, flags);
        dest.writeString(this.couponCount);
        dest.writeString(this.isHaveCoupon);
        dest.writeString(this.inTotalInvestAmount);
        dest.writeString(this.maxInvestAmount);
        dest.writeString(this.resCode);
        dest.writeString(this.resMsg);
    }

    public AppInvestViewEntity() {
    }

    /**
     * Class loaders from the nested types let readParcelable resolve the class names written
     * above; a null object that was written out comes back as null.
     */
    protected AppInvestViewEntity(Parcel in) {
        this.accountVo = in.readParcelable(AccountVoBean.class.getClassLoader());
        this.bidVo = in.readParcelable(BidVoBean.class.getClassLoader());
        this.couponCount = in.readString();
        this.isHaveCoupon = in.readString();
        this.inTotalInvestAmount = in.readString();
        this.maxInvestAmount = in.readString();
        this.resCode = in.readString();
        this.resMsg = in.readString();
    }

    /**
     * Parcel and readParcelable callers use this creator; newArray only allocates an array of the
     * requested size, filled with nulls.
     */
    public static final Creator<AppInvestViewEntity> CREATOR = new Creator<AppInvestViewEntity>() {
        @Override
        public AppInvestViewEntity createFromParcel(Parcel source) {
            return new AppInvestViewEntity(source);
        }

        @Override
        public AppInvestViewEntity[] newArray(int size) {
            return new AppInvestViewEntity[size];
        }
    };
}
