package com.fenrafen.bcg.sunspot.test.bce;

/**
 * Protobuf type {@code com.fenrafen.bcg.sunspot.test.bce.AdContentExtraDto}
 */
public final class AdContentExtraDto extends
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
    private java.lang.String layout_;
    /**
     * <code>string layout = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getLayout() {
        return layout_;
    }
    /**
     * <code>string layout = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getLayoutBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(layout_);
    }
    /**
     * <code>string layout = 1;</code>
     * @param value The layout to set.
     */
    private void setLayout(
            java.lang.String value) {
        value.getClass();

        layout_ = value;
    }
    /**
     * <code>string layout = 1;</code>
     */
    private void clearLayout() {

        layout_ = getDefaultInstance().getLayout();
    }
    /**
     * <code>string layout = 1;</code>
     * @param value The bytes for layout to set.
     */
    private void setLayoutBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        layout_ = value.toStringUtf8();

    }

    public static final int SHOW_URLS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> showUrls_;
    /**
     * <code>repeated string show_urls = 2;</code>
     * @return A list containing the showUrls.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
    getShowUrlsList() {
        return showUrls_;
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     * @return The count of showUrls.
     */
    @java.lang.Override
    public int getShowUrlsCount() {
        return showUrls_.size();
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     * @param index The index of the element to return.
     * @return The showUrls at the given index.
     */
    @java.lang.Override
    public java.lang.String getShowUrls(int index) {
        return showUrls_.get(index);
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the showUrls at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getShowUrlsBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
                showUrls_.get(index));
    }
    private void ensureShowUrlsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = showUrls_;
        if (!tmp.isModifiable()) {
            showUrls_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     * @param index The index to set the value at.
     * @param value The showUrls to set.
     */
    private void setShowUrls(
            int index, java.lang.String value) {
        value.getClass();
        ensureShowUrlsIsMutable();
        showUrls_.set(index, value);
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     * @param value The showUrls to add.
     */
    private void addShowUrls(
            java.lang.String value) {
        value.getClass();
        ensureShowUrlsIsMutable();
        showUrls_.add(value);
    }
    /**
     * <code>repeated string show_urls = 2;</code>
     * @param values The showUrls to add.
     */
    private void addAllShowUrls(
            java.lang.Iterable<java.lang.String> values) {
        ensureShowUrlsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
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
     * @param value The bytes of the showUrls to add.
     */
    private void addShowUrlsBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ensureShowUrlsIsMutable();
        showUrls_.add(value.toStringUtf8());
    }

    public static final int CLICK_URLS_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> clickUrls_;
    /**
     * <code>repeated string click_urls = 3;</code>
     * @return A list containing the clickUrls.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
    getClickUrlsList() {
        return clickUrls_;
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     * @return The count of clickUrls.
     */
    @java.lang.Override
    public int getClickUrlsCount() {
        return clickUrls_.size();
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     * @param index The index of the element to return.
     * @return The clickUrls at the given index.
     */
    @java.lang.Override
    public java.lang.String getClickUrls(int index) {
        return clickUrls_.get(index);
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     * @param index The index of the value to return.
     * @return The bytes of the clickUrls at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getClickUrlsBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
                clickUrls_.get(index));
    }
    private void ensureClickUrlsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = clickUrls_;
        if (!tmp.isModifiable()) {
            clickUrls_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     * @param index The index to set the value at.
     * @param value The clickUrls to set.
     */
    private void setClickUrls(
            int index, java.lang.String value) {
        value.getClass();
        ensureClickUrlsIsMutable();
        clickUrls_.set(index, value);
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     * @param value The clickUrls to add.
     */
    private void addClickUrls(
            java.lang.String value) {
        value.getClass();
        ensureClickUrlsIsMutable();
        clickUrls_.add(value);
    }
    /**
     * <code>repeated string click_urls = 3;</code>
     * @param values The clickUrls to add.
     */
    private void addAllClickUrls(
            java.lang.Iterable<java.lang.String> values) {
        ensureClickUrlsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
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
     * @param value The bytes of the clickUrls to add.
     */
    private void addClickUrlsBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ensureClickUrlsIsMutable();
        clickUrls_.add(value.toStringUtf8());
    }

    public static final int DANMU_LIST_SHOW_URLS_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> danmuListShowUrls_;
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     * @return A list containing the danmuListShowUrls.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
    getDanmuListShowUrlsList() {
        return danmuListShowUrls_;
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     * @return The count of danmuListShowUrls.
     */
    @java.lang.Override
    public int getDanmuListShowUrlsCount() {
        return danmuListShowUrls_.size();
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     * @param index The index of the element to return.
     * @return The danmuListShowUrls at the given index.
     */
    @java.lang.Override
    public java.lang.String getDanmuListShowUrls(int index) {
        return danmuListShowUrls_.get(index);
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     * @param index The index of the value to return.
     * @return The bytes of the danmuListShowUrls at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getDanmuListShowUrlsBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
                danmuListShowUrls_.get(index));
    }
    private void ensureDanmuListShowUrlsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = danmuListShowUrls_;
        if (!tmp.isModifiable()) {
            danmuListShowUrls_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     * @param index The index to set the value at.
     * @param value The danmuListShowUrls to set.
     */
    private void setDanmuListShowUrls(
            int index, java.lang.String value) {
        value.getClass();
        ensureDanmuListShowUrlsIsMutable();
        danmuListShowUrls_.set(index, value);
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     * @param value The danmuListShowUrls to add.
     */
    private void addDanmuListShowUrls(
            java.lang.String value) {
        value.getClass();
        ensureDanmuListShowUrlsIsMutable();
        danmuListShowUrls_.add(value);
    }
    /**
     * <code>repeated string danmu_list_show_urls = 4;</code>
     * @param values The danmuListShowUrls to add.
     */
    private void addAllDanmuListShowUrls(
            java.lang.Iterable<java.lang.String> values) {
        ensureDanmuListShowUrlsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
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
     * @param value The bytes of the danmuListShowUrls to add.
     */
    private void addDanmuListShowUrlsBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ensureDanmuListShowUrlsIsMutable();
        danmuListShowUrls_.add(value.toStringUtf8());
    }

    public static final int DANMU_LIST_CLICK_URLS_FIELD_NUMBER = 5;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> danmuListClickUrls_;
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     * @return A list containing the danmuListClickUrls.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
    getDanmuListClickUrlsList() {
        return danmuListClickUrls_;
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     * @return The count of danmuListClickUrls.
     */
    @java.lang.Override
    public int getDanmuListClickUrlsCount() {
        return danmuListClickUrls_.size();
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     * @param index The index of the element to return.
     * @return The danmuListClickUrls at the given index.
     */
    @java.lang.Override
    public java.lang.String getDanmuListClickUrls(int index) {
        return danmuListClickUrls_.get(index);
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     * @param index The index of the value to return.
     * @return The bytes of the danmuListClickUrls at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getDanmuListClickUrlsBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
                danmuListClickUrls_.get(index));
    }
    private void ensureDanmuListClickUrlsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = danmuListClickUrls_;
        if (!tmp.isModifiable()) {
            danmuListClickUrls_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     * @param index The index to set the value at.
     * @param value The danmuListClickUrls to set.
     */
    private void setDanmuListClickUrls(
            int index, java.lang.String value) {
        value.getClass();
        ensureDanmuListClickUrlsIsMutable();
        danmuListClickUrls_.set(index, value);
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     * @param value The danmuListClickUrls to add.
     */
    private void addDanmuListClickUrls(
            java.lang.String value) {
        value.getClass();
        ensureDanmuListClickUrlsIsMutable();
        danmuListClickUrls_.add(value);
    }
    /**
     * <code>repeated string danmu_list_click_urls = 5;</code>
     * @param values The danmuListClickUrls to add.
     */
    private void addAllDanmuListClickUrls(
            java.lang.Iterable<java.lang.String> values) {
        ensureDanmuListClickUrlsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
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
     * @param value The bytes of the danmuListClickUrls to add.
     */
    private void addDanmuListClickUrlsBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ensureDanmuListClickUrlsIsMutable();
        danmuListClickUrls_.add(value.toStringUtf8());
    }

    public static final int DANMU_DETAIL_SHOW_URLS_FIELD_NUMBER = 6;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> danmuDetailShowUrls_;
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     * @return A list containing the danmuDetailShowUrls.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
    getDanmuDetailShowUrlsList() {
        return danmuDetailShowUrls_;
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     * @return The count of danmuDetailShowUrls.
     */
    @java.lang.Override
    public int getDanmuDetailShowUrlsCount() {
        return danmuDetailShowUrls_.size();
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     * @param index The index of the element to return.
     * @return The danmuDetailShowUrls at the given index.
     */
    @java.lang.Override
    public java.lang.String getDanmuDetailShowUrls(int index) {
        return danmuDetailShowUrls_.get(index);
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     * @param index The index of the value to return.
     * @return The bytes of the danmuDetailShowUrls at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getDanmuDetailShowUrlsBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
                danmuDetailShowUrls_.get(index));
    }
    private void ensureDanmuDetailShowUrlsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = danmuDetailShowUrls_;
        if (!tmp.isModifiable()) {
            danmuDetailShowUrls_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     * @param index The index to set the value at.
     * @param value The danmuDetailShowUrls to set.
     */
    private void setDanmuDetailShowUrls(
            int index, java.lang.String value) {
        value.getClass();
        ensureDanmuDetailShowUrlsIsMutable();
        danmuDetailShowUrls_.set(index, value);
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     * @param value The danmuDetailShowUrls to add.
     */
    private void addDanmuDetailShowUrls(
            java.lang.String value) {
        value.getClass();
        ensureDanmuDetailShowUrlsIsMutable();
        danmuDetailShowUrls_.add(value);
    }
    /**
     * <code>repeated string danmu_detail_show_urls = 6;</code>
     * @param values The danmuDetailShowUrls to add.
     */
    private void addAllDanmuDetailShowUrls(
            java.lang.Iterable<java.lang.String> values) {
        ensureDanmuDetailShowUrlsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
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
     * @param value The bytes of the danmuDetailShowUrls to add.
     */
    private void addDanmuDetailShowUrlsBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ensureDanmuDetailShowUrlsIsMutable();
        danmuDetailShowUrls_.add(value.toStringUtf8());
    }

    public static final int DANMU_TROLLEY_ADD_URLS_FIELD_NUMBER = 7;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> danmuTrolleyAddUrls_;
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     * @return A list containing the danmuTrolleyAddUrls.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
    getDanmuTrolleyAddUrlsList() {
        return danmuTrolleyAddUrls_;
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     * @return The count of danmuTrolleyAddUrls.
     */
    @java.lang.Override
    public int getDanmuTrolleyAddUrlsCount() {
        return danmuTrolleyAddUrls_.size();
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     * @param index The index of the element to return.
     * @return The danmuTrolleyAddUrls at the given index.
     */
    @java.lang.Override
    public java.lang.String getDanmuTrolleyAddUrls(int index) {
        return danmuTrolleyAddUrls_.get(index);
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     * @param index The index of the value to return.
     * @return The bytes of the danmuTrolleyAddUrls at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getDanmuTrolleyAddUrlsBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
                danmuTrolleyAddUrls_.get(index));
    }
    private void ensureDanmuTrolleyAddUrlsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = danmuTrolleyAddUrls_;
        if (!tmp.isModifiable()) {
            danmuTrolleyAddUrls_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     * @param index The index to set the value at.
     * @param value The danmuTrolleyAddUrls to set.
     */
    private void setDanmuTrolleyAddUrls(
            int index, java.lang.String value) {
        value.getClass();
        ensureDanmuTrolleyAddUrlsIsMutable();
        danmuTrolleyAddUrls_.set(index, value);
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     * @param value The danmuTrolleyAddUrls to add.
     */
    private void addDanmuTrolleyAddUrls(
            java.lang.String value) {
        value.getClass();
        ensureDanmuTrolleyAddUrlsIsMutable();
        danmuTrolleyAddUrls_.add(value);
    }
    /**
     * <code>repeated string danmu_trolley_add_urls = 7;</code>
     * @param values The danmuTrolleyAddUrls to add.
     */
    private void addAllDanmuTrolleyAddUrls(
            java.lang.Iterable<java.lang.String> values) {
        ensureDanmuTrolleyAddUrlsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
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
     * @param value The bytes of the danmuTrolleyAddUrls to add.
     */
    private void addDanmuTrolleyAddUrlsBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ensureDanmuTrolleyAddUrlsIsMutable();
        danmuTrolleyAddUrls_.add(value.toStringUtf8());
    }

    public static final int USE_AD_WEB_V2_FIELD_NUMBER = 8;
    private boolean useAdWebV2_;
    /**
     * <pre>
     * webview Settings
     * </pre>
     *
     * <code>bool use_ad_web_v2 = 8;</code>
     * @return The useAdWebV2.
     */
    @java.lang.Override
    public boolean getUseAdWebV2() {
        return useAdWebV2_;
    }
    /**
     * <pre>
     * webview Settings
     * </pre>
     *
     * <code>bool use_ad_web_v2 = 8;</code>
     * @param value The useAdWebV2 to set.
     */
    private void setUseAdWebV2(boolean value) {

        useAdWebV2_ = value;
    }
    /**
     * <pre>
     * webview Settings
     * </pre>
     *
     * <code>bool use_ad_web_v2 = 8;</code>
     */
    private void clearUseAdWebV2() {

        useAdWebV2_ = false;
    }

    public static final int OPEN_WHITELIST_FIELD_NUMBER = 9;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> openWhitelist_;
    /**
     * <code>repeated string open_whitelist = 9;</code>
     * @return A list containing the openWhitelist.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
    getOpenWhitelistList() {
        return openWhitelist_;
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     * @return The count of openWhitelist.
     */
    @java.lang.Override
    public int getOpenWhitelistCount() {
        return openWhitelist_.size();
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     * @param index The index of the element to return.
     * @return The openWhitelist at the given index.
     */
    @java.lang.Override
    public java.lang.String getOpenWhitelist(int index) {
        return openWhitelist_.get(index);
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     * @param index The index of the value to return.
     * @return The bytes of the openWhitelist at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getOpenWhitelistBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
                openWhitelist_.get(index));
    }
    private void ensureOpenWhitelistIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = openWhitelist_;
        if (!tmp.isModifiable()) {
            openWhitelist_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     * @param index The index to set the value at.
     * @param value The openWhitelist to set.
     */
    private void setOpenWhitelist(
            int index, java.lang.String value) {
        value.getClass();
        ensureOpenWhitelistIsMutable();
        openWhitelist_.set(index, value);
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     * @param value The openWhitelist to add.
     */
    private void addOpenWhitelist(
            java.lang.String value) {
        value.getClass();
        ensureOpenWhitelistIsMutable();
        openWhitelist_.add(value);
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     * @param values The openWhitelist to add.
     */
    private void addAllOpenWhitelist(
            java.lang.Iterable<java.lang.String> values) {
        ensureOpenWhitelistIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, openWhitelist_);
    }
    /**
     * <code>repeated string open_whitelist = 9;</code>
     */
    private void clearOpenWhitelist() {
        openWhitelist_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 打开app 白名单
     * </pre>
     *
     * <code>repeated string open_whitelist = 9;</code>
     * @param value The bytes of the openWhitelist to add.
     */
    private void addOpenWhitelistBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ensureOpenWhitelistIsMutable();
        openWhitelist_.add(value.toStringUtf8());
    }

    public static final int DOWNLOAD_WHITELIST_FIELD_NUMBER = 10;
    private com.google.protobuf.Internal.ProtobufList<AppPackageDto> downloadWhitelist_;
    /**
     * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
     */
    @java.lang.Override
    public java.util.List<AppPackageDto> getDownloadWhitelistList() {
        return downloadWhitelist_;
    }
    /**
     * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
     */
    public java.util.List<? extends AppPackageDtoOrBuilder>
    getDownloadWhitelistOrBuilderList() {
        return downloadWhitelist_;
    }
    /**
     * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
     */
    @java.lang.Override
    public int getDownloadWhitelistCount() {
        return downloadWhitelist_.size();
    }
    /**
     * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
     */
    @java.lang.Override
    public AppPackageDto getDownloadWhitelist(int index) {
        return downloadWhitelist_.get(index);
    }
    /**
     * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
     */
    public AppPackageDtoOrBuilder getDownloadWhitelistOrBuilder(
            int index) {
        return downloadWhitelist_.get(index);
    }
    private void ensureDownloadWhitelistIsMutable() {
        com.google.protobuf.Internal.ProtobufList<AppPackageDto> tmp = downloadWhitelist_;
        if (!tmp.isModifiable()) {
            downloadWhitelist_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <pre>
     * 下载直达信任列表
     * </pre>
     *
     * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
     */
    private void setDownloadWhitelist(
            int index, AppPackageDto value) {
        value.getClass();
        ensureDownloadWhitelistIsMutable();
        downloadWhitelist_.set(index, value);
    }
    /**
     * <pre>
     * 下载直达信任列表
     * </pre>
     *
     * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
     */
    private void addDownloadWhitelist(AppPackageDto value) {
        value.getClass();
        ensureDownloadWhitelistIsMutable();
        downloadWhitelist_.add(value);
    }
    /**
     * <pre>
     * 下载直达信任列表
     * </pre>
     *
     * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
     */
    private void addDownloadWhitelist(
            int index, AppPackageDto value) {
        value.getClass();
        ensureDownloadWhitelistIsMutable();
        downloadWhitelist_.add(index, value);
    }
    /**
     * <pre>
     * 下载直达信任列表
     * </pre>
     *
     * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
     */
    private void addAllDownloadWhitelist(
            java.lang.Iterable<? extends AppPackageDto> values) {
        ensureDownloadWhitelistIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, downloadWhitelist_);
    }
    /**
     * <pre>
     * 下载直达信任列表
     * </pre>
     *
     * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
     */
    private void clearDownloadWhitelist() {
        downloadWhitelist_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 下载直达信任列表
     * </pre>
     *
     * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
     */
    private void removeDownloadWhitelist(int index) {
        ensureDownloadWhitelistIsMutable();
        downloadWhitelist_.remove(index);
    }

    public static final int CARD_FIELD_NUMBER = 11;
    private AdCardDto card_;
    /**
     * <pre>
     * 推广卡片
     * </pre>
     *
     * <code>.bcg.sunspot.test.bce.AdCardDto card = 11;</code>
     */
    @java.lang.Override
    public boolean hasCard() {
        return card_ != null;
    }
    /**
     * <pre>
     * 推广卡片
     * </pre>
     *
     * <code>.bcg.sunspot.test.bce.AdCardDto card = 11;</code>
     */
    @java.lang.Override
    public AdCardDto getCard() {
        return card_ == null ? AdCardDto.getDefaultInstance() : card_;
    }
    /**
     * <pre>
     * 推广卡片
     * </pre>
     *
     * <code>.bcg.sunspot.test.bce.AdCardDto card = 11;</code>
     */
    private void setCard(AdCardDto value) {
        value.getClass();
        card_ = value;

    }
    /**
     * <pre>
     * 推广卡片
     * </pre>
     *
     * <code>.bcg.sunspot.test.bce.AdCardDto card = 11;</code>
     */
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
     * <pre>
     * 推广卡片
     * </pre>
     *
     * <code>.bcg.sunspot.test.bce.AdCardDto card = 11;</code>
     */
    private void clearCard() {  card_ = null;

    }

    public static final int REPORT_TIME_FIELD_NUMBER = 12;
    private int reportTime_;
    /**
     * <pre>
     * 上报时间
     * </pre>
     *
     * <code>int32 report_time = 12;</code>
     * @return The reportTime.
     */
    @java.lang.Override
    public int getReportTime() {
        return reportTime_;
    }
    /**
     * <pre>
     * 上报时间
     * </pre>
     *
     * <code>int32 report_time = 12;</code>
     * @param value The reportTime to set.
     */
    private void setReportTime(int value) {

        reportTime_ = value;
    }
    /**
     * <pre>
     * 上报时间
     * </pre>
     *
     * <code>int32 report_time = 12;</code>
     */
    private void clearReportTime() {

        reportTime_ = 0;
    }

    public static final int APPSTORE_PRIORITY_FIELD_NUMBER = 13;
    private int appstorePriority_;
    /**
     * <pre>
     * appstore优先级
     * </pre>
     *
     * <code>int32 appstore_priority = 13;</code>
     * @return The appstorePriority.
     */
    @java.lang.Override
    public int getAppstorePriority() {
        return appstorePriority_;
    }
    /**
     * <pre>
     * appstore优先级
     * </pre>
     *
     * <code>int32 appstore_priority = 13;</code>
     * @param value The appstorePriority to set.
     */
    private void setAppstorePriority(int value) {

        appstorePriority_ = value;
    }
    /**
     * <pre>
     * appstore优先级
     * </pre>
     *
     * <code>int32 appstore_priority = 13;</code>
     */
    private void clearAppstorePriority() {

        appstorePriority_ = 0;
    }

    public static final int SALES_TYPE_FIELD_NUMBER = 14;
    private int salesType_;
    /**
     *
     * <code>int32 sales_type = 14;</code>
     * @return The salesType.
     */
    @java.lang.Override
    public int getSalesType() {
        return salesType_;
    }
    /**
     *
     * <code>int32 sales_type = 14;</code>
     * @param value The salesType to set.
     */
    private void setSalesType(int value) {

        salesType_ = value;
    }
    /**
     *
     * <code>int32 sales_type = 14;</code>
     */
    private void clearSalesType() {

        salesType_ = 0;
    }

    public static final int PRELOAD_LANDINGPAGE_FIELD_NUMBER = 15;
    private int preloadLandingpage_;
    /**
     *
     * <code>int32 preload_landingpage = 15;</code>
     * @return The preloadLandingpage.
     */
    @java.lang.Override
    public int getPreloadLandingpage() {
        return preloadLandingpage_;
    }
    /**
     *
     * <code>int32 preload_landingpage = 15;</code>
     * @param value The preloadLandingpage to set.
     */
    private void setPreloadLandingpage(int value) {

        preloadLandingpage_ = value;
    }
    /**
     *
     * <code>int32 preload_landingpage = 15;</code>
     */
    private void clearPreloadLandingpage() {

        preloadLandingpage_ = 0;
    }

    public static final int SPECIAL_INDUSTRY_FIELD_NUMBER = 16;
    private boolean specialIndustry_;
    /**
     * <code>bool special_industry = 16;</code>
     * @return The specialIndustry.
     */
    @java.lang.Override
    public boolean getSpecialIndustry() {
        return specialIndustry_;
    }
    /**
     * <code>bool special_industry = 16;</code>
     * @param value The specialIndustry to set.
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
    private java.lang.String specialIndustryTips_;
    /**
     *
     * <code>string special_industry_tips = 17;</code>
     * @return The specialIndustryTips.
     */
    @java.lang.Override
    public java.lang.String getSpecialIndustryTips() {
        return specialIndustryTips_;
    }
    /**
     *
     * <code>string special_industry_tips = 17;</code>
     * @return The bytes for specialIndustryTips.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getSpecialIndustryTipsBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(specialIndustryTips_);
    }
    /**
     *
     * <code>string special_industry_tips = 17;</code>
     * @param value The specialIndustryTips to set.
     */
    private void setSpecialIndustryTips(
            java.lang.String value) {
        value.getClass();

        specialIndustryTips_ = value;
    }
    /**
     *
     * <code>string special_industry_tips = 17;</code>
     */
    private void clearSpecialIndustryTips() {

        specialIndustryTips_ = getDefaultInstance().getSpecialIndustryTips();
    }
    /**
     *
     * <code>string special_industry_tips = 17;</code>
     * @param value The bytes for specialIndustryTips to set.
     */
    private void setSpecialIndustryTipsBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        specialIndustryTips_ = value.toStringUtf8();

    }

    public static final int ENABLE_DOWNLOAD_DIALOG_FIELD_NUMBER = 18;
    private boolean enableDownloadDialog_;
    /**
     * <code>bool enable_download_dialog = 18;</code>
     * @return The enableDownloadDialog.
     */
    @java.lang.Override
    public boolean getEnableDownloadDialog() {
        return enableDownloadDialog_;
    }
    /**
     * <code>bool enable_download_dialog = 18;</code>
     * @param value The enableDownloadDialog to set.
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
     *
     * <code>bool enable_share = 19;</code>
     * @return The enableShare.
     */
    @java.lang.Override
    public boolean getEnableShare() {
        return enableShare_;
    }
    /**
     *
     * <code>bool enable_share = 19;</code>
     * @param value The enableShare to set.
     */
    private void setEnableShare(boolean value) {

        enableShare_ = value;
    }
    /**
     *
     * <code>bool enable_share = 19;</code>
     */
    private void clearEnableShare() {

        enableShare_ = false;
    }

    public static final int UPZONE_ENTRANCE_TYPE_FIELD_NUMBER = 20;
    private int upzoneEntranceType_;
    /**
     * <code>int32 upzone_entrance_type = 20;</code>
     * @return The upzoneEntranceType.
     */
    @java.lang.Override
    public int getUpzoneEntranceType() {
        return upzoneEntranceType_;
    }
    /**
     * <code>int32 upzone_entrance_type = 20;</code>
     * @param value The upzoneEntranceType to set.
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
     * @return The upzoneEntranceReportId.
     */
    @java.lang.Override
    public int getUpzoneEntranceReportId() {
        return upzoneEntranceReportId_;
    }
    /**
     * <code>int32 upzone_entrance_report_id = 21;</code>
     * @param value The upzoneEntranceReportId to set.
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
     * <code>.bcg.sunspot.test.bce.AdShareInfoDto share_info = 22;</code>
     */
    @java.lang.Override
    public boolean hasShareInfo() {
        return shareInfo_ != null;
    }
    /**
     * <code>.bcg.sunspot.test.bce.AdShareInfoDto share_info = 22;</code>
     */
    @java.lang.Override
    public AdShareInfoDto getShareInfo() {
        return shareInfo_ == null ? AdShareInfoDto.getDefaultInstance() : shareInfo_;
    }
    /**
     * <code>.bcg.sunspot.test.bce.AdShareInfoDto share_info = 22;</code>
     */
    private void setShareInfo(AdShareInfoDto value) {
        value.getClass();
        shareInfo_ = value;

    }
    /**
     * <code>.bcg.sunspot.test.bce.AdShareInfoDto share_info = 22;</code>
     */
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
     * <code>.bcg.sunspot.test.bce.AdShareInfoDto share_info = 22;</code>
     */
    private void clearShareInfo() {  shareInfo_ = null;

    }

    public static final int TOPVIEW_PIC_URL_FIELD_NUMBER = 23;
    private java.lang.String topviewPicUrl_;
    /**
     * <code>string topview_pic_url = 23;</code>
     * @return The topviewPicUrl.
     */
    @java.lang.Override
    public java.lang.String getTopviewPicUrl() {
        return topviewPicUrl_;
    }
    /**
     * <code>string topview_pic_url = 23;</code>
     * @return The bytes for topviewPicUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getTopviewPicUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(topviewPicUrl_);
    }
    /**
     * <code>string topview_pic_url = 23;</code>
     * @param value The topviewPicUrl to set.
     */
    private void setTopviewPicUrl(
            java.lang.String value) {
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
     * @param value The bytes for topviewPicUrl to set.
     */
    private void setTopviewPicUrlBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        topviewPicUrl_ = value.toStringUtf8();

    }

    public static final int TOPVIEW_VIDEO_URL_FIELD_NUMBER = 24;
    private java.lang.String topviewVideoUrl_;
    /**
     * <code>string topview_video_url = 24;</code>
     * @return The topviewVideoUrl.
     */
    @java.lang.Override
    public java.lang.String getTopviewVideoUrl() {
        return topviewVideoUrl_;
    }
    /**
     * <code>string topview_video_url = 24;</code>
     * @return The bytes for topviewVideoUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getTopviewVideoUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(topviewVideoUrl_);
    }
    /**
     * <code>string topview_video_url = 24;</code>
     * @param value The topviewVideoUrl to set.
     */
    private void setTopviewVideoUrl(
            java.lang.String value) {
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
     * @param value The bytes for topviewVideoUrl to set.
     */
    private void setTopviewVideoUrlBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        topviewVideoUrl_ = value.toStringUtf8();

    }

    public static final int CLICK_AREA_FIELD_NUMBER = 25;
    private int clickArea_;
    /**
     * <pre>
     * 点击区域
     * </pre>
     *
     * <code>int32 click_area = 25;</code>
     * @return The clickArea.
     */
    @java.lang.Override
    public int getClickArea() {
        return clickArea_;
    }
    /**
     * <pre>
     * 点击区域
     * </pre>
     *
     * <code>int32 click_area = 25;</code>
     * @param value The clickArea to set.
     */
    private void setClickArea(int value) {

        clickArea_ = value;
    }
    /**
     * <pre>
     * 点击区域
     * </pre>
     *
     * <code>int32 click_area = 25;</code>
     */
    private void clearClickArea() {

        clickArea_ = 0;
    }

    public static AdContentExtraDto parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdContentExtraDto parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdContentExtraDto parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdContentExtraDto parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdContentExtraDto parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdContentExtraDto parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdContentExtraDto parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AdContentExtraDto parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdContentExtraDto parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AdContentExtraDto parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdContentExtraDto parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AdContentExtraDto parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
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
     * Protobuf type {@code com.fenrafen.bcg.sunspot.test.bce.AdContentExtraDto}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    AdContentExtraDto, Builder> implements
            AdContentExtraDtoOrBuilder {
        // Construct using com.fenrafen.bcg.sunspot.test.bce.AdContentExtraDto.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         *
         * <code>string layout = 1;</code>
         * @return The layout.
         */
        @java.lang.Override
        public java.lang.String getLayout() {
            return instance.getLayout();
        }
        /**
         *
         * <code>string layout = 1;</code>
         * @return The bytes for layout.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getLayoutBytes() {
            return instance.getLayoutBytes();
        }
        /**
         *
         * <code>string layout = 1;</code>
         * @param value The layout to set.
         * @return This builder for chaining.
         */
        public Builder setLayout(
                java.lang.String value) {
            copyOnWrite();
            instance.setLayout(value);
            return this;
        }
        /**
         *
         * <code>string layout = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearLayout() {
            copyOnWrite();
            instance.clearLayout();
            return this;
        }
        /**
         *
         * <code>string layout = 1;</code>
         * @param value The bytes for layout to set.
         * @return This builder for chaining.
         */
        public Builder setLayoutBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setLayoutBytes(value);
            return this;
        }

        /**
         * <pre>
         * 展现链接
         * </pre>
         *
         * <code>repeated string show_urls = 2;</code>
         * @return A list containing the showUrls.
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
        getShowUrlsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getShowUrlsList());
        }
        /**
         * <pre>
         * 展现链接
         * </pre>
         *
         * <code>repeated string show_urls = 2;</code>
         * @return The count of showUrls.
         */
        @java.lang.Override
        public int getShowUrlsCount() {
            return instance.getShowUrlsCount();
        }/**
         * <pre>
         * 展现链接
         * </pre>
         *
         * <code>repeated string show_urls = 2;</code>
         * @param index The index of the element to return.
         * @return The showUrls at the given index.
         */
        @java.lang.Override
        public java.lang.String getShowUrls(int index) {
            return instance.getShowUrls(index);
        }
        /**
         * <pre>
         * 展现链接
         * </pre>
         *
         * <code>repeated string show_urls = 2;</code>
         * @param index The index of the value to return.
         * @return The bytes of the showUrls at the given index.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getShowUrlsBytes(int index) {
            return instance.getShowUrlsBytes(index);
        }
        /**
         * <pre>
         * 展现链接
         * </pre>
         *
         * <code>repeated string show_urls = 2;</code>
         * @param index The index to set the value at.
         * @param value The showUrls to set.
         * @return This builder for chaining.
         */
        public Builder setShowUrls(
                int index, java.lang.String value) {
            copyOnWrite();
            instance.setShowUrls(index, value);
            return this;
        }
        /**
         * <pre>
         * 展现链接
         * </pre>
         *
         * <code>repeated string show_urls = 2;</code>
         * @param value The showUrls to add.
         * @return This builder for chaining.
         */
        public Builder addShowUrls(
                java.lang.String value) {
            copyOnWrite();
            instance.addShowUrls(value);
            return this;
        }
        /**
         * <pre>
         * 展现链接
         * </pre>
         *
         * <code>repeated string show_urls = 2;</code>
         * @param values The showUrls to add.
         * @return This builder for chaining.
         */
        public Builder addAllShowUrls(
                java.lang.Iterable<java.lang.String> values) {
            copyOnWrite();
            instance.addAllShowUrls(values);
            return this;
        }
        /**
         * <pre>
         * 展现链接
         * </pre>
         *
         * <code>repeated string show_urls = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearShowUrls() {
            copyOnWrite();
            instance.clearShowUrls();
            return this;
        }
        /**
         * <pre>
         * 展现链接
         * </pre>
         *
         * <code>repeated string show_urls = 2;</code>
         * @param value The bytes of the showUrls to add.
         * @return This builder for chaining.
         */
        public Builder addShowUrlsBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addShowUrlsBytes(value);
            return this;
        }

        /**
         * <pre>
         * 点击链接
         * </pre>
         *
         * <code>repeated string click_urls = 3;</code>
         * @return A list containing the clickUrls.
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
        getClickUrlsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getClickUrlsList());
        }
        /**
         * <pre>
         * 点击链接
         * </pre>
         *
         * <code>repeated string click_urls = 3;</code>
         * @return The count of clickUrls.
         */
        @java.lang.Override
        public int getClickUrlsCount() {
            return instance.getClickUrlsCount();
        }/**
         * <pre>
         * 点击链接
         * </pre>
         *
         * <code>repeated string click_urls = 3;</code>
         * @param index The index of the element to return.
         * @return The clickUrls at the given index.
         */
        @java.lang.Override
        public java.lang.String getClickUrls(int index) {
            return instance.getClickUrls(index);
        }
        /**
         * <pre>
         * 点击链接
         * </pre>
         *
         * <code>repeated string click_urls = 3;</code>
         * @param index The index of the value to return.
         * @return The bytes of the clickUrls at the given index.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getClickUrlsBytes(int index) {
            return instance.getClickUrlsBytes(index);
        }
        /**
         * <pre>
         * 点击链接
         * </pre>
         *
         * <code>repeated string click_urls = 3;</code>
         * @param index The index to set the value at.
         * @param value The clickUrls to set.
         * @return This builder for chaining.
         */
        public Builder setClickUrls(
                int index, java.lang.String value) {
            copyOnWrite();
            instance.setClickUrls(index, value);
            return this;
        }
        /**
         * <pre>
         * 点击链接
         * </pre>
         *
         * <code>repeated string click_urls = 3;</code>
         * @param value The clickUrls to add.
         * @return This builder for chaining.
         */
        public Builder addClickUrls(
                java.lang.String value) {
            copyOnWrite();
            instance.addClickUrls(value);
            return this;
        }
        /**
         * <pre>
         * 点击链接
         * </pre>
         *
         * <code>repeated string click_urls = 3;</code>
         * @param values The clickUrls to add.
         * @return This builder for chaining.
         */
        public Builder addAllClickUrls(
                java.lang.Iterable<java.lang.String> values) {
            copyOnWrite();
            instance.addAllClickUrls(values);
            return this;
        }
        /**
         * <pre>
         * 点击链接
         * </pre>
         *
         * <code>repeated string click_urls = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearClickUrls() {
            copyOnWrite();
            instance.clearClickUrls();
            return this;
        }
        /**
         * <pre>
         * 点击链接
         * </pre>
         *
         * <code>repeated string click_urls = 3;</code>
         * @param value The bytes of the clickUrls to add.
         * @return This builder for chaining.
         */
        public Builder addClickUrlsBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addClickUrlsBytes(value);
            return this;
        }

        /**
         * <pre>
         * 弹幕列表展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_show_urls = 4;</code>
         * @return A list containing the danmuListShowUrls.
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
        getDanmuListShowUrlsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getDanmuListShowUrlsList());
        }
        /**
         * <pre>
         * 弹幕列表展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_show_urls = 4;</code>
         * @return The count of danmuListShowUrls.
         */
        @java.lang.Override
        public int getDanmuListShowUrlsCount() {
            return instance.getDanmuListShowUrlsCount();
        }/**
         * <pre>
         * 弹幕列表展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_show_urls = 4;</code>
         * @param index The index of the element to return.
         * @return The danmuListShowUrls at the given index.
         */
        @java.lang.Override
        public java.lang.String getDanmuListShowUrls(int index) {
            return instance.getDanmuListShowUrls(index);
        }
        /**
         * <pre>
         * 弹幕列表展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_show_urls = 4;</code>
         * @param index The index of the value to return.
         * @return The bytes of the danmuListShowUrls at the given index.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getDanmuListShowUrlsBytes(int index) {
            return instance.getDanmuListShowUrlsBytes(index);
        }
        /**
         * <pre>
         * 弹幕列表展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_show_urls = 4;</code>
         * @param index The index to set the value at.
         * @param value The danmuListShowUrls to set.
         * @return This builder for chaining.
         */
        public Builder setDanmuListShowUrls(
                int index, java.lang.String value) {
            copyOnWrite();
            instance.setDanmuListShowUrls(index, value);
            return this;
        }
        /**
         * <pre>
         * 弹幕列表展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_show_urls = 4;</code>
         * @param value The danmuListShowUrls to add.
         * @return This builder for chaining.
         */
        public Builder addDanmuListShowUrls(
                java.lang.String value) {
            copyOnWrite();
            instance.addDanmuListShowUrls(value);
            return this;
        }
        /**
         * <pre>
         * 弹幕列表展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_show_urls = 4;</code>
         * @param values The danmuListShowUrls to add.
         * @return This builder for chaining.
         */
        public Builder addAllDanmuListShowUrls(
                java.lang.Iterable<java.lang.String> values) {
            copyOnWrite();
            instance.addAllDanmuListShowUrls(values);
            return this;
        }
        /**
         * <pre>
         * 弹幕列表展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_show_urls = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearDanmuListShowUrls() {
            copyOnWrite();
            instance.clearDanmuListShowUrls();
            return this;
        }
        /**
         * <pre>
         * 弹幕列表展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_show_urls = 4;</code>
         * @param value The bytes of the danmuListShowUrls to add.
         * @return This builder for chaining.
         */
        public Builder addDanmuListShowUrlsBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addDanmuListShowUrlsBytes(value);
            return this;
        }

        /**
         * <pre>
         * 弹幕列表点击上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_click_urls = 5;</code>
         * @return A list containing the danmuListClickUrls.
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
        getDanmuListClickUrlsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getDanmuListClickUrlsList());
        }
        /**
         * <pre>
         * 弹幕列表点击上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_click_urls = 5;</code>
         * @return The count of danmuListClickUrls.
         */
        @java.lang.Override
        public int getDanmuListClickUrlsCount() {
            return instance.getDanmuListClickUrlsCount();
        }/**
         * <pre>
         * 弹幕列表点击上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_click_urls = 5;</code>
         * @param index The index of the element to return.
         * @return The danmuListClickUrls at the given index.
         */
        @java.lang.Override
        public java.lang.String getDanmuListClickUrls(int index) {
            return instance.getDanmuListClickUrls(index);
        }
        /**
         * <pre>
         * 弹幕列表点击上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_click_urls = 5;</code>
         * @param index The index of the value to return.
         * @return The bytes of the danmuListClickUrls at the given index.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getDanmuListClickUrlsBytes(int index) {
            return instance.getDanmuListClickUrlsBytes(index);
        }
        /**
         * <pre>
         * 弹幕列表点击上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_click_urls = 5;</code>
         * @param index The index to set the value at.
         * @param value The danmuListClickUrls to set.
         * @return This builder for chaining.
         */
        public Builder setDanmuListClickUrls(
                int index, java.lang.String value) {
            copyOnWrite();
            instance.setDanmuListClickUrls(index, value);
            return this;
        }
        /**
         * <pre>
         * 弹幕列表点击上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_click_urls = 5;</code>
         * @param value The danmuListClickUrls to add.
         * @return This builder for chaining.
         */
        public Builder addDanmuListClickUrls(
                java.lang.String value) {
            copyOnWrite();
            instance.addDanmuListClickUrls(value);
            return this;
        }
        /**
         * <pre>
         * 弹幕列表点击上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_click_urls = 5;</code>
         * @param values The danmuListClickUrls to add.
         * @return This builder for chaining.
         */
        public Builder addAllDanmuListClickUrls(
                java.lang.Iterable<java.lang.String> values) {
            copyOnWrite();
            instance.addAllDanmuListClickUrls(values);
            return this;
        }
        /**
         * <pre>
         * 弹幕列表点击上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_click_urls = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearDanmuListClickUrls() {
            copyOnWrite();
            instance.clearDanmuListClickUrls();
            return this;
        }
        /**
         * <pre>
         * 弹幕列表点击上报链接
         * </pre>
         *
         * <code>repeated string danmu_list_click_urls = 5;</code>
         * @param value The bytes of the danmuListClickUrls to add.
         * @return This builder for chaining.
         */
        public Builder addDanmuListClickUrlsBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addDanmuListClickUrlsBytes(value);
            return this;
        }

        /**
         * <pre>
         * 弹幕内详情展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         * @return A list containing the danmuDetailShowUrls.
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
        getDanmuDetailShowUrlsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getDanmuDetailShowUrlsList());
        }
        /**
         * <pre>
         * 弹幕内详情展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         * @return The count of danmuDetailShowUrls.
         */
        @java.lang.Override
        public int getDanmuDetailShowUrlsCount() {
            return instance.getDanmuDetailShowUrlsCount();
        }/**
         * <pre>
         * 弹幕内详情展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         * @param index The index of the element to return.
         * @return The danmuDetailShowUrls at the given index.
         */
        @java.lang.Override
        public java.lang.String getDanmuDetailShowUrls(int index) {
            return instance.getDanmuDetailShowUrls(index);
        }
        /**
         * <pre>
         * 弹幕内详情展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         * @param index The index of the value to return.
         * @return The bytes of the danmuDetailShowUrls at the given index.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getDanmuDetailShowUrlsBytes(int index) {
            return instance.getDanmuDetailShowUrlsBytes(index);
        }
        /**
         * <pre>
         * 弹幕内详情展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         * @param index The index to set the value at.
         * @param value The danmuDetailShowUrls to set.
         * @return This builder for chaining.
         */
        public Builder setDanmuDetailShowUrls(
                int index, java.lang.String value) {
            copyOnWrite();
            instance.setDanmuDetailShowUrls(index, value);
            return this;
        }
        /**
         * <pre>
         * 弹幕内详情展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         * @param value The danmuDetailShowUrls to add.
         * @return This builder for chaining.
         */
        public Builder addDanmuDetailShowUrls(
                java.lang.String value) {
            copyOnWrite();
            instance.addDanmuDetailShowUrls(value);
            return this;
        }
        /**
         * <pre>
         * 弹幕内详情展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         * @param values The danmuDetailShowUrls to add.
         * @return This builder for chaining.
         */
        public Builder addAllDanmuDetailShowUrls(
                java.lang.Iterable<java.lang.String> values) {
            copyOnWrite();
            instance.addAllDanmuDetailShowUrls(values);
            return this;
        }
        /**
         * <pre>
         * 弹幕内详情展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearDanmuDetailShowUrls() {
            copyOnWrite();
            instance.clearDanmuDetailShowUrls();
            return this;
        }
        /**
         * <pre>
         * 弹幕内详情展现上报链接
         * </pre>
         *
         * <code>repeated string danmu_detail_show_urls = 6;</code>
         * @param value The bytes of the danmuDetailShowUrls to add.
         * @return This builder for chaining.
         */
        public Builder addDanmuDetailShowUrlsBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addDanmuDetailShowUrlsBytes(value);
            return this;
        }

        /**
         * <pre>
         * 弹幕内加入购物车的上报链接
         * </pre>
         *
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         * @return A list containing the danmuTrolleyAddUrls.
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
        getDanmuTrolleyAddUrlsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getDanmuTrolleyAddUrlsList());
        }
        /**
         * <pre>
         * 弹幕内加入购物车的上报链接
         * </pre>
         *
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         * @return The count of danmuTrolleyAddUrls.
         */
        @java.lang.Override
        public int getDanmuTrolleyAddUrlsCount() {
            return instance.getDanmuTrolleyAddUrlsCount();
        }/**
         * <pre>
         * 弹幕内加入购物车的上报链接
         * </pre>
         *
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         * @param index The index of the element to return.
         * @return The danmuTrolleyAddUrls at the given index.
         */
        @java.lang.Override
        public java.lang.String getDanmuTrolleyAddUrls(int index) {
            return instance.getDanmuTrolleyAddUrls(index);
        }
        /**
         * <pre>
         * 弹幕内加入购物车的上报链接
         * </pre>
         *
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         * @param index The index of the value to return.
         * @return The bytes of the danmuTrolleyAddUrls at the given index.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getDanmuTrolleyAddUrlsBytes(int index) {
            return instance.getDanmuTrolleyAddUrlsBytes(index);
        }
        /**
         * <pre>
         * 弹幕内加入购物车的上报链接
         * </pre>
         *
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         * @param index The index to set the value at.
         * @param value The danmuTrolleyAddUrls to set.
         * @return This builder for chaining.
         */
        public Builder setDanmuTrolleyAddUrls(
                int index, java.lang.String value) {
            copyOnWrite();
            instance.setDanmuTrolleyAddUrls(index, value);
            return this;
        }
        /**
         * <pre>
         * 弹幕内加入购物车的上报链接
         * </pre>
         *
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         * @param value The danmuTrolleyAddUrls to add.
         * @return This builder for chaining.
         */
        public Builder addDanmuTrolleyAddUrls(
                java.lang.String value) {
            copyOnWrite();
            instance.addDanmuTrolleyAddUrls(value);
            return this;
        }
        /**
         * <pre>
         * 弹幕内加入购物车的上报链接
         * </pre>
         *
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         * @param values The danmuTrolleyAddUrls to add.
         * @return This builder for chaining.
         */
        public Builder addAllDanmuTrolleyAddUrls(
                java.lang.Iterable<java.lang.String> values) {
            copyOnWrite();
            instance.addAllDanmuTrolleyAddUrls(values);
            return this;
        }
        /**
         * <pre>
         * 弹幕内加入购物车的上报链接
         * </pre>
         *
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearDanmuTrolleyAddUrls() {
            copyOnWrite();
            instance.clearDanmuTrolleyAddUrls();
            return this;
        }
        /**
         * <pre>
         * 弹幕内加入购物车的上报链接
         * </pre>
         *
         * <code>repeated string danmu_trolley_add_urls = 7;</code>
         * @param value The bytes of the danmuTrolleyAddUrls to add.
         * @return This builder for chaining.
         */
        public Builder addDanmuTrolleyAddUrlsBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addDanmuTrolleyAddUrlsBytes(value);
            return this;
        }

        /**
         * <pre>
         * webview Settings
         * </pre>
         *
         * <code>bool use_ad_web_v2 = 8;</code>
         * @return The useAdWebV2.
         */
        @java.lang.Override
        public boolean getUseAdWebV2() {
            return instance.getUseAdWebV2();
        }
        /**
         * <pre>
         * webview Settings
         * </pre>
         *
         * <code>bool use_ad_web_v2 = 8;</code>
         * @param value The useAdWebV2 to set.
         * @return This builder for chaining.
         */
        public Builder setUseAdWebV2(boolean value) {
            copyOnWrite();
            instance.setUseAdWebV2(value);
            return this;
        }
        /**
         * <pre>
         * webview Settings
         * </pre>
         *
         * <code>bool use_ad_web_v2 = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearUseAdWebV2() {
            copyOnWrite();
            instance.clearUseAdWebV2();
            return this;
        }

        /**
         * <pre>
         * 打开app 白名单
         * </pre>
         *
         * <code>repeated string open_whitelist = 9;</code>
         * @return A list containing the openWhitelist.
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
        getOpenWhitelistList() {
            return java.util.Collections.unmodifiableList(
                    instance.getOpenWhitelistList());
        }
        /**
         * <pre>
         * 打开app 白名单
         * </pre>
         *
         * <code>repeated string open_whitelist = 9;</code>
         * @return The count of openWhitelist.
         */
        @java.lang.Override
        public int getOpenWhitelistCount() {
            return instance.getOpenWhitelistCount();
        }/**
         * <pre>
         * 打开app 白名单
         * </pre>
         *
         * <code>repeated string open_whitelist = 9;</code>
         * @param index The index of the element to return.
         * @return The openWhitelist at the given index.
         */
        @java.lang.Override
        public java.lang.String getOpenWhitelist(int index) {
            return instance.getOpenWhitelist(index);
        }
        /**
         * <pre>
         * 打开app 白名单
         * </pre>
         *
         * <code>repeated string open_whitelist = 9;</code>
         * @param index The index of the value to return.
         * @return The bytes of the openWhitelist at the given index.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getOpenWhitelistBytes(int index) {
            return instance.getOpenWhitelistBytes(index);
        }
        /**
         * <pre>
         * 打开app 白名单
         * </pre>
         *
         * <code>repeated string open_whitelist = 9;</code>
         * @param index The index to set the value at.
         * @param value The openWhitelist to set.
         * @return This builder for chaining.
         */
        public Builder setOpenWhitelist(
                int index, java.lang.String value) {
            copyOnWrite();
            instance.setOpenWhitelist(index, value);
            return this;
        }
        /**
         * <pre>
         * 打开app 白名单
         * </pre>
         *
         * <code>repeated string open_whitelist = 9;</code>
         * @param value The openWhitelist to add.
         * @return This builder for chaining.
         */
        public Builder addOpenWhitelist(
                java.lang.String value) {
            copyOnWrite();
            instance.addOpenWhitelist(value);
            return this;
        }
        /**
         * <pre>
         * 打开app 白名单
         * </pre>
         *
         * <code>repeated string open_whitelist = 9;</code>
         * @param values The openWhitelist to add.
         * @return This builder for chaining.
         */
        public Builder addAllOpenWhitelist(
                java.lang.Iterable<java.lang.String> values) {
            copyOnWrite();
            instance.addAllOpenWhitelist(values);
            return this;
        }
        /**
         * <pre>
         * 打开app 白名单
         * </pre>
         *
         * <code>repeated string open_whitelist = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearOpenWhitelist() {
            copyOnWrite();
            instance.clearOpenWhitelist();
            return this;
        }
        /**
         * <pre>
         * 打开app 白名单
         * </pre>
         *
         * <code>repeated string open_whitelist = 9;</code>
         * @param value The bytes of the openWhitelist to add.
         * @return This builder for chaining.
         */
        public Builder addOpenWhitelistBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addOpenWhitelistBytes(value);
            return this;
        }

        /**
         * <pre>
         * 下载直达信任列表
         * </pre>
         *
         * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
         */
        @java.lang.Override
        public java.util.List<AppPackageDto> getDownloadWhitelistList() {
            return java.util.Collections.unmodifiableList(
                    instance.getDownloadWhitelistList());
        }
        /**
         * <pre>
         * 下载直达信任列表
         * </pre>
         *
         * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
         */
        @java.lang.Override
        public int getDownloadWhitelistCount() {
            return instance.getDownloadWhitelistCount();
        }/**
         * <pre>
         * 下载直达信任列表
         * </pre>
         *
         * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
         */
        @java.lang.Override
        public AppPackageDto getDownloadWhitelist(int index) {
            return instance.getDownloadWhitelist(index);
        }
        /**
         * <pre>
         * 下载直达信任列表
         * </pre>
         *
         * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder setDownloadWhitelist(
                int index, AppPackageDto value) {
            copyOnWrite();
            instance.setDownloadWhitelist(index, value);
            return this;
        }
        /**
         * <pre>
         * 下载直达信任列表
         * </pre>
         *
         * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder setDownloadWhitelist(
                int index, AppPackageDto.Builder builderForValue) {
            copyOnWrite();
            instance.setDownloadWhitelist(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 下载直达信任列表
         * </pre>
         *
         * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder addDownloadWhitelist(AppPackageDto value) {
            copyOnWrite();
            instance.addDownloadWhitelist(value);
            return this;
        }
        /**
         * <pre>
         * 下载直达信任列表
         * </pre>
         *
         * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder addDownloadWhitelist(
                int index, AppPackageDto value) {
            copyOnWrite();
            instance.addDownloadWhitelist(index, value);
            return this;
        }
        /**
         * <pre>
         * 下载直达信任列表
         * </pre>
         *
         * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder addDownloadWhitelist(
                AppPackageDto.Builder builderForValue) {
            copyOnWrite();
            instance.addDownloadWhitelist(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 下载直达信任列表
         * </pre>
         *
         * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder addDownloadWhitelist(
                int index, AppPackageDto.Builder builderForValue) {
            copyOnWrite();
            instance.addDownloadWhitelist(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 下载直达信任列表
         * </pre>
         *
         * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder addAllDownloadWhitelist(
                java.lang.Iterable<? extends AppPackageDto> values) {
            copyOnWrite();
            instance.addAllDownloadWhitelist(values);
            return this;
        }
        /**
         * <pre>
         * 下载直达信任列表
         * </pre>
         *
         * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder clearDownloadWhitelist() {
            copyOnWrite();
            instance.clearDownloadWhitelist();
            return this;
        }
        /**
         * <pre>
         * 下载直达信任列表
         * </pre>
         *
         * <code>repeated .bcg.sunspot.test.bce.AppPackageDto download_whitelist = 10;</code>
         */
        public Builder removeDownloadWhitelist(int index) {
            copyOnWrite();
            instance.removeDownloadWhitelist(index);
            return this;
        }

        /**
         * <pre>
         * 推广卡片
         * </pre>
         *
         * <code>.bcg.sunspot.test.bce.AdCardDto card = 11;</code>
         */
        @java.lang.Override
        public boolean hasCard() {
            return instance.hasCard();
        }
        /**
         * <pre>
         * 推广卡片
         * </pre>
         *
         * <code>.bcg.sunspot.test.bce.AdCardDto card = 11;</code>
         */
        @java.lang.Override
        public AdCardDto getCard() {
            return instance.getCard();
        }
        /**
         * <pre>
         * 推广卡片
         * </pre>
         *
         * <code>.bcg.sunspot.test.bce.AdCardDto card = 11;</code>
         */
        public Builder setCard(AdCardDto value) {
            copyOnWrite();
            instance.setCard(value);
            return this;
            }
        /**
         * <pre>
         * 推广卡片
         * </pre>
         *
         * <code>.bcg.sunspot.test.bce.AdCardDto card = 11;</code>
         */
        public Builder setCard(
                AdCardDto.Builder builderForValue) {
            copyOnWrite();
            instance.setCard(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 推广卡片
         * </pre>
         *
         * <code>.bcg.sunspot.test.bce.AdCardDto card = 11;</code>
         */
        public Builder mergeCard(AdCardDto value) {
            copyOnWrite();
            instance.mergeCard(value);
            return this;
        }
        /**
         * <pre>
         * 推广卡片
         * </pre>
         *
         * <code>.bcg.sunspot.test.bce.AdCardDto card = 11;</code>
         */
        public Builder clearCard() {  copyOnWrite();
            instance.clearCard();
            return this;
        }

        /**
         * <pre>
         * 上报时间
         * </pre>
         *
         * <code>int32 report_time = 12;</code>
         * @return The reportTime.
         */
        @java.lang.Override
        public int getReportTime() {
            return instance.getReportTime();
        }
        /**
         * <pre>
         * 上报时间
         * </pre>
         *
         * <code>int32 report_time = 12;</code>
         * @param value The reportTime to set.
         * @return This builder for chaining.
         */
        public Builder setReportTime(int value) {
            copyOnWrite();
            instance.setReportTime(value);
            return this;
        }
        /**
         * <pre>
         * 上报时间
         * </pre>
         *
         * <code>int32 report_time = 12;</code>
         * @return This builder for chaining.
         */
        public Builder clearReportTime() {
            copyOnWrite();
            instance.clearReportTime();
            return this;
        }

        /**
         * <pre>
         * appstore优先级
         * </pre>
         *
         * <code>int32 appstore_priority = 13;</code>
         * @return The appstorePriority.
         */
        @java.lang.Override
        public int getAppstorePriority() {
            return instance.getAppstorePriority();
        }
        /**
         * <pre>
         * appstore优先级
         * </pre>
         *
         * <code>int32 appstore_priority = 13;</code>
         * @param value The appstorePriority to set.
         * @return This builder for chaining.
         */
        public Builder setAppstorePriority(int value) {
            copyOnWrite();
            instance.setAppstorePriority(value);
            return this;
        }
        /**
         * <pre>
         * appstore优先级
         * </pre>
         *
         * <code>int32 appstore_priority = 13;</code>
         * @return This builder for chaining.
         */
        public Builder clearAppstorePriority() {
            copyOnWrite();
            instance.clearAppstorePriority();
            return this;
        }

        /**
         *
         * <code>int32 sales_type = 14;</code>
         * @return The salesType.
         */
        @java.lang.Override
        public int getSalesType() {
            return instance.getSalesType();
        }
        /**
         *
         * <code>int32 sales_type = 14;</code>
         * @param value The salesType to set.
         * @return This builder for chaining.
         */
        public Builder setSalesType(int value) {
            copyOnWrite();
            instance.setSalesType(value);
            return this;
        }
        /**
         *
         * <code>int32 sales_type = 14;</code>
         * @return This builder for chaining.
         */
        public Builder clearSalesType() {
            copyOnWrite();
            instance.clearSalesType();
            return this;
        }

        /**
         *
         * <code>int32 preload_landingpage = 15;</code>
         * @return The preloadLandingpage.
         */
        @java.lang.Override
        public int getPreloadLandingpage() {
            return instance.getPreloadLandingpage();
        }
        /**
         *
         * <code>int32 preload_landingpage = 15;</code>
         * @param value The preloadLandingpage to set.
         * @return This builder for chaining.
         */
        public Builder setPreloadLandingpage(int value) {
            copyOnWrite();
            instance.setPreloadLandingpage(value);
            return this;
        }
        /**
         *
         * <code>int32 preload_landingpage = 15;</code>
         * @return This builder for chaining.
         */
        public Builder clearPreloadLandingpage() {
            copyOnWrite();
            instance.clearPreloadLandingpage();
            return this;
        }

        /**
         * <code>bool special_industry = 16;</code>
         * @return The specialIndustry.
         */
        @java.lang.Override
        public boolean getSpecialIndustry() {
            return instance.getSpecialIndustry();
        }
        /**
         * <code>bool special_industry = 16;</code>
         * @param value The specialIndustry to set.
         * @return This builder for chaining.
         */
        public Builder setSpecialIndustry(boolean value) {
            copyOnWrite();
            instance.setSpecialIndustry(value);
            return this;
        }
        /**
         * <code>bool special_industry = 16;</code>
         * @return This builder for chaining.
         */
        public Builder clearSpecialIndustry() {
            copyOnWrite();
            instance.clearSpecialIndustry();
            return this;
        }

        /**
         *
         * <code>string special_industry_tips = 17;</code>
         * @return The specialIndustryTips.
         */
        @java.lang.Override
        public java.lang.String getSpecialIndustryTips() {
            return instance.getSpecialIndustryTips();
        }
        /**
         *
         * <code>string special_industry_tips = 17;</code>
         * @return The bytes for specialIndustryTips.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getSpecialIndustryTipsBytes() {
            return instance.getSpecialIndustryTipsBytes();
        }
        /**
         *
         * <code>string special_industry_tips = 17;</code>
         * @param value The specialIndustryTips to set.
         * @return This builder for chaining.
         */
        public Builder setSpecialIndustryTips(
                java.lang.String value) {
            copyOnWrite();
            instance.setSpecialIndustryTips(value);
            return this;
        }
        /**
         *
         * <code>string special_industry_tips = 17;</code>
         * @return This builder for chaining.
         */
        public Builder clearSpecialIndustryTips() {
            copyOnWrite();
            instance.clearSpecialIndustryTips();
            return this;
        }
        /**
         *
         * <code>string special_industry_tips = 17;</code>
         * @param value The bytes for specialIndustryTips to set.
         * @return This builder for chaining.
         */
        public Builder setSpecialIndustryTipsBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSpecialIndustryTipsBytes(value);
            return this;
        }

        /**
         * <code>bool enable_download_dialog = 18;</code>
         * @return The enableDownloadDialog.
         */
        @java.lang.Override
        public boolean getEnableDownloadDialog() {
            return instance.getEnableDownloadDialog();
        }
        /**
         * <code>bool enable_download_dialog = 18;</code>
         * @param value The enableDownloadDialog to set.
         * @return This builder for chaining.
         */
        public Builder setEnableDownloadDialog(boolean value) {
            copyOnWrite();
            instance.setEnableDownloadDialog(value);
            return this;
        }
        /**
         * <code>bool enable_download_dialog = 18;</code>
         * @return This builder for chaining.
         */
        public Builder clearEnableDownloadDialog() {
            copyOnWrite();
            instance.clearEnableDownloadDialog();
            return this;
        }

        /**
         *
         * <code>bool enable_share = 19;</code>
         * @return The enableShare.
         */
        @java.lang.Override
        public boolean getEnableShare() {
            return instance.getEnableShare();
        }
        /**
         *
         * <code>bool enable_share = 19;</code>
         * @param value The enableShare to set.
         * @return This builder for chaining.
         */
        public Builder setEnableShare(boolean value) {
            copyOnWrite();
            instance.setEnableShare(value);
            return this;
        }
        /**
         *
         * <code>bool enable_share = 19;</code>
         * @return This builder for chaining.
         */
        public Builder clearEnableShare() {
            copyOnWrite();
            instance.clearEnableShare();
            return this;
        }

        /**
         * <code>int32 upzone_entrance_type = 20;</code>
         * @return The upzoneEntranceType.
         */
        @java.lang.Override
        public int getUpzoneEntranceType() {
            return instance.getUpzoneEntranceType();
        }
        /**
         * <code>int32 upzone_entrance_type = 20;</code>
         * @param value The upzoneEntranceType to set.
         * @return This builder for chaining.
         */
        public Builder setUpzoneEntranceType(int value) {
            copyOnWrite();
            instance.setUpzoneEntranceType(value);
            return this;
        }
        /**
         * <code>int32 upzone_entrance_type = 20;</code>
         * @return This builder for chaining.
         */
        public Builder clearUpzoneEntranceType() {
            copyOnWrite();
            instance.clearUpzoneEntranceType();
            return this;
        }

        /**
         * <code>int32 upzone_entrance_report_id = 21;</code>
         * @return The upzoneEntranceReportId.
         */
        @java.lang.Override
        public int getUpzoneEntranceReportId() {
            return instance.getUpzoneEntranceReportId();
        }
        /**
         * <code>int32 upzone_entrance_report_id = 21;</code>
         * @param value The upzoneEntranceReportId to set.
         * @return This builder for chaining.
         */
        public Builder setUpzoneEntranceReportId(int value) {
            copyOnWrite();
            instance.setUpzoneEntranceReportId(value);
            return this;
        }
        /**
         * <code>int32 upzone_entrance_report_id = 21;</code>
         * @return This builder for chaining.
         */
        public Builder clearUpzoneEntranceReportId() {
            copyOnWrite();
            instance.clearUpzoneEntranceReportId();
            return this;
        }

        /**
         * <code>.bcg.sunspot.test.bce.AdShareInfoDto share_info = 22;</code>
         */
        @java.lang.Override
        public boolean hasShareInfo() {
            return instance.hasShareInfo();
        }
        /**
         * <code>.bcg.sunspot.test.bce.AdShareInfoDto share_info = 22;</code>
         */
        @java.lang.Override
        public AdShareInfoDto getShareInfo() {
            return instance.getShareInfo();
        }
        /**
         * <code>.bcg.sunspot.test.bce.AdShareInfoDto share_info = 22;</code>
         */
        public Builder setShareInfo(AdShareInfoDto value) {
            copyOnWrite();
            instance.setShareInfo(value);
            return this;
            }
        /**
         * <code>.bcg.sunspot.test.bce.AdShareInfoDto share_info = 22;</code>
         */
        public Builder setShareInfo(
                AdShareInfoDto.Builder builderForValue) {
            copyOnWrite();
            instance.setShareInfo(builderForValue.build());
            return this;
        }
        /**
         * <code>.bcg.sunspot.test.bce.AdShareInfoDto share_info = 22;</code>
         */
        public Builder mergeShareInfo(AdShareInfoDto value) {
            copyOnWrite();
            instance.mergeShareInfo(value);
            return this;
        }
        /**
         * <code>.bcg.sunspot.test.bce.AdShareInfoDto share_info = 22;</code>
         */
        public Builder clearShareInfo() {  copyOnWrite();
            instance.clearShareInfo();
            return this;
        }

        /**
         * <code>string topview_pic_url = 23;</code>
         * @return The topviewPicUrl.
         */
        @java.lang.Override
        public java.lang.String getTopviewPicUrl() {
            return instance.getTopviewPicUrl();
        }
        /**
         * <code>string topview_pic_url = 23;</code>
         * @return The bytes for topviewPicUrl.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getTopviewPicUrlBytes() {
            return instance.getTopviewPicUrlBytes();
        }
        /**
         * <code>string topview_pic_url = 23;</code>
         * @param value The topviewPicUrl to set.
         * @return This builder for chaining.
         */
        public Builder setTopviewPicUrl(
                java.lang.String value) {
            copyOnWrite();
            instance.setTopviewPicUrl(value);
            return this;
        }
        /**
         * <code>string topview_pic_url = 23;</code>
         * @return This builder for chaining.
         */
        public Builder clearTopviewPicUrl() {
            copyOnWrite();
            instance.clearTopviewPicUrl();
            return this;
        }
        /**
         * <code>string topview_pic_url = 23;</code>
         * @param value The bytes for topviewPicUrl to set.
         * @return This builder for chaining.
         */
        public Builder setTopviewPicUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTopviewPicUrlBytes(value);
            return this;
        }

        /**
         * <code>string topview_video_url = 24;</code>
         * @return The topviewVideoUrl.
         */
        @java.lang.Override
        public java.lang.String getTopviewVideoUrl() {
            return instance.getTopviewVideoUrl();
        }
        /**
         * <code>string topview_video_url = 24;</code>
         * @return The bytes for topviewVideoUrl.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getTopviewVideoUrlBytes() {
            return instance.getTopviewVideoUrlBytes();
        }
        /**
         * <code>string topview_video_url = 24;</code>
         * @param value The topviewVideoUrl to set.
         * @return This builder for chaining.
         */
        public Builder setTopviewVideoUrl(
                java.lang.String value) {
            copyOnWrite();
            instance.setTopviewVideoUrl(value);
            return this;
        }
        /**
         * <code>string topview_video_url = 24;</code>
         * @return This builder for chaining.
         */
        public Builder clearTopviewVideoUrl() {
            copyOnWrite();
            instance.clearTopviewVideoUrl();
            return this;
        }
        /**
         * <code>string topview_video_url = 24;</code>
         * @param value The bytes for topviewVideoUrl to set.
         * @return This builder for chaining.
         */
        public Builder setTopviewVideoUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTopviewVideoUrlBytes(value);
            return this;
        }

        /**
         * <pre>
         * 点击区域
         * </pre>
         *
         * <code>int32 click_area = 25;</code>
         * @return The clickArea.
         */
        @java.lang.Override
        public int getClickArea() {
            return instance.getClickArea();
        }
        /**
         * <pre>
         * 点击区域
         * </pre>
         *
         * <code>int32 click_area = 25;</code>
         * @param value The clickArea to set.
         * @return This builder for chaining.
         */
        public Builder setClickArea(int value) {
            copyOnWrite();
            instance.setClickArea(value);
            return this;
        }
        /**
         * <pre>
         * 点击区域
         * </pre>
         *
         * <code>int32 click_area = 25;</code>
         * @return This builder for chaining.
         */
        public Builder clearClickArea() {
            copyOnWrite();
            instance.clearClickArea();
            return this;
        }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AdContentExtraDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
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
                java.lang.String info =
                        "\u0000\u0019\u0000\u0000\u0001\u0019\u0019\u0000\b\u0000\u0001\u0208\u0002\u021a\u0003\u021a\u0004" +
                                "\u021a\u0005\u021a\u0006\u021a\u0007\u021a\b\u0007\t\u021a\n\u001b\u000b" +
                                "\t\f\u0004\r\u0004\u000e\u0004\u000f\u0004\u0010\u0007\u0011\u0208\u0012\u0007" +
                                "\u0013\u0007\u0014\u0004\u0015\u0004\u0016\t\u0017\u0208\u0018\u0208\u0019" +
                                "\u0004";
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
                            parser =
                                    new DefaultInstanceBasedParser<AdContentExtraDto>(DEFAULT_INSTANCE);
                            PARSER = parser;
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
        AdContentExtraDto defaultInstance = new AdContentExtraDto();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                AdContentExtraDto.class, defaultInstance);
    }

    public static AdContentExtraDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AdContentExtraDto> PARSER;

    public static com.google.protobuf.Parser<AdContentExtraDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
