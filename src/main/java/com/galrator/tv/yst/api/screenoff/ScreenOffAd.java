/*
 * Holds screen-off ad data parsed by fastjson: a list of pictures, each with a cover, a switch
 * time, a tracking id and a Button whose ExitText entries link key codes to an action. Every class
 * here is Parcelable and follows the same pattern. writeToParcel fixes the field order, and both
 * the Parcel constructor (used by CREATOR) and readFromParcel read the fields back in that order.
 * The no-argument constructors let fastjson create instances before it sets their fields.
 */
package com.galrator.tv.yst.api.screenoff;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ScreenOffAd implements Parcelable {

    @JSONField(name = "items")
    public List<PictureInfo> pictureList;

    @JSONField(name = "report_kucun")
    public boolean hasAdInventory;

    public ScreenOffAd() {

    }

    /**
     * Rebuilds the picture list through PictureInfo.CREATOR; a null list that was written earlier
     * reads back as null.
     */
    protected ScreenOffAd(Parcel in) {
        pictureList = in.createTypedArrayList(PictureInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScreenOffAd> CREATOR = new Creator<ScreenOffAd>() {
        @Override
        public ScreenOffAd createFromParcel(Parcel in) {
            return new ScreenOffAd(in);
        }

        @Override
        public ScreenOffAd[] newArray(int size) {
            return new ScreenOffAd[size];
        }
    };

    public void readFromParcel(Parcel in) {
        pictureList = in.createTypedArrayList(PictureInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a length prefix, then each PictureInfo through its own writeToParcel.
        dest.writeTypedList(pictureList);
    }

    /**
     * One picture entry; its Parcel form nests a Button, which in turn nests an ExitText array.
     */
    public static class PictureInfo implements Parcelable {
        public String aid;
        public String cover;
        public String tag;

        @JSONField(name = "switch_time")
        public long switchTime;

        public Button buttons;

        /**
         * Bound from the internal_track_id JSON key and written last in the parcel.
         */
        @JSONField(name = "internal_track_id")
        public String trackId;

        public PictureInfo() {

        }

        /**
         * Refills this instance in place; the six reads follow writeToParcel's order, and a
         * mismatch would shift every later field.
         */
        public void readFromParcel(Parcel in) {
            aid = in.readString();
            cover = in.readString();
            tag = in.readString();
            switchTime = in.readLong();
            // Uses Button's class loader so the class name stored by writeParcelable can be
            // resolved; a null Button comes back as null.
            buttons = in.readParcelable(Button.class.getClassLoader());
            trackId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(aid);
            dest.writeString(cover);
            dest.writeString(tag);
            dest.writeLong(switchTime);
            // Writes the Button's class name before its fields, and readParcelable needs that name
            // to pick the CREATOR.
            dest.writeParcelable(buttons, flags);
            dest.writeString(trackId);
        }

        protected PictureInfo(Parcel in) {
            aid = in.readString();
            cover = in.readString();
            tag = in.readString();
            switchTime = in.readLong();
            buttons = in.readParcelable(Button.class.getClassLoader());
            trackId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PictureInfo> CREATOR = new Creator<PictureInfo>() {
            @Override
            public PictureInfo createFromParcel(Parcel in) {
                return new PictureInfo(in);
            }

            @Override
            public PictureInfo[] newArray(int size) {
                return new PictureInfo[size];
            }
        };

        @Override
        public String toString() {
            return "PictureInfo{" +
                    "aid='" + aid + '\'' +
                    ", cover='" + cover + '\'' +
                    ", switchTime=" + switchTime +
                    '}';
        }

        /**
         * Pairs a schema string with an array of ExitText entries.
         */
        public static class Button implements Parcelable {
            public String schema;

            /**
             * An array rather than a list, so it goes through writeTypedArray and
             * createTypedArray.
             */
            @JSONField(name = "exit_text")
            public ExitText[] exitText;

            public Button() {
            }


            /**
             * Reads the schema, then the ExitText array; a null array written by writeTypedArray
             * reads back as null.
             */
            public void readFromParcel(Parcel in) {
                schema = in.readString();
                exitText = in.createTypedArray(ExitText.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(schema);
                dest.writeTypedArray(exitText, flags);
            }

            protected Button(Parcel in) {
                schema = in.readString();
                exitText = in.createTypedArray(ExitText.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Button> CREATOR = new Creator<Button>() {
                @Override
                public Button createFromParcel(Parcel in) {
                    return new Button(in);
                }

                @Override
                public Button[] newArray(int size) {
                    return new Button[size];
                }
            };
        }

        public static class ExitText implements Parcelable {
            public String text;
            public String icon;

            /**
             * Holds zero or more key codes; a null array survives the parcel round trip as null.
             */
            @JSONField(name = "key_code")
            public int[] keyCode;
            /**
             * Matched as exact text by isBackAction and isEnterAction; any other value satisfies
             * neither.
             */
            public String action;

            public ExitText() {
            }

            public void readFromParcel(Parcel in) {
                text = in.readString();
                icon = in.readString();
                keyCode = in.createIntArray();
                action = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(text);
                dest.writeString(icon);
                dest.writeIntArray(keyCode);
                dest.writeString(action);
            }

            protected ExitText(Parcel in) {
                text = in.readString();
                icon = in.readString();
                keyCode = in.createIntArray();
                action = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ExitText> CREATOR = new Creator<ExitText>() {
                @Override
                public ExitText createFromParcel(Parcel in) {
                    return new ExitText(in);
                }

                @Override
                public ExitText[] newArray(int size) {
                    return new ExitText[size];
                }
            };

            /**
             * Calls equals on the literal, so a null action returns false instead of throwing.
             */
            public boolean isBackAction() {
                return "exit".equals(action);
            }

            /**
             * True only for the exact, case-sensitive text gotoSchema; a null action also gives
             * false.
             */
            public boolean isEnterAction() {
                return "gotoSchema".equals(action);
            }
        }
    }
}
