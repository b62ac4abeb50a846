/*
 * Declares read-only accessors for a protobuf-lite archive message, so callers can read the same
 * fields from either a built message or its builder.
 */
package com.fenrafen.bilibili.app.archive.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ArcOrBuilder extends MessageLiteOrBuilder {
    int getAccess();

    long getAid();

    int getAttribute();

    long getAttributeV2();

    Author getAuthor();

    int getCopyright();

    long getCtime();

    String getDesc();

    /**
     * Each Bytes accessor gives the raw UTF-8 form of the string field of the same name.
     */
    ByteString getDescBytes();

    Dimension getDimension();

    long getDuration();

    String getDynamic();

    ByteString getDynamicBytes();

    long getFirstCid();

    long getForward();

    long getMissionId();

    long getOrderId();

    String getPic();

    ByteString getPicBytes();

    long getPubdate();

    String getRedirectUrl();

    ByteString getRedirectUrlBytes();

    String getReportResult();

    ByteString getReportResultBytes();

    Rights getRights();

    long getSeasonId();

    /**
     * The index must lie between zero and getStaffInfoCount() minus one.
     */
    StaffInfo getStaffInfo(int i);

    int getStaffInfoCount();

    List<StaffInfo> getStaffInfoList();

    Stat getStat();

    int getState();

    String getTag();

    ByteString getTagBytes();

    /**
     * tags is a repeated string field, unlike the single tag string above.
     */
    String getTags(int i);

    ByteString getTagsBytes(int i);

    int getTagsCount();

    List<String> getTagsList();

    String getTitle();

    ByteString getTitleBytes();

    int getTypeId();

    String getTypeName();

    ByteString getTypeNameBytes();

    long getVideos();

    /**
     * The has methods tell an unset message field apart from one set to its default value.
     */
    boolean hasAuthor();

    boolean hasDimension();

    boolean hasRights();

    boolean hasStat();
}
