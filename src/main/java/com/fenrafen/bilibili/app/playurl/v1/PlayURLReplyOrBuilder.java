package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only accessors shared by the reply message and its builder. Unset message fields such as
 * dash and upgradeLimit come back as default instances, never null, so use the has methods to tell
 * absent from empty.
 */
public interface PlayURLReplyOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The format.
     */
    String getFormat();
    /**
     * @return The bytes for format.
     */
    ByteString
    getFormatBytes();

    /**
     * @return The timelength.
     */
    long getTimelength();

    /**
     * @return The videoCodecid.
     */
    int getVideoCodecid();

    /**
     * @return The quality.
     */
    int getQuality();

    /**
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();
    /**
     * @return The type.
     */
    VideoType getType();

    /**
     * @return Whether the dash field is set.
     */
    boolean hasDash();
    /**
     * @return The dash.
     */
    ResponseDash getDash();

    List<ResponseUrl>
    getDurlList();
    /**
     * The index must lie from zero to getDurlCount() minus one.
     */
    ResponseUrl getDurl(int index);
    int getDurlCount();

    /**
     * @return The videoProject.
     */
    boolean getVideoProject();

    List<FormatDescription>
    getSupportFormatsList();
    /**
     * The index must lie from zero to getSupportFormatsCount() minus one.
     */
    FormatDescription getSupportFormats(int index);
    int getSupportFormatsCount();

    /**
     * @return The fnval.
     */
    int getFnval();

    /**
     * @return The fnver.
     */
    int getFnver();

    /**
     * @return The noRexcode.
     */
    int getNoRexcode();

    /**
     * @return Whether the upgradeLimit field is set.
     */
    boolean hasUpgradeLimit();
    /**
     * @return The upgradeLimit.
     */
    UpgradeLimit getUpgradeLimit();
}
