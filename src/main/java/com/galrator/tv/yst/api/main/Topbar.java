/*
 * Holds the items fastjson reads from the JSON "data" array and declares Parcelable, with CREATOR
 * building instances through the Parcel constructor.
 */
package com.galrator.tv.yst.api.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

@Keep
public class Topbar implements Parcelable {
    @JSONField(name = "data")
    public ArrayList<TopbarItem> items;


    protected Topbar(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public Topbar() {
    }

    public static final Parcelable.Creator<Topbar> CREATOR = new Parcelable.Creator<Topbar>() {
        @Override
        public Topbar createFromParcel(Parcel source) {
            return new Topbar(source);
        }

        @Override
        public Topbar[] newArray(int size) {
            return new Topbar[size];
        }
    };
}
