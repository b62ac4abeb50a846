/*
 * Read-only accessors shared by a protobuf-lite device message and its builder, exposing two
 * integer fields and eight text fields.
 */
package com.fenrafen.bilibili.metadata.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DeviceOrBuilder extends MessageLiteOrBuilder {

    int getAppId();

    String getBuvid();
    /**
     * Each text field has a paired ByteString getter that returns the same value as UTF-8 bytes.
     */
    ByteString getBuvidBytes();

    String getMobiApp();
    ByteString getMobiAppBytes();

    String getDevice();
    ByteString getDeviceBytes();

    int getBuild();

    String getChannel();
    ByteString getChannelBytes();

    String getBrand();
    ByteString getBrandBytes();

    String getModel();
    ByteString getModelBytes();

    String getOsver();
    ByteString getOsverBytes();

    String getPlatform();
    ByteString getPlatformBytes();
}
