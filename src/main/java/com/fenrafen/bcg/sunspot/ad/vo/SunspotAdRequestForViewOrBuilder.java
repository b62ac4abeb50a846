/*
 * Declares the read accessors of a protobuf lite request message: numeric ids, client, device and
 * network strings, location strings, position and style ints, and a repeated list of int
 * resources.
 */
package com.fenrafen.bcg.sunspot.ad.vo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SunspotAdRequestForViewOrBuilder extends MessageLiteOrBuilder {
    /**
     * Each string field pairs a String getter with a ByteString getter that gives the same value
     * as raw encoded bytes.
     */
    String getAdExtra();

    ByteString getAdExtraBytes();

    long getAid();

    long getAvRid();

    String getAvTid();

    ByteString getAvTidBytes();

    long getAvUpId();

    int getBuild();

    String getBuvid();

    ByteString getBuvidBytes();

    long getCid();

    String getCity();

    ByteString getCityBytes();

    String getCountry();

    ByteString getCountryBytes();

    String getDevice();

    ByteString getDeviceBytes();

    String getDynamicFrom();

    ByteString getDynamicFromBytes();

    long getEpId();

    String getFrom();

    ByteString getFromBytes();

    String getFromSpmid();

    ByteString getFromSpmidBytes();

    int getIndex();

    String getIp();

    ByteString getIpBytes();

    int getMayResistGif();

    long getMid();

    String getMobiApp();

    ByteString getMobiAppBytes();

    String getNetwork();

    ByteString getNetworkBytes();

    String getOpenEvent();

    ByteString getOpenEventBytes();

    String getProvince();

    ByteString getProvinceBytes();

    String getRequestType();

    ByteString getRequestTypeBytes();

    /**
     * getResource reads one element of getResourceList by position, so its index should run from
     * zero to getResourceCount minus one.
     */
    int getResource(int i);

    int getResourceCount();

    List<Integer> getResourceList();

    long getSeasonId();

    String getSid();

    ByteString getSidBytes();

    String getSpmid();

    ByteString getSpmidBytes();

    int getStyle();

    int getTopViewId();
}
