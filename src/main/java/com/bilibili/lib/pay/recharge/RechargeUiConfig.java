/*
 * Holds recharge screen settings that fastjson fills from JSON: a spending cap and the texts of
 * two dialogs, one per nested class. All three classes implement Parcelable so they can travel in
 * Intents or Bundles. Each one writes its fields in a fixed order, and its Parcel constructor
 * reads them back in that same order.
 */
package com.bilibili.lib.pay.recharge;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class RechargeUiConfig implements Parcelable {
    // 最大消费金额
    @JSONField(name = "maxConsumptionValue")
    public float maxConsumptionValue = -1;

    @JSONField(name = "tooLargeDialogInfo")
    public TooLargeDialogInfo tooLargeDialogInfo;

    @JSONField(name = "notEnoughDialogInfo")
    public NotEnoughDialogInfo notEnoughDialogInfo;

    /**
     * Leaves both dialog objects null and the cap at -1 until their fields are assigned.
     */
    public RechargeUiConfig() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the float, then the too-large info, then
     * the not-enough info. Changing one side without the other misaligns every later field. Each
     * nested object is restored with its own class loader, and a null written by writeParcelable
     * comes back as null.
     */
    protected RechargeUiConfig(Parcel in) {
        maxConsumptionValue = in.readFloat();
        tooLargeDialogInfo = in.readParcelable(TooLargeDialogInfo.class.getClassLoader());
        notEnoughDialogInfo = in.readParcelable(NotEnoughDialogInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(maxConsumptionValue);
        parcel.writeParcelable(tooLargeDialogInfo, i);
        parcel.writeParcelable(notEnoughDialogInfo, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework looks up this public static final CREATOR field to rebuild instances
     * and arrays from a Parcel.
     */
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

    /**
     * Texts for one dialog. The JSON keys negative and positive fill negativeText and
     * positiveText. Any string may be null, and writeString and readString carry nulls through the
     * Parcel unchanged.
     */
    public static class TooLargeDialogInfo implements Parcelable {

        @JSONField(name = "title")
        public String title;

        @JSONField(name = "message")
        public String message;

        @JSONField(name = "negative")
        public String negativeText;

        @JSONField(name = "positive")
        public String positiveText;

        public TooLargeDialogInfo() {
        }

        public TooLargeDialogInfo(String title, String message, String negativeText, String positiveText) {
            this.title = title;
            this.message = message;
            this.negativeText = negativeText;
            this.positiveText = positiveText;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(negativeText);
            dest.writeString(positiveText);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the four strings in the same order writeToParcel writes them: title, message,
         * negativeText, positiveText.
         */
        protected TooLargeDialogInfo(Parcel in) {
            title = in.readString();
            message = in.readString();
            negativeText = in.readString();
            positiveText = in.readString();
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

    /**
     * Same fields, JSON keys and Parcel order as TooLargeDialogInfo, but a separate type, so the
     * two dialogs' texts stay apart in RechargeUiConfig.
     */
    public static class NotEnoughDialogInfo implements Parcelable {

        @JSONField(name = "title")
        public String title;

        @JSONField(name = "message")
        public String message;

        @JSONField(name = "negative")
        public String negativeText;

        @JSONField(name = "positive")
        public String positiveText;

        public NotEnoughDialogInfo() {
        }

        public NotEnoughDialogInfo(String title, String message, String negativeText, String positiveText) {
            this.title = title;
            this.message = message;
            this.negativeText = negativeText;
            this.positiveText = positiveText;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(negativeText);
            dest.writeString(positiveText);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must mirror writeToParcel above string for string, or the texts land in the wrong
         * fields.
         */
        protected NotEnoughDialogInfo(Parcel in) {
            title = in.readString();
            message = in.readString();
            negativeText = in.readString();
            positiveText = in.readString();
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
