/*
 * Carries the wallet balances as the strings the wallet info call returns and parses them to
 * floats on demand. @Keep stops code shrinkers from removing or renaming it. It is Parcelable,
 * with the two strings written and read in the same order.
 */
package com.bilibili.lib.pay.recharge.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class WalletInfo implements Parcelable {

    @JSONField(name = "bcoin_balance")
    public String bpBalance;

    @JSONField(name = "coupon_balance")
    public String couponBalance;

    public WalletInfo() {
    }

    protected WalletInfo(Parcel in) {
        bpBalance = in.readString();
        couponBalance = in.readString();
    }

    /**
     * Returns only the bcoin_balance value parsed as a float, so "30" gives 30f. Null, empty or
     * unparsable text such as "abc" gives 0, and the parse error is swallowed.
     */
    public float getTotalBalance() {
        float balance = 0;
        if (!TextUtils.isEmpty(bpBalance)) {
            try {
                balance = Float.parseFloat(bpBalance);
            } catch (NumberFormatException ignored) {
            }
        }
        return balance;
    }

    /**
     * Uses the same rule for coupon_balance: "12.5" gives 12.5f, while null, empty or bad text
     * gives 0.
     */
    public float getCouponBalance() {
        float balance = 0;
        if (!TextUtils.isEmpty(couponBalance)) {
            try {
                balance = Float.parseFloat(couponBalance);
            } catch (NumberFormatException ignored) {
            }
        }
        return balance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bpBalance);
        dest.writeString(couponBalance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WalletInfo> CREATOR = new Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel in) {
            return new WalletInfo(in);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };

}
