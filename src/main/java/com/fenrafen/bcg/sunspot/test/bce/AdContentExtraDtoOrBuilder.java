/*
 * Read-only accessors for extra ad content in the protobuf-lite style. It exposes repeated string
 * lists with count, indexed and UTF-8 byte getters, along with boolean flags, int fields, a
 * repeated AppPackageDto list, and two optional nested messages: the card (AdCardDto) and share
 * info.
 */
package com.fenrafen.bcg.sunspot.test.bce;

public interface AdContentExtraDtoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * Each repeated string field exposes four views: the whole list, its count, one element by
     * index, and that element's UTF-8 bytes. Indexes run from 0 to count minus one.
     */
    java.util.List<java.lang.String>
    getClickUrlsList();
    int getClickUrlsCount();
    java.lang.String getClickUrls(int index);
    com.google.protobuf.ByteString
    getClickUrlsBytes(int index);

    int getSalesType();

    java.lang.String getLayout();
    com.google.protobuf.ByteString
    getLayoutBytes();

    java.util.List<java.lang.String>
    getShowUrlsList();
    int getShowUrlsCount();
    java.lang.String getShowUrls(int index);
    com.google.protobuf.ByteString
    getShowUrlsBytes(int index);

    /**
     * hasCard() separates an absent card from an empty one, and the card's own fields, including
     * its button, are read through AdCardDtoOrBuilder.
     */
    boolean hasCard();
    AdCardDto getCard();

    /**
     * No has* accessor exists for this flag, so an unset value and false read the same.
     */
    boolean getSpecialIndustry();

    java.lang.String getSpecialIndustryTips();
    com.google.protobuf.ByteString
    getSpecialIndustryTipsBytes();

    boolean getEnableShare();

    int getReportTime();

    int getPreloadLandingpage();

    java.lang.String getTopviewPicUrl();
    com.google.protobuf.ByteString
    getTopviewPicUrlBytes();

    java.lang.String getTopviewVideoUrl();
    com.google.protobuf.ByteString
    getTopviewVideoUrlBytes();

    java.util.List<java.lang.String>
    getOpenWhitelistList();
    int getOpenWhitelistCount();
    java.lang.String getOpenWhitelist(int index);
    com.google.protobuf.ByteString
    getOpenWhitelistBytes(int index);

    boolean getEnableDownloadDialog();

    java.util.List<java.lang.String>
    getDanmuListClickUrlsList();
    int getDanmuListClickUrlsCount();
    java.lang.String getDanmuListClickUrls(int index);
    com.google.protobuf.ByteString
    getDanmuListClickUrlsBytes(int index);

    java.util.List<java.lang.String>
    getDanmuListShowUrlsList();
    int getDanmuListShowUrlsCount();
    java.lang.String getDanmuListShowUrls(int index);
    com.google.protobuf.ByteString
    getDanmuListShowUrlsBytes(int index);

    java.util.List<java.lang.String>
    getDanmuTrolleyAddUrlsList();
    int getDanmuTrolleyAddUrlsCount();
    java.lang.String getDanmuTrolleyAddUrls(int index);
    com.google.protobuf.ByteString
    getDanmuTrolleyAddUrlsBytes(int index);

    java.util.List<java.lang.String>
    getDanmuDetailShowUrlsList();
    int getDanmuDetailShowUrlsCount();
    java.lang.String getDanmuDetailShowUrls(int index);
    com.google.protobuf.ByteString
    getDanmuDetailShowUrlsBytes(int index);

    boolean getUseAdWebV2();

    boolean hasShareInfo();
    AdShareInfoDto getShareInfo();

    int getUpzoneEntranceType();

    int getUpzoneEntranceReportId();

    int getAppstorePriority();

    int getClickArea();

    /**
     * Repeated message field of AppPackageDto that, unlike the string lists, has no bytes getter,
     * and getDownloadWhitelistCount() bounds the index.
     */
    java.util.List<AppPackageDto>
    getDownloadWhitelistList();
    AppPackageDto getDownloadWhitelist(int index);
    int getDownloadWhitelistCount();
}
