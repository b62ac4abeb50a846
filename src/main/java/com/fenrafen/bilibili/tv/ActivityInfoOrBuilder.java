/*
 * Read-only accessors for an activity-info message: numeric ids, times, modes and a status, string
 * fields with byte forms, a live source, material settings and two repeated lists.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ActivityInfoOrBuilder extends MessageLiteOrBuilder {
    long getDmMode();

    long getDmSettingSwitch();

    long getEtime();

    String getExtra();

    ByteString getExtraBytes();

    long getId();

    ActivityInfo.MaterialConf getMaterialConf();

    ActivityInfo.MockOption getMockOptions(int i);

    int getMockOptionsCount();

    List<ActivityInfo.MockOption> getMockOptionsList();

    /**
     * Platform is a repeated list of longs, read one at a time by index.
     */
    long getPlatform(int i);

    int getPlatformCount();

    List<Long> getPlatformList();

    long getScreenType();

    LiveSource getSource();

    /**
     * The raw enum number behind getSource.
     */
    int getSourceValue();

    int getStatus();

    long getStime();

    String getUniqueId();

    ByteString getUniqueIdBytes();

    /**
     * Reports whether the material settings were set, rather than being left at their default.
     */
    boolean hasMaterialConf();
}
