/*
 * Holds the details of one paid content item (price, season and episode ids, titles, watch right
 * and paid state) as public fields, plus a toString for logging; @Keep stops code shrinkers from
 * stripping or renaming it.
 */
package com.galrator.tv.yst.api.pay;

import androidx.annotation.Keep;

@Keep
public class PayContent {
    public String vipDiscountPrice;
    public int type;
    public int roomId;
    //1: 已购买 0：未支付 -1：不知道
    public String isPaid = "-1";
    /**
     * Boxed, so it stays null until set.
     */
    public Float price;
    public String seasonId;
    public String cover;
    public int seasonType;
    public String seasonTitle;
    public String seasonDesc;
    public int epWatchRight;
    public String longTitle;
    public int qn;
    public long epId;

    @Override
    public String toString() {
        return "PayContent{" +
                "type=" + type +
                ", roomId=" + roomId +
                ", isPaid='" + isPaid + '\'' +
                ", price=" + price +
                ", seasonId='" + seasonId + '\'' +
                ", cover='" + cover + '\'' +
                ", seasonType=" + seasonType +
                ", seasonTitle='" + seasonTitle + '\'' +
                ", seasonDesc='" + seasonDesc + '\'' +
                ", epWatchRight=" + epWatchRight +
                ", longTitle='" + longTitle + '\'' +
                ", qn=" + qn +
                ", vipDiscountPrice=" + vipDiscountPrice +
                '}';
    }
}
