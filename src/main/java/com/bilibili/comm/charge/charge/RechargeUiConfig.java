/*
 * Holds recharge screen settings that fastjson parses from JSON: a maximum consumption value and
 * the texts for two dialogs, each with a title, a message and two button labels. The outer class
 * and both nested dialog classes implement Parcelable, so the whole config can be carried in a
 * Bundle or Intent. The outer writeToParcel nests each dialog through writeParcelable, so on read
 * each dialog's own CREATOR and Parcel constructor rebuild it. Each Parcel constructor must read
 * fields in exactly the order its writeToParcel writes them.
 */
package com.bilibili.comm.charge.charge;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

class RechargeUiConfig implements Parcelable {

    @JSONField(name = "maxConsumptionValue")
    public float maxConsumptionValue = -1f;
    @JSONField(name = "tooLargeDialogInfo")
    @Nullable
    public TooLargeDialogInfo tooLargeDialogInfo;
    @JSONField(name = "notEnoughDialogInfo")
    @Nullable
    public NotEnoughDialogInfo notEnoughDialogInfo;

    public RechargeUiConfig() {

    }

    /**
     * Reads in the same order writeToParcel writes: the float first, then the two dialogs. Each
     * readParcelable gets the nested class's loader so its CREATOR can be found, and a dialog
     * written as null comes back as null.
     */
    protected RechargeUiConfig(Parcel in) {
        this.maxConsumptionValue = in.readFloat();
        this.tooLargeDialogInfo = in.readParcelable(TooLargeDialogInfo.class.getClassLoader());
        this.notEnoughDialogInfo = in.readParcelable(NotEnoughDialogInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(maxConsumptionValue);
        dest.writeParcelable(this.tooLargeDialogInfo, flags);
        dest.writeParcelable(this.notEnoughDialogInfo, flags);
    }

    public static final Creator<RechargeUiConfig> CREATOR = new Creator<RechargeUiConfig>() {
        @Override
        public RechargeUiConfig createFromParcel(Parcel in) {
            return new RechargeUiConfig(in);
        }

        @Override
        public RechargeUiConfig[] newArray(int size) {
            return new RechargeUiConfig[size];
        }
    };

    public static class TooLargeDialogInfo implements Parcelable {
        @JSONField(name = "title")
        @Nullable
        public String title;
        @JSONField(name = "message")
        @Nullable
        public String message;
        @JSONField(name = "positive")
        @Nullable
        public String positiveButton;
        @JSONField(name = "negative")
        @Nullable
        public String negativeButton;

        public TooLargeDialogInfo() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes negative before positive, the reverse of the field order; the Parcel
            // constructor reads in this same order, so the two must change together.
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(negativeButton);
            dest.writeString(positiveButton);
        }

        /**
         * Mirrors writeToParcel field by field; a string written as null reads back as null, so
         * missing labels survive the round trip.
         */
        protected TooLargeDialogInfo(Parcel in) {
            this.title = in.readString();
            this.message = in.readString();
            this.negativeButton = in.readString();
            this.positiveButton = in.readString();
        }

        public static final Creator<TooLargeDialogInfo> CREATOR = new Creator<TooLargeDialogInfo>() {
            @Override
            public TooLargeDialogInfo createFromParcel(Parcel in) {
                return new TooLargeDialogInfo(in);
            }

            @Override
            public TooLargeDialogInfo[] newArray(int size) {
                return new TooLargeDialogInfo[size];
            }
        };

    }

    public static class NotEnoughDialogInfo implements Parcelable {
        @JSONField(name = "title")
        @Nullable
        public String title;
        @JSONField(name = "message")
        @Nullable
        public String message;
        @JSONField(name = "positive")
        @Nullable
        public String positiveButton;
        @JSONField(name = "negative")
        @Nullable
        public String negativeButton;

        public NotEnoughDialogInfo() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same layout as TooLargeDialogInfo: title, message, negative, positive. Keep it in
            // step with the constructor below.
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(negativeButton);
            dest.writeString(positiveButton);
        }

        protected NotEnoughDialogInfo(Parcel in) {
            this.title = in.readString();
            this.message = in.readString();
            this.negativeButton = in.readString();
            this.positiveButton = in.readString();
        }

        public static final Creator<NotEnoughDialogInfo> CREATOR = new Creator<NotEnoughDialogInfo>() {
            @Override
            public NotEnoughDialogInfo createFromParcel(Parcel in) {
                return new NotEnoughDialogInfo(in);
            }

            @Override
            public NotEnoughDialogInfo[] newArray(int size) {
                return new NotEnoughDialogInfo[size];
            }
        };

    }
}
