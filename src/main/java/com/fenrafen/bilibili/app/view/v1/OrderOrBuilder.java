package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only accessors shared by Order and its builder, so code can read either one without
 * building. Each string field has two views of the same value: the String getter and the raw UTF-8
 * ByteString getter.
 */
public interface OrderOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The status.
     */
    boolean getStatus();

    /**
     * @return The enum numeric value on the wire for orderType.
     */
    int getOrderTypeValue();
    /**
     * @return The orderType.
     */
    BizType getOrderType();

    /**
     * @return The title.
     */
    String getTitle();
    /**
     * @return The bytes for title.
     */
    ByteString
            getTitleBytes();

    /**
     * @return The intro.
     */
    String getIntro();
    /**
     * @return The bytes for intro.
     */
    ByteString
            getIntroBytes();

    /**
     * @return The seasonStatView.
     */
    long getSeasonStatView();

    /**
     * @return The seasonStatDanmaku.
     */
    long getSeasonStatDanmaku();

    /**
     * @return The buttonTitle.
     */
    String getButtonTitle();
    /**
     * @return The bytes for buttonTitle.
     */
    ByteString
            getButtonTitleBytes();

    /**
     * @return The buttonSelectedTitle.
     */
    String getButtonSelectedTitle();
    /**
     * @return The bytes for buttonSelectedTitle.
     */
    ByteString
            getButtonSelectedTitleBytes();

    /**
     * @return Whether the favSeason field is set.
     */
    boolean hasFavSeason();
    /**
     * @return The favSeason.
     */
    BizFavSeasonParam getFavSeason();

    /**
     * @return Whether the reserve field is set.
     */
    boolean hasReserve();
    /**
     * @return The reserve.
     */
    BizReserveActivityParam getReserve();

    /**
     * Tells which member of the order_param oneof is set, if any. Check it before reading a
     * member, because getters of unset fields return default values rather than null.
     */
    public Order.OrderParamCase getOrderParamCase();
}
