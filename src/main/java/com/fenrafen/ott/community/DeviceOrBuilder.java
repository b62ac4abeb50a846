/*
 * Read-only accessor contract for a device message. Each String getter is paired with a ByteString
 * getter for the same field's UTF-8 form, alongside int, long and boolean fields.
 */
package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Extending MessageLiteOrBuilder means any implementor also offers getDefaultInstanceForType and
 * isInitialized.
 */
public interface DeviceOrBuilder extends MessageLiteOrBuilder {
    String getAccessKey();

    ByteString getAccessKeyBytes();

    String getBrand();

    ByteString getBrandBytes();

    String getBrr();

    ByteString getBrrBytes();

    String getBrvd();

    ByteString getBrvdBytes();

    /**
     * getBuild returns int while getBuildSn returns long, so assigning the latter to an int needs
     * an explicit narrowing cast.
     */
    int getBuild();

    long getBuildSn();

    String getBuvid();

    ByteString getBuvidBytes();

    String getChannel();

    ByteString getChannelBytes();

    String getClientIp();

    ByteString getClientIpBytes();

    String getCpu();

    ByteString getCpuBytes();

    int getFamilyMode();

    long getFourk();

    String getFromOut();

    ByteString getFromOutBytes();

    String getFromSpmid();

    ByteString getFromSpmidBytes();

    String getGuestAccessKey();

    ByteString getGuestAccessKeyBytes();

    long getGuestId();

    int getLoginGuideType();

    long getMemory();

    String getMobiApp();

    ByteString getMobiAppBytes();

    /**
     * getModeSwitch is the only boolean getter in this contract.
     */
    boolean getModeSwitch();

    String getModel();

    ByteString getModelBytes();

    String getMpiId();

    ByteString getMpiIdBytes();

    String getMpiModel();

    ByteString getMpiModelBytes();

    String getMpiType();

    ByteString getMpiTypeBytes();

    String getPlatform();

    ByteString getPlatformBytes();

    String getReqScene();

    ByteString getReqSceneBytes();

    long getSearchTrace();

    String getSpmid();

    ByteString getSpmidBytes();
    //系统版本号
    long getSysVer();

    long getTeenagerMode();
    //user agent
    String getUa();

    ByteString getUaBytes();
}
