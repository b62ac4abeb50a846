package com.fenrafen.bilibili.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class AdExtra extends GeneratedMessageLite<
    AdExtra, AdExtra.Builder> implements
    AdExtraOrBuilder {
  private AdExtra() {
    adCb_ = "";
    clientIp_ = "";
    requestId_ = "";
    jumpUrl_ = "";
    showUrls_ = emptyProtobufList();
    clickUrls_ = emptyProtobufList();
    ottJumpUrl_ = "";
    referralBgImg_ = "";
    referralActImg_ = "";
    fromTrackId_ = "";
    cmFromTrackId_ = "";
    adFrom_ = "";
    blueLinkAd_ = emptyProtobufList();
  }
  public static final int AD_CB_FIELD_NUMBER = 1;
  private String adCb_;
  /**
   * <code>string ad_cb = 1;</code>
   * @return The adCb.
   */
  @Override
  public String getAdCb() {
    return adCb_;
  }
  /**
   * <code>string ad_cb = 1;</code>
   * @return The bytes for adCb.
   */
  @Override
  public ByteString
      getAdCbBytes() {
    return ByteString.copyFromUtf8(adCb_);
  }
  /**
   * <code>string ad_cb = 1;</code>
   * @param value The adCb to set.
   */
  private void setAdCb(
      String value) {
    value.getClass();
    adCb_ = value;
  }
  /**
   * <code>string ad_cb = 1;</code>
   */
  private void clearAdCb() {
    adCb_ = getDefaultInstance().getAdCb();
  }
  /**
   * <code>string ad_cb = 1;</code>
   * @param value The bytes for adCb to set.
   */
  private void setAdCbBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    adCb_ = value.toStringUtf8();

  }

  public static final int CREATIVE_ID_FIELD_NUMBER = 2;
  private long creativeId_;
  /**
   * <code>int64 creative_id = 2;</code>
   * @return The creativeId.
   */
  @Override
  public long getCreativeId() {
    return creativeId_;
  }
  /**
   * <code>int64 creative_id = 2;</code>
   * @param value The creativeId to set.
   */
  private void setCreativeId(long value) {
    
    creativeId_ = value;
  }
  /**
   * <code>int64 creative_id = 2;</code>
   */
  private void clearCreativeId() {
    
    creativeId_ = 0L;
  }

  public static final int CLIENT_IP_FIELD_NUMBER = 3;
  private String clientIp_;
  /**
   * <code>string client_ip = 3;</code>
   * @return The clientIp.
   */
  @Override
  public String getClientIp() {
    return clientIp_;
  }
  /**
   * <code>string client_ip = 3;</code>
   * @return The bytes for clientIp.
   */
  @Override
  public ByteString
      getClientIpBytes() {
    return ByteString.copyFromUtf8(clientIp_);
  }
  /**
   * <code>string client_ip = 3;</code>
   * @param value The clientIp to set.
   */
  private void setClientIp(
      String value) {
    value.getClass();
    clientIp_ = value;
  }
  /**
   * <code>string client_ip = 3;</code>
   */
  private void clearClientIp() {
    clientIp_ = getDefaultInstance().getClientIp();
  }
  /**
   * <code>string client_ip = 3;</code>
   * @param value The bytes for clientIp to set.
   */
  private void setClientIpBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    clientIp_ = value.toStringUtf8();

  }

  public static final int IS_AD_FIELD_NUMBER = 4;
  private boolean isAd_;
  /**
   * <code>bool is_ad = 4;</code>
   * @return The isAd.
   */
  @Override
  public boolean getIsAd() {
    return isAd_;
  }
  /**
   * <code>bool is_ad = 4;</code>
   * @param value The isAd to set.
   */
  private void setIsAd(boolean value) {
    
    isAd_ = value;
  }
  /**
   * <code>bool is_ad = 4;</code>
   */
  private void clearIsAd() {
    
    isAd_ = false;
  }

  public static final int REQUEST_ID_FIELD_NUMBER = 5;
  private String requestId_;
  /**
   * <code>string request_id = 5;</code>
   * @return The requestId.
   */
  @Override
  public String getRequestId() {
    return requestId_;
  }
  /**
   * <code>string request_id = 5;</code>
   * @return The bytes for requestId.
   */
  @Override
  public ByteString
      getRequestIdBytes() {
    return ByteString.copyFromUtf8(requestId_);
  }
  /**
   * <code>string request_id = 5;</code>
   * @param value The requestId to set.
   */
  private void setRequestId(
      String value) {
    value.getClass();
    requestId_ = value;
  }
  /**
   * <code>string request_id = 5;</code>
   */
  private void clearRequestId() {
    requestId_ = getDefaultInstance().getRequestId();
  }
  /**
   * <code>string request_id = 5;</code>
   * @param value The bytes for requestId to set.
   */
  private void setRequestIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    requestId_ = value.toStringUtf8();

  }

  public static final int RESOURCE_ID_FIELD_NUMBER = 6;
  private long resourceId_;
  /**
   * <code>int64 resource_id = 6;</code>
   * @return The resourceId.
   */
  @Override
  public long getResourceId() {
    return resourceId_;
  }
  /**
   * <code>int64 resource_id = 6;</code>
   * @param value The resourceId to set.
   */
  private void setResourceId(long value) {
    
    resourceId_ = value;
  }
  /**
   * <code>int64 resource_id = 6;</code>
   */
  private void clearResourceId() {
    
    resourceId_ = 0L;
  }

  public static final int SOURCE_ID_FIELD_NUMBER = 7;
  private long sourceId_;
  /**
   * <code>int64 source_id = 7;</code>
   * @return The sourceId.
   */
  @Override
  public long getSourceId() {
    return sourceId_;
  }
  /**
   * <code>int64 source_id = 7;</code>
   * @param value The sourceId to set.
   */
  private void setSourceId(long value) {
    
    sourceId_ = value;
  }
  /**
   * <code>int64 source_id = 7;</code>
   */
  private void clearSourceId() {
    
    sourceId_ = 0L;
  }

  public static final int CARD_INDEX_FIELD_NUMBER = 8;
  private long cardIndex_;
  /**
   * <code>int64 card_index = 8;</code>
   * @return The cardIndex.
   */
  @Override
  public long getCardIndex() {
    return cardIndex_;
  }
  /**
   * <code>int64 card_index = 8;</code>
   * @param value The cardIndex to set.
   */
  private void setCardIndex(long value) {
    
    cardIndex_ = value;
  }
  /**
   * <code>int64 card_index = 8;</code>
   */
  private void clearCardIndex() {
    
    cardIndex_ = 0L;
  }

  public static final int IS_AD_LOC_FIELD_NUMBER = 9;
  private boolean isAdLoc_;
  /**
   * <code>bool is_ad_loc = 9;</code>
   * @return The isAdLoc.
   */
  @Override
  public boolean getIsAdLoc() {
    return isAdLoc_;
  }
  /**
   * <code>bool is_ad_loc = 9;</code>
   * @param value The isAdLoc to set.
   */
  private void setIsAdLoc(boolean value) {
    
    isAdLoc_ = value;
  }
  /**
   * <code>bool is_ad_loc = 9;</code>
   */
  private void clearIsAdLoc() {
    
    isAdLoc_ = false;
  }

  public static final int AD_TAG_STYLE_FIELD_NUMBER = 10;
  private FeedAdExtraAdTagStyle adTagStyle_;
  /**
   * <code>FeedAdExtraAdTagStyle ad_tag_style = 10;</code>
   */
  @Override
  public boolean hasAdTagStyle() {
    return adTagStyle_ != null;
  }
  /**
   * <code>FeedAdExtraAdTagStyle ad_tag_style = 10;</code>
   */
  @Override
  public FeedAdExtraAdTagStyle getAdTagStyle() {
    return adTagStyle_ == null ? FeedAdExtraAdTagStyle.getDefaultInstance() : adTagStyle_;
  }
  /**
   * <code>FeedAdExtraAdTagStyle ad_tag_style = 10;</code>
   */
  private void setAdTagStyle(FeedAdExtraAdTagStyle value) {
    value.getClass();
  adTagStyle_ = value;
    
    }
  /**
   * <code>FeedAdExtraAdTagStyle ad_tag_style = 10;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeAdTagStyle(FeedAdExtraAdTagStyle value) {
    value.getClass();
  if (adTagStyle_ != null &&
        adTagStyle_ != FeedAdExtraAdTagStyle.getDefaultInstance()) {
      adTagStyle_ =
        FeedAdExtraAdTagStyle.newBuilder(adTagStyle_).mergeFrom(value).buildPartial();
    } else {
      adTagStyle_ = value;
    }
    
  }
  /**
   * <code>FeedAdExtraAdTagStyle ad_tag_style = 10;</code>
   */
  private void clearAdTagStyle() {  adTagStyle_ = null;
    
  }

  public static final int JUMP_URL_FIELD_NUMBER = 11;
  private String jumpUrl_;
  /**
   * <code>string jump_url = 11;</code>
   * @return The jumpUrl.
   */
  @Override
  public String getJumpUrl() {
    return jumpUrl_;
  }
  /**
   * <code>string jump_url = 11;</code>
   * @return The bytes for jumpUrl.
   */
  @Override
  public ByteString
      getJumpUrlBytes() {
    return ByteString.copyFromUtf8(jumpUrl_);
  }
  /**
   * <code>string jump_url = 11;</code>
   * @param value The jumpUrl to set.
   */
  private void setJumpUrl(
      String value) {
    value.getClass();
    jumpUrl_ = value;
  }
  /**
   * <code>string jump_url = 11;</code>
   */
  private void clearJumpUrl() {
    jumpUrl_ = getDefaultInstance().getJumpUrl();
  }
  /**
   * <code>string jump_url = 11;</code>
   * @param value The bytes for jumpUrl to set.
   */
  private void setJumpUrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    jumpUrl_ = value.toStringUtf8();

  }

  public static final int REFERRAL_POP_ACTIVE_TIME_FIELD_NUMBER = 12;
  private long referralPopActiveTime_;
  /**
   * <code>int64 referral_pop_active_time = 12;</code>
   * @return The referralPopActiveTime.
   */
  @Override
  public long getReferralPopActiveTime() {
    return referralPopActiveTime_;
  }
  /**
   * <code>int64 referral_pop_active_time = 12;</code>
   * @param value The referralPopActiveTime to set.
   */
  private void setReferralPopActiveTime(long value) {
    
    referralPopActiveTime_ = value;
  }
  /**
   * <code>int64 referral_pop_active_time = 12;</code>
   */
  private void clearReferralPopActiveTime() {
    
    referralPopActiveTime_ = 0L;
  }

  public static final int REFERRAL_POP_TIME_FIELD_NUMBER = 13;
  private long referralPopTime_;
  /**
   * <code>int64 referral_pop_time = 13;</code>
   * @return The referralPopTime.
   */
  @Override
  public long getReferralPopTime() {
    return referralPopTime_;
  }
  /**
   * <code>int64 referral_pop_time = 13;</code>
   * @param value The referralPopTime to set.
   */
  private void setReferralPopTime(long value) {
    
    referralPopTime_ = value;
  }
  /**
   * <code>int64 referral_pop_time = 13;</code>
   */
  private void clearReferralPopTime() {
    
    referralPopTime_ = 0L;
  }

  public static final int VIDEO_FIELD_NUMBER = 14;
  private FeedAdExtraVideo video_;
  /**
   * <code>FeedAdExtraVideo video = 14;</code>
   */
  @Override
  public boolean hasVideo() {
    return video_ != null;
  }
  /**
   * <code>FeedAdExtraVideo video = 14;</code>
   */
  @Override
  public FeedAdExtraVideo getVideo() {
    return video_ == null ? FeedAdExtraVideo.getDefaultInstance() : video_;
  }
  /**
   * <code>FeedAdExtraVideo video = 14;</code>
   */
  private void setVideo(FeedAdExtraVideo value) {
    value.getClass();
  video_ = value;
    
    }
  /**
   * <code>FeedAdExtraVideo video = 14;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeVideo(FeedAdExtraVideo value) {
    value.getClass();
  if (video_ != null &&
        video_ != FeedAdExtraVideo.getDefaultInstance()) {
      video_ =
        FeedAdExtraVideo.newBuilder(video_).mergeFrom(value).buildPartial();
    } else {
      video_ = value;
    }
    
  }
  /**
   * <code>FeedAdExtraVideo video = 14;</code>
   */
  private void clearVideo() {  video_ = null;
    
  }

  public static final int SHOW_URLS_FIELD_NUMBER = 15;
  private Internal.ProtobufList<String> showUrls_;
  /**
   * <code>repeated string show_urls = 15;</code>
   * @return A list containing the showUrls.
   */
  @Override
  public List<String>
      getShowUrlsList() {
    return showUrls_;
  }
  /**
   * <code>repeated string show_urls = 15;</code>
   * @return The count of showUrls.
   */
  @Override
  public int getShowUrlsCount() {
    return showUrls_.size();
  }
  /**
   * <code>repeated string show_urls = 15;</code>
   * @param index The index of the element to return.
   * @return The showUrls at the given index.
   */
  @Override
  public String getShowUrls(int index) {
    return showUrls_.get(index);
  }
  /**
   * <code>repeated string show_urls = 15;</code>
   * @param index The index of the value to return.
   * @return The bytes of the showUrls at the given index.
   */
  @Override
  public ByteString
      getShowUrlsBytes(int index) {
    return ByteString.copyFromUtf8(showUrls_.get(index));
  }
  private void ensureShowUrlsIsMutable() {
    Internal.ProtobufList<String> tmp = showUrls_;
    if (!tmp.isModifiable()) {
      showUrls_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated string show_urls = 15;</code>
   * @param index The index to set the value at.
   * @param value The showUrls to set.
   */
  private void setShowUrls(
      int index, String value) {
    value.getClass();
  ensureShowUrlsIsMutable();
    showUrls_.set(index, value);
  }
  /**
   * <code>repeated string show_urls = 15;</code>
   * @param value The showUrls to add.
   */
  private void addShowUrls(
      String value) {
    value.getClass();
  ensureShowUrlsIsMutable();
    showUrls_.add(value);
  }
  /**
   * <code>repeated string show_urls = 15;</code>
   * @param values The showUrls to add.
   */
  private void addAllShowUrls(
      Iterable<String> values) {
    ensureShowUrlsIsMutable();
    AbstractMessageLite.addAll(
        values, showUrls_);
  }
  /**
   * <code>repeated string show_urls = 15;</code>
   */
  private void clearShowUrls() {
    showUrls_ = emptyProtobufList();
  }
  /**
   * <code>repeated string show_urls = 15;</code>
   * @param value The bytes of the showUrls to add.
   */
  private void addShowUrlsBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    ensureShowUrlsIsMutable();
    showUrls_.add(value.toStringUtf8());
  }

  public static final int CLICK_URLS_FIELD_NUMBER = 16;
  private Internal.ProtobufList<String> clickUrls_;
  /**
   * <code>repeated string click_urls = 16;</code>
   * @return A list containing the clickUrls.
   */
  @Override
  public List<String>
      getClickUrlsList() {
    return clickUrls_;
  }
  /**
   * <code>repeated string click_urls = 16;</code>
   * @return The count of clickUrls.
   */
  @Override
  public int getClickUrlsCount() {
    return clickUrls_.size();
  }
  /**
   * <code>repeated string click_urls = 16;</code>
   * @param index The index of the element to return.
   * @return The clickUrls at the given index.
   */
  @Override
  public String getClickUrls(int index) {
    return clickUrls_.get(index);
  }
  /**
   * <code>repeated string click_urls = 16;</code>
   * @param index The index of the value to return.
   * @return The bytes of the clickUrls at the given index.
   */
  @Override
  public ByteString
      getClickUrlsBytes(int index) {
    return ByteString.copyFromUtf8(clickUrls_.get(index));
  }
  private void ensureClickUrlsIsMutable() {
    Internal.ProtobufList<String> tmp = clickUrls_;
    if (!tmp.isModifiable()) {
      clickUrls_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated string click_urls = 16;</code>
   * @param index The index to set the value at.
   * @param value The clickUrls to set.
   */
  private void setClickUrls(
      int index, String value) {
    value.getClass();
  ensureClickUrlsIsMutable();
    clickUrls_.set(index, value);
  }
  /**
   * <code>repeated string click_urls = 16;</code>
   * @param value The clickUrls to add.
   */
  private void addClickUrls(
      String value) {
    value.getClass();
  ensureClickUrlsIsMutable();
    clickUrls_.add(value);
  }
  /**
   * <code>repeated string click_urls = 16;</code>
   * @param values The clickUrls to add.
   */
  private void addAllClickUrls(
      Iterable<String> values) {
    ensureClickUrlsIsMutable();
    AbstractMessageLite.addAll(
        values, clickUrls_);
  }
  /**
   * <code>repeated string click_urls = 16;</code>
   */
  private void clearClickUrls() {
    clickUrls_ = emptyProtobufList();
  }
  /**
   * <code>repeated string click_urls = 16;</code>
   * @param value The bytes of the clickUrls to add.
   */
  private void addClickUrlsBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    ensureClickUrlsIsMutable();
    clickUrls_.add(value.toStringUtf8());
  }

  public static final int OTT_JUMP_URL_FIELD_NUMBER = 17;
  private String ottJumpUrl_;
  /**
   * <code>string ott_jump_url = 17;</code>
   * @return The ottJumpUrl.
   */
  @Override
  public String getOttJumpUrl() {
    return ottJumpUrl_;
  }
  /**
   * <code>string ott_jump_url = 17;</code>
   * @return The bytes for ottJumpUrl.
   */
  @Override
  public ByteString
      getOttJumpUrlBytes() {
    return ByteString.copyFromUtf8(ottJumpUrl_);
  }
  /**
   * <code>string ott_jump_url = 17;</code>
   * @param value The ottJumpUrl to set.
   */
  private void setOttJumpUrl(
      String value) {
    value.getClass();
    ottJumpUrl_ = value;
  }
  /**
   * <code>string ott_jump_url = 17;</code>
   */
  private void clearOttJumpUrl() {
    ottJumpUrl_ = getDefaultInstance().getOttJumpUrl();
  }
  /**
   * <code>string ott_jump_url = 17;</code>
   * @param value The bytes for ottJumpUrl to set.
   */
  private void setOttJumpUrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    ottJumpUrl_ = value.toStringUtf8();

  }

  public static final int REFERRAL_BG_IMG_FIELD_NUMBER = 18;
  private String referralBgImg_;
  /**
   * <code>string referral_bg_img = 18;</code>
   * @return The referralBgImg.
   */
  @Override
  public String getReferralBgImg() {
    return referralBgImg_;
  }
  /**
   * <code>string referral_bg_img = 18;</code>
   * @return The bytes for referralBgImg.
   */
  @Override
  public ByteString
      getReferralBgImgBytes() {
    return ByteString.copyFromUtf8(referralBgImg_);
  }
  /**
   * <code>string referral_bg_img = 18;</code>
   * @param value The referralBgImg to set.
   */
  private void setReferralBgImg(
      String value) {
    value.getClass();
    referralBgImg_ = value;
  }
  /**
   * <code>string referral_bg_img = 18;</code>
   */
  private void clearReferralBgImg() {
    referralBgImg_ = getDefaultInstance().getReferralBgImg();
  }
  /**
   * <code>string referral_bg_img = 18;</code>
   * @param value The bytes for referralBgImg to set.
   */
  private void setReferralBgImgBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    referralBgImg_ = value.toStringUtf8();

  }

  public static final int REFERRAL_ACT_IMG_FIELD_NUMBER = 19;
  private String referralActImg_;
  /**
   * <code>string referral_act_img = 19;</code>
   * @return The referralActImg.
   */
  @Override
  public String getReferralActImg() {
    return referralActImg_;
  }
  /**
   * <code>string referral_act_img = 19;</code>
   * @return The bytes for referralActImg.
   */
  @Override
  public ByteString
      getReferralActImgBytes() {
    return ByteString.copyFromUtf8(referralActImg_);
  }
  /**
   * <code>string referral_act_img = 19;</code>
   * @param value The referralActImg to set.
   */
  private void setReferralActImg(
      String value) {
    value.getClass();
    referralActImg_ = value;
  }
  /**
   * <code>string referral_act_img = 19;</code>
   */
  private void clearReferralActImg() {
    referralActImg_ = getDefaultInstance().getReferralActImg();
  }
  /**
   * <code>string referral_act_img = 19;</code>
   * @param value The bytes for referralActImg to set.
   */
  private void setReferralActImgBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    referralActImg_ = value.toStringUtf8();

  }

  public static final int IS_SHOP_FIELD_NUMBER = 20;
  private boolean isShop_;
  /**
   * <code>bool is_shop = 20;</code>
   * @return The isShop.
   */
  @Override
  public boolean getIsShop() {
    return isShop_;
  }
  /**
   * <code>bool is_shop = 20;</code>
   * @param value The isShop to set.
   */
  private void setIsShop(boolean value) {
    
    isShop_ = value;
  }
  /**
   * <code>bool is_shop = 20;</code>
   */
  private void clearIsShop() {
    
    isShop_ = false;
  }

  public static final int FROM_TRACK_ID_FIELD_NUMBER = 21;
  private String fromTrackId_;
  /**
   * <code>string from_track_id = 21;</code>
   * @return The fromTrackId.
   */
  @Override
  public String getFromTrackId() {
    return fromTrackId_;
  }
  /**
   * <code>string from_track_id = 21;</code>
   * @return The bytes for fromTrackId.
   */
  @Override
  public ByteString
      getFromTrackIdBytes() {
    return ByteString.copyFromUtf8(fromTrackId_);
  }
  /**
   * <code>string from_track_id = 21;</code>
   * @param value The fromTrackId to set.
   */
  private void setFromTrackId(
      String value) {
    value.getClass();
    fromTrackId_ = value;
  }
  /**
   * <code>string from_track_id = 21;</code>
   */
  private void clearFromTrackId() {
    fromTrackId_ = getDefaultInstance().getFromTrackId();
  }
  /**
   * <code>string from_track_id = 21;</code>
   * @param value The bytes for fromTrackId to set.
   */
  private void setFromTrackIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    fromTrackId_ = value.toStringUtf8();

  }

  public static final int CM_FROM_TRACK_ID_FIELD_NUMBER = 22;
  private String cmFromTrackId_;
  /**
   * <code>string cm_from_track_id = 22;</code>
   * @return The cmFromTrackId.
   */
  @Override
  public String getCmFromTrackId() {
    return cmFromTrackId_;
  }
  /**
   * <code>string cm_from_track_id = 22;</code>
   * @return The bytes for cmFromTrackId.
   */
  @Override
  public ByteString
      getCmFromTrackIdBytes() {
    return ByteString.copyFromUtf8(cmFromTrackId_);
  }
  /**
   * <code>string cm_from_track_id = 22;</code>
   * @param value The cmFromTrackId to set.
   */
  private void setCmFromTrackId(
      String value) {
    value.getClass();
    cmFromTrackId_ = value;
  }
  /**
   * <code>string cm_from_track_id = 22;</code>
   */
  private void clearCmFromTrackId() {
    cmFromTrackId_ = getDefaultInstance().getCmFromTrackId();
  }
  /**
   * <code>string cm_from_track_id = 22;</code>
   * @param value The bytes for cmFromTrackId to set.
   */
  private void setCmFromTrackIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    cmFromTrackId_ = value.toStringUtf8();

  }

  public static final int SHOP_FROM_FIELD_NUMBER = 23;
  private long shopFrom_;
  /**
   * <code>int64 shop_from = 23;</code>
   * @return The shopFrom.
   */
  @Override
  public long getShopFrom() {
    return shopFrom_;
  }
  /**
   * <code>int64 shop_from = 23;</code>
   * @param value The shopFrom to set.
   */
  private void setShopFrom(long value) {
    
    shopFrom_ = value;
  }
  /**
   * <code>int64 shop_from = 23;</code>
   */
  private void clearShopFrom() {
    
    shopFrom_ = 0L;
  }

  public static final int AD_FROM_FIELD_NUMBER = 24;
  private String adFrom_;
  /**
   * <code>string ad_from = 24;</code>
   * @return The adFrom.
   */
  @Override
  public String getAdFrom() {
    return adFrom_;
  }
  /**
   * <code>string ad_from = 24;</code>
   * @return The bytes for adFrom.
   */
  @Override
  public ByteString
      getAdFromBytes() {
    return ByteString.copyFromUtf8(adFrom_);
  }
  /**
   * <code>string ad_from = 24;</code>
   * @param value The adFrom to set.
   */
  private void setAdFrom(
      String value) {
    value.getClass();
    adFrom_ = value;
  }
  /**
   * <code>string ad_from = 24;</code>
   */
  private void clearAdFrom() {
    adFrom_ = getDefaultInstance().getAdFrom();
  }
  /**
   * <code>string ad_from = 24;</code>
   * @param value The bytes for adFrom to set.
   */
  private void setAdFromBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    adFrom_ = value.toStringUtf8();

  }

  public static final int AD_ID_FIELD_NUMBER = 25;
  private long adId_;
  /**
   * <code>int64 ad_id = 25;</code>
   * @return The adId.
   */
  @Override
  public long getAdId() {
    return adId_;
  }
  /**
   * <code>int64 ad_id = 25;</code>
   * @param value The adId to set.
   */
  private void setAdId(long value) {
    
    adId_ = value;
  }
  /**
   * <code>int64 ad_id = 25;</code>
   */
  private void clearAdId() {
    
    adId_ = 0L;
  }

  public static final int BLUE_LINK_AD_FIELD_NUMBER = 29;
  private Internal.ProtobufList<BlueLinkAd> blueLinkAd_;
  /**
   * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
   */
  @Override
  public List<BlueLinkAd> getBlueLinkAdList() {
    return blueLinkAd_;
  }
  /**
   * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
   */
  public List<? extends BlueLinkAdOrBuilder>
      getBlueLinkAdOrBuilderList() {
    return blueLinkAd_;
  }
  /**
   * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
   */
  @Override
  public int getBlueLinkAdCount() {
    return blueLinkAd_.size();
  }
  /**
   * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
   */
  @Override
  public BlueLinkAd getBlueLinkAd(int index) {
    return blueLinkAd_.get(index);
  }
  /**
   * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
   */
  public BlueLinkAdOrBuilder getBlueLinkAdOrBuilder(
      int index) {
    return blueLinkAd_.get(index);
  }
  private void ensureBlueLinkAdIsMutable() {
    Internal.ProtobufList<BlueLinkAd> tmp = blueLinkAd_;
    if (!tmp.isModifiable()) {
      blueLinkAd_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
   */
  private void setBlueLinkAd(
      int index, BlueLinkAd value) {
    value.getClass();
  ensureBlueLinkAdIsMutable();
    blueLinkAd_.set(index, value);
  }
  /**
   * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
   */
  private void addBlueLinkAd(BlueLinkAd value) {
    value.getClass();
  ensureBlueLinkAdIsMutable();
    blueLinkAd_.add(value);
  }
  /**
   * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
   */
  private void addBlueLinkAd(
      int index, BlueLinkAd value) {
    value.getClass();
  ensureBlueLinkAdIsMutable();
    blueLinkAd_.add(index, value);
  }
  /**
   * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
   */
  private void addAllBlueLinkAd(
      Iterable<? extends BlueLinkAd> values) {
    ensureBlueLinkAdIsMutable();
    AbstractMessageLite.addAll(
        values, blueLinkAd_);
  }
  /**
   * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
   */
  private void clearBlueLinkAd() {
    blueLinkAd_ = emptyProtobufList();
  }
  /**
   * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
   */
  private void removeBlueLinkAd(int index) {
    ensureBlueLinkAdIsMutable();
    blueLinkAd_.remove(index);
  }

  public static final int RESTRICTION_CONFIG_FIELD_NUMBER = 30;
  private RestrictionConfig restrictionConfig_;
  /**
   * <code>RestrictionConfig restriction_config = 30;</code>
   */
  @Override
  public boolean hasRestrictionConfig() {
    return restrictionConfig_ != null;
  }
  /**
   * <code>RestrictionConfig restriction_config = 30;</code>
   */
  @Override
  public RestrictionConfig getRestrictionConfig() {
    return restrictionConfig_ == null ? RestrictionConfig.getDefaultInstance() : restrictionConfig_;
  }
  /**
   * <code>RestrictionConfig restriction_config = 30;</code>
   */
  private void setRestrictionConfig(RestrictionConfig value) {
    value.getClass();
  restrictionConfig_ = value;
    
    }
  /**
   * <code>RestrictionConfig restriction_config = 30;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeRestrictionConfig(RestrictionConfig value) {
    value.getClass();
  if (restrictionConfig_ != null &&
        restrictionConfig_ != RestrictionConfig.getDefaultInstance()) {
      restrictionConfig_ =
        RestrictionConfig.newBuilder(restrictionConfig_).mergeFrom(value).buildPartial();
    } else {
      restrictionConfig_ = value;
    }
    
  }
  /**
   * <code>RestrictionConfig restriction_config = 30;</code>
   */
  private void clearRestrictionConfig() {  restrictionConfig_ = null;
    
  }

  public static AdExtra parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AdExtra parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdExtra parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AdExtra parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdExtra parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AdExtra parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdExtra parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static AdExtra parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AdExtra parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AdExtra parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AdExtra parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static AdExtra parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AdExtra prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AdExtra, Builder> implements
      AdExtraOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.AdExtra.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string ad_cb = 1;</code>
     * @return The adCb.
     */
    @Override
    public String getAdCb() {
      return instance.getAdCb();
    }
    /**
     * <code>string ad_cb = 1;</code>
     * @return The bytes for adCb.
     */
    @Override
    public ByteString
        getAdCbBytes() {
      return instance.getAdCbBytes();
    }
    /**
     * <code>string ad_cb = 1;</code>
     * @param value The adCb to set.
     * @return This builder for chaining.
     */
    public Builder setAdCb(
        String value) {
      copyOnWrite();
      instance.setAdCb(value);
      return this;
    }
    /**
     * <code>string ad_cb = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAdCb() {
      copyOnWrite();
      instance.clearAdCb();
      return this;
    }
    /**
     * <code>string ad_cb = 1;</code>
     * @param value The bytes for adCb to set.
     * @return This builder for chaining.
     */
    public Builder setAdCbBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAdCbBytes(value);
      return this;
    }

    /**
     * <code>int64 creative_id = 2;</code>
     * @return The creativeId.
     */
    @Override
    public long getCreativeId() {
      return instance.getCreativeId();
    }
    /**
     * <code>int64 creative_id = 2;</code>
     * @param value The creativeId to set.
     * @return This builder for chaining.
     */
    public Builder setCreativeId(long value) {
      copyOnWrite();
      instance.setCreativeId(value);
      return this;
    }
    /**
     * <code>int64 creative_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearCreativeId() {
      copyOnWrite();
      instance.clearCreativeId();
      return this;
    }

    /**
     * <code>string client_ip = 3;</code>
     * @return The clientIp.
     */
    @Override
    public String getClientIp() {
      return instance.getClientIp();
    }
    /**
     * <code>string client_ip = 3;</code>
     * @return The bytes for clientIp.
     */
    @Override
    public ByteString
        getClientIpBytes() {
      return instance.getClientIpBytes();
    }
    /**
     * <code>string client_ip = 3;</code>
     * @param value The clientIp to set.
     * @return This builder for chaining.
     */
    public Builder setClientIp(
        String value) {
      copyOnWrite();
      instance.setClientIp(value);
      return this;
    }
    /**
     * <code>string client_ip = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearClientIp() {
      copyOnWrite();
      instance.clearClientIp();
      return this;
    }
    /**
     * <code>string client_ip = 3;</code>
     * @param value The bytes for clientIp to set.
     * @return This builder for chaining.
     */
    public Builder setClientIpBytes(
        ByteString value) {
      copyOnWrite();
      instance.setClientIpBytes(value);
      return this;
    }

    /**
     * <code>bool is_ad = 4;</code>
     * @return The isAd.
     */
    @Override
    public boolean getIsAd() {
      return instance.getIsAd();
    }
    /**
     * <code>bool is_ad = 4;</code>
     * @param value The isAd to set.
     * @return This builder for chaining.
     */
    public Builder setIsAd(boolean value) {
      copyOnWrite();
      instance.setIsAd(value);
      return this;
    }
    /**
     * <code>bool is_ad = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsAd() {
      copyOnWrite();
      instance.clearIsAd();
      return this;
    }

    /**
     * <code>string request_id = 5;</code>
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
      return instance.getRequestId();
    }
    /**
     * <code>string request_id = 5;</code>
     * @return The bytes for requestId.
     */
    @Override
    public ByteString
        getRequestIdBytes() {
      return instance.getRequestIdBytes();
    }
    /**
     * <code>string request_id = 5;</code>
     * @param value The requestId to set.
     * @return This builder for chaining.
     */
    public Builder setRequestId(
        String value) {
      copyOnWrite();
      instance.setRequestId(value);
      return this;
    }
    /**
     * <code>string request_id = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearRequestId() {
      copyOnWrite();
      instance.clearRequestId();
      return this;
    }
    /**
     * <code>string request_id = 5;</code>
     * @param value The bytes for requestId to set.
     * @return This builder for chaining.
     */
    public Builder setRequestIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setRequestIdBytes(value);
      return this;
    }

    /**
     * <code>int64 resource_id = 6;</code>
     * @return The resourceId.
     */
    @Override
    public long getResourceId() {
      return instance.getResourceId();
    }
    /**
     * <code>int64 resource_id = 6;</code>
     * @param value The resourceId to set.
     * @return This builder for chaining.
     */
    public Builder setResourceId(long value) {
      copyOnWrite();
      instance.setResourceId(value);
      return this;
    }
    /**
     * <code>int64 resource_id = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearResourceId() {
      copyOnWrite();
      instance.clearResourceId();
      return this;
    }

    /**
     * <code>int64 source_id = 7;</code>
     * @return The sourceId.
     */
    @Override
    public long getSourceId() {
      return instance.getSourceId();
    }
    /**
     * <code>int64 source_id = 7;</code>
     * @param value The sourceId to set.
     * @return This builder for chaining.
     */
    public Builder setSourceId(long value) {
      copyOnWrite();
      instance.setSourceId(value);
      return this;
    }
    /**
     * <code>int64 source_id = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearSourceId() {
      copyOnWrite();
      instance.clearSourceId();
      return this;
    }

    /**
     * <code>int64 card_index = 8;</code>
     * @return The cardIndex.
     */
    @Override
    public long getCardIndex() {
      return instance.getCardIndex();
    }
    /**
     * <code>int64 card_index = 8;</code>
     * @param value The cardIndex to set.
     * @return This builder for chaining.
     */
    public Builder setCardIndex(long value) {
      copyOnWrite();
      instance.setCardIndex(value);
      return this;
    }
    /**
     * <code>int64 card_index = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearCardIndex() {
      copyOnWrite();
      instance.clearCardIndex();
      return this;
    }

    /**
     * <code>bool is_ad_loc = 9;</code>
     * @return The isAdLoc.
     */
    @Override
    public boolean getIsAdLoc() {
      return instance.getIsAdLoc();
    }
    /**
     * <code>bool is_ad_loc = 9;</code>
     * @param value The isAdLoc to set.
     * @return This builder for chaining.
     */
    public Builder setIsAdLoc(boolean value) {
      copyOnWrite();
      instance.setIsAdLoc(value);
      return this;
    }
    /**
     * <code>bool is_ad_loc = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsAdLoc() {
      copyOnWrite();
      instance.clearIsAdLoc();
      return this;
    }

    /**
     * <code>FeedAdExtraAdTagStyle ad_tag_style = 10;</code>
     */
    @Override
    public boolean hasAdTagStyle() {
      return instance.hasAdTagStyle();
    }
    /**
     * <code>FeedAdExtraAdTagStyle ad_tag_style = 10;</code>
     */
    @Override
    public FeedAdExtraAdTagStyle getAdTagStyle() {
      return instance.getAdTagStyle();
    }
    /**
     * <code>FeedAdExtraAdTagStyle ad_tag_style = 10;</code>
     */
    public Builder setAdTagStyle(FeedAdExtraAdTagStyle value) {
      copyOnWrite();
      instance.setAdTagStyle(value);
      return this;
      }
    /**
     * <code>FeedAdExtraAdTagStyle ad_tag_style = 10;</code>
     */
    public Builder setAdTagStyle(
        FeedAdExtraAdTagStyle.Builder builderForValue) {
      copyOnWrite();
      instance.setAdTagStyle(builderForValue.build());
      return this;
    }
    /**
     * <code>FeedAdExtraAdTagStyle ad_tag_style = 10;</code>
     */
    public Builder mergeAdTagStyle(FeedAdExtraAdTagStyle value) {
      copyOnWrite();
      instance.mergeAdTagStyle(value);
      return this;
    }
    /**
     * <code>FeedAdExtraAdTagStyle ad_tag_style = 10;</code>
     */
    public Builder clearAdTagStyle() {  copyOnWrite();
      instance.clearAdTagStyle();
      return this;
    }

    /**
     * <code>string jump_url = 11;</code>
     * @return The jumpUrl.
     */
    @Override
    public String getJumpUrl() {
      return instance.getJumpUrl();
    }
    /**
     * <code>string jump_url = 11;</code>
     * @return The bytes for jumpUrl.
     */
    @Override
    public ByteString
        getJumpUrlBytes() {
      return instance.getJumpUrlBytes();
    }
    /**
     * <code>string jump_url = 11;</code>
     * @param value The jumpUrl to set.
     * @return This builder for chaining.
     */
    public Builder setJumpUrl(
        String value) {
      copyOnWrite();
      instance.setJumpUrl(value);
      return this;
    }
    /**
     * <code>string jump_url = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearJumpUrl() {
      copyOnWrite();
      instance.clearJumpUrl();
      return this;
    }
    /**
     * <code>string jump_url = 11;</code>
     * @param value The bytes for jumpUrl to set.
     * @return This builder for chaining.
     */
    public Builder setJumpUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setJumpUrlBytes(value);
      return this;
    }

    /**
     * <code>int64 referral_pop_active_time = 12;</code>
     * @return The referralPopActiveTime.
     */
    @Override
    public long getReferralPopActiveTime() {
      return instance.getReferralPopActiveTime();
    }
    /**
     * <code>int64 referral_pop_active_time = 12;</code>
     * @param value The referralPopActiveTime to set.
     * @return This builder for chaining.
     */
    public Builder setReferralPopActiveTime(long value) {
      copyOnWrite();
      instance.setReferralPopActiveTime(value);
      return this;
    }
    /**
     * <code>int64 referral_pop_active_time = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearReferralPopActiveTime() {
      copyOnWrite();
      instance.clearReferralPopActiveTime();
      return this;
    }

    /**
     * <code>int64 referral_pop_time = 13;</code>
     * @return The referralPopTime.
     */
    @Override
    public long getReferralPopTime() {
      return instance.getReferralPopTime();
    }
    /**
     * <code>int64 referral_pop_time = 13;</code>
     * @param value The referralPopTime to set.
     * @return This builder for chaining.
     */
    public Builder setReferralPopTime(long value) {
      copyOnWrite();
      instance.setReferralPopTime(value);
      return this;
    }
    /**
     * <code>int64 referral_pop_time = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearReferralPopTime() {
      copyOnWrite();
      instance.clearReferralPopTime();
      return this;
    }

    /**
     * <code>FeedAdExtraVideo video = 14;</code>
     */
    @Override
    public boolean hasVideo() {
      return instance.hasVideo();
    }
    /**
     * <code>FeedAdExtraVideo video = 14;</code>
     */
    @Override
    public FeedAdExtraVideo getVideo() {
      return instance.getVideo();
    }
    /**
     * <code>FeedAdExtraVideo video = 14;</code>
     */
    public Builder setVideo(FeedAdExtraVideo value) {
      copyOnWrite();
      instance.setVideo(value);
      return this;
      }
    /**
     * <code>FeedAdExtraVideo video = 14;</code>
     */
    public Builder setVideo(
        FeedAdExtraVideo.Builder builderForValue) {
      copyOnWrite();
      instance.setVideo(builderForValue.build());
      return this;
    }
    /**
     * <code>FeedAdExtraVideo video = 14;</code>
     */
    public Builder mergeVideo(FeedAdExtraVideo value) {
      copyOnWrite();
      instance.mergeVideo(value);
      return this;
    }
    /**
     * <code>FeedAdExtraVideo video = 14;</code>
     */
    public Builder clearVideo() {  copyOnWrite();
      instance.clearVideo();
      return this;
    }

    /**
     * <code>repeated string show_urls = 15;</code>
     * @return A list containing the showUrls.
     */
    @Override
    public List<String>
        getShowUrlsList() {
      return Collections.unmodifiableList(
          instance.getShowUrlsList());
    }
    /**
     * <code>repeated string show_urls = 15;</code>
     * @return The count of showUrls.
     */
    @Override
    public int getShowUrlsCount() {
      return instance.getShowUrlsCount();
    }/**
     * <code>repeated string show_urls = 15;</code>
     * @param index The index of the element to return.
     * @return The showUrls at the given index.
     */
    @Override
    public String getShowUrls(int index) {
      return instance.getShowUrls(index);
    }
    /**
     * <code>repeated string show_urls = 15;</code>
     * @param index The index of the value to return.
     * @return The bytes of the showUrls at the given index.
     */
    @Override
    public ByteString
        getShowUrlsBytes(int index) {
      return instance.getShowUrlsBytes(index);
    }
    /**
     * <code>repeated string show_urls = 15;</code>
     * @param index The index to set the value at.
     * @param value The showUrls to set.
     * @return This builder for chaining.
     */
    public Builder setShowUrls(
        int index, String value) {
      copyOnWrite();
      instance.setShowUrls(index, value);
      return this;
    }
    /**
     * <code>repeated string show_urls = 15;</code>
     * @param value The showUrls to add.
     * @return This builder for chaining.
     */
    public Builder addShowUrls(
        String value) {
      copyOnWrite();
      instance.addShowUrls(value);
      return this;
    }
    /**
     * <code>repeated string show_urls = 15;</code>
     * @param values The showUrls to add.
     * @return This builder for chaining.
     */
    public Builder addAllShowUrls(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllShowUrls(values);
      return this;
    }
    /**
     * <code>repeated string show_urls = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearShowUrls() {
      copyOnWrite();
      instance.clearShowUrls();
      return this;
    }
    /**
     * <code>repeated string show_urls = 15;</code>
     * @param value The bytes of the showUrls to add.
     * @return This builder for chaining.
     */
    public Builder addShowUrlsBytes(
        ByteString value) {
      copyOnWrite();
      instance.addShowUrlsBytes(value);
      return this;
    }

    /**
     * <code>repeated string click_urls = 16;</code>
     * @return A list containing the clickUrls.
     */
    @Override
    public List<String>
        getClickUrlsList() {
      return Collections.unmodifiableList(
          instance.getClickUrlsList());
    }
    /**
     * <code>repeated string click_urls = 16;</code>
     * @return The count of clickUrls.
     */
    @Override
    public int getClickUrlsCount() {
      return instance.getClickUrlsCount();
    }/**
     * <code>repeated string click_urls = 16;</code>
     * @param index The index of the element to return.
     * @return The clickUrls at the given index.
     */
    @Override
    public String getClickUrls(int index) {
      return instance.getClickUrls(index);
    }
    /**
     * <code>repeated string click_urls = 16;</code>
     * @param index The index of the value to return.
     * @return The bytes of the clickUrls at the given index.
     */
    @Override
    public ByteString
        getClickUrlsBytes(int index) {
      return instance.getClickUrlsBytes(index);
    }
    /**
     * <code>repeated string click_urls = 16;</code>
     * @param index The index to set the value at.
     * @param value The clickUrls to set.
     * @return This builder for chaining.
     */
    public Builder setClickUrls(
        int index, String value) {
      copyOnWrite();
      instance.setClickUrls(index, value);
      return this;
    }
    /**
     * <code>repeated string click_urls = 16;</code>
     * @param value The clickUrls to add.
     * @return This builder for chaining.
     */
    public Builder addClickUrls(
        String value) {
      copyOnWrite();
      instance.addClickUrls(value);
      return this;
    }
    /**
     * <code>repeated string click_urls = 16;</code>
     * @param values The clickUrls to add.
     * @return This builder for chaining.
     */
    public Builder addAllClickUrls(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllClickUrls(values);
      return this;
    }
    /**
     * <code>repeated string click_urls = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearClickUrls() {
      copyOnWrite();
      instance.clearClickUrls();
      return this;
    }
    /**
     * <code>repeated string click_urls = 16;</code>
     * @param value The bytes of the clickUrls to add.
     * @return This builder for chaining.
     */
    public Builder addClickUrlsBytes(
        ByteString value) {
      copyOnWrite();
      instance.addClickUrlsBytes(value);
      return this;
    }

    /**
     * <code>string ott_jump_url = 17;</code>
     * @return The ottJumpUrl.
     */
    @Override
    public String getOttJumpUrl() {
      return instance.getOttJumpUrl();
    }
    /**
     * <code>string ott_jump_url = 17;</code>
     * @return The bytes for ottJumpUrl.
     */
    @Override
    public ByteString
        getOttJumpUrlBytes() {
      return instance.getOttJumpUrlBytes();
    }
    /**
     * <code>string ott_jump_url = 17;</code>
     * @param value The ottJumpUrl to set.
     * @return This builder for chaining.
     */
    public Builder setOttJumpUrl(
        String value) {
      copyOnWrite();
      instance.setOttJumpUrl(value);
      return this;
    }
    /**
     * <code>string ott_jump_url = 17;</code>
     * @return This builder for chaining.
     */
    public Builder clearOttJumpUrl() {
      copyOnWrite();
      instance.clearOttJumpUrl();
      return this;
    }
    /**
     * <code>string ott_jump_url = 17;</code>
     * @param value The bytes for ottJumpUrl to set.
     * @return This builder for chaining.
     */
    public Builder setOttJumpUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setOttJumpUrlBytes(value);
      return this;
    }

    /**
     * <code>string referral_bg_img = 18;</code>
     * @return The referralBgImg.
     */
    @Override
    public String getReferralBgImg() {
      return instance.getReferralBgImg();
    }
    /**
     * <code>string referral_bg_img = 18;</code>
     * @return The bytes for referralBgImg.
     */
    @Override
    public ByteString
        getReferralBgImgBytes() {
      return instance.getReferralBgImgBytes();
    }
    /**
     * <code>string referral_bg_img = 18;</code>
     * @param value The referralBgImg to set.
     * @return This builder for chaining.
     */
    public Builder setReferralBgImg(
        String value) {
      copyOnWrite();
      instance.setReferralBgImg(value);
      return this;
    }
    /**
     * <code>string referral_bg_img = 18;</code>
     * @return This builder for chaining.
     */
    public Builder clearReferralBgImg() {
      copyOnWrite();
      instance.clearReferralBgImg();
      return this;
    }
    /**
     * <code>string referral_bg_img = 18;</code>
     * @param value The bytes for referralBgImg to set.
     * @return This builder for chaining.
     */
    public Builder setReferralBgImgBytes(
        ByteString value) {
      copyOnWrite();
      instance.setReferralBgImgBytes(value);
      return this;
    }

    /**
     * <code>string referral_act_img = 19;</code>
     * @return The referralActImg.
     */
    @Override
    public String getReferralActImg() {
      return instance.getReferralActImg();
    }
    /**
     * <code>string referral_act_img = 19;</code>
     * @return The bytes for referralActImg.
     */
    @Override
    public ByteString
        getReferralActImgBytes() {
      return instance.getReferralActImgBytes();
    }
    /**
     * <code>string referral_act_img = 19;</code>
     * @param value The referralActImg to set.
     * @return This builder for chaining.
     */
    public Builder setReferralActImg(
        String value) {
      copyOnWrite();
      instance.setReferralActImg(value);
      return this;
    }
    /**
     * <code>string referral_act_img = 19;</code>
     * @return This builder for chaining.
     */
    public Builder clearReferralActImg() {
      copyOnWrite();
      instance.clearReferralActImg();
      return this;
    }
    /**
     * <code>string referral_act_img = 19;</code>
     * @param value The bytes for referralActImg to set.
     * @return This builder for chaining.
     */
    public Builder setReferralActImgBytes(
        ByteString value) {
      copyOnWrite();
      instance.setReferralActImgBytes(value);
      return this;
    }

    /**
     * <code>bool is_shop = 20;</code>
     * @return The isShop.
     */
    @Override
    public boolean getIsShop() {
      return instance.getIsShop();
    }
    /**
     * <code>bool is_shop = 20;</code>
     * @param value The isShop to set.
     * @return This builder for chaining.
     */
    public Builder setIsShop(boolean value) {
      copyOnWrite();
      instance.setIsShop(value);
      return this;
    }
    /**
     * <code>bool is_shop = 20;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsShop() {
      copyOnWrite();
      instance.clearIsShop();
      return this;
    }

    /**
     * <code>string from_track_id = 21;</code>
     * @return The fromTrackId.
     */
    @Override
    public String getFromTrackId() {
      return instance.getFromTrackId();
    }
    /**
     * <code>string from_track_id = 21;</code>
     * @return The bytes for fromTrackId.
     */
    @Override
    public ByteString
        getFromTrackIdBytes() {
      return instance.getFromTrackIdBytes();
    }
    /**
     * <code>string from_track_id = 21;</code>
     * @param value The fromTrackId to set.
     * @return This builder for chaining.
     */
    public Builder setFromTrackId(
        String value) {
      copyOnWrite();
      instance.setFromTrackId(value);
      return this;
    }
    /**
     * <code>string from_track_id = 21;</code>
     * @return This builder for chaining.
     */
    public Builder clearFromTrackId() {
      copyOnWrite();
      instance.clearFromTrackId();
      return this;
    }
    /**
     * <code>string from_track_id = 21;</code>
     * @param value The bytes for fromTrackId to set.
     * @return This builder for chaining.
     */
    public Builder setFromTrackIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setFromTrackIdBytes(value);
      return this;
    }

    /**
     * <code>string cm_from_track_id = 22;</code>
     * @return The cmFromTrackId.
     */
    @Override
    public String getCmFromTrackId() {
      return instance.getCmFromTrackId();
    }
    /**
     * <code>string cm_from_track_id = 22;</code>
     * @return The bytes for cmFromTrackId.
     */
    @Override
    public ByteString
        getCmFromTrackIdBytes() {
      return instance.getCmFromTrackIdBytes();
    }
    /**
     * <code>string cm_from_track_id = 22;</code>
     * @param value The cmFromTrackId to set.
     * @return This builder for chaining.
     */
    public Builder setCmFromTrackId(
        String value) {
      copyOnWrite();
      instance.setCmFromTrackId(value);
      return this;
    }
    /**
     * <code>string cm_from_track_id = 22;</code>
     * @return This builder for chaining.
     */
    public Builder clearCmFromTrackId() {
      copyOnWrite();
      instance.clearCmFromTrackId();
      return this;
    }
    /**
     * <code>string cm_from_track_id = 22;</code>
     * @param value The bytes for cmFromTrackId to set.
     * @return This builder for chaining.
     */
    public Builder setCmFromTrackIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCmFromTrackIdBytes(value);
      return this;
    }

    /**
     * <code>int64 shop_from = 23;</code>
     * @return The shopFrom.
     */
    @Override
    public long getShopFrom() {
      return instance.getShopFrom();
    }
    /**
     * <code>int64 shop_from = 23;</code>
     * @param value The shopFrom to set.
     * @return This builder for chaining.
     */
    public Builder setShopFrom(long value) {
      copyOnWrite();
      instance.setShopFrom(value);
      return this;
    }
    /**
     * <code>int64 shop_from = 23;</code>
     * @return This builder for chaining.
     */
    public Builder clearShopFrom() {
      copyOnWrite();
      instance.clearShopFrom();
      return this;
    }

    /**
     * <code>string ad_from = 24;</code>
     * @return The adFrom.
     */
    @Override
    public String getAdFrom() {
      return instance.getAdFrom();
    }
    /**
     * <code>string ad_from = 24;</code>
     * @return The bytes for adFrom.
     */
    @Override
    public ByteString
        getAdFromBytes() {
      return instance.getAdFromBytes();
    }
    /**
     * <code>string ad_from = 24;</code>
     * @param value The adFrom to set.
     * @return This builder for chaining.
     */
    public Builder setAdFrom(
        String value) {
      copyOnWrite();
      instance.setAdFrom(value);
      return this;
    }
    /**
     * <code>string ad_from = 24;</code>
     * @return This builder for chaining.
     */
    public Builder clearAdFrom() {
      copyOnWrite();
      instance.clearAdFrom();
      return this;
    }
    /**
     * <code>string ad_from = 24;</code>
     * @param value The bytes for adFrom to set.
     * @return This builder for chaining.
     */
    public Builder setAdFromBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAdFromBytes(value);
      return this;
    }

    /**
     * <code>int64 ad_id = 25;</code>
     * @return The adId.
     */
    @Override
    public long getAdId() {
      return instance.getAdId();
    }
    /**
     * <code>int64 ad_id = 25;</code>
     * @param value The adId to set.
     * @return This builder for chaining.
     */
    public Builder setAdId(long value) {
      copyOnWrite();
      instance.setAdId(value);
      return this;
    }
    /**
     * <code>int64 ad_id = 25;</code>
     * @return This builder for chaining.
     */
    public Builder clearAdId() {
      copyOnWrite();
      instance.clearAdId();
      return this;
    }

    /**
     * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
     */
    @Override
    public List<BlueLinkAd> getBlueLinkAdList() {
      return Collections.unmodifiableList(
          instance.getBlueLinkAdList());
    }
    /**
     * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
     */
    @Override
    public int getBlueLinkAdCount() {
      return instance.getBlueLinkAdCount();
    }/**
     * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
     */
    @Override
    public BlueLinkAd getBlueLinkAd(int index) {
      return instance.getBlueLinkAd(index);
    }
    /**
     * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
     */
    public Builder setBlueLinkAd(
        int index, BlueLinkAd value) {
      copyOnWrite();
      instance.setBlueLinkAd(index, value);
      return this;
    }
    /**
     * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
     */
    public Builder setBlueLinkAd(
        int index, BlueLinkAd.Builder builderForValue) {
      copyOnWrite();
      instance.setBlueLinkAd(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
     */
    public Builder addBlueLinkAd(BlueLinkAd value) {
      copyOnWrite();
      instance.addBlueLinkAd(value);
      return this;
    }
    /**
     * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
     */
    public Builder addBlueLinkAd(
        int index, BlueLinkAd value) {
      copyOnWrite();
      instance.addBlueLinkAd(index, value);
      return this;
    }
    /**
     * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
     */
    public Builder addBlueLinkAd(
        BlueLinkAd.Builder builderForValue) {
      copyOnWrite();
      instance.addBlueLinkAd(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
     */
    public Builder addBlueLinkAd(
        int index, BlueLinkAd.Builder builderForValue) {
      copyOnWrite();
      instance.addBlueLinkAd(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
     */
    public Builder addAllBlueLinkAd(
        Iterable<? extends BlueLinkAd> values) {
      copyOnWrite();
      instance.addAllBlueLinkAd(values);
      return this;
    }
    /**
     * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
     */
    public Builder clearBlueLinkAd() {
      copyOnWrite();
      instance.clearBlueLinkAd();
      return this;
    }
    /**
     * <code>repeated BlueLinkAd blue_link_ad = 29;</code>
     */
    public Builder removeBlueLinkAd(int index) {
      copyOnWrite();
      instance.removeBlueLinkAd(index);
      return this;
    }

    /**
     * <code>RestrictionConfig restriction_config = 30;</code>
     */
    @Override
    public boolean hasRestrictionConfig() {
      return instance.hasRestrictionConfig();
    }
    /**
     * <code>RestrictionConfig restriction_config = 30;</code>
     */
    @Override
    public RestrictionConfig getRestrictionConfig() {
      return instance.getRestrictionConfig();
    }
    /**
     * <code>RestrictionConfig restriction_config = 30;</code>
     */
    public Builder setRestrictionConfig(RestrictionConfig value) {
      copyOnWrite();
      instance.setRestrictionConfig(value);
      return this;
      }
    /**
     * <code>RestrictionConfig restriction_config = 30;</code>
     */
    public Builder setRestrictionConfig(
        RestrictionConfig.Builder builderForValue) {
      copyOnWrite();
      instance.setRestrictionConfig(builderForValue.build());
      return this;
    }
    /**
     * <code>RestrictionConfig restriction_config = 30;</code>
     */
    public Builder mergeRestrictionConfig(RestrictionConfig value) {
      copyOnWrite();
      instance.mergeRestrictionConfig(value);
      return this;
    }
    /**
     * <code>RestrictionConfig restriction_config = 30;</code>
     */
    public Builder clearRestrictionConfig() {  copyOnWrite();
      instance.clearRestrictionConfig();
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
        return new AdExtra();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "adCb_",
            "creativeId_",
            "clientIp_",
            "isAd_",
            "requestId_",
            "resourceId_",
            "sourceId_",
            "cardIndex_",
            "isAdLoc_",
            "adTagStyle_",
            "jumpUrl_",
            "referralPopActiveTime_",
            "referralPopTime_",
            "video_",
            "showUrls_",
            "clickUrls_",
            "ottJumpUrl_",
            "referralBgImg_",
            "referralActImg_",
            "isShop_",
            "fromTrackId_",
            "cmFromTrackId_",
            "shopFrom_",
            "adFrom_",
            "adId_",
            "blueLinkAd_",
            BlueLinkAd.class,
            "restrictionConfig_",
          };
          String info =
              "\u0000\u001b\u0000\u0000\u0001\u001e\u001b\u0000\u0003\u0000\u0001\u0208\u0002" +
              "\u0002\u0003\u0208\u0004\u0007\u0005\u0208\u0006\u0002\u0007\u0002\b\u0002\t\u0007\n" +
              "\t\u000b\u0208\f\u0002\r\u0002\u000e\t\u000f\u021a\u0010\u021a\u0011\u0208\u0012\u0208" +
              "\u0013\u0208\u0014\u0007\u0015\u0208\u0016\u0208\u0017\u0002\u0018\u0208\u0019\u0002" +
              "\u001d\u001b\u001e\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<AdExtra> parser = PARSER;
        if (parser == null) {
          synchronized (AdExtra.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AdExtra>(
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


  private static final AdExtra DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AdExtra();
    GeneratedMessageLite.registerDefaultInstance(
      AdExtra.class, DEFAULT_INSTANCE);
  }

  public static AdExtra getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<AdExtra> PARSER;

  public static Parser<AdExtra> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
