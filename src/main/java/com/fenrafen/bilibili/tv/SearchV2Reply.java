package com.fenrafen.bilibili.tv;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code com.fenrafen.bilibili.tv.SearchV2Reply}
 */
public final class SearchV2Reply extends
        GeneratedMessageLite<SearchV2Reply, SearchV2Reply.Builder> implements
        // @@protoc_insertion_point(message_implements:com.fenrafen.bilibili.tv.SearchV2Reply)
        SearchV2ReplyOrBuilder {
  private SearchV2Reply() {
    seid_ = "";
    resultV2_ = emptyProtobufList();
    tabInfo_ = emptyProtobufList();
    recallSrc_ = "";
    experiment_ = "";
    sortedModules_ = emptyIntList();
    internalTrackId_ = "";
  }
  public static final int PAGE_FIELD_NUMBER = 1;
  private int page_;
  /**
   * <code>int32 page = 1;</code>
   * @return The page.
   */
  @java.lang.Override
  public int getPage() {
    return page_;
  }
  /**
   * <code>int32 page = 1;</code>
   * @param value The page to set.
   */
  private void setPage(int value) {

    page_ = value;
  }
  /**
   * <code>int32 page = 1;</code>
   */
  private void clearPage() {

    page_ = 0;
  }

  public static final int PAGE_SIZE_FIELD_NUMBER = 2;
  private int pageSize_;
  /**
   * <code>int32 page_size = 2;</code>
   * @return The pageSize.
   */
  @java.lang.Override
  public int getPageSize() {
    return pageSize_;
  }
  /**
   * <code>int32 page_size = 2;</code>
   * @param value The pageSize to set.
   */
  private void setPageSize(int value) {

    pageSize_ = value;
  }
  /**
   * <code>int32 page_size = 2;</code>
   */
  private void clearPageSize() {

    pageSize_ = 0;
  }

  public static final int NUM_RESULTS_FIELD_NUMBER = 3;
  private int numResults_;
  /**
   * <code>int32 num_results = 3;</code>
   * @return The numResults.
   */
  @java.lang.Override
  public int getNumResults() {
    return numResults_;
  }
  /**
   * <code>int32 num_results = 3;</code>
   * @param value The numResults to set.
   */
  private void setNumResults(int value) {

    numResults_ = value;
  }
  /**
   * <code>int32 num_results = 3;</code>
   */
  private void clearNumResults() {

    numResults_ = 0;
  }

  public static final int NUM_PAGES_FIELD_NUMBER = 4;
  private int numPages_;
  /**
   * <code>int32 num_pages = 4;</code>
   * @return The numPages.
   */
  @java.lang.Override
  public int getNumPages() {
    return numPages_;
  }
  /**
   * <code>int32 num_pages = 4;</code>
   * @param value The numPages to set.
   */
  private void setNumPages(int value) {

    numPages_ = value;
  }
  /**
   * <code>int32 num_pages = 4;</code>
   */
  private void clearNumPages() {

    numPages_ = 0;
  }

  public static final int SEID_FIELD_NUMBER = 5;
  private String seid_;
  /**
   * <code>string seid = 5;</code>
   * @return The seid.
   */
  @java.lang.Override
  public String getSeid() {
    return seid_;
  }
  /**
   * <code>string seid = 5;</code>
   * @return The bytes for seid.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSeidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(seid_);
  }
  /**
   * <code>string seid = 5;</code>
   * @param value The seid to set.
   */
  private void setSeid(
      String value) {
    value.getClass();

    seid_ = value;
  }
  /**
   * <code>string seid = 5;</code>
   */
  private void clearSeid() {

    seid_ = getDefaultInstance().getSeid();
  }
  /**
   * <code>string seid = 5;</code>
   * @param value The bytes for seid to set.
   */
  private void setSeidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    seid_ = value.toStringUtf8();

  }

  public static final int SEARCH_TRACE_FIELD_NUMBER = 6;
  private long searchTrace_;
  /**
   * <code>int64 search_trace = 6;</code>
   * @return The searchTrace.
   */
  @java.lang.Override
  public long getSearchTrace() {
    return searchTrace_;
  }
  /**
   * <code>int64 search_trace = 6;</code>
   * @param value The searchTrace to set.
   */
  private void setSearchTrace(long value) {

    searchTrace_ = value;
  }
  /**
   * <code>int64 search_trace = 6;</code>
   */
  private void clearSearchTrace() {

    searchTrace_ = 0L;
  }

  public static final int RESULT_V2_FIELD_NUMBER = 7;
  private com.google.protobuf.Internal.ProtobufList<SeaResultV2> resultV2_;
  /**
   * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
   */
  @java.lang.Override
  public java.util.List<SeaResultV2> getResultV2List() {
    return resultV2_;
  }
  /**
   * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
   */
  public java.util.List<? extends SeaResultV2OrBuilder>
      getResultV2OrBuilderList() {
    return resultV2_;
  }
  /**
   * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
   */
  @java.lang.Override
  public int getResultV2Count() {
    return resultV2_.size();
  }
  /**
   * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
   */
  @java.lang.Override
  public SeaResultV2 getResultV2(int index) {
    return resultV2_.get(index);
  }
  /**
   * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
   */
  public SeaResultV2OrBuilder getResultV2OrBuilder(
      int index) {
    return resultV2_.get(index);
  }
  private void ensureResultV2IsMutable() {
    com.google.protobuf.Internal.ProtobufList<SeaResultV2> tmp = resultV2_;
    if (!tmp.isModifiable()) {
      resultV2_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
   */
  private void setResultV2(
      int index, SeaResultV2 value) {
    value.getClass();
    ensureResultV2IsMutable();
    resultV2_.set(index, value);
  }
  /**
   * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
   */
  private void addResultV2(SeaResultV2 value) {
    value.getClass();
    ensureResultV2IsMutable();
    resultV2_.add(value);
  }
  /**
   * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
   */
  private void addResultV2(
      int index, SeaResultV2 value) {
    value.getClass();
    ensureResultV2IsMutable();
    resultV2_.add(index, value);
  }
  /**
   * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
   */
  private void addAllResultV2(
      Iterable<? extends SeaResultV2> values) {
    ensureResultV2IsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, resultV2_);
  }
  /**
   * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
   */
  private void clearResultV2() {
    resultV2_ = emptyProtobufList();
  }
  /**
   * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
   */
  private void removeResultV2(int index) {
    ensureResultV2IsMutable();
    resultV2_.remove(index);
  }

  public static final int PAGE_INFO_FIELD_NUMBER = 8;
  private Pageinfo pageInfo_;
  /**
   * <code>.bilibili.tv.Pageinfo page_info = 8;</code>
   */
  @java.lang.Override
  public boolean hasPageInfo() {
    return pageInfo_ != null;
  }
  /**
   * <code>.bilibili.tv.Pageinfo page_info = 8;</code>
   */
  @java.lang.Override
  public Pageinfo getPageInfo() {
    return pageInfo_ == null ? Pageinfo.getDefaultInstance() : pageInfo_;
  }
  /**
   * <code>.bilibili.tv.Pageinfo page_info = 8;</code>
   */
  private void setPageInfo(Pageinfo value) {
    value.getClass();
    pageInfo_ = value;

  }
  /**
   * <code>.bilibili.tv.Pageinfo page_info = 8;</code>
   */
  private void mergePageInfo(Pageinfo value) {
    value.getClass();
    if (pageInfo_ != null &&
        pageInfo_ != Pageinfo.getDefaultInstance()) {
      pageInfo_ =
        Pageinfo.newBuilder(pageInfo_).mergeFrom(value).buildPartial();
    } else {
      pageInfo_ = value;
    }

  }
  /**
   * <code>.bilibili.tv.Pageinfo page_info = 8;</code>
   */
  private void clearPageInfo() {
    pageInfo_ = null;

  }

  public static final int TAB_INFO_FIELD_NUMBER = 9;
  private com.google.protobuf.Internal.ProtobufList<TabInfo> tabInfo_;
  /**
   * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
   */
  @java.lang.Override
  public java.util.List<TabInfo> getTabInfoList() {
    return tabInfo_;
  }
  /**
   * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
   */
  public java.util.List<? extends TabInfoOrBuilder>
      getTabInfoOrBuilderList() {
    return tabInfo_;
  }
  /**
   * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
   */
  @java.lang.Override
  public int getTabInfoCount() {
    return tabInfo_.size();
  }
  /**
   * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
   */
  @java.lang.Override
  public TabInfo getTabInfo(int index) {
    return tabInfo_.get(index);
  }
  /**
   * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
   */
  public TabInfoOrBuilder getTabInfoOrBuilder(
      int index) {
    return tabInfo_.get(index);
  }
  private void ensureTabInfoIsMutable() {
    com.google.protobuf.Internal.ProtobufList<TabInfo> tmp = tabInfo_;
    if (!tmp.isModifiable()) {
      tabInfo_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
   */
  private void setTabInfo(
      int index, TabInfo value) {
    value.getClass();
    ensureTabInfoIsMutable();
    tabInfo_.set(index, value);
  }
  /**
   * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
   */
  private void addTabInfo(TabInfo value) {
    value.getClass();
    ensureTabInfoIsMutable();
    tabInfo_.add(value);
  }
  /**
   * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
   */
  private void addTabInfo(
      int index, TabInfo value) {
    value.getClass();
    ensureTabInfoIsMutable();
    tabInfo_.add(index, value);
  }
  /**
   * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
   */
  private void addAllTabInfo(
      Iterable<? extends TabInfo> values) {
    ensureTabInfoIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, tabInfo_);
  }
  /**
   * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
   */
  private void clearTabInfo() {
    tabInfo_ = emptyProtobufList();
  }
  /**
   * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
   */
  private void removeTabInfo(int index) {
    ensureTabInfoIsMutable();
    tabInfo_.remove(index);
  }

  public static final int RECALL_SRC_FIELD_NUMBER = 10;
  private String recallSrc_;
  /**
   * <code>string recall_src = 10;</code>
   * @return The recallSrc.
   */
  @java.lang.Override
  public String getRecallSrc() {
    return recallSrc_;
  }
  /**
   * <code>string recall_src = 10;</code>
   * @return The bytes for recallSrc.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRecallSrcBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(recallSrc_);
  }
  /**
   * <code>string recall_src = 10;</code>
   * @param value The recallSrc to set.
   */
  private void setRecallSrc(
      String value) {
    value.getClass();

    recallSrc_ = value;
  }
  /**
   * <code>string recall_src = 10;</code>
   */
  private void clearRecallSrc() {

    recallSrc_ = getDefaultInstance().getRecallSrc();
  }
  /**
   * <code>string recall_src = 10;</code>
   * @param value The bytes for recallSrc to set.
   */
  private void setRecallSrcBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    recallSrc_ = value.toStringUtf8();

  }

  public static final int EXPERIMENT_FIELD_NUMBER = 11;
  private String experiment_;
  /**
   * <code>string experiment = 11;</code>
   * @return The experiment.
   */
  @java.lang.Override
  public String getExperiment() {
    return experiment_;
  }
  /**
   * <code>string experiment = 11;</code>
   * @return The bytes for experiment.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getExperimentBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(experiment_);
  }
  /**
   * <code>string experiment = 11;</code>
   * @param value The experiment to set.
   */
  private void setExperiment(
      String value) {
    value.getClass();

    experiment_ = value;
  }
  /**
   * <code>string experiment = 11;</code>
   */
  private void clearExperiment() {

    experiment_ = getDefaultInstance().getExperiment();
  }
  /**
   * <code>string experiment = 11;</code>
   * @param value The bytes for experiment to set.
   */
  private void setExperimentBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    experiment_ = value.toStringUtf8();

  }

  public static final int SORTED_MODULES_FIELD_NUMBER = 12;
  private com.google.protobuf.Internal.IntList sortedModules_;
  /**
   * <code>repeated int32 sorted_modules = 12;</code>
   */
  @java.lang.Override
  public java.util.List<Integer>
      getSortedModulesList() {
    return sortedModules_;
  }
  /**
   * <code>repeated int32 sorted_modules = 12;</code>
   * @return The count of sortedModules.
   */
  @java.lang.Override
  public int getSortedModulesCount() {
    return sortedModules_.size();
  }
  /**
   * <code>repeated int32 sorted_modules = 12;</code>
   * @param index The index of the element to return.
   * @return The sortedModules at the given index.
   */
  @java.lang.Override
  public int getSortedModules(int index) {
    return sortedModules_.getInt(index);
  }
  private int sortedModulesMemoizedSerializedSize = -1;
  private void ensureSortedModulesIsMutable() {
    com.google.protobuf.Internal.IntList tmp = sortedModules_;
    if (!tmp.isModifiable()) {
      sortedModules_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated int32 sorted_modules = 12;</code>
   * @param index The index to set the value at.
   * @param value The sortedModules to set.
   */
  private void setSortedModules(
      int index, int value) {
    ensureSortedModulesIsMutable();
    sortedModules_.setInt(index, value);
  }
  /**
   * <code>repeated int32 sorted_modules = 12;</code>
   * @param value The sortedModules to add.
   */
  private void addSortedModules(int value) {
    ensureSortedModulesIsMutable();
    sortedModules_.addInt(value);
  }
  /**
   * <code>repeated int32 sorted_modules = 12;</code>
   * @param values The sortedModules to add.
   */
  private void addAllSortedModules(
      Iterable<? extends Integer> values) {
    ensureSortedModulesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, sortedModules_);
  }
  /**
   * <code>repeated int32 sorted_modules = 12;</code>
   */
  private void clearSortedModules() {
    sortedModules_ = emptyIntList();
  }

  public static final int INTERNAL_TRACK_ID_FIELD_NUMBER = 13;
  private String internalTrackId_;
  /**
   * <code>string internal_track_id = 13;</code>
   * @return The internalTrackId.
   */
  @java.lang.Override
  public String getInternalTrackId() {
    return internalTrackId_;
  }
  /**
   * <code>string internal_track_id = 13;</code>
   * @return The bytes for internalTrackId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getInternalTrackIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(internalTrackId_);
  }
  /**
   * <code>string internal_track_id = 13;</code>
   * @param value The internalTrackId to set.
   */
  private void setInternalTrackId(
      String value) {
    value.getClass();

    internalTrackId_ = value;
  }
  /**
   * <code>string internal_track_id = 13;</code>
   */
  private void clearInternalTrackId() {

    internalTrackId_ = getDefaultInstance().getInternalTrackId();
  }
  /**
   * <code>string internal_track_id = 13;</code>
   * @param value The bytes for internalTrackId to set.
   */
  private void setInternalTrackIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    internalTrackId_ = value.toStringUtf8();

  }

  public static final int SEARCH_RES_TYPE_FIELD_NUMBER = 14;
  private int searchResType_;
  /**
   * <code>int32 search_res_type = 14;</code>
   * @return The searchResType.
   */
  @java.lang.Override
  public int getSearchResType() {
    return searchResType_;
  }
  /**
   * <code>int32 search_res_type = 14;</code>
   * @param value The searchResType to set.
   */
  private void setSearchResType(int value) {

    searchResType_ = value;
  }
  /**
   * <code>int32 search_res_type = 14;</code>
   */
  private void clearSearchResType() {

    searchResType_ = 0;
  }

  public static final int TOKEN_SEARCH_RES_FIELD_NUMBER = 15;
  private TokenSearchRes tokenSearchRes_;
  /**
   * <code>.bilibili.tv.TokenSearchRes token_search_res = 15;</code>
   */
  @java.lang.Override
  public boolean hasTokenSearchRes() {
    return tokenSearchRes_ != null;
  }
  /**
   * <code>.bilibili.tv.TokenSearchRes token_search_res = 15;</code>
   */
  @java.lang.Override
  public TokenSearchRes getTokenSearchRes() {
    return tokenSearchRes_ == null ? TokenSearchRes.getDefaultInstance() : tokenSearchRes_;
  }
  /**
   * <code>.bilibili.tv.TokenSearchRes token_search_res = 15;</code>
   */
  private void setTokenSearchRes(TokenSearchRes value) {
    value.getClass();
    tokenSearchRes_ = value;

  }
  /**
   * <code>.bilibili.tv.TokenSearchRes token_search_res = 15;</code>
   */
  private void mergeTokenSearchRes(TokenSearchRes value) {
    value.getClass();
    if (tokenSearchRes_ != null &&
        tokenSearchRes_ != TokenSearchRes.getDefaultInstance()) {
      tokenSearchRes_ =
        TokenSearchRes.newBuilder(tokenSearchRes_).mergeFrom(value).buildPartial();
    } else {
      tokenSearchRes_ = value;
    }

  }
  /**
   * <code>.bilibili.tv.TokenSearchRes token_search_res = 15;</code>
   */
  private void clearTokenSearchRes() {
    tokenSearchRes_ = null;

  }

  public static final int PGC_INDEX_ENTRY_FIELD_NUMBER = 16;
  private PgcIndexEntry pgcIndexEntry_;
  /**
   * <code>.bilibili.tv.PgcIndexEntry pgc_index_entry = 16;</code>
   */
  @java.lang.Override
  public boolean hasPgcIndexEntry() {
    return pgcIndexEntry_ != null;
  }
  /**
   * <code>.bilibili.tv.PgcIndexEntry pgc_index_entry = 16;</code>
   */
  @java.lang.Override
  public PgcIndexEntry getPgcIndexEntry() {
    return pgcIndexEntry_ == null ? PgcIndexEntry.getDefaultInstance() : pgcIndexEntry_;
  }
  /**
   * <code>.bilibili.tv.PgcIndexEntry pgc_index_entry = 16;</code>
   */
  private void setPgcIndexEntry(PgcIndexEntry value) {
    value.getClass();
    pgcIndexEntry_ = value;

  }
  /**
   * <code>.bilibili.tv.PgcIndexEntry pgc_index_entry = 16;</code>
   */
  private void mergePgcIndexEntry(PgcIndexEntry value) {
    value.getClass();
    if (pgcIndexEntry_ != null &&
        pgcIndexEntry_ != PgcIndexEntry.getDefaultInstance()) {
      pgcIndexEntry_ =
        PgcIndexEntry.newBuilder(pgcIndexEntry_).mergeFrom(value).buildPartial();
    } else {
      pgcIndexEntry_ = value;
    }

  }
  /**
   * <code>.bilibili.tv.PgcIndexEntry pgc_index_entry = 16;</code>
   */
  private void clearPgcIndexEntry() {
    pgcIndexEntry_ = null;

  }

  public static final int HOT_GUESS_FIELD_NUMBER = 17;
  private HotGuess hotGuess_;
  /**
   * <code>.bilibili.tv.HotGuess hot_guess = 17;</code>
   */
  @java.lang.Override
  public boolean hasHotGuess() {
    return hotGuess_ != null;
  }
  /**
   * <code>.bilibili.tv.HotGuess hot_guess = 17;</code>
   */
  @java.lang.Override
  public HotGuess getHotGuess() {
    return hotGuess_ == null ? HotGuess.getDefaultInstance() : hotGuess_;
  }
  /**
   * <code>.bilibili.tv.HotGuess hot_guess = 17;</code>
   */
  private void setHotGuess(HotGuess value) {
    value.getClass();
    hotGuess_ = value;

  }
  /**
   * <code>.bilibili.tv.HotGuess hot_guess = 17;</code>
   */
  private void mergeHotGuess(HotGuess value) {
    value.getClass();
    if (hotGuess_ != null &&
        hotGuess_ != HotGuess.getDefaultInstance()) {
      hotGuess_ =
        HotGuess.newBuilder(hotGuess_).mergeFrom(value).buildPartial();
    } else {
      hotGuess_ = value;
    }

  }
  /**
   * <code>.bilibili.tv.HotGuess hot_guess = 17;</code>
   */
  private void clearHotGuess() {
    hotGuess_ = null;

  }

  public static final int SEARCH_OGV_CARDS_SHOW_MORE_FIELD_NUMBER = 18;
  private int searchOgvCardsShowMore_;
  /**
   * <code>int32 search_ogv_cards_show_more = 18;</code>
   * @return The searchOgvCardsShowMore.
   */
  @java.lang.Override
  public int getSearchOgvCardsShowMore() {
    return searchOgvCardsShowMore_;
  }
  /**
   * <code>int32 search_ogv_cards_show_more = 18;</code>
   * @param value The searchOgvCardsShowMore to set.
   */
  private void setSearchOgvCardsShowMore(int value) {

    searchOgvCardsShowMore_ = value;
  }
  /**
   * <code>int32 search_ogv_cards_show_more = 18;</code>
   */
  private void clearSearchOgvCardsShowMore() {

    searchOgvCardsShowMore_ = 0;
  }

  public static SearchV2Reply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SearchV2Reply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SearchV2Reply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SearchV2Reply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SearchV2Reply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SearchV2Reply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SearchV2Reply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SearchV2Reply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SearchV2Reply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SearchV2Reply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SearchV2Reply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SearchV2Reply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SearchV2Reply prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.tv.SearchV2Reply}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        SearchV2Reply, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.tv.SearchV2Reply)
      SearchV2ReplyOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.SearchV2Reply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 page = 1;</code>
     * @return The page.
     */
    @java.lang.Override
    public int getPage() {
      return instance.getPage();
    }
    /**
     * <code>int32 page = 1;</code>
     * @param value The page to set.
     * @return This builder for chaining.
     */
    public Builder setPage(int value) {
      copyOnWrite();
      instance.setPage(value);
      return this;
    }
    /**
     * <code>int32 page = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPage() {
      copyOnWrite();
      instance.clearPage();
      return this;
    }

    /**
     * <code>int32 page_size = 2;</code>
     * @return The pageSize.
     */
    @java.lang.Override
    public int getPageSize() {
      return instance.getPageSize();
    }
    /**
     * <code>int32 page_size = 2;</code>
     * @param value The pageSize to set.
     * @return This builder for chaining.
     */
    public Builder setPageSize(int value) {
      copyOnWrite();
      instance.setPageSize(value);
      return this;
    }
    /**
     * <code>int32 page_size = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPageSize() {
      copyOnWrite();
      instance.clearPageSize();
      return this;
    }

    /**
     * <code>int32 num_results = 3;</code>
     * @return The numResults.
     */
    @java.lang.Override
    public int getNumResults() {
      return instance.getNumResults();
    }
    /**
     * <code>int32 num_results = 3;</code>
     * @param value The numResults to set.
     * @return This builder for chaining.
     */
    public Builder setNumResults(int value) {
      copyOnWrite();
      instance.setNumResults(value);
      return this;
    }
    /**
     * <code>int32 num_results = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearNumResults() {
      copyOnWrite();
      instance.clearNumResults();
      return this;
    }

    /**
     * <code>int32 num_pages = 4;</code>
     * @return The numPages.
     */
    @java.lang.Override
    public int getNumPages() {
      return instance.getNumPages();
    }
    /**
     * <code>int32 num_pages = 4;</code>
     * @param value The numPages to set.
     * @return This builder for chaining.
     */
    public Builder setNumPages(int value) {
      copyOnWrite();
      instance.setNumPages(value);
      return this;
    }
    /**
     * <code>int32 num_pages = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearNumPages() {
      copyOnWrite();
      instance.clearNumPages();
      return this;
    }

    /**
     * <code>string seid = 5;</code>
     * @return The seid.
     */
    @java.lang.Override
    public String getSeid() {
      return instance.getSeid();
    }
    /**
     * <code>string seid = 5;</code>
     * @return The bytes for seid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSeidBytes() {
      return instance.getSeidBytes();
    }
    /**
     * <code>string seid = 5;</code>
     * @param value The seid to set.
     * @return This builder for chaining.
     */
    public Builder setSeid(
        String value) {
      copyOnWrite();
      instance.setSeid(value);
      return this;
    }
    /**
     * <code>string seid = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearSeid() {
      copyOnWrite();
      instance.clearSeid();
      return this;
    }
    /**
     * <code>string seid = 5;</code>
     * @param value The bytes for seid to set.
     * @return This builder for chaining.
     */
    public Builder setSeidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSeidBytes(value);
      return this;
    }

    /**
     * <code>int64 search_trace = 6;</code>
     * @return The searchTrace.
     */
    @java.lang.Override
    public long getSearchTrace() {
      return instance.getSearchTrace();
    }
    /**
     * <code>int64 search_trace = 6;</code>
     * @param value The searchTrace to set.
     * @return This builder for chaining.
     */
    public Builder setSearchTrace(long value) {
      copyOnWrite();
      instance.setSearchTrace(value);
      return this;
    }
    /**
     * <code>int64 search_trace = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearSearchTrace() {
      copyOnWrite();
      instance.clearSearchTrace();
      return this;
    }

    /**
     * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
     */
    @java.lang.Override
    public java.util.List<SeaResultV2> getResultV2List() {
      return java.util.Collections.unmodifiableList(
          instance.getResultV2List());
    }
    /**
     * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
     */
    @java.lang.Override
    public int getResultV2Count() {
      return instance.getResultV2Count();
    }/**
     * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
     */
    @java.lang.Override
    public SeaResultV2 getResultV2(int index) {
      return instance.getResultV2(index);
    }
    /**
     * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
     */
    public Builder setResultV2(
        int index, SeaResultV2 value) {
      copyOnWrite();
      instance.setResultV2(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
     */
    public Builder setResultV2(
        int index, SeaResultV2.Builder builderForValue) {
      copyOnWrite();
      instance.setResultV2(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
     */
    public Builder addResultV2(SeaResultV2 value) {
      copyOnWrite();
      instance.addResultV2(value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
     */
    public Builder addResultV2(
        int index, SeaResultV2 value) {
      copyOnWrite();
      instance.addResultV2(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
     */
    public Builder addResultV2(
        SeaResultV2.Builder builderForValue) {
      copyOnWrite();
      instance.addResultV2(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
     */
    public Builder addResultV2(
        int index, SeaResultV2.Builder builderForValue) {
      copyOnWrite();
      instance.addResultV2(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
     */
    public Builder addAllResultV2(
        Iterable<? extends SeaResultV2> values) {
      copyOnWrite();
      instance.addAllResultV2(values);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
     */
    public Builder clearResultV2() {
      copyOnWrite();
      instance.clearResultV2();
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.SeaResultV2 result_v2 = 7;</code>
     */
    public Builder removeResultV2(int index) {
      copyOnWrite();
      instance.removeResultV2(index);
      return this;
    }

    /**
     * <code>.bilibili.tv.Pageinfo page_info = 8;</code>
     */
    @java.lang.Override
    public boolean hasPageInfo() {
      return instance.hasPageInfo();
    }
    /**
     * <code>.bilibili.tv.Pageinfo page_info = 8;</code>
     */
    @java.lang.Override
    public Pageinfo getPageInfo() {
      return instance.getPageInfo();
    }
    /**
     * <code>.bilibili.tv.Pageinfo page_info = 8;</code>
     */
    public Builder setPageInfo(Pageinfo value) {
      copyOnWrite();
      instance.setPageInfo(value);
      return this;
      }
    /**
     * <code>.bilibili.tv.Pageinfo page_info = 8;</code>
     */
    public Builder setPageInfo(
        Pageinfo.Builder builderForValue) {
      copyOnWrite();
      instance.setPageInfo(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.tv.Pageinfo page_info = 8;</code>
     */
    public Builder mergePageInfo(Pageinfo value) {
      copyOnWrite();
      instance.mergePageInfo(value);
      return this;
    }
    /**
     * <code>.bilibili.tv.Pageinfo page_info = 8;</code>
     */
    public Builder clearPageInfo() {  copyOnWrite();
      instance.clearPageInfo();
      return this;
    }

    /**
     * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
     */
    @java.lang.Override
    public java.util.List<TabInfo> getTabInfoList() {
      return java.util.Collections.unmodifiableList(
          instance.getTabInfoList());
    }
    /**
     * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
     */
    @java.lang.Override
    public int getTabInfoCount() {
      return instance.getTabInfoCount();
    }/**
     * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
     */
    @java.lang.Override
    public TabInfo getTabInfo(int index) {
      return instance.getTabInfo(index);
    }
    /**
     * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
     */
    public Builder setTabInfo(
        int index, TabInfo value) {
      copyOnWrite();
      instance.setTabInfo(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
     */
    public Builder setTabInfo(
        int index, TabInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setTabInfo(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
     */
    public Builder addTabInfo(TabInfo value) {
      copyOnWrite();
      instance.addTabInfo(value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
     */
    public Builder addTabInfo(
        int index, TabInfo value) {
      copyOnWrite();
      instance.addTabInfo(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
     */
    public Builder addTabInfo(
        TabInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addTabInfo(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
     */
    public Builder addTabInfo(
        int index, TabInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addTabInfo(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
     */
    public Builder addAllTabInfo(
        Iterable<? extends TabInfo> values) {
      copyOnWrite();
      instance.addAllTabInfo(values);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
     */
    public Builder clearTabInfo() {
      copyOnWrite();
      instance.clearTabInfo();
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.TabInfo tab_info = 9;</code>
     */
    public Builder removeTabInfo(int index) {
      copyOnWrite();
      instance.removeTabInfo(index);
      return this;
    }

    /**
     * <code>string recall_src = 10;</code>
     * @return The recallSrc.
     */
    @java.lang.Override
    public String getRecallSrc() {
      return instance.getRecallSrc();
    }
    /**
     * <code>string recall_src = 10;</code>
     * @return The bytes for recallSrc.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRecallSrcBytes() {
      return instance.getRecallSrcBytes();
    }
    /**
     * <code>string recall_src = 10;</code>
     * @param value The recallSrc to set.
     * @return This builder for chaining.
     */
    public Builder setRecallSrc(
        String value) {
      copyOnWrite();
      instance.setRecallSrc(value);
      return this;
    }
    /**
     * <code>string recall_src = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearRecallSrc() {
      copyOnWrite();
      instance.clearRecallSrc();
      return this;
    }
    /**
     * <code>string recall_src = 10;</code>
     * @param value The bytes for recallSrc to set.
     * @return This builder for chaining.
     */
    public Builder setRecallSrcBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRecallSrcBytes(value);
      return this;
    }

    /**
     * <code>string experiment = 11;</code>
     * @return The experiment.
     */
    @java.lang.Override
    public String getExperiment() {
      return instance.getExperiment();
    }
    /**
     * <code>string experiment = 11;</code>
     * @return The bytes for experiment.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getExperimentBytes() {
      return instance.getExperimentBytes();
    }
    /**
     * <code>string experiment = 11;</code>
     * @param value The experiment to set.
     * @return This builder for chaining.
     */
    public Builder setExperiment(
        String value) {
      copyOnWrite();
      instance.setExperiment(value);
      return this;
    }
    /**
     * <code>string experiment = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearExperiment() {
      copyOnWrite();
      instance.clearExperiment();
      return this;
    }
    /**
     * <code>string experiment = 11;</code>
     * @param value The bytes for experiment to set.
     * @return This builder for chaining.
     */
    public Builder setExperimentBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setExperimentBytes(value);
      return this;
    }

    /**
     * <code>repeated int32 sorted_modules = 12;</code>
     */
    @java.lang.Override
    public java.util.List<Integer>
        getSortedModulesList() {
      return java.util.Collections.unmodifiableList(
          instance.getSortedModulesList());
    }
    /**
     * <code>repeated int32 sorted_modules = 12;</code>
     * @return The count of sortedModules.
     */
    @java.lang.Override
    public int getSortedModulesCount() {
      return instance.getSortedModulesCount();
    }
    /**
     * <code>repeated int32 sorted_modules = 12;</code>
     * @param index The index of the element to return.
     * @return The sortedModules at the given index.
     */
    @java.lang.Override
    public int getSortedModules(int index) {
      return instance.getSortedModules(index);
    }
    /**
     * <code>repeated int32 sorted_modules = 12;</code>
     * @param index The index to set the value at.
     * @param value The sortedModules to set.
     * @return This builder for chaining.
     */
    public Builder setSortedModules(
        int index, int value) {
      copyOnWrite();
      instance.setSortedModules(index, value);
      return this;
    }
    /**
     * <code>repeated int32 sorted_modules = 12;</code>
     * @param value The sortedModules to add.
     * @return This builder for chaining.
     */
    public Builder addSortedModules(int value) {
      copyOnWrite();
      instance.addSortedModules(value);
      return this;
    }
    /**
     * <code>repeated int32 sorted_modules = 12;</code>
     * @param values The sortedModules to add.
     * @return This builder for chaining.
     */
    public Builder addAllSortedModules(
        Iterable<? extends Integer> values) {
      copyOnWrite();
      instance.addAllSortedModules(values);
      return this;
    }
    /**
     * <code>repeated int32 sorted_modules = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearSortedModules() {
      copyOnWrite();
      instance.clearSortedModules();
      return this;
    }

    /**
     * <code>string internal_track_id = 13;</code>
     * @return The internalTrackId.
     */
    @java.lang.Override
    public String getInternalTrackId() {
      return instance.getInternalTrackId();
    }
    /**
     * <code>string internal_track_id = 13;</code>
     * @return The bytes for internalTrackId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getInternalTrackIdBytes() {
      return instance.getInternalTrackIdBytes();
    }
    /**
     * <code>string internal_track_id = 13;</code>
     * @param value The internalTrackId to set.
     * @return This builder for chaining.
     */
    public Builder setInternalTrackId(
        String value) {
      copyOnWrite();
      instance.setInternalTrackId(value);
      return this;
    }
    /**
     * <code>string internal_track_id = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearInternalTrackId() {
      copyOnWrite();
      instance.clearInternalTrackId();
      return this;
    }
    /**
     * <code>string internal_track_id = 13;</code>
     * @param value The bytes for internalTrackId to set.
     * @return This builder for chaining.
     */
    public Builder setInternalTrackIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setInternalTrackIdBytes(value);
      return this;
    }

    /**
     * <code>int32 search_res_type = 14;</code>
     * @return The searchResType.
     */
    @java.lang.Override
    public int getSearchResType() {
      return instance.getSearchResType();
    }
    /**
     * <code>int32 search_res_type = 14;</code>
     * @param value The searchResType to set.
     * @return This builder for chaining.
     */
    public Builder setSearchResType(int value) {
      copyOnWrite();
      instance.setSearchResType(value);
      return this;
    }
    /**
     * <code>int32 search_res_type = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearSearchResType() {
      copyOnWrite();
      instance.clearSearchResType();
      return this;
    }

    /**
     * <code>.bilibili.tv.TokenSearchRes token_search_res = 15;</code>
     */
    @java.lang.Override
    public boolean hasTokenSearchRes() {
      return instance.hasTokenSearchRes();
    }
    /**
     * <code>.bilibili.tv.TokenSearchRes token_search_res = 15;</code>
     */
    @java.lang.Override
    public TokenSearchRes getTokenSearchRes() {
      return instance.getTokenSearchRes();
    }
    /**
     * <code>.bilibili.tv.TokenSearchRes token_search_res = 15;</code>
     */
    public Builder setTokenSearchRes(TokenSearchRes value) {
      copyOnWrite();
      instance.setTokenSearchRes(value);
      return this;
      }
    /**
     * <code>.bilibili.tv.TokenSearchRes token_search_res = 15;</code>
     */
    public Builder setTokenSearchRes(
        TokenSearchRes.Builder builderForValue) {
      copyOnWrite();
      instance.setTokenSearchRes(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.tv.TokenSearchRes token_search_res = 15;</code>
     */
    public Builder mergeTokenSearchRes(TokenSearchRes value) {
      copyOnWrite();
      instance.mergeTokenSearchRes(value);
      return this;
    }
    /**
     * <code>.bilibili.tv.TokenSearchRes token_search_res = 15;</code>
     */
    public Builder clearTokenSearchRes() {  copyOnWrite();
      instance.clearTokenSearchRes();
      return this;
    }

    /**
     * <code>.bilibili.tv.PgcIndexEntry pgc_index_entry = 16;</code>
     */
    @java.lang.Override
    public boolean hasPgcIndexEntry() {
      return instance.hasPgcIndexEntry();
    }
    /**
     * <code>.bilibili.tv.PgcIndexEntry pgc_index_entry = 16;</code>
     */
    @java.lang.Override
    public PgcIndexEntry getPgcIndexEntry() {
      return instance.getPgcIndexEntry();
    }
    /**
     * <code>.bilibili.tv.PgcIndexEntry pgc_index_entry = 16;</code>
     */
    public Builder setPgcIndexEntry(PgcIndexEntry value) {
      copyOnWrite();
      instance.setPgcIndexEntry(value);
      return this;
      }
    /**
     * <code>.bilibili.tv.PgcIndexEntry pgc_index_entry = 16;</code>
     */
    public Builder setPgcIndexEntry(
        PgcIndexEntry.Builder builderForValue) {
      copyOnWrite();
      instance.setPgcIndexEntry(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.tv.PgcIndexEntry pgc_index_entry = 16;</code>
     */
    public Builder mergePgcIndexEntry(PgcIndexEntry value) {
      copyOnWrite();
      instance.mergePgcIndexEntry(value);
      return this;
    }
    /**
     * <code>.bilibili.tv.PgcIndexEntry pgc_index_entry = 16;</code>
     */
    public Builder clearPgcIndexEntry() {  copyOnWrite();
      instance.clearPgcIndexEntry();
      return this;
    }

    /**
     * <code>.bilibili.tv.HotGuess hot_guess = 17;</code>
     */
    @java.lang.Override
    public boolean hasHotGuess() {
      return instance.hasHotGuess();
    }
    /**
     * <code>.bilibili.tv.HotGuess hot_guess = 17;</code>
     */
    @java.lang.Override
    public HotGuess getHotGuess() {
      return instance.getHotGuess();
    }
    /**
     * <code>.bilibili.tv.HotGuess hot_guess = 17;</code>
     */
    public Builder setHotGuess(HotGuess value) {
      copyOnWrite();
      instance.setHotGuess(value);
      return this;
      }
    /**
     * <code>.bilibili.tv.HotGuess hot_guess = 17;</code>
     */
    public Builder setHotGuess(
        HotGuess.Builder builderForValue) {
      copyOnWrite();
      instance.setHotGuess(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.tv.HotGuess hot_guess = 17;</code>
     */
    public Builder mergeHotGuess(HotGuess value) {
      copyOnWrite();
      instance.mergeHotGuess(value);
      return this;
    }
    /**
     * <code>.bilibili.tv.HotGuess hot_guess = 17;</code>
     */
    public Builder clearHotGuess() {  copyOnWrite();
      instance.clearHotGuess();
      return this;
    }

    /**
     * <code>int32 search_ogv_cards_show_more = 18;</code>
     * @return The searchOgvCardsShowMore.
     */
    @java.lang.Override
    public int getSearchOgvCardsShowMore() {
      return instance.getSearchOgvCardsShowMore();
    }
    /**
     * <code>int32 search_ogv_cards_show_more = 18;</code>
     * @param value The searchOgvCardsShowMore to set.
     * @return This builder for chaining.
     */
    public Builder setSearchOgvCardsShowMore(int value) {
      copyOnWrite();
      instance.setSearchOgvCardsShowMore(value);
      return this;
    }
    /**
     * <code>int32 search_ogv_cards_show_more = 18;</code>
     * @return This builder for chaining.
     */
    public Builder clearSearchOgvCardsShowMore() {
      copyOnWrite();
      instance.clearSearchOgvCardsShowMore();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.tv.SearchV2Reply)
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SearchV2Reply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "page_",
            "pageSize_",
            "numResults_",
            "numPages_",
            "seid_",
            "searchTrace_",
            "resultV2_",
            SeaResultV2.class,
            "pageInfo_",
            "tabInfo_",
            TabInfo.class,
            "recallSrc_",
            "experiment_",
            "sortedModules_",
            "internalTrackId_",
            "searchResType_",
            "tokenSearchRes_",
            "pgcIndexEntry_",
            "hotGuess_",
            "searchOgvCardsShowMore_",
          };
          String info =
              "\u0000\u0012\u0000\u0000\u0001\u0012\u0012\u0000\u0003\u0000\u0001\u0004\u0002\u0004" +
              "\u0003\u0004\u0004\u0004\u0005\u0208\u0006\u0002\u0007\u001b\b\t\t\u001b\n\u0208\u000b" +
              "\u0208\f'\r\u0208\u000e\u0004\u000f\t\u0010\t\u0011\t\u0012\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<SearchV2Reply> parser = PARSER;
        if (parser == null) {
          synchronized (SearchV2Reply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SearchV2Reply>(
                      DEFAULT_INSTANCE);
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


  // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.tv.SearchV2Reply)
  private static final SearchV2Reply DEFAULT_INSTANCE;
  static {
    SearchV2Reply defaultInstance = new SearchV2Reply();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      SearchV2Reply.class, defaultInstance);
  }

  public static SearchV2Reply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SearchV2Reply> PARSER;

  public static com.google.protobuf.Parser<SearchV2Reply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
