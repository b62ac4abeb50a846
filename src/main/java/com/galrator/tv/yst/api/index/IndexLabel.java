/*
 * Parcelable filter model: an IndexLabel holds one filter parameter with its list of Label
 * options, and each Label is one selectable value. Fastjson binds param_name to paramName in both
 * classes. Only fields written in writeToParcel survive parcelling, and each Parcel constructor
 * must read them back in the same order and types.
 */
package com.galrator.tv.yst.api.index;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class IndexLabel implements Parcelable {

    @JSONField(name = "param_name")
    public String paramName;
    public String param;//参数


    public List<Label> labels; //筛选条件

    public int selectedPosition; //当前拿选中的一级 label 坐标
    public int orderLabel; //当前筛选条件属于几级菜单

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paramName);
        dest.writeString(param);
        dest.writeTypedList(this.labels);
        dest.writeInt(this.orderLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public IndexLabel() {
    }


    private IndexLabel(Parcel in) {
        this.paramName = in.readString();
        this.param = in.readString();
        // Labels are rebuilt through Label.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        this.labels = in.createTypedArrayList(Label.CREATOR);
        this.orderLabel = in.readInt();
    }

    public static final Creator<IndexLabel> CREATOR = new Creator<IndexLabel>() {
        @Override
        public IndexLabel createFromParcel(Parcel source) {
            return new IndexLabel(source);
        }

        @Override
        public IndexLabel[] newArray(int size) {
            return new IndexLabel[size];
        }
    };

    @Keep
    public static class Label implements Parcelable {
        public int selectedPosition;
        public int id;
        public String name;
        public String param;
        @JSONField(name = "param_name")
        public String paramName;
        public String value;
        public int orderLabel;//当前id属于几级菜单
        public int sort; //当前筛选条件属于一级菜单的行编号（横排坐标）, 从 0 开始
        public int position = -1; // 当前筛选条件属于二级菜单的竖列编号，按点击顺序 0, 1, 2

        public Label() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(param);
            dest.writeString(paramName);
            dest.writeString(value);
            dest.writeInt(orderLabel);
            dest.writeInt(sort);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the seven values in exactly the order writeToParcel writes them; a new field must
         * go in at the same spot in both methods.
         */
        Label(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.param = in.readString();
            this.paramName = in.readString();
            this.value = in.readString();
            this.orderLabel = in.readInt();
            this.sort = in.readInt();
        }

        public static final Creator<Label> CREATOR = new Creator<Label>() {
            @Override
            public Label createFromParcel(Parcel source) {
                return new Label(source);
            }

            @Override
            public Label[] newArray(int size) {
                return new Label[size];
            }
        };
    }
}
