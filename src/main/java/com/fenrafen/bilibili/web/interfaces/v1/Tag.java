package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Tag extends GeneratedMessageLite<Tag, Tag.Builder>
    implements TagOrBuilder {
  private Tag() {
    name_ = "";
    cover_ = "";
    headCover_ = "";
    content_ = "";
    shortContent_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private long id_;
  /**
   * <code>int64 id = 1;</code>
   * @return The id.
   */
  @java.lang.Override
  public long getId() {
    return id_;
  }
  private void setId(long value) {
    
    id_ = value;
  }
  private void clearId() {
    
    id_ = 0L;
  }

  public static final int NAME_FIELD_NUMBER = 2;
  private String name_;
  /**
   * <code>string name = 2;</code>
   * @return The name.
   */
  @java.lang.Override
  public String getName() {
    return name_;
  }
  /**
   * <code>string name = 2;</code>
   * @return The bytes for name.
   */
  @java.lang.Override
  public ByteString
      getNameBytes() {
    return ByteString.copyFromUtf8(name_);
  }
  private void setName(
      String value) {
    value.getClass();
  
    name_ = value;
  }
  private void clearName() {
    
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 2;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
    
  }

  public static final int COVER_FIELD_NUMBER = 3;
  private String cover_;
  /**
   * <code>string cover = 3;</code>
   * @return The cover.
   */
  @java.lang.Override
  public String getCover() {
    return cover_;
  }
  /**
   * <code>string cover = 3;</code>
   * @return The bytes for cover.
   */
  @java.lang.Override
  public ByteString
      getCoverBytes() {
    return ByteString.copyFromUtf8(cover_);
  }
  private void setCover(
      String value) {
    value.getClass();
  
    cover_ = value;
  }
  private void clearCover() {
    
    cover_ = getDefaultInstance().getCover();
  }
  /**
   * <code>string cover = 3;</code>
   * @param value The bytes for cover to set.
   */
  private void setCoverBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    cover_ = value.toStringUtf8();
    
  }

  public static final int HEAD_COVER_FIELD_NUMBER = 4;
  private String headCover_;
  /**
   * <code>string head_cover = 4;</code>
   * @return The headCover.
   */
  @java.lang.Override
  public String getHeadCover() {
    return headCover_;
  }
  /**
   * <code>string head_cover = 4;</code>
   * @return The bytes for headCover.
   */
  @java.lang.Override
  public ByteString
      getHeadCoverBytes() {
    return ByteString.copyFromUtf8(headCover_);
  }
  private void setHeadCover(
      String value) {
    value.getClass();
  
    headCover_ = value;
  }
  private void clearHeadCover() {
    
    headCover_ = getDefaultInstance().getHeadCover();
  }
  /**
   * <code>string head_cover = 4;</code>
   * @param value The bytes for headCover to set.
   */
  private void setHeadCoverBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    headCover_ = value.toStringUtf8();
    
  }

  public static final int CONTENT_FIELD_NUMBER = 5;
  private String content_;
  /**
   * <code>string content = 5;</code>
   * @return The content.
   */
  @java.lang.Override
  public String getContent() {
    return content_;
  }
  /**
   * <code>string content = 5;</code>
   * @return The bytes for content.
   */
  @java.lang.Override
  public ByteString
      getContentBytes() {
    return ByteString.copyFromUtf8(content_);
  }
  private void setContent(
      String value) {
    value.getClass();
  
    content_ = value;
  }
  private void clearContent() {
    
    content_ = getDefaultInstance().getContent();
  }
  /**
   * <code>string content = 5;</code>
   * @param value The bytes for content to set.
   */
  private void setContentBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    content_ = value.toStringUtf8();
    
  }

  public static final int SHORT_CONTENT_FIELD_NUMBER = 6;
  private String shortContent_;
  /**
   * <code>string short_content = 6;</code>
   * @return The shortContent.
   */
  @java.lang.Override
  public String getShortContent() {
    return shortContent_;
  }
  /**
   * <code>string short_content = 6;</code>
   * @return The bytes for shortContent.
   */
  @java.lang.Override
  public ByteString
      getShortContentBytes() {
    return ByteString.copyFromUtf8(shortContent_);
  }
  private void setShortContent(
      String value) {
    value.getClass();
  
    shortContent_ = value;
  }
  private void clearShortContent() {
    
    shortContent_ = getDefaultInstance().getShortContent();
  }
  /**
   * <code>string short_content = 6;</code>
   * @param value The bytes for shortContent to set.
   */
  private void setShortContentBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    shortContent_ = value.toStringUtf8();
    
  }

  public static final int TYPE_FIELD_NUMBER = 7;
  private int type_;
  /**
   * <code>int32 type = 7;</code>
   * @return The type.
   */
  @java.lang.Override
  public int getType() {
    return type_;
  }
  private void setType(int value) {
    
    type_ = value;
  }
  private void clearType() {
    
    type_ = 0;
  }

  public static final int STATE_FIELD_NUMBER = 8;
  private int state_;
  /**
   * <code>int32 state = 8;</code>
   * @return The state.
   */
  @java.lang.Override
  public int getState() {
    return state_;
  }
  private void setState(int value) {
    
    state_ = value;
  }
  private void clearState() {
    
    state_ = 0;
  }

  public static final int CTIME_FIELD_NUMBER = 9;
  private long ctime_;
  /**
   * <code>int64 ctime = 9;</code>
   * @return The ctime.
   */
  @java.lang.Override
  public long getCtime() {
    return ctime_;
  }
  private void setCtime(long value) {
    
    ctime_ = value;
  }
  private void clearCtime() {
    
    ctime_ = 0L;
  }

  public static final int TAG_COUNT_FIELD_NUMBER = 10;
  private TagCount tagCount_;
  /**
   * <code>TagCount tag_count = 10;</code>
   */
  @java.lang.Override
  public boolean hasTagCount() {
    return tagCount_ != null;
  }
  /**
   * <code>TagCount tag_count = 10;</code>
   */
  @java.lang.Override
  public TagCount getTagCount() {
    return tagCount_ == null ? TagCount.getDefaultInstance() : tagCount_;
  }
  private void setTagCount(TagCount value) {
    value.getClass();
  tagCount_ = value;
    
    }
  /**
   * <code>TagCount tag_count = 10;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeTagCount(TagCount value) {
    value.getClass();
  if (tagCount_ != null &&
        tagCount_ != TagCount.getDefaultInstance()) {
      tagCount_ =
        TagCount.newBuilder(tagCount_).mergeFrom(value).buildPartial();
    } else {
      tagCount_ = value;
    }
    
  }
  private void clearTagCount() {  tagCount_ = null;
    
  }

  public static final int IS_ATTEN_FIELD_NUMBER = 11;
  private int isAtten_;
  /**
   * <code>int32 is_atten = 11;</code>
   * @return The isAtten.
   */
  @java.lang.Override
  public int getIsAtten() {
    return isAtten_;
  }
  private void setIsAtten(int value) {
    
    isAtten_ = value;
  }
  private void clearIsAtten() {
    
    isAtten_ = 0;
  }

  public static final int LIKES_FIELD_NUMBER = 12;
  private long likes_;
  /**
   * <code>int64 likes = 12;</code>
   * @return The likes.
   */
  @java.lang.Override
  public long getLikes() {
    return likes_;
  }
  private void setLikes(long value) {
    
    likes_ = value;
  }
  private void clearLikes() {
    
    likes_ = 0L;
  }

  public static final int HATES_FIELD_NUMBER = 13;
  private long hates_;
  /**
   * <code>int64 hates = 13;</code>
   * @return The hates.
   */
  @java.lang.Override
  public long getHates() {
    return hates_;
  }
  private void setHates(long value) {
    
    hates_ = value;
  }
  private void clearHates() {
    
    hates_ = 0L;
  }

  public static final int ATTRIBUTE_FIELD_NUMBER = 14;
  private int attribute_;
  /**
   * <code>int32 attribute = 14;</code>
   * @return The attribute.
   */
  @java.lang.Override
  public int getAttribute() {
    return attribute_;
  }
  private void setAttribute(int value) {
    
    attribute_ = value;
  }
  private void clearAttribute() {
    
    attribute_ = 0;
  }

  public static final int LIKED_FIELD_NUMBER = 15;
  private int liked_;
  /**
   * <code>int32 liked = 15;</code>
   * @return The liked.
   */
  @java.lang.Override
  public int getLiked() {
    return liked_;
  }
  private void setLiked(int value) {
    
    liked_ = value;
  }
  private void clearLiked() {
    
    liked_ = 0;
  }

  public static final int HATED_FIELD_NUMBER = 16;
  private int hated_;
  /**
   * <code>int32 hated = 16;</code>
   * @return The hated.
   */
  @java.lang.Override
  public int getHated() {
    return hated_;
  }
  private void setHated(int value) {
    
    hated_ = value;
  }
  private void clearHated() {
    
    hated_ = 0;
  }

  public static com.fenrafen.bilibili.web.interfaces.v1.Tag parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.web.interfaces.v1.Tag parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.web.interfaces.v1.Tag parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.web.interfaces.v1.Tag parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.web.interfaces.v1.Tag parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.web.interfaces.v1.Tag parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.web.interfaces.v1.Tag parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.web.interfaces.v1.Tag parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.web.interfaces.v1.Tag parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.web.interfaces.v1.Tag parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.web.interfaces.v1.Tag parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.web.interfaces.v1.Tag parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bilibili.web.interfaces.v1.Tag prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        com.fenrafen.bilibili.web.interfaces.v1.Tag, Builder>
      implements
      TagOrBuilder {
    // Construct using com.fenrafen.bilibili.web.interfaces.v1.Tag.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int64 id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public long getId() {
      return instance.getId();
    }
    /**
     * <code>int64 id = 1;</code>
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(long value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    /**
     * <code>int64 id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }

    /**
     * <code>string name = 2;</code>
     * @return The name.
     */
    @java.lang.Override
    public String getName() {
      return instance.getName();
    }
    /**
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <code>string name = 2;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <code>string name = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <code>string name = 2;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    /**
     * <code>string cover = 3;</code>
     * @return The cover.
     */
    @java.lang.Override
    public String getCover() {
      return instance.getCover();
    }
    /**
     * <code>string cover = 3;</code>
     * @return The bytes for cover.
     */
    @java.lang.Override
    public ByteString
        getCoverBytes() {
      return instance.getCoverBytes();
    }
    /**
     * <code>string cover = 3;</code>
     * @param value The cover to set.
     * @return This builder for chaining.
     */
    public Builder setCover(
        String value) {
      copyOnWrite();
      instance.setCover(value);
      return this;
    }
    /**
     * <code>string cover = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearCover() {
      copyOnWrite();
      instance.clearCover();
      return this;
    }
    /**
     * <code>string cover = 3;</code>
     * @param value The bytes for cover to set.
     * @return This builder for chaining.
     */
    public Builder setCoverBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCoverBytes(value);
      return this;
    }

    /**
     * <code>string head_cover = 4;</code>
     * @return The headCover.
     */
    @java.lang.Override
    public String getHeadCover() {
      return instance.getHeadCover();
    }
    /**
     * <code>string head_cover = 4;</code>
     * @return The bytes for headCover.
     */
    @java.lang.Override
    public ByteString
        getHeadCoverBytes() {
      return instance.getHeadCoverBytes();
    }
    /**
     * <code>string head_cover = 4;</code>
     * @param value The headCover to set.
     * @return This builder for chaining.
     */
    public Builder setHeadCover(
        String value) {
      copyOnWrite();
      instance.setHeadCover(value);
      return this;
    }
    /**
     * <code>string head_cover = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearHeadCover() {
      copyOnWrite();
      instance.clearHeadCover();
      return this;
    }
    /**
     * <code>string head_cover = 4;</code>
     * @param value The bytes for headCover to set.
     * @return This builder for chaining.
     */
    public Builder setHeadCoverBytes(
        ByteString value) {
      copyOnWrite();
      instance.setHeadCoverBytes(value);
      return this;
    }

    /**
     * <code>string content = 5;</code>
     * @return The content.
     */
    @java.lang.Override
    public String getContent() {
      return instance.getContent();
    }
    /**
     * <code>string content = 5;</code>
     * @return The bytes for content.
     */
    @java.lang.Override
    public ByteString
        getContentBytes() {
      return instance.getContentBytes();
    }
    /**
     * <code>string content = 5;</code>
     * @param value The content to set.
     * @return This builder for chaining.
     */
    public Builder setContent(
        String value) {
      copyOnWrite();
      instance.setContent(value);
      return this;
    }
    /**
     * <code>string content = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearContent() {
      copyOnWrite();
      instance.clearContent();
      return this;
    }
    /**
     * <code>string content = 5;</code>
     * @param value The bytes for content to set.
     * @return This builder for chaining.
     */
    public Builder setContentBytes(
        ByteString value) {
      copyOnWrite();
      instance.setContentBytes(value);
      return this;
    }

    /**
     * <code>string short_content = 6;</code>
     * @return The shortContent.
     */
    @java.lang.Override
    public String getShortContent() {
      return instance.getShortContent();
    }
    /**
     * <code>string short_content = 6;</code>
     * @return The bytes for shortContent.
     */
    @java.lang.Override
    public ByteString
        getShortContentBytes() {
      return instance.getShortContentBytes();
    }
    /**
     * <code>string short_content = 6;</code>
     * @param value The shortContent to set.
     * @return This builder for chaining.
     */
    public Builder setShortContent(
        String value) {
      copyOnWrite();
      instance.setShortContent(value);
      return this;
    }
    /**
     * <code>string short_content = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearShortContent() {
      copyOnWrite();
      instance.clearShortContent();
      return this;
    }
    /**
     * <code>string short_content = 6;</code>
     * @param value The bytes for shortContent to set.
     * @return This builder for chaining.
     */
    public Builder setShortContentBytes(
        ByteString value) {
      copyOnWrite();
      instance.setShortContentBytes(value);
      return this;
    }

    /**
     * <code>int32 type = 7;</code>
     * @return The type.
     */
    @java.lang.Override
    public int getType() {
      return instance.getType();
    }
    /**
     * <code>int32 type = 7;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(int value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>int32 type = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>int32 state = 8;</code>
     * @return The state.
     */
    @java.lang.Override
    public int getState() {
      return instance.getState();
    }
    /**
     * <code>int32 state = 8;</code>
     * @param value The state to set.
     * @return This builder for chaining.
     */
    public Builder setState(int value) {
      copyOnWrite();
      instance.setState(value);
      return this;
    }
    /**
     * <code>int32 state = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearState() {
      copyOnWrite();
      instance.clearState();
      return this;
    }

    /**
     * <code>int64 ctime = 9;</code>
     * @return The ctime.
     */
    @java.lang.Override
    public long getCtime() {
      return instance.getCtime();
    }
    /**
     * <code>int64 ctime = 9;</code>
     * @param value The ctime to set.
     * @return This builder for chaining.
     */
    public Builder setCtime(long value) {
      copyOnWrite();
      instance.setCtime(value);
      return this;
    }
    /**
     * <code>int64 ctime = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearCtime() {
      copyOnWrite();
      instance.clearCtime();
      return this;
    }

    /**
     * <code>TagCount tag_count = 10;</code>
     */
    @java.lang.Override
    public boolean hasTagCount() {
      return instance.hasTagCount();
    }
    /**
     * <code>TagCount tag_count = 10;</code>
     */
    @java.lang.Override
    public TagCount getTagCount() {
      return instance.getTagCount();
    }
    /**
     * <code>TagCount tag_count = 10;</code>
     */
    public Builder setTagCount(TagCount value) {
      copyOnWrite();
      instance.setTagCount(value);
      return this;
      }
    /**
     * <code>TagCount tag_count = 10;</code>
     */
    public Builder setTagCount(
        TagCount.Builder builderForValue) {
      copyOnWrite();
      instance.setTagCount(
          builderForValue.build());
      return this;
    }
    /**
     * <code>TagCount tag_count = 10;</code>
     */
    public Builder mergeTagCount(TagCount value) {
      copyOnWrite();
      instance.mergeTagCount(value);
      return this;
    }
    /**
     * <code>TagCount tag_count = 10;</code>
     */
    public Builder clearTagCount() {  copyOnWrite();
      instance.clearTagCount();
      return this;
    }

    /**
     * <code>int32 is_atten = 11;</code>
     * @return The isAtten.
     */
    @java.lang.Override
    public int getIsAtten() {
      return instance.getIsAtten();
    }
    /**
     * <code>int32 is_atten = 11;</code>
     * @param value The isAtten to set.
     * @return This builder for chaining.
     */
    public Builder setIsAtten(int value) {
      copyOnWrite();
      instance.setIsAtten(value);
      return this;
    }
    /**
     * <code>int32 is_atten = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsAtten() {
      copyOnWrite();
      instance.clearIsAtten();
      return this;
    }

    /**
     * <code>int64 likes = 12;</code>
     * @return The likes.
     */
    @java.lang.Override
    public long getLikes() {
      return instance.getLikes();
    }
    /**
     * <code>int64 likes = 12;</code>
     * @param value The likes to set.
     * @return This builder for chaining.
     */
    public Builder setLikes(long value) {
      copyOnWrite();
      instance.setLikes(value);
      return this;
    }
    /**
     * <code>int64 likes = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearLikes() {
      copyOnWrite();
      instance.clearLikes();
      return this;
    }

    /**
     * <code>int64 hates = 13;</code>
     * @return The hates.
     */
    @java.lang.Override
    public long getHates() {
      return instance.getHates();
    }
    /**
     * <code>int64 hates = 13;</code>
     * @param value The hates to set.
     * @return This builder for chaining.
     */
    public Builder setHates(long value) {
      copyOnWrite();
      instance.setHates(value);
      return this;
    }
    /**
     * <code>int64 hates = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearHates() {
      copyOnWrite();
      instance.clearHates();
      return this;
    }

    /**
     * <code>int32 attribute = 14;</code>
     * @return The attribute.
     */
    @java.lang.Override
    public int getAttribute() {
      return instance.getAttribute();
    }
    /**
     * <code>int32 attribute = 14;</code>
     * @param value The attribute to set.
     * @return This builder for chaining.
     */
    public Builder setAttribute(int value) {
      copyOnWrite();
      instance.setAttribute(value);
      return this;
    }
    /**
     * <code>int32 attribute = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearAttribute() {
      copyOnWrite();
      instance.clearAttribute();
      return this;
    }

    /**
     * <code>int32 liked = 15;</code>
     * @return The liked.
     */
    @java.lang.Override
    public int getLiked() {
      return instance.getLiked();
    }
    /**
     * <code>int32 liked = 15;</code>
     * @param value The liked to set.
     * @return This builder for chaining.
     */
    public Builder setLiked(int value) {
      copyOnWrite();
      instance.setLiked(value);
      return this;
    }
    /**
     * <code>int32 liked = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearLiked() {
      copyOnWrite();
      instance.clearLiked();
      return this;
    }

    /**
     * <code>int32 hated = 16;</code>
     * @return The hated.
     */
    @java.lang.Override
    public int getHated() {
      return instance.getHated();
    }
    /**
     * <code>int32 hated = 16;</code>
     * @param value The hated to set.
     * @return This builder for chaining.
     */
    public Builder setHated(int value) {
      copyOnWrite();
      instance.setHated(value);
      return this;
    }
    /**
     * <code>int32 hated = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearHated() {
      copyOnWrite();
      instance.clearHated();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.fenrafen.bilibili.web.interfaces.v1.Tag();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
            "name_",
            "cover_",
            "headCover_",
            "content_",
            "shortContent_",
            "type_",
            "state_",
            "ctime_",
            "tagCount_",
            "isAtten_",
            "likes_",
            "hates_",
            "attribute_",
            "liked_",
            "hated_",
          };
          String info =
              "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
              "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0004\b\u0004\t\u0002\n" +
              "\t\u000b\u0004\f\u0002\r\u0002\u000e\u0004\u000f\u0004\u0010\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.fenrafen.bilibili.web.interfaces.v1.Tag> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bilibili.web.interfaces.v1.Tag.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fenrafen.bilibili.web.interfaces.v1.Tag>(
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


  private static final com.fenrafen.bilibili.web.interfaces.v1.Tag DEFAULT_INSTANCE;
  static {
    Tag defaultInstance = new Tag();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        Tag.class, defaultInstance);
  }

  public static com.fenrafen.bilibili.web.interfaces.v1.Tag getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Tag> PARSER;

  public static com.google.protobuf.Parser<Tag> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
