package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code com.fenrafen.bcg.sunspot.ad.bce.AdContentExtraDto}
 */
public  final class AdContentExtraDto extends
        com.google.protobuf.GeneratedMessageLite<
                AdContentExtraDto, AdContentExtraDto.Builder> implements
        AdContentExtraDtoOrBuilder {
    private AdContentExtraDto() {
        layout_ = "";
        showUrls_ = emptyProtobufList();
        clickUrls_ = emptyProtobufList();
        danmuListShowUrls_ = emptyProtobufList();
        danmuListClickUrls_ = emptyProtobufList();
        danmuDetailShowUrls_ = emptyProtobufList();
        danmuTrolleyAddUrls_ = emptyProtobufList();
        openWhitelist_ = emptyProtobufList();
        downloadWhitelist_ = emptyProtobufList();
        specialIndustryTips_ = "";
        topviewPicUrl_ = "";
        topviewVideoUrl_ = "";
    }
    public static final int LAYOUT_FIELD_NUMBER = 1;
    private String layout_;
    /**
     * <code>string layout = 1;</code>
     */
    @Override
    public String getLayout() {
        return layout_;
    }
    /**
     * <code>string layout = 1;</code>
     */
    @Override
    public ByteString
    getLayoutBytes() {
        return ByteString.copyFromUtf8(layout_);
    }
    /**
     * <code>string layout = 1;</code>
     */
    private void setLayout(
            String value) {
        value.getClass();

        layout_ = value;
    }
    /**
     * <code>string layout = 1;</code>
     */
    private void setLayoutBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        layout_ = value.toStringUtf8();

    }

    public static final int SHOW_URLS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<String> showUrls_;
    /**
     * <code>repeated string show_urls = 2;</code>
     */
    @Override
    public List<String>
    getShowUrlsList() {
        return showUrls_;
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     */
    @Override
    public int getShowUrlsCount() {
        return showUrls_.size();
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     */
    @Override
    public String getShowUrls(int index) {
        return showUrls_.get(index);
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     */
    @Override
    public ByteString
    getShowUrlsBytes(int index) {
        return ByteString.copyFromUtf8(
                showUrls_.get(index));
    }
    private void ensureShowUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = showUrls_;
        if (!tmp.isModifiable()) {
            showUrls_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     */
    private void setShowUrls(
            int index, String value) {
        value.getClass();
        ensureShowUrlsIsMutable();
        showUrls_.set(index, value);
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     */
    private void addShowUrls(
            String value) {
        value.getClass();
        ensureShowUrlsIsMutable();
        showUrls_.add(value);
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     */
    private void addAllShowUrls(
            Iterable<String> values) {
        ensureShowUrlsIsMutable();
        AbstractMessageLite.addAll(
                values, showUrls_);
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     */
    private void clearShowUrls() {
        showUrls_ = emptyProtobufList();
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     */
    private void addShowUrlsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureShowUrlsIsMutable();
        showUrls_.add(value.toStringUtf8());
    }

    public static final int CLICK_URLS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<String> clickUrls_;
    /**
     * <code>repeated string click_urls = 3;</code>
     */
    @Override
    public List<String>
    getClickUrlsList() {
        return clickUrls_;
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     */
    @Override
    public int getClickUrlsCount() {
        return clickUrls_.size();
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     */
    @Override
    public String getClickUrls(int index) {
        return clickUrls_.get(index);
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     */
    @Override
    public ByteString
    getClickUrlsBytes(int index) {
        return ByteString.copyFromUtf8(
                clickUrls_.get(index));
    }
    private void ensureClickUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = clickUrls_;
        if (!tmp.isModifiable()) {
            clickUrls_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     */
    private void setClickUrls(
            int index, String value) {
        value.getClass();
        ensureClickUrlsIsMutable();
        clickUrls_.set(index, value);
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     */
    private void addClickUrls(
            String value) {
        value.getClass();
        ensureClickUrlsIsMutable();
        clickUrls_.add(value);
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     */
    private void addAllClickUrls(
            Iterable<String> values) {
        ensureClickUrlsIsMutable();
        AbstractMessageLite.addAll(
                values, clickUrls_);
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     */
    private void clearClickUrls() {
        clickUrls_ = emptyProtobufList();
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     */
    private void addClickUrlsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureClickUrlsIsMutable();
        clickUrls_.add(value.toStringUtf8());
    }

    public static final int DANMU_LIST_SHOW_URLS_FIELD_NUMBER = 4;
    private Internal.ProtobufList<String> danmuListShowUrls_;
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     */
    @Override
    public List<String>
    getDanmuListShowUrlsList() {
        return danmuListShowUrls_;
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     */
    @Override
    public int getDanmuListShowUrlsCount() {
        return danmuListShowUrls_.size();
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     */
    @Override
    public String getDanmuListShowUrls(int index) {
        return danmuListShowUrls_.get(index);
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     */
    @Override
    public ByteString
    getDanmuListShowUrlsBytes(int index) {
        return ByteString.copyFromUtf8(
                danmuListShowUrls_.get(index));
    }
    private void ensureDanmuListShowUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = danmuListShowUrls_;
        if (!tmp.isModifiable()) {
            danmuListShowUrls_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     */
    private void setDanmuListShowUrls(
            int index, String value) {
        value.getClass();
        ensureDanmuListShowUrlsIsMutable();
        danmuListShowUrls_.set(index, value);
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     */
    private void addDanmuListShowUrls(
            String value) {
        value.getClass();
        ensureDanmuListShowUrlsIsMutable();
        danmuListShowUrls_.add(value);
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     */
    private void addAllDanmuListShowUrls(
            Iterable<String> values) {
        ensureDanmuListShowUrlsIsMutable();
        AbstractMessageLite.addAll(
                values, danmuListShowUrls_);
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     */
    private void clearDanmuListShowUrls() {
        danmuListShowUrls_ = emptyProtobufList();
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     */
    private void addDanmuListShowUrlsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureDanmuListShowUrlsIsMutable();
        danmuListShowUrls_.add(value.toStringUtf8());
    }

    public static final int DANMU_LIST_CLICK_URLS_FIELD_NUMBER = 5;
    private Internal.ProtobufList<String> danmuListClickUrls_;
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     */
    @Override
    public List<String>
    getDanmuListClickUrlsList() {
        return danmuListClickUrls_;
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     */
    @Override
    public int getDanmuListClickUrlsCount() {
        return danmuListClickUrls_.size();
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     */
    @Override
    public String getDanmuListClickUrls(int index) {
        return danmuListClickUrls_.get(index);
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     */
    @Override
    public ByteString
    getDanmuListClickUrlsBytes(int index) {
        return ByteString.copyFromUtf8(
                danmuListClickUrls_.get(index));
    }
    private void ensureDanmuListClickUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = danmuListClickUrls_;
        if (!tmp.isModifiable()) {
            danmuListClickUrls_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     */
    private void setDanmuListClickUrls(
            int index, String value) {
        value.getClass();
        ensureDanmuListClickUrlsIsMutable();
        danmuListClickUrls_.set(index, value);
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     */
    private void addDanmuListClickUrls(
            String value) {
        value.getClass();
        ensureDanmuListClickUrlsIsMutable();
        danmuListClickUrls_.add(value);
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     */
    private void addAllDanmuListClickUrls(
            Iterable<String> values) {
        ensureDanmuListClickUrlsIsMutable();
        AbstractMessageLite.addAll(
                values, danmuListClickUrls_);
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     */
    private void clearDanmuListClickUrls() {
        danmuListClickUrls_ = emptyProtobufList();
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     */
    private void addDanmuListClickUrlsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureDanmuListClickUrlsIsMutable();
        danmuListClickUrls_.add(value.toStringUtf8());
    }

    public static final int DANMU_DETAIL_SHOW_URLS_FIELD_NUMBER = 6;
    private Internal.ProtobufList<String> danmuDetailShowUrls_;
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     */
    @Override
    public List<String>
    getDanmuDetailShowUrlsList() {
        return danmuDetailShowUrls_;
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     */
    @Override
    public int getDanmuDetailShowUrlsCount() {
        return danmuDetailShowUrls_.size();
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     */
    @Override
    public String getDanmuDetailShowUrls(int index) {
        return danmuDetailShowUrls_.get(index);
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     */
    @Override
    public ByteString
    getDanmuDetailShowUrlsBytes(int index) {
        return ByteString.copyFromUtf8(
                danmuDetailShowUrls_.get(index));
    }
    private void ensureDanmuDetailShowUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = danmuDetailShowUrls_;
        if (!tmp.isModifiable()) {
            danmuDetailShowUrls_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     */
    private void setDanmuDetailShowUrls(
            int index, String value) {
        value.getClass();
        ensureDanmuDetailShowUrlsIsMutable();
        danmuDetailShowUrls_.set(index, value);
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     */
    private void addDanmuDetailShowUrls(
            String value) {
        value.getClass();
        ensureDanmuDetailShowUrlsIsMutable();
        danmuDetailShowUrls_.add(value);
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     */
    private void addAllDanmuDetailShowUrls(
            Iterable<String> values) {
        ensureDanmuDetailShowUrlsIsMutable();
        AbstractMessageLite.addAll(
                values, danmuDetailShowUrls_);
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     */
    private void clearDanmuDetailShowUrls() {
        danmuDetailShowUrls_ = emptyProtobufList();
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     */
    private void addDanmuDetailShowUrlsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureDanmuDetailShowUrlsIsMutable();
        danmuDetailShowUrls_.add(value.toStringUtf8());
    }

    public static final int DANMU_TROLLEY_ADD_URLS_FIELD_NUMBER = 7;
    private Internal.ProtobufList<String> danmuTrolleyAddUrls_;
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     */
    @Override
    public List<String>
    getDanmuTrolleyAddUrlsList() {
        return danmuTrolleyAddUrls_;
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     */
    @Override
    public int getDanmuTrolleyAddUrlsCount() {
        return danmuTrolleyAddUrls_.size();
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     */
    @Override
    public String getDanmuTrolleyAddUrls(int index) {
        return danmuTrolleyAddUrls_.get(index);
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     */
    @Override
    public ByteString
    getDanmuTrolleyAddUrlsBytes(int index) {
        return ByteString.copyFromUtf8(
                danmuTrolleyAddUrls_.get(index));
    }
    private void ensureDanmuTrolleyAddUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = danmuTrolleyAddUrls_;
        if (!tmp.isModifiable()) {
            danmuTrolleyAddUrls_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     */
    private void setDanmuTrolleyAddUrls(
            int index, String value) {
        value.getClass();
        ensureDanmuTrolleyAddUrlsIsMutable();
        danmuTrolleyAddUrls_.set(index, value);
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     */
    private void addDanmuTrolleyAddUrls(
            String value) {
        value.getClass();
        ensureDanmuTrolleyAddUrlsIsMutable();
        danmuTrolleyAddUrls_.add(value);
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     */
    private void addAllDanmuTrolleyAddUrls(
            Iterable<String> values) {
        ensureDanmuTrolleyAddUrlsIsMutable();
        AbstractMessageLite.addAll(
                values, danmuTrolleyAddUrls_);
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     */
    private void clearDanmuTrolleyAddUrls() {
        danmuTrolleyAddUrls_ = emptyProtobufList();
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     */
    private void addDanmuTrolleyAddUrlsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureDanmuTrolleyAddUrlsIsMutable();
        danmuTrolleyAddUrls_.add(value.toStringUtf8());
    }

    public static final int USE_AD_WEB_V2_FIELD_NUMBER = 8;
    private boolean useAdWebV2_;
    /**
     * <code>bool use_ad_web_v2 = 8;</code>
     */
    @Override
    public boolean getUseAdWebV2() {
        return useAdWebV2_;
    }
    /**
     * <code>bool use_ad_web_v2 = 8;</code>
     */
    private void setUseAdWebV2(boolean value) {

        useAdWebV2_ = value;
    }
    /**
     * <code>bool use_ad_web_v2 = 8;</code>
     */
    private void clearUseAdWebV2() {

        useAdWebV2_ = false;
    }

    public static final int OPEN_WHITELIST_FIELD_NUMBER = 9;
    private Internal.ProtobufList<String> openWhitelist_;
    /**
     * <code>repeated string open_whitelist = 9;</code>
     */
    @Override
    public List<String>
    getOpenWhitelistList() {
        return openWhitelist_;
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     */
    @Override
    public int getOpenWhitelistCount() {
        return openWhitelist_.size();
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     */
    @Override
    public String getOpenWhitelist(int index) {
        return openWhitelist_.get(index);
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     */
    @Override
    public ByteString
    getOpenWhitelistBytes(int index) {
        return ByteString.copyFromUtf8(
                openWhitelist_.get(index));
    }
    private void ensureOpenWhitelistIsMutable() {
        Internal.ProtobufList<String> tmp = openWhitelist_;
        if (!tmp.isModifiable()) {
            openWhitelist_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     */
    private void setOpenWhitelist(
            int index, String value) {
        value.getClass();
        ensureOpenWhitelistIsMutable();
        openWhitelist_.set(index, value);
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     */
    private void addOpenWhitelist(
            String value) {
        value.getClass();
        ensureOpenWhitelistIsMutable();
        openWhitelist_.add(value);
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     */
    private void addAllOpenWhitelist(
            Iterable<String> values) {
        ensureOpenWhitelistIsMutable();
        AbstractMessageLite.addAll(
                values, openWhitelist_);
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     */
    private void clearOpenWhitelist() {
        openWhitelist_ = emptyProtobufList();
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     */
    private void addOpenWhitelistBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureOpenWhitelistIsMutable();
        openWhitelist_.add(value.toStringUtf8());
    }

    public static final int DOWNLOAD_WHITELIST_FIELD_NUMBER = 10;
    private Internal.ProtobufList<AppPackageDto> downloadWhitelist_;
    /**
     * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
     */
    @Override
    public List<AppPackageDto> getDownloadWhitelistList() {
        return downloadWhitelist_;
    }
    /**
     * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
     */
    public List<? extends AppPackageDtoOrBuilder>
    getDownloadWhitelistOrBuilderList() {
        return downloadWhitelist_;
    }
    /**
     * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
     */
    @Override
    public int getDownloadWhitelistCount() {
        return downloadWhitelist_.size();
    }
    /**
     * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
     */
    @Override
    public AppPackageDto getDownloadWhitelist(int index) {
        return downloadWhitelist_.get(index);
    }
    /**
     * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
     */
    public AppPackageDtoOrBuilder getDownloadWhitelistOrBuilder(
            int index) {
        return downloadWhitelist_.get(index);
    }
    private void ensureDownloadWhitelistIsMutable() {
        Internal.ProtobufList<AppPackageDto> tmp = downloadWhitelist_;
        if (!tmp.isModifiable()) {
            downloadWhitelist_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
     */
    private void setDownloadWhitelist(
            int index, AppPackageDto value) {
        value.getClass();
        ensureDownloadWhitelistIsMutable();
        downloadWhitelist_.set(index, value);
    }
    /**
     * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
     */
    private void addDownloadWhitelist(AppPackageDto value) {
        value.getClass();
        ensureDownloadWhitelistIsMutable();
        downloadWhitelist_.add(value);
    }
    /**
     * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
     */
    private void addDownloadWhitelist(
            int index, AppPackageDto value) {
        value.getClass();
        ensureDownloadWhitelistIsMutable();
        downloadWhitelist_.add(index, value);
    }
    /**
     * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
     */
    private void addAllDownloadWhitelist(
            Iterable<? extends AppPackageDto> values) {
        ensureDownloadWhitelistIsMutable();
        AbstractMessageLite.addAll(
                values, downloadWhitelist_);
    }
    /**
     * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
     */
    private void clearDownloadWhitelist() {
        downloadWhitelist_ = emptyProtobufList();
    }
    /**
     * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
     */
    private void removeDownloadWhitelist(int index) {
        ensureDownloadWhitelistIsMutable();
        downloadWhitelist_.remove(index);
    }

    public static final int CARD_FIELD_NUMBER = 11;
    private AdCardDto card_;
    /**
     * <code>.fenrafen.bcg.sunspot.ad.bce.AdCardDto card = 11;</code>
     */
    @Override
    public boolean hasCard() {
        return card_ != null;
    }
    /**
     * <code>.fenrafen.bcg.sunspot.ad.bce.AdCardDto card = 11;</code>
     */
    @Override
    public AdCardDto getCard() {
        return card_ == null ? AdCardDto.getDefaultInstance() : card_;
    }
    /**
     * <code>.fenrafen.bcg.sunspot.ad.bce.AdCardDto card = 11;</code>
     */
    private void setCard(AdCardDto value) {
        value.getClass();
        card_ = value;

    }
    /**
     * <code>.fenrafen.bcg.sunspot.ad.bce.AdCardDto card = 11;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeCard(AdCardDto value) {
        value.getClass();
        if (card_ != null &&
                card_ != AdCardDto.getDefaultInstance()) {
            card_ =
                    AdCardDto.newBuilder(card_).mergeFrom(value).buildPartial();
        } else {
            card_ = value;
        }

    }
    /**
     * <code>.fenrafen.bcg.sunspot.ad.bce.AdCardDto card = 11;</code>
     */
    private void clearCard() {  card_ = null;

    }

    public static final int REPORT_TIME_FIELD_NUMBER = 12;
    private int reportTime_;
    /**
     * <code>int32 report_time = 12;</code>
     */
    @Override
    public int getReportTime() {
        return reportTime_;
    }
    /**
     * <code>int32 report_time = 12;</code>
     */
    private void setReportTime(int value) {

        reportTime_ = value;
    }
    /**
     * <code>int32 report_time = 12;</code>
     */
    private void clearReportTime() {

        reportTime_ = 0;
    }

    public static final int APPSTORE_PRIORITY_FIELD_NUMBER = 13;
    private int appstorePriority_;
    /**
     * <code>int32 appstore_priority = 13;</code>
     */
    @Override
    public int getAppstorePriority() {
        return appstorePriority_;
    }
    /**
     * <code>int32 appstore_priority = 13;</code>
     */
    private void setAppstorePriority(int value) {

        appstorePriority_ = value;
    }
    /**
     * <code>int32 appstore_priority = 13;</code>
     */
    private void clearAppstorePriority() {

        appstorePriority_ = 0;
    }

    public static final int SALES_TYPE_FIELD_NUMBER = 14;
    private int salesType_;
    /**
     * <code>int32 sales_type = 14;</code>
     */
    @Override
    public int getSalesType() {
        return salesType_;
    }
    /**
     * <code>int32 sales_type = 14;</code>
     */
    private void setSalesType(int value) {

        salesType_ = value;
    }
    /**
     * <code>int32 sales_type = 14;</code>
     */
    private void clearSalesType() {

        salesType_ = 0;
    }

    public static final int PRELOAD_LANDINGPAGE_FIELD_NUMBER = 15;
    private int preloadLandingpage_;
    /**
     * <code>int32 preload_landingpage = 15;</code>
     */
    @Override
    public int getPreloadLandingpage() {
        return preloadLandingpage_;
    }
    /**
     * <code>int32 preload_landingpage = 15;</code>
     */
    private void setPreloadLandingpage(int value) {

        preloadLandingpage_ = value;
    }
    /**
     * <code>int32 preload_landingpage = 15;</code>
     */
    private void clearPreloadLandingpage() {

        preloadLandingpage_ = 0;
    }

    public static final int SPECIAL_INDUSTRY_FIELD_NUMBER = 16;
    private boolean specialIndustry_;
    /**
     * <code>bool special_industry = 16;</code>
     */
    @Override
    public boolean getSpecialIndustry() {
        return specialIndustry_;
    }
    /**
     * <code>bool special_industry = 16;</code>
     */
    private void setSpecialIndustry(boolean value) {

        specialIndustry_ = value;
    }
    /**
     * <code>bool special_industry = 16;</code>
     */
    private void clearSpecialIndustry() {

        specialIndustry_ = false;
    }

    public static final int SPECIAL_INDUSTRY_TIPS_FIELD_NUMBER = 17;
    private String specialIndustryTips_;
    /**
     * <code>string special_industry_tips = 17;</code>
     */
    @Override
    public String getSpecialIndustryTips() {
        return specialIndustryTips_;
    }
    /**
     * <code>string special_industry_tips = 17;</code>
     */
    @Override
    public ByteString
    getSpecialIndustryTipsBytes() {
        return ByteString.copyFromUtf8(specialIndustryTips_);
    }
    /**
     * <code>string special_industry_tips = 17;</code>
     */
    private void setSpecialIndustryTips(
            String value) {
        value.getClass();

        specialIndustryTips_ = value;
    }
    /**
     * <code>string special_industry_tips = 17;</code>
     */
    private void clearSpecialIndustryTips() {

        specialIndustryTips_ = getDefaultInstance().getSpecialIndustryTips();
    }
    /**
     * <code>string special_industry_tips = 17;</code>
     */
    private void setSpecialIndustryTipsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        specialIndustryTips_ = value.toStringUtf8();

    }

    public static final int ENABLE_DOWNLOAD_DIALOG_FIELD_NUMBER = 18;
    private boolean enableDownloadDialog_;
    /**
     * <code>bool enable_download_dialog = 18;</code>
     */
    @Override
    public boolean getEnableDownloadDialog() {
        return enableDownloadDialog_;
    }
    /**
     * <code>bool enable_download_dialog = 18;</code>
     */
    private void setEnableDownloadDialog(boolean value) {

        enableDownloadDialog_ = value;
    }
    /**
     * <code>bool enable_download_dialog = 18;</code>
     */
    private void clearEnableDownloadDialog() {

        enableDownloadDialog_ = false;
    }

    public static final int ENABLE_SHARE_FIELD_NUMBER = 19;
    private boolean enableShare_;
    /**
     * <code>bool enable_share = 19;</code>
     */
    @Override
    public boolean getEnableShare() {
        return enableShare_;
    }
    /**
     * <code>bool enable_share = 19;</code>
     */
    private void setEnableShare(boolean value) {

        enableShare_ = value;
    }
    /**
     * <code>bool enable_share = 19;</code>
     */
    private void clearEnableShare() {

        enableShare_ = false;
    }

    public static final int UPZONE_ENTRANCE_TYPE_FIELD_NUMBER = 20;
    private int upzoneEntranceType_;
    /**
     * <code>int32 upzone_entrance_type = 20;</code>
     */
    @Override
    public int getUpzoneEntranceType() {
        return upzoneEntranceType_;
    }
    /**
     * <code>int32 upzone_entrance_type = 20;</code>
     */
    private void setUpzoneEntranceType(int value) {

        upzoneEntranceType_ = value;
    }
    /**
     * <code>int32 upzone_entrance_type = 20;</code>
     */
    private void clearUpzoneEntranceType() {

        upzoneEntranceType_ = 0;
    }

    public static final int UPZONE_ENTRANCE_REPORT_ID_FIELD_NUMBER = 21;
    private int upzoneEntranceReportId_;
    /**
     * <code>int32 upzone_entrance_report_id = 21;</code>
     */
    @Override
    public int getUpzoneEntranceReportId() {
        return upzoneEntranceReportId_;
    }
    /**
     * <code>int32 upzone_entrance_report_id = 21;</code>
     */
    private void setUpzoneEntranceReportId(int value) {

        upzoneEntranceReportId_ = value;
    }
    /**
     * <code>int32 upzone_entrance_report_id = 21;</code>
     */
    private void clearUpzoneEntranceReportId() {

        upzoneEntranceReportId_ = 0;
    }

    public static final int SHARE_INFO_FIELD_NUMBER = 22;
    private AdShareInfoDto shareInfo_;
    /**
     * <code>.fenrafen.bcg.sunspot.ad.bce.AdShareInfoDto share_info = 22;</code>
     */
    @Override
    public boolean hasShareInfo() {
        return shareInfo_ != null;
    }
    /**
     * <code>.fenrafen.bcg.sunspot.ad.bce.AdShareInfoDto share_info = 22;</code>
     */
    @Override
    public AdShareInfoDto getShareInfo() {
        return shareInfo_ == null ? AdShareInfoDto.getDefaultInstance() : shareInfo_;
    }
    /**
     * <code>.fenrafen.bcg.sunspot.ad.bce.AdShareInfoDto share_info = 22;</code>
     */
    private void setShareInfo(AdShareInfoDto value) {
        value.getClass();
        shareInfo_ = value;

    }
    /**
     * <code>.fenrafen.bcg.sunspot.ad.bce.AdShareInfoDto share_info = 22;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeShareInfo(AdShareInfoDto value) {
        value.getClass();
        if (shareInfo_ != null &&
                shareInfo_ != AdShareInfoDto.getDefaultInstance()) {
            shareInfo_ =
                    AdShareInfoDto.newBuilder(shareInfo_).mergeFrom(value).buildPartial();
        } else {
            shareInfo_ = value;
        }

    }
    /**
     * <code>.fenrafen.bcg.sunspot.ad.bce.AdShareInfoDto share_info = 22;</code>
     */
    private void clearShareInfo() {  shareInfo_ = null;

    }

    public static final int TOPVIEW_PIC_URL_FIELD_NUMBER = 23;
    private String topviewPicUrl_;
    /**
     * <code>string topview_pic_url = 23;</code>
     */
    @Override
    public String getTopviewPicUrl() {
        return topviewPicUrl_;
    }
    /**
     * <code>string topview_pic_url = 23;</code>
     */
    @Override
    public ByteString
    getTopviewPicUrlBytes() {
        return ByteString.copyFromUtf8(topviewPicUrl_);
    }
    /**
     * <code>string topview_pic_url = 23;</code>
     */
    private void setTopviewPicUrl(
            String value) {
        value.getClass();

        topviewPicUrl_ = value;
    }
    /**
     * <code>string topview_pic_url = 23;</code>
     */
    private void clearTopviewPicUrl() {

        topviewPicUrl_ = getDefaultInstance().getTopviewPicUrl();
    }
    /**
     * <code>string topview_pic_url = 23;</code>
     */
    private void setTopviewPicUrlBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        topviewPicUrl_ = value.toStringUtf8();

    }

    public static final int TOPVIEW_VIDEO_URL_FIELD_NUMBER = 24;
    private String topviewVideoUrl_;
    /**
     * <code>string topview_video_url = 24;</code>
     */
    @Override
    public String getTopviewVideoUrl() {
        return topviewVideoUrl_;
    }
    /**
     * <code>string topview_video_url = 24;</code>
     */
    @Override
    public ByteString
    getTopviewVideoUrlBytes() {
        return ByteString.copyFromUtf8(topviewVideoUrl_);
    }
    /**
     * <code>string topview_video_url = 24;</code>
     */
    private void setTopviewVideoUrl(
            String value) {
        value.getClass();

        topviewVideoUrl_ = value;
    }
    /**
     * <code>string topview_video_url = 24;</code>
     */
    private void clearTopviewVideoUrl() {

        topviewVideoUrl_ = getDefaultInstance().getTopviewVideoUrl();
    }
    /**
     * <code>string topview_video_url = 24;</code>
     */
    private void setTopviewVideoUrlBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        topviewVideoUrl_ = value.toStringUtf8();

    }

    public static final int CLICK_AREA_FIELD_NUMBER = 25;
    private int clickArea_;
    /**
     * <code>int32 click_area = 25;</code>
     */
    @Override
    public int getClickArea() {
        return clickArea_;
    }
    /**
     * <code>int32 click_area = 25;</code>
     */
    private void setClickArea(int value) {

        clickArea_ = value;
    }
    /**
     * <code>int32 click_area = 25;</code>
     */
    private void clearClickArea() {

        clickArea_ = 0;
    }

    public static AdContentExtraDto parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdContentExtraDto parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdContentExtraDto parseFrom(ByteString data)
            throws
            InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(

                DEFAULT_INSTANCE, data);
    }
    public static AdContentExtraDto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdContentExtraDto parseFrom(byte[] data)
            throws
            InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(

                DEFAULT_INSTANCE, data);
    }

    public static AdContentExtraDto parseFrom(byte[] data,
                                              ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdContentExtraDto parseFrom(InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AdContentExtraDto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdContentExtraDto parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdContentExtraDto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdContentExtraDto parseFrom(CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AdContentExtraDto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AdContentExtraDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.fenrafen.bcg.sunspot.ad.bce.AdContentExtraDto}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    AdContentExtraDto, Builder> implements
            AdContentExtraDtoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string layout = 1;</code>
         */
        @Override
        public String getLayout() {
            return instance.getLayout();
        }
        /**
         * <code>string layout = 1;</code>
         */
        @Override
        public ByteString
        getLayoutBytes() {
            return instance.getLayoutBytes();
        }
        /**
         * <code>string layout = 1;</code>
         */
        public Builder setLayout(
                String value) {
            copyOnWrite();
            instance.setLayout(value);
            return this;
        }
        /**
         * <code>string layout = 1;</code>
         */
        public Builder setLayoutBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLayoutBytes(value);
            return this;
        }

        /**
         * <code>repeated string show_urls = 2;</code>
         */
        @Override
        public List<String>
        getShowUrlsList() {
            return Collections.unmodifiableList(
                    instance.getShowUrlsList());
        }
        /**
         * <code>repeated string show_urls = 2;</code>
         */
        @Override
        public int getShowUrlsCount() {
            return instance.getShowUrlsCount();
        }
        /**
         * <code>repeated string show_urls = 2;</code>
         */
        @Override
        public String getShowUrls(int index) {
            return instance.getShowUrls(index);
        }
        /**
         * <code>repeated string show_urls = 2;</code>
         */
        @Override
        public ByteString
        getShowUrlsBytes(int index) {
            return instance.getShowUrlsBytes(index);
        }
        /**
         * <code>repeated string show_urls = 2;</code>
         */
        public Builder setShowUrls(
                int index, String value) {
            copyOnWrite();
            instance.setShowUrls(index, value);
            return this;
        }
        /**
         * <code>repeated string show_urls = 2;</code>
         */
        public Builder addShowUrls(
                String value) {
            copyOnWrite();
            instance.addShowUrls(value);
            return this;
        }
        /**
         * <code>repeated string show_urls = 2;</code>
         */
        public Builder addAllShowUrls(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllShowUrls(values);
            return this;
        }
        /**
         * <code>repeated string show_urls = 2;</code>
         */
        public Builder clearShowUrls() {
            copyOnWrite();
            instance.clearShowUrls();
            return this;
        }
        /**
         * <code>repeated string show_urls = 2;</code>
         */
        public Builder addShowUrlsBytes(
                ByteString value) {
            copyOnWrite();
            instance.addShowUrlsBytes(value);
            return this;
        }

        /**
         * <code>repeated string click_urls = 3;</code>
         */
        @Override
        public List<String>
        getClickUrlsList() {
            return Collections.unmodifiableList(
                    instance.getClickUrlsList());
        }
        /**
         * <code>repeated string click_urls = 3;</code>
         */
        @Override
        public int getClickUrlsCount() {
            return instance.getClickUrlsCount();
        }
        /**
         * <code>repeated string click_urls = 3;</code>
         */
        @Override
        public String getClickUrls(int index) {
            return instance.getClickUrls(index);
        }
        /**
         * <code>repeated string click_urls = 3;</code>
         */
        @Override
        public ByteString
        getClickUrlsBytes(int index) {
            return instance.getClickUrlsBytes(index);
        }
        /**
         * <code>repeated string click_urls = 3;</code>
         */
        public Builder setClickUrls(
                int index, String value) {
            copyOnWrite();
            instance.setClickUrls(index, value);
            return this;
        }
        /**
         * <code>repeated string click_urls = 3;</code>
         */
        public Builder addClickUrls(
                String value) {
            copyOnWrite();
            instance.addClickUrls(value);
            return this;
        }
        /**
         * <code>repeated string click_urls = 3;</code>
         */
        public Builder addAllClickUrls(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllClickUrls(values);
            return this;
        }
        /**
         * <code>repeated string click_urls = 3;</code>
         */
        public Builder clearClickUrls() {
            copyOnWrite();
            instance.clearClickUrls();
            return this;
        }
        /**
         * <code>repeated string click_urls = 3;</code>
         */
        public Builder addClickUrlsBytes(
                ByteString value) {
            copyOnWrite();
            instance.addClickUrlsBytes(value);
            return this;
        }

        /**
         * <code>repeated string danmu_list_show_urls = 4;</code>
         */
        @Override
        public List<String>
        getDanmuListShowUrlsList() {
            return Collections.unmodifiableList(
                    instance.getDanmuListShowUrlsList());
        }
        /**
         * <code>repeated string danmu_list_show_urls = 4;</code>
         */
        @Override
        public int getDanmuListShowUrlsCount() {
            return instance.getDanmuListShowUrlsCount();
        }
        /**
         * <code>repeated string danmu_list_show_urls = 4;</code>
         */
        @Override
        public String getDanmuListShowUrls(int index) {
            return instance.getDanmuListShowUrls(index);
        }
        /**
         * <code>repeated string danmu_list_show_urls = 4;</code>
         */
        @Override
        public ByteString
        getDanmuListShowUrlsBytes(int index) {
            return instance.getDanmuListShowUrlsBytes(index);
        }
        /**
         * <code>repeated string danmu_list_show_urls = 4;</code>
         */
        public Builder setDanmuListShowUrls(
                int index, String value) {
            copyOnWrite();
            instance.setDanmuListShowUrls(index, value);
            return this;
        }
        /**
         * <code>repeated string danmu_list_show_urls = 4;</code>
         */
        public Builder addDanmuListShowUrls(
                String value) {
            copyOnWrite();
            instance.addDanmuListShowUrls(value);
            return this;
        }
        /**
         * <code>repeated string danmu_list_show_urls = 4;</code>
         */
        public Builder addAllDanmuListShowUrls(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllDanmuListShowUrls(values);
            return this;
        }
        /**
         * <code>repeated string danmu_list_show_urls = 4;</code>
         */
        public Builder clearDanmuListShowUrls() {
            copyOnWrite();
            instance.clearDanmuListShowUrls();
            return this;
        }
        /**
         * <code>repeated string danmu_list_show_urls = 4;</code>
         */
        public Builder addDanmuListShowUrlsBytes(
                ByteString value) {
            copyOnWrite();
            instance.addDanmuListShowUrlsBytes(value);
            return this;
        }

        /**
         * <code>repeated string danmu_list_click_urls = 5;</code>
         */
        @Override
        public List<String>
        getDanmuListClickUrlsList() {
            return Collections.unmodifiableList(
                    instance.getDanmuListClickUrlsList());
        }
        /**
         * <code>repeated string danmu_list_click_urls = 5;</code>
         */
        @Override
        public int getDanmuListClickUrlsCount() {
            return instance.getDanmuListClickUrlsCount();
        }
        /**
         * <code>repeated string danmu_list_click_urls = 5;</code>
         */
        @Override
        public String getDanmuListClickUrls(int index) {
            return instance.getDanmuListClickUrls(index);
        }
        /**
         * <code>repeated string danmu_list_click_urls = 5;</code>
         */
        @Override
        public ByteString
        getDanmuListClickUrlsBytes(int index) {
            return instance.getDanmuListClickUrlsBytes(index);
        }
        /**
         * <code>repeated string danmu_list_click_urls = 5;</code>
         */
        public Builder setDanmuListClickUrls(
                int index, String value) {
            copyOnWrite();
            instance.setDanmuListClickUrls(index, value);
            return this;
        }
        /**
         * <code>repeated string danmu_list_click_urls = 5;</code>
         */
        public Builder addDanmuListClickUrls(
                String value) {
            copyOnWrite();
            instance.addDanmuListClickUrls(value);
            return this;
        }
        /**
         * <code>repeated string danmu_list_click_urls = 5;</code>
         */
        public Builder addAllDanmuListClickUrls(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllDanmuListClickUrls(values);
            return this;
        }
        /**
         * <code>repeated string danmu_list_click_urls = 5;</code>
         */
        public Builder clearDanmuListClickUrls() {
            copyOnWrite();
            instance.clearDanmuListClickUrls();
            return this;
        }
        /**
         * <code>repeated string danmu_list_click_urls = 5;</code>
         */
        public Builder addDanmuListClickUrlsBytes(
                ByteString value) {
            copyOnWrite();
            instance.addDanmuListClickUrlsBytes(value);
            return this;
        }

        /**
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         */
        @Override
        public List<String>
        getDanmuDetailShowUrlsList() {
            return Collections.unmodifiableList(
                    instance.getDanmuDetailShowUrlsList());
        }
        /**
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         */
        @Override
        public int getDanmuDetailShowUrlsCount() {
            return instance.getDanmuDetailShowUrlsCount();
        }
        /**
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         */
        @Override
        public String getDanmuDetailShowUrls(int index) {
            return instance.getDanmuDetailShowUrls(index);
        }
        /**
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         */
        @Override
        public ByteString
        getDanmuDetailShowUrlsBytes(int index) {
            return instance.getDanmuDetailShowUrlsBytes(index);
        }
        /**
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         */
        public Builder setDanmuDetailShowUrls(
                int index, String value) {
            copyOnWrite();
            instance.setDanmuDetailShowUrls(index, value);
            return this;
        }
        /**
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         */
        public Builder addDanmuDetailShowUrls(
                String value) {
            copyOnWrite();
            instance.addDanmuDetailShowUrls(value);
            return this;
        }
        /**
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         */
        public Builder addAllDanmuDetailShowUrls(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllDanmuDetailShowUrls(values);
            return this;
        }
        /**
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         */
        public Builder clearDanmuDetailShowUrls() {
            copyOnWrite();
            instance.clearDanmuDetailShowUrls();
            return this;
        }
        /**
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         */
        public Builder addDanmuDetailShowUrlsBytes(
                ByteString value) {
            copyOnWrite();
            instance.addDanmuDetailShowUrlsBytes(value);
            return this;
        }

        /**
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         */
        @Override
        public List<String>
        getDanmuTrolleyAddUrlsList() {
            return Collections.unmodifiableList(
                    instance.getDanmuTrolleyAddUrlsList());
        }
        /**
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         */
        @Override
        public int getDanmuTrolleyAddUrlsCount() {
            return instance.getDanmuTrolleyAddUrlsCount();
        }
        /**
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         */
        @Override
        public String getDanmuTrolleyAddUrls(int index) {
            return instance.getDanmuTrolleyAddUrls(index);
        }
        /**
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         */
        @Override
        public ByteString
        getDanmuTrolleyAddUrlsBytes(int index) {
            return instance.getDanmuTrolleyAddUrlsBytes(index);
        }
        /**
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         */
        public Builder setDanmuTrolleyAddUrls(
                int index, String value) {
            copyOnWrite();
            instance.setDanmuTrolleyAddUrls(index, value);
            return this;
        }
        /**
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         */
        public Builder addDanmuTrolleyAddUrls(
                String value) {
            copyOnWrite();
            instance.addDanmuTrolleyAddUrls(value);
            return this;
        }
        /**
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         */
        public Builder addAllDanmuTrolleyAddUrls(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllDanmuTrolleyAddUrls(values);
            return this;
        }
        /**
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         */
        public Builder clearDanmuTrolleyAddUrls() {
            copyOnWrite();
            instance.clearDanmuTrolleyAddUrls();
            return this;
        }
        /**
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         */
        public Builder addDanmuTrolleyAddUrlsBytes(
                ByteString value) {
            copyOnWrite();
            instance.addDanmuTrolleyAddUrlsBytes(value);
            return this;
        }

        /**
         * <code>bool use_ad_web_v2 = 8;</code>
         */
        @Override
        public boolean getUseAdWebV2() {
            return instance.getUseAdWebV2();
        }
        /**
         * <code>bool use_ad_web_v2 = 8;</code>
         */
        public Builder setUseAdWebV2(boolean value) {
            copyOnWrite();
            instance.setUseAdWebV2(value);
            return this;
        }
        /**
         * <code>bool use_ad_web_v2 = 8;</code>
         */
        public Builder clearUseAdWebV2() {
            copyOnWrite();
            instance.clearUseAdWebV2();
            return this;
        }

        /**
         * <code>repeated string open_whitelist = 9;</code>
         */
        @Override
        public List<String>
        getOpenWhitelistList() {
            return Collections.unmodifiableList(
                    instance.getOpenWhitelistList());
        }
        /**
         * <code>repeated string open_whitelist = 9;</code>
         */
        @Override
        public int getOpenWhitelistCount() {
            return instance.getOpenWhitelistCount();
        }
        /**
         * <code>repeated string open_whitelist = 9;</code>
         */
        @Override
        public String getOpenWhitelist(int index) {
            return instance.getOpenWhitelist(index);
        }
        /**
         * <code>repeated string open_whitelist = 9;</code>
         */
        @Override
        public ByteString
        getOpenWhitelistBytes(int index) {
            return instance.getOpenWhitelistBytes(index);
        }
        /**
         * <code>repeated string open_whitelist = 9;</code>
         */
        public Builder setOpenWhitelist(
                int index, String value) {
            copyOnWrite();
            instance.setOpenWhitelist(index, value);
            return this;
        }
        /**
         * <code>repeated string open_whitelist = 9;</code>
         */
        public Builder addOpenWhitelist(
                String value) {
            copyOnWrite();
            instance.addOpenWhitelist(value);
            return this;
        }
        /**
         * <code>repeated string open_whitelist = 9;</code>
         */
        public Builder addAllOpenWhitelist(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllOpenWhitelist(values);
            return this;
        }
        /**
         * <code>repeated string open_whitelist = 9;</code>
         */
        public Builder clearOpenWhitelist() {
            copyOnWrite();
            instance.clearOpenWhitelist();
            return this;
        }
        /**
         * <code>repeated string open_whitelist = 9;</code>
         */
        public Builder addOpenWhitelistBytes(
                ByteString value) {
            copyOnWrite();
            instance.addOpenWhitelistBytes(value);
            return this;
        }

        /**
         * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
         */
        @Override
        public List<AppPackageDto> getDownloadWhitelistList() {
            return Collections.unmodifiableList(
                    instance.getDownloadWhitelistList());
        }
        /**
         * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
         */
        @Override
        public int getDownloadWhitelistCount() {
            return instance.getDownloadWhitelistCount();
        }/**
         * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
         */
        @Override
        public AppPackageDto getDownloadWhitelist(int index) {
            return instance.getDownloadWhitelist(index);
        }
        /**
         * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder setDownloadWhitelist(
                int index, AppPackageDto value) {
            copyOnWrite();
            instance.setDownloadWhitelist(index, value);
            return this;
        }
        /**
         * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder setDownloadWhitelist(
                int index, AppPackageDto.Builder builderForValue) {
            copyOnWrite();
            instance.setDownloadWhitelist(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder addDownloadWhitelist(AppPackageDto value) {
            copyOnWrite();
            instance.addDownloadWhitelist(value);
            return this;
        }
        /**
         * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder addDownloadWhitelist(
                int index, AppPackageDto value) {
            copyOnWrite();
            instance.addDownloadWhitelist(index, value);
            return this;
        }
        /**
         * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder addDownloadWhitelist(
                AppPackageDto.Builder builderForValue) {
            copyOnWrite();
            instance.addDownloadWhitelist(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder addDownloadWhitelist(
                int index, AppPackageDto.Builder builderForValue) {
            copyOnWrite();
            instance.addDownloadWhitelist(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder addAllDownloadWhitelist(
                Iterable<? extends AppPackageDto> values) {
            copyOnWrite();
            instance.addAllDownloadWhitelist(values);
            return this;
        }
        /**
         * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder clearDownloadWhitelist() {
            copyOnWrite();
            instance.clearDownloadWhitelist();
            return this;
        }
        /**
         * <code>repeated .fenrafen.bcg.sunspot.ad.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder removeDownloadWhitelist(int index) {
            copyOnWrite();
            instance.removeDownloadWhitelist(index);
            return this;
        }

        /**
         * <code>.fenrafen.bcg.sunspot.ad.bce.AdCardDto card = 11;</code>
         */
        @Override
        public boolean hasCard() {
            return instance.hasCard();
        }
        /**
         * <code>.fenrafen.bcg.sunspot.ad.bce.AdCardDto card = 11;</code>
         */
        @Override
        public AdCardDto getCard() {
            return instance.getCard();
        }
        /**
         * <code>.fenrafen.bcg.sunspot.ad.bce.AdCardDto card = 11;</code>
         */
        public Builder setCard(AdCardDto value) {
            copyOnWrite();
            instance.setCard(value);
            return this;
        }
        /**
         * <code>.fenrafen.bcg.sunspot.ad.bce.AdCardDto card = 11;</code>
         */
        public Builder setCard(
                AdCardDto.Builder builderForValue) {
            copyOnWrite();
            instance.setCard(builderForValue.build());
            return this;
        }
        /**
         * <code>.fenrafen.bcg.sunspot.ad.bce.AdCardDto card = 11;</code>
         */
        public Builder mergeCard(AdCardDto value) {
            copyOnWrite();
            instance.mergeCard(value);
            return this;
        }
        /**
         * <code>.fenrafen.bcg.sunspot.ad.bce.AdCardDto card = 11;</code>
         */
        public Builder clearCard() {  copyOnWrite();
            instance.clearCard();
            return this;
        }

        /**
         * <code>int32 report_time = 12;</code>
         */
        @Override
        public int getReportTime() {
            return instance.getReportTime();
        }
        /**
         * <code>int32 report_time = 12;</code>
         */
        public Builder setReportTime(int value) {
            copyOnWrite();
            instance.setReportTime(value);
            return this;
        }
        /**
         * <code>int32 report_time = 12;</code>
         */
        public Builder clearReportTime() {
            copyOnWrite();
            instance.clearReportTime();
            return this;
        }

        /**
         * <code>int32 appstore_priority = 13;</code>
         */
        @Override
        public int getAppstorePriority() {
            return instance.getAppstorePriority();
        }
        /**
         * <code>int32 appstore_priority = 13;</code>
         */
        public Builder setAppstorePriority(int value) {
            copyOnWrite();
            instance.setAppstorePriority(value);
            return this;
        }
        /**
         * <code>int32 appstore_priority = 13;</code>
         */
        public Builder clearAppstorePriority() {
            copyOnWrite();
            instance.clearAppstorePriority();
            return this;
        }

        /**
         * <code>int32 sales_type = 14;</code>
         */
        @Override
        public int getSalesType() {
            return instance.getSalesType();
        }
        /**
         * <code>int32 sales_type = 14;</code>
         */
        public Builder setSalesType(int value) {
            copyOnWrite();
            instance.setSalesType(value);
            return this;
        }
        /**
         * <code>int32 sales_type = 14;</code>
         */
        public Builder clearSalesType() {
            copyOnWrite();
            instance.clearSalesType();
            return this;
        }

        /**
         * <code>int32 preload_landingpage = 15;</code>
         */
        @Override
        public int getPreloadLandingpage() {
            return instance.getPreloadLandingpage();
        }
        /**
         * <code>int32 preload_landingpage = 15;</code>
         */
        public Builder setPreloadLandingpage(int value) {
            copyOnWrite();
            instance.setPreloadLandingpage(value);
            return this;
        }
        /**
         * <code>int32 preload_landingpage = 15;</code>
         */
        public Builder clearPreloadLandingpage() {
            copyOnWrite();
            instance.clearPreloadLandingpage();
            return this;
        }

        /**
         * <code>bool special_industry = 16;</code>
         */
        @Override
        public boolean getSpecialIndustry() {
            return instance.getSpecialIndustry();
        }
        /**
         * <code>bool special_industry = 16;</code>
         */
        public Builder setSpecialIndustry(boolean value) {
            copyOnWrite();
            instance.setSpecialIndustry(value);
            return this;
        }
        /**
         * <code>bool special_industry = 16;</code>
         */
        public Builder clearSpecialIndustry() {
            copyOnWrite();
            instance.clearSpecialIndustry();
            return this;
        }

        /**
         * <code>string special_industry_tips = 17;</code>
         */
        @Override
        public String getSpecialIndustryTips() {
            return instance.getSpecialIndustryTips();
        }
        /**
         * <code>string special_industry_tips = 17;</code>
         */
        @Override
        public ByteString
        getSpecialIndustryTipsBytes() {
            return instance.getSpecialIndustryTipsBytes();
        }
        /**
         * <code>string special_industry_tips = 17;</code>
         */
        public Builder setSpecialIndustryTips(
                String value) {
            copyOnWrite();
            instance.setSpecialIndustryTips(value);
            return this;
        }
        /**
         * <code>string special_industry_tips = 17;</code>
         */
        public Builder clearSpecialIndustryTips() {
            copyOnWrite();
            instance.clearSpecialIndustryTips();
            return this;
        }
        /**
         * <code>string special_industry_tips = 17;</code>
         */
        public Builder setSpecialIndustryTipsBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSpecialIndustryTipsBytes(value);
            return this;
        }

        /**
         * <code>bool enable_download_dialog = 18;</code>
         */
        @Override
        public boolean getEnableDownloadDialog() {
            return instance.getEnableDownloadDialog();
        }
        /**
         * <code>bool enable_download_dialog = 18;</code>
         */
        public Builder setEnableDownloadDialog(boolean value) {
            copyOnWrite();
            instance.setEnableDownloadDialog(value);
            return this;
        }
        /**
         * <code>bool enable_download_dialog = 18;</code>
         */
        public Builder clearEnableDownloadDialog() {
            copyOnWrite();
            instance.clearEnableDownloadDialog();
            return this;
        }

        /**
         * <code>bool enable_share = 19;</code>
         */
        @Override
        public boolean getEnableShare() {
            return instance.getEnableShare();
        }
        /**
         * <code>bool enable_share = 19;</code>
         */
        public Builder setEnableShare(boolean value) {
            copyOnWrite();
            instance.setEnableShare(value);
            return this;
        }
        /**
         * <code>bool enable_share = 19;</code>
         */
        public Builder clearEnableShare() {
            copyOnWrite();
            instance.clearEnableShare();
            return this;
        }

        /**
         * <code>int32 upzone_entrance_type = 20;</code>
         */
        @Override
        public int getUpzoneEntranceType() {
            return instance.getUpzoneEntranceType();
        }
        /**
         * <code>int32 upzone_entrance_type = 20;</code>
         */
        public Builder setUpzoneEntranceType(int value) {
            copyOnWrite();
            instance.setUpzoneEntranceType(value);
            return this;
        }
        /**
         * <code>int32 upzone_entrance_type = 20;</code>
         */
        public Builder clearUpzoneEntranceType() {
            copyOnWrite();
            instance.clearUpzoneEntranceType();
            return this;
        }

        /**
         * <code>int32 upzone_entrance_report_id = 21;</code>
         */
        @Override
        public int getUpzoneEntranceReportId() {
            return instance.getUpzoneEntranceReportId();
        }
        /**
         * <code>int32 upzone_entrance_report_id = 21;</code>
         */
        public Builder setUpzoneEntranceReportId(int value) {
            copyOnWrite();
            instance.setUpzoneEntranceReportId(value);
            return this;
        }
        /**
         * <code>int32 upzone_entrance_report_id = 21;</code>
         */
        public Builder clearUpzoneEntranceReportId() {
            copyOnWrite();
            instance.clearUpzoneEntranceReportId();
            return this;
        }

        /**
         * <code>.fenrafen.bcg.sunspot.ad.bce.AdShareInfoDto share_info = 22;</code>
         */
        @Override
        public boolean hasShareInfo() {
            return instance.hasShareInfo();
        }
        /**
         * <code>.fenrafen.bcg.sunspot.ad.bce.AdShareInfoDto share_info = 22;</code>
         */
        @Override
        public AdShareInfoDto getShareInfo() {
            return instance.getShareInfo();
        }
        /**
         * <code>.fenrafen.bcg.sunspot.ad.bce.AdShareInfoDto share_info = 22;</code>
         */
        public Builder setShareInfo(AdShareInfoDto value) {
            copyOnWrite();
            instance.setShareInfo(value);
            return this;
        }
        /**
         * <code>.fenrafen.bcg.sunspot.ad.bce.AdShareInfoDto share_info = 22;</code>
         */
        public Builder setShareInfo(
                AdShareInfoDto.Builder builderForValue) {
            copyOnWrite();
            instance.setShareInfo(builderForValue.build());
            return this;
        }
        /**
         * <code>.fenrafen.bcg.sunspot.ad.bce.AdShareInfoDto share_info = 22;</code>
         */
        public Builder mergeShareInfo(AdShareInfoDto value) {
            copyOnWrite();
            instance.mergeShareInfo(value);
            return this;
        }
        /**
         * <code>.fenrafen.bcg.sunspot.ad.bce.AdShareInfoDto share_info = 22;</code>
         */
        public Builder clearShareInfo() {  copyOnWrite();
            instance.clearShareInfo();
            return this;
        }

        /**
         * <code>string topview_pic_url = 23;</code>
         */
        @Override
        public String getTopviewPicUrl() {
            return instance.getTopviewPicUrl();
        }
        /**
         * <code>string topview_pic_url = 23;</code>
         */
        @Override
        public ByteString
        getTopviewPicUrlBytes() {
            return instance.getTopviewPicUrlBytes();
        }
        /**
         * <code>string topview_pic_url = 23;</code>
         */
        public Builder setTopviewPicUrl(
                String value) {
            copyOnWrite();
            instance.setTopviewPicUrl(value);
            return this;
        }
        /**
         * <code>string topview_pic_url = 23;</code>
         */
        public Builder clearTopviewPicUrl() {
            copyOnWrite();
            instance.clearTopviewPicUrl();
            return this;
        }
        /**
         * <code>string topview_pic_url = 23;</code>
         */
        public Builder setTopviewPicUrlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTopviewPicUrlBytes(value);
            return this;
        }

        /**
         * <code>string topview_video_url = 24;</code>
         */
        @Override
        public String getTopviewVideoUrl() {
            return instance.getTopviewVideoUrl();
        }
        /**
         * <code>string topview_video_url = 24;</code>
         */
        @Override
        public ByteString
        getTopviewVideoUrlBytes() {
            return instance.getTopviewVideoUrlBytes();
        }
        /**
         * <code>string topview_video_url = 24;</code>
         */
        public Builder setTopviewVideoUrl(
                String value) {
            copyOnWrite();
            instance.setTopviewVideoUrl(value);
            return this;
        }
        /**
         * <code>string topview_video_url = 24;</code>
         */
        public Builder clearTopviewVideoUrl() {
            copyOnWrite();
            instance.clearTopviewVideoUrl();
            return this;
        }
        /**
         * <code>string topview_video_url = 24;</code>
         */
        public Builder setTopviewVideoUrlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTopviewVideoUrlBytes(value);
            return this;
        }

        /**
         * <code>int32 click_area = 25;</code>
         */
        @Override
        public int getClickArea() {
            return instance.getClickArea();
        }
        /**
         * <code>int32 click_area = 25;</code>
         */
        public Builder setClickArea(int value) {
            copyOnWrite();
            instance.setClickArea(value);
            return this;
        }
        /**
         * <code>int32 click_area = 25;</code>
         */
        public Builder clearClickArea() {
            copyOnWrite();
            instance.clearClickArea();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AdContentExtraDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "layout_",
                        "showUrls_",
                        "clickUrls_",
                        "danmuListShowUrls_",
                        "danmuListClickUrls_",
                        "danmuDetailShowUrls_",
                        "danmuTrolleyAddUrls_",
                        "useAdWebV2_",
                        "openWhitelist_",
                        "downloadWhitelist_",
                        AppPackageDto.class,
                        "card_",
                        "reportTime_",
                        "appstorePriority_",
                        "salesType_",
                        "preloadLandingpage_",
                        "specialIndustry_",
                        "specialIndustryTips_",
                        "enableDownloadDialog_",
                        "enableShare_",
                        "upzoneEntranceType_",
                        "upzoneEntranceReportId_",
                        "shareInfo_",
                        "topviewPicUrl_",
                        "topviewVideoUrl_",
                        "clickArea_",
                };
                String info =
                        "\u0000\u0019\u0000\u0000\u0001\u0019\u0019\u0000\b\u0000\u0001\u0208\u0002\u021a" +
                                "\u0003\u021a\u0004\u021a\u0005\u021a\u0006\u021a\u0007\u021a\b\u0007\t" +
                                "\u021a\n\u001b\u000b\t\f\u0004\r\u0004\u000e\u0004\u000f\u0004\u0010\u0007\u0011\u0208" +
                                "\u0012\u0007\u0013\u0007\u0014\u0004\u0015\u0004\u0016\t\u0017\u0208\u0018\u0208\u0019\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<AdContentExtraDto> parser = PARSER;
                if (parser == null) {
                    synchronized (AdContentExtraDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new DefaultInstanceBasedParser<AdContentExtraDto>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final AdContentExtraDto DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AdContentExtraDto();
        GeneratedMessageLite.registerDefaultInstance(
                AdContentExtraDto.class, DEFAULT_INSTANCE);
    }

    public static AdContentExtraDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AdContentExtraDto> PARSER;

    public static com.google.protobuf.Parser<AdContentExtraDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
