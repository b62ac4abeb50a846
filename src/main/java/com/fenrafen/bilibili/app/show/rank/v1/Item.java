package com.fenrafen.bilibili.app.show.rank.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class Item extends
    com.google.protobuf.GeneratedMessageLite<Item, Item.Builder> implements
    ItemOrBuilder {
  private Item() {
    title_ = "";
    cover_ = "";
    param_ = "";
    uri_ = "";
    redirectUrl_ = "";
    goto_ = "";
    name_ = "";
    face_ = "";
    rname_ = "";
    cooperation_ = "";
    children_ = emptyProtobufList();
  }
  public static final int TITLE_FIELD_NUMBER = 1;
  private String title_;
  @Override
  public String getTitle() {
    return title_;
  }
  @Override
  public com.google.protobuf.ByteString
      getTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(title_);
  }
  private void setTitle(
      String value) {
    value.getClass();
  
    title_ = value;
  }
  private void clearTitle() {
    
    title_ = getDefaultInstance().getTitle();
  }
  private void setTitleBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();
    
  }

  public static final int COVER_FIELD_NUMBER = 2;
  private String cover_;
  @Override
  public String getCover() {
    return cover_;
  }
  @Override
  public com.google.protobuf.ByteString
      getCoverBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cover_);
  }
  private void setCover(
      String value) {
    value.getClass();
  
    cover_ = value;
  }
  private void clearCover() {
    
    cover_ = getDefaultInstance().getCover();
  }
  private void setCoverBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cover_ = value.toStringUtf8();
    
  }

  public static final int PARAM_FIELD_NUMBER = 3;
  private String param_;
  @Override
  public String getParam() {
    return param_;
  }
  @Override
  public com.google.protobuf.ByteString
      getParamBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(param_);
  }
  private void setParam(
      String value) {
    value.getClass();
  
    param_ = value;
  }
  private void clearParam() {
    
    param_ = getDefaultInstance().getParam();
  }
  private void setParamBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    param_ = value.toStringUtf8();
    
  }

  public static final int URI_FIELD_NUMBER = 4;
  private String uri_;
  @Override
  public String getUri() {
    return uri_;
  }
  @Override
  public com.google.protobuf.ByteString
      getUriBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uri_);
  }
  private void setUri(
      String value) {
    value.getClass();
  
    uri_ = value;
  }
  private void clearUri() {
    
    uri_ = getDefaultInstance().getUri();
  }
  private void setUriBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    uri_ = value.toStringUtf8();
    
  }

  public static final int REDIRECT_URL_FIELD_NUMBER = 5;
  private String redirectUrl_;
  @Override
  public String getRedirectUrl() {
    return redirectUrl_;
  }
  @Override
  public com.google.protobuf.ByteString
      getRedirectUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(redirectUrl_);
  }
  private void setRedirectUrl(
      String value) {
    value.getClass();
  
    redirectUrl_ = value;
  }
  private void clearRedirectUrl() {
    
    redirectUrl_ = getDefaultInstance().getRedirectUrl();
  }
  private void setRedirectUrlBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    redirectUrl_ = value.toStringUtf8();
    
  }

  public static final int GOTO_FIELD_NUMBER = 6;
  private String goto_;
  @Override
  public String getGoto() {
    return goto_;
  }
  @Override
  public com.google.protobuf.ByteString
      getGotoBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(goto_);
  }
  private void setGoto(
      String value) {
    value.getClass();
  
    goto_ = value;
  }
  private void clearGoto() {
    
    goto_ = getDefaultInstance().getGoto();
  }
  private void setGotoBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    goto_ = value.toStringUtf8();
    
  }

  public static final int PLAY_FIELD_NUMBER = 7;
  private int play_;
  @Override
  public int getPlay() {
    return play_;
  }
  private void setPlay(int value) {
    
    play_ = value;
  }
  private void clearPlay() {
    
    play_ = 0;
  }

  public static final int DANMAKU_FIELD_NUMBER = 8;
  private int danmaku_;
  @Override
  public int getDanmaku() {
    return danmaku_;
  }
  private void setDanmaku(int value) {
    
    danmaku_ = value;
  }
  private void clearDanmaku() {
    
    danmaku_ = 0;
  }

  public static final int MID_FIELD_NUMBER = 9;
  private long mid_;
  @Override
  public long getMid() {
    return mid_;
  }
  private void setMid(long value) {
    
    mid_ = value;
  }
  private void clearMid() {
    
    mid_ = 0L;
  }

  public static final int NAME_FIELD_NUMBER = 10;
  private String name_;
  @Override
  public String getName() {
    return name_;
  }
  @Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  private void setName(
      String value) {
    value.getClass();
  
    name_ = value;
  }
  private void clearName() {
    
    name_ = getDefaultInstance().getName();
  }
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
    
  }

  public static final int FACE_FIELD_NUMBER = 11;
  private String face_;
  @Override
  public String getFace() {
    return face_;
  }
  @Override
  public com.google.protobuf.ByteString
      getFaceBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(face_);
  }
  private void setFace(
      String value) {
    value.getClass();
  
    face_ = value;
  }
  private void clearFace() {
    
    face_ = getDefaultInstance().getFace();
  }
  private void setFaceBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    face_ = value.toStringUtf8();
    
  }

  public static final int REPLY_FIELD_NUMBER = 12;
  private int reply_;
  @Override
  public int getReply() {
    return reply_;
  }
  private void setReply(int value) {
    
    reply_ = value;
  }
  private void clearReply() {
    
    reply_ = 0;
  }

  public static final int FAVOURITE_FIELD_NUMBER = 13;
  private int favourite_;
  @Override
  public int getFavourite() {
    return favourite_;
  }
  private void setFavourite(int value) {
    
    favourite_ = value;
  }
  private void clearFavourite() {
    
    favourite_ = 0;
  }

  public static final int PUB_DATE_FIELD_NUMBER = 14;
  private long pubDate_;
  @Override
  public long getPubDate() {
    return pubDate_;
  }
  private void setPubDate(long value) {
    
    pubDate_ = value;
  }
  private void clearPubDate() {
    
    pubDate_ = 0L;
  }

  public static final int RID_FIELD_NUMBER = 15;
  private int rid_;
  @Override
  public int getRid() {
    return rid_;
  }
  private void setRid(int value) {
    
    rid_ = value;
  }
  private void clearRid() {
    
    rid_ = 0;
  }

  public static final int RNAME_FIELD_NUMBER = 16;
  private String rname_;
  @Override
  public String getRname() {
    return rname_;
  }
  @Override
  public com.google.protobuf.ByteString
      getRnameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(rname_);
  }
  private void setRname(
      String value) {
    value.getClass();
  
    rname_ = value;
  }
  private void clearRname() {
    
    rname_ = getDefaultInstance().getRname();
  }
  private void setRnameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    rname_ = value.toStringUtf8();
    
  }

  public static final int DURATION_FIELD_NUMBER = 17;
  private long duration_;
  @Override
  public long getDuration() {
    return duration_;
  }
  private void setDuration(long value) {
    
    duration_ = value;
  }
  private void clearDuration() {
    
    duration_ = 0L;
  }

  public static final int LIKE_FIELD_NUMBER = 18;
  private int like_;
  @Override
  public int getLike() {
    return like_;
  }
  private void setLike(int value) {
    
    like_ = value;
  }
  private void clearLike() {
    
    like_ = 0;
  }

  public static final int CID_FIELD_NUMBER = 19;
  private long cid_;
  @Override
  public long getCid() {
    return cid_;
  }
  private void setCid(long value) {
    
    cid_ = value;
  }
  private void clearCid() {
    
    cid_ = 0L;
  }

  public static final int PTS_FIELD_NUMBER = 20;
  private long pts_;
  @Override
  public long getPts() {
    return pts_;
  }
  private void setPts(long value) {
    
    pts_ = value;
  }
  private void clearPts() {
    
    pts_ = 0L;
  }

  public static final int COOPERATION_FIELD_NUMBER = 21;
  private String cooperation_;
  @Override
  public String getCooperation() {
    return cooperation_;
  }
  @Override
  public com.google.protobuf.ByteString
      getCooperationBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cooperation_);
  }
  private void setCooperation(
      String value) {
    value.getClass();
  
    cooperation_ = value;
  }
  private void clearCooperation() {
    
    cooperation_ = getDefaultInstance().getCooperation();
  }
  private void setCooperationBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cooperation_ = value.toStringUtf8();
    
  }

  public static final int ATTRIBUTE_FIELD_NUMBER = 22;
  private int attribute_;
  @Override
  public int getAttribute() {
    return attribute_;
  }
  private void setAttribute(int value) {
    
    attribute_ = value;
  }
  private void clearAttribute() {
    
    attribute_ = 0;
  }

  public static final int FOLLOWER_FIELD_NUMBER = 23;
  private long follower_;
  @Override
  public long getFollower() {
    return follower_;
  }
  private void setFollower(long value) {
    
    follower_ = value;
  }
  private void clearFollower() {
    
    follower_ = 0L;
  }

  public static final int OFFICIAL_VERIFY_FIELD_NUMBER = 24;
  private OfficialVerify officialVerify_;
  @Override
  public boolean hasOfficialVerify() {
    return officialVerify_ != null;
  }
  @Override
  public OfficialVerify getOfficialVerify() {
    return officialVerify_ == null ? OfficialVerify.getDefaultInstance() : officialVerify_;
  }
  private void setOfficialVerify(OfficialVerify value) {
    value.getClass();
  officialVerify_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeOfficialVerify(OfficialVerify value) {
    value.getClass();
  if (officialVerify_ != null &&
        officialVerify_ != OfficialVerify.getDefaultInstance()) {
      officialVerify_ =
        OfficialVerify.newBuilder(officialVerify_).mergeFrom(value).buildPartial();
    } else {
      officialVerify_ = value;
    }
    
  }
  private void clearOfficialVerify() {  officialVerify_ = null;
    
  }

  public static final int CHILDREN_FIELD_NUMBER = 25;
  private com.google.protobuf.Internal.ProtobufList<Item> children_;
  @Override
  public java.util.List<Item> getChildrenList() {
    return children_;
  }
  public java.util.List<? extends ItemOrBuilder>
      getChildrenOrBuilderList() {
    return children_;
  }
  @Override
  public int getChildrenCount() {
    return children_.size();
  }
  @Override
  public Item getChildren(int index) {
    return children_.get(index);
  }
  public ItemOrBuilder getChildrenOrBuilder(
      int index) {
    return children_.get(index);
  }
  private void ensureChildrenIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Item> tmp = children_;
    if (!tmp.isModifiable()) {
      children_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setChildren(
      int index, Item value) {
    value.getClass();
  ensureChildrenIsMutable();
    children_.set(index, value);
  }
  private void addChildren(Item value) {
    value.getClass();
  ensureChildrenIsMutable();
    children_.add(value);
  }
  private void addChildren(
      int index, Item value) {
    value.getClass();
  ensureChildrenIsMutable();
    children_.add(index, value);
  }
  private void addAllChildren(
      Iterable<? extends Item> values) {
    ensureChildrenIsMutable();
    com.google.protobuf.AbstractMessageLite
        .addAll(values, children_);
  }
  private void clearChildren() {
    children_ = emptyProtobufList();
  }
  private void removeChildren(int index) {
    ensureChildrenIsMutable();
    children_.remove(index);
  }

  public static final int RELATION_FIELD_NUMBER = 26;
  private Relation relation_;
  @Override
  public boolean hasRelation() {
    return relation_ != null;
  }
  @Override
  public Relation getRelation() {
    return relation_ == null ? Relation.getDefaultInstance() : relation_;
  }
  private void setRelation(Relation value) {
    value.getClass();
  relation_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeRelation(Relation value) {
    value.getClass();
  if (relation_ != null &&
        relation_ != Relation.getDefaultInstance()) {
      relation_ =
        Relation.newBuilder(relation_).mergeFrom(value).buildPartial();
    } else {
      relation_ = value;
    }
    
  }
  private void clearRelation() {  relation_ = null;
    
  }

  public static Item parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Item parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Item parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Item parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Item parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Item parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Item parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Item parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Item parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Item parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Item parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Item parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Item prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Item, Builder> implements
      ItemOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public String getTitle() {
      return instance.getTitle();
    }
    @Override
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    public Builder setTitle(
        String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
    public Builder clearTitle() {      copyOnWrite();
      instance.clearTitle();
      return this;
    }
    public Builder setTitleBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTitleBytes(value);
      return this;
    }

    @Override
    public String getCover() {
      return instance.getCover();
    }
    @Override
    public com.google.protobuf.ByteString
        getCoverBytes() {
      return instance.getCoverBytes();
    }
    public Builder setCover(
        String value) {
      copyOnWrite();
      instance.setCover(value);
      return this;
    }
    public Builder clearCover() {      copyOnWrite();
      instance.clearCover();
      return this;
    }
    public Builder setCoverBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverBytes(value);
      return this;
    }

    @Override
    public String getParam() {
      return instance.getParam();
    }
    @Override
    public com.google.protobuf.ByteString
        getParamBytes() {
      return instance.getParamBytes();
    }
    public Builder setParam(
        String value) {
      copyOnWrite();
      instance.setParam(value);
      return this;
    }
    public Builder clearParam() {      copyOnWrite();
      instance.clearParam();
      return this;
    }
    public Builder setParamBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setParamBytes(value);
      return this;
    }

    @Override
    public String getUri() {
      return instance.getUri();
    }
    @Override
    public com.google.protobuf.ByteString
        getUriBytes() {
      return instance.getUriBytes();
    }
    public Builder setUri(
        String value) {
      copyOnWrite();
      instance.setUri(value);
      return this;
    }
    public Builder clearUri() {      copyOnWrite();
      instance.clearUri();
      return this;
    }
    public Builder setUriBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUriBytes(value);
      return this;
    }

    @Override
    public String getRedirectUrl() {
      return instance.getRedirectUrl();
    }
    @Override
    public com.google.protobuf.ByteString
        getRedirectUrlBytes() {
      return instance.getRedirectUrlBytes();
    }
    public Builder setRedirectUrl(
        String value) {
      copyOnWrite();
      instance.setRedirectUrl(value);
      return this;
    }
    public Builder clearRedirectUrl() {      copyOnWrite();
      instance.clearRedirectUrl();
      return this;
    }
    public Builder setRedirectUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRedirectUrlBytes(value);
      return this;
    }

    @Override
    public String getGoto() {
      return instance.getGoto();
    }
    @Override
    public com.google.protobuf.ByteString
        getGotoBytes() {
      return instance.getGotoBytes();
    }
    public Builder setGoto(
        String value) {
      copyOnWrite();
      instance.setGoto(value);
      return this;
    }
    public Builder clearGoto() {      copyOnWrite();
      instance.clearGoto();
      return this;
    }
    public Builder setGotoBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGotoBytes(value);
      return this;
    }

    @Override
    public int getPlay() {
      return instance.getPlay();
    }
    public Builder setPlay(int value) {
      copyOnWrite();
      instance.setPlay(value);
      return this;
    }
    public Builder clearPlay() {      copyOnWrite();
      instance.clearPlay();
      return this;
    }

    @Override
    public int getDanmaku() {
      return instance.getDanmaku();
    }
    public Builder setDanmaku(int value) {
      copyOnWrite();
      instance.setDanmaku(value);
      return this;
    }
    public Builder clearDanmaku() {      copyOnWrite();
      instance.clearDanmaku();
      return this;
    }

    @Override
    public long getMid() {
      return instance.getMid();
    }
    public Builder setMid(long value) {
      copyOnWrite();
      instance.setMid(value);
      return this;
    }
    public Builder clearMid() {      copyOnWrite();
      instance.clearMid();
      return this;
    }

    @Override
    public String getName() {
      return instance.getName();
    }
    @Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    public Builder setName(
        String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    public Builder clearName() {      copyOnWrite();
      instance.clearName();
      return this;
    }
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    @Override
    public String getFace() {
      return instance.getFace();
    }
    @Override
    public com.google.protobuf.ByteString
        getFaceBytes() {
      return instance.getFaceBytes();
    }
    public Builder setFace(
        String value) {
      copyOnWrite();
      instance.setFace(value);
      return this;
    }
    public Builder clearFace() {      copyOnWrite();
      instance.clearFace();
      return this;
    }
    public Builder setFaceBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFaceBytes(value);
      return this;
    }

    @Override
    public int getReply() {
      return instance.getReply();
    }
    public Builder setReply(int value) {
      copyOnWrite();
      instance.setReply(value);
      return this;
    }
    public Builder clearReply() {      copyOnWrite();
      instance.clearReply();
      return this;
    }

    @Override
    public int getFavourite() {
      return instance.getFavourite();
    }
    public Builder setFavourite(int value) {
      copyOnWrite();
      instance.setFavourite(value);
      return this;
    }
    public Builder clearFavourite() {      copyOnWrite();
      instance.clearFavourite();
      return this;
    }

    @Override
    public long getPubDate() {
      return instance.getPubDate();
    }
    public Builder setPubDate(long value) {
      copyOnWrite();
      instance.setPubDate(value);
      return this;
    }
    public Builder clearPubDate() {      copyOnWrite();
      instance.clearPubDate();
      return this;
    }

    @Override
    public int getRid() {
      return instance.getRid();
    }
    public Builder setRid(int value) {
      copyOnWrite();
      instance.setRid(value);
      return this;
    }
    public Builder clearRid() {      copyOnWrite();
      instance.clearRid();
      return this;
    }

    @Override
    public String getRname() {
      return instance.getRname();
    }
    @Override
    public com.google.protobuf.ByteString
        getRnameBytes() {
      return instance.getRnameBytes();
    }
    public Builder setRname(
        String value) {
      copyOnWrite();
      instance.setRname(value);
      return this;
    }
    public Builder clearRname() {      copyOnWrite();
      instance.clearRname();
      return this;
    }
    public Builder setRnameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRnameBytes(value);
      return this;
    }

    @Override
    public long getDuration() {
      return instance.getDuration();
    }
    public Builder setDuration(long value) {
      copyOnWrite();
      instance.setDuration(value);
      return this;
    }
    public Builder clearDuration() {      copyOnWrite();
      instance.clearDuration();
      return this;
    }

    @Override
    public int getLike() {
      return instance.getLike();
    }
    public Builder setLike(int value) {
      copyOnWrite();
      instance.setLike(value);
      return this;
    }
    public Builder clearLike() {      copyOnWrite();
      instance.clearLike();
      return this;
    }

    @Override
    public long getCid() {
      return instance.getCid();
    }
    public Builder setCid(long value) {
      copyOnWrite();
      instance.setCid(value);
      return this;
    }
    public Builder clearCid() {      copyOnWrite();
      instance.clearCid();
      return this;
    }

    @Override
    public long getPts() {
      return instance.getPts();
    }
    public Builder setPts(long value) {
      copyOnWrite();
      instance.setPts(value);
      return this;
    }
    public Builder clearPts() {      copyOnWrite();
      instance.clearPts();
      return this;
    }

    @Override
    public String getCooperation() {
      return instance.getCooperation();
    }
    @Override
    public com.google.protobuf.ByteString
        getCooperationBytes() {
      return instance.getCooperationBytes();
    }
    public Builder setCooperation(
        String value) {
      copyOnWrite();
      instance.setCooperation(value);
      return this;
    }
    public Builder clearCooperation() {      copyOnWrite();
      instance.clearCooperation();
      return this;
    }
    public Builder setCooperationBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCooperationBytes(value);
      return this;
    }

    @Override
    public int getAttribute() {
      return instance.getAttribute();
    }
    public Builder setAttribute(int value) {
      copyOnWrite();
      instance.setAttribute(value);
      return this;
    }
    public Builder clearAttribute() {      copyOnWrite();
      instance.clearAttribute();
      return this;
    }

    @Override
    public long getFollower() {
      return instance.getFollower();
    }
    public Builder setFollower(long value) {
      copyOnWrite();
      instance.setFollower(value);
      return this;
    }
    public Builder clearFollower() {      copyOnWrite();
      instance.clearFollower();
      return this;
    }

    @Override
    public boolean hasOfficialVerify() {
      return instance.hasOfficialVerify();
    }
    @Override
    public OfficialVerify getOfficialVerify() {
      return instance.getOfficialVerify();
    }
    public Builder setOfficialVerify(OfficialVerify value) {
      copyOnWrite();
      instance.setOfficialVerify(value);
      return this;
    }
    public Builder setOfficialVerify(
        OfficialVerify.Builder builderForValue) {
      copyOnWrite();
      instance.setOfficialVerify(builderForValue.build());
      return this;
    }
    public Builder mergeOfficialVerify(OfficialVerify value) {
      copyOnWrite();
      instance.mergeOfficialVerify(value);
      return this;
    }
    public Builder clearOfficialVerify() {  copyOnWrite();
      instance.clearOfficialVerify();
      return this;
    }

    @Override
    public java.util.List<Item> getChildrenList() {
      return java.util.Collections.unmodifiableList(
          instance.getChildrenList());
    }
    @Override
    public int getChildrenCount() {
      return instance.getChildrenCount();
    }
    @Override
    public Item getChildren(int index) {
      return instance.getChildren(index);
    }
    public Builder setChildren(
        int index, Item value) {
      copyOnWrite();
      instance.setChildren(index, value);
      return this;
    }
    public Builder setChildren(
        int index, Item.Builder builderForValue) {
      copyOnWrite();
      instance.setChildren(index, builderForValue.build());
      return this;
    }
    public Builder addChildren(Item value) {
      copyOnWrite();
      instance.addChildren(value);
      return this;
    }
    public Builder addChildren(
        int index, Item value) {
      copyOnWrite();
      instance.addChildren(index, value);
      return this;
    }
    public Builder addChildren(
        Item.Builder builderForValue) {
      copyOnWrite();
      instance.addChildren(builderForValue.build());
      return this;
    }
    public Builder addChildren(
        int index, Item.Builder builderForValue) {
      copyOnWrite();
      instance.addChildren(index,
          builderForValue.build());
      return this;
    }
    public Builder addAllChildren(
        Iterable<? extends Item> values) {
      copyOnWrite();
      instance.addAllChildren(values);
      return this;
    }
    public Builder clearChildren() {
      copyOnWrite();
      instance.clearChildren();
      return this;
    }
    public Builder removeChildren(int index) {
      copyOnWrite();
      instance.removeChildren(index);
      return this;
    }

    @Override
    public boolean hasRelation() {
      return instance.hasRelation();
    }
    @Override
    public Relation getRelation() {
      return instance.getRelation();
    }
    public Builder setRelation(Relation value) {
      copyOnWrite();
      instance.setRelation(value);
      return this;
    }
    public Builder setRelation(
        Relation.Builder builderForValue) {
      copyOnWrite();
      instance.setRelation(builderForValue.build());
      return this;
    }
    public Builder mergeRelation(Relation value) {
      copyOnWrite();
      instance.mergeRelation(value);
      return this;
    }
    public Builder clearRelation() {  copyOnWrite();
      instance.clearRelation();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Item();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "title_",
            "cover_",
            "param_",
            "uri_",
            "redirectUrl_",
            "goto_",
            "play_",
            "danmaku_",
            "mid_",
            "name_",
            "face_",
            "reply_",
            "favourite_",
            "pubDate_",
            "rid_",
            "rname_",
            "duration_",
            "like_",
            "cid_",
            "pts_",
            "cooperation_",
            "attribute_",
            "follower_",
            "officialVerify_",
            "children_",
            Item.class,
            "relation_",
          };
          String info =
              "\u0000\u001a\u0000\u0000\u0001\u001a\u001a\u0000\u0001\u0000\u0001\u0208\u0002" +
              "\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0004\b\u0004\t\u0002" +
              "\n\u0208\u000b\u0208\f\u0004\r\u0004\u000e\u0002\u000f\u0004\u0010\u0208" +
              "\u0011\u0002\u0012\u0004\u0013\u0002\u0014\u0002\u0015\u0208\u0016\u0004\u0017\u0002" +
              "\u0018\t\u0019\u001b\u001a\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Item> parser = PARSER;
        if (parser == null) {
          synchronized (Item.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Item>(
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


  private static final Item DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Item();
    GeneratedMessageLite.registerDefaultInstance(
      Item.class, DEFAULT_INSTANCE);
  }

  public static Item getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Item> PARSER;

  public static com.google.protobuf.Parser<Item> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
