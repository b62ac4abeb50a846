/*
 * Read-only accessors for extra ad content data, shared by the message and its builder in protobuf
 * lite style. It nests an AdCardDto and an AdShareInfoDto and holds seven repeated string lists
 * plus one repeated AppPackageDto list. It also has int and boolean switches and four single
 * strings.
 */
package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AdContentExtraDtoOrBuilder extends MessageLiteOrBuilder {
    int getAppstorePriority();

    AdCardDto getCard();

    int getClickArea();

    /**
     * Each repeated string list offers an indexed getter, a ByteString form, a count and the whole
     * list; an index must stay below the matching count.
     */
    String getClickUrls(int i);

    ByteString getClickUrlsBytes(int i);

    int getClickUrlsCount();

    List<String> getClickUrlsList();

    String getDanmuDetailShowUrls(int i);

    ByteString getDanmuDetailShowUrlsBytes(int i);

    int getDanmuDetailShowUrlsCount();

    List<String> getDanmuDetailShowUrlsList();

    String getDanmuListClickUrls(int i);

    ByteString getDanmuListClickUrlsBytes(int i);

    int getDanmuListClickUrlsCount();

    List<String> getDanmuListClickUrlsList();

    String getDanmuListShowUrls(int i);

    ByteString getDanmuListShowUrlsBytes(int i);

    int getDanmuListShowUrlsCount();

    List<String> getDanmuListShowUrlsList();

    String getDanmuTrolleyAddUrls(int i);

    ByteString getDanmuTrolleyAddUrlsBytes(int i);

    int getDanmuTrolleyAddUrlsCount();

    List<String> getDanmuTrolleyAddUrlsList();

    /**
     * The download whitelist holds AppPackageDto messages, while the open whitelist holds plain
     * strings.
     */
    AppPackageDto getDownloadWhitelist(int i);

    int getDownloadWhitelistCount();

    List<AppPackageDto> getDownloadWhitelistList();

    boolean getEnableDownloadDialog();

    boolean getEnableShare();

    String getLayout();

    ByteString getLayoutBytes();

    String getOpenWhitelist(int i);

    ByteString getOpenWhitelistBytes(int i);

    int getOpenWhitelistCount();

    List<String> getOpenWhitelistList();

    int getPreloadLandingpage();

    int getReportTime();

    int getSalesType();

    AdShareInfoDto getShareInfo();

    String getShowUrls(int i);

    ByteString getShowUrlsBytes(int i);

    int getShowUrlsCount();

    List<String> getShowUrlsList();

    /**
     * Neither this flag nor its tips text has a has method, so false or empty cannot be told from
     * unset here.
     */
    boolean getSpecialIndustry();

    String getSpecialIndustryTips();

    ByteString getSpecialIndustryTipsBytes();

    String getTopviewPicUrl();

    ByteString getTopviewPicUrlBytes();

    String getTopviewVideoUrl();

    ByteString getTopviewVideoUrlBytes();

    int getUpzoneEntranceReportId();

    int getUpzoneEntranceType();

    boolean getUseAdWebV2();

    /**
     * Only card and share info, the two singular message fields, report presence.
     */
    boolean hasCard();

    boolean hasShareInfo();
}
