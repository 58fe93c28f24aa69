/*
 * Holds an invest-page response as public strings plus two nested objects, an account part typed
 * as AppInvestViewEntity.AccountVoBean and a bid part typed as the local BidVoBean, and lets the
 * whole tree travel through an Android Parcel. writeToParcel flattens the parent and hands each
 * nested object to Parcel.writeParcelable, and the Parcel constructor, reached through CREATOR,
 * reads the same values back in the same sequence. Parcel values carry no names, so the write
 * order and the read order are the only link between value and field and must change together.
 */
package com.garvebex.pangmaobao.ui.trade.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInvestView implements Parcelable {
    public AppInvestViewEntity.AccountVoBean accountVo;
    public BidVoBean bidVo;
    public String couponCount;
    public String isHaveCoupon;
    public String resCode;
    public String resMsg;

    /**
     * A separate type from AppInvestViewEntity.BidVoBean, which has an extra bidProtocolTitle; as
     * distinct classes, an instance of one cannot be assigned to the other's bidVo field.
     */
    public static class BidVoBean implements Parcelable {
        public String acceptanceDateStr;
        public String acceptanceTimeToplimitFmt;
        public String activityTag;
        public String addInterestAprStr;
        public String aprShow;
        public String bidProtocolId;
        public String bidType;
        public String depositBidNo;
        public String id;
        public String increaseInvestAmountFmt;
        public String isAddInterestBid;
        public String isRecommend;
        public String minInvestAmount;
        public String name;
        public String period;
        public String periodToplimitStr;
        public String periodUnitStr;
        public String revenueViewDateFmt;
        public String surplusAmount;
        public String title;
        public String version;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 21 strings in declaration order, and the constructor below reads them in that
         * same order; inserting a write here without the matching read shifts every later value
         * into the wrong field. A null field is written as null and readString returns it as null.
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
        }

        public BidVoBean() {
        }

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
        }

        /**
         * Parcel.readParcelable finds this field by reflection on the class named in the parcel,
         * so it must stay public, static, final and named CREATOR.
         */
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

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable stores each object's class name before its fields, or a null marker when the
     * field is null, so a null accountVo or bidVo comes back as null; the four strings follow in a
     * fixed order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.accountVo, flags);
        dest.writeParcelable(this.bidVo, flags);
        dest.writeString(this.couponCount);
        dest.writeString(this.isHaveCoupon);
        dest.writeString(this.resCode);
        dest.writeString(this.resMsg);
    }

    public AppInvestView() {
    }

    protected AppInvestView(Parcel in) {
        // The class loader passed here is used to load the class whose name writeParcelable
        // stored; the two objects are read before the strings to match the write order.
        this.accountVo = in.readParcelable(AppInvestViewEntity.AccountVoBean.class.getClassLoader());
        this.bidVo = in.readParcelable(BidVoBean.class.getClassLoader());
        this.couponCount = in.readString();
        this.isHaveCoupon = in.readString();
        this.resCode = in.readString();
        this.resMsg = in.readString();
    }

    /**
     * Parcel and readParcelable callers create AppInvestView instances through this creator;
     * newArray only allocates an array of the given size, filled with nulls.
     */
    public static final Creator<AppInvestView> CREATOR = new Creator<AppInvestView>() {
        @Override
        public AppInvestView createFromParcel(Parcel source) {
            return new AppInvestView(source);
        }

        @Override
        public AppInvestView[] newArray(int size) {
            return new AppInvestView[size];
        }
    };
}
