package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CardCurrSeason extends GeneratedMessageLite<CardCurrSeason, CardCurrSeason.Builder>
	implements CardCurrSeasonOrBuilder {
	private CardCurrSeason() {
	}

	public static final int TITLE_FIELD_NUMBER = 1;
	private String title_ = "";

	@Override
	public String getTitle() {
		return this.title_;
	}

	@Override
	public ByteString getTitleBytes() {
		return ByteString.copyFromUtf8(this.title_);
	}

	private void setTitle(String title) {
		title.getClass();
		this.title_ = title;
	}

	private void clearTitle() {
		this.title_ = getDefaultInstance().getTitle();
	}

	private void setTitleBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		this.title_ = value.toStringUtf8();
	}

	public static final int COVER_FIELD_NUMBER = 2;
	private String cover_ = "";

	@Override
	public String getCover() {
		return this.cover_;
	}

	@Override
	public ByteString getCoverBytes() {
		return ByteString.copyFromUtf8(this.cover_);
	}

	private void setCover(String cover) {
		cover.getClass();
		this.cover_ = cover;
	}

	private void clearCover() {
		this.cover_ = getDefaultInstance().getCover();
	}

	private void setCoverBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		this.cover_ = value.toStringUtf8();
	}

	public static final int URI_FIELD_NUMBER = 3;
	private String uri_ = "";

	@Override
	public String getUri() {
		return this.uri_;
	}

	@Override
	public ByteString getUriBytes() {
		return ByteString.copyFromUtf8(this.uri_);
	}

	private void setUri(String uri) {
		uri.getClass();
		this.uri_ = uri;
	}

	private void clearUri() {
		this.uri_ = getDefaultInstance().getUri();
	}

	private void setUriBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		this.uri_ = value.toStringUtf8();
	}

	public static final int TEXT_1_FIELD_NUMBER = 4;
	private String text1_ = "";

	@Override
	public String getText1() {
		return this.text1_;
	}

	@Override
	public ByteString getText1Bytes() {
		return ByteString.copyFromUtf8(this.text1_);
	}

	private void setText1(String text1) {
		text1.getClass();
		this.text1_ = text1;
	}

	private void clearText1() {
		this.text1_ = getDefaultInstance().getText1();
	}

	private void setText1Bytes(ByteString value) {
		checkByteStringIsUtf8(value);
		this.text1_ = value.toStringUtf8();
	}

	public static final int DESC_FIELD_NUMBER = 5;
	private String desc_ = "";

	@Override
	public String getDesc() {
		return this.desc_;
	}

	@Override
	public ByteString getDescBytes() {
		return ByteString.copyFromUtf8(this.desc_);
	}

	private void setDesc(String desc) {
		desc.getClass();
		this.desc_ = desc;
	}

	private void clearDesc() {
		this.desc_ = getDefaultInstance().getDesc();
	}

	private void setDescBytes(ByteString value) {
		checkByteStringIsUtf8(value);
		this.desc_ = value.toStringUtf8();
	}

	public static final int BADGE_FIELD_NUMBER = 6;
	private VideoBadge badge_;

	@Override
	public boolean hasBadge() {
		return this.badge_ != null;
	}

	@Override
	public VideoBadge getBadge() {
		return this.badge_ == null ? VideoBadge.getDefaultInstance() : this.badge_;
	}

	private void setBadge(VideoBadge value) {
		value.getClass();
		this.badge_ = value;
	}

	private void clearBadge() {
		this.badge_ = null;
	}

	private void mergeBadge(VideoBadge value) {
		value.getClass();
		if (this.badge_ != null && this.badge_ != VideoBadge.getDefaultInstance()) {
			this.badge_ = VideoBadge.newBuilder(this.badge_).mergeFrom(value).buildPartial();
		} else {
			this.badge_ = value;
		}
	}

	public static CardCurrSeason parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static CardCurrSeason parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static CardCurrSeason parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static CardCurrSeason parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static CardCurrSeason parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static CardCurrSeason parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static CardCurrSeason parseFrom(InputStream input) throws IOException {
		return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, input);
	}

	public static CardCurrSeason parseFrom(
		InputStream input,
		ExtensionRegistryLite extensionRegistry)
		throws IOException {
		return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static CardCurrSeason parseDelimitedFrom(InputStream input) throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	public static CardCurrSeason parseDelimitedFrom(
		InputStream input,
		ExtensionRegistryLite extensionRegistry)
		throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static CardCurrSeason parseFrom(
		CodedInputStream input)
		throws IOException {
		return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, input);
	}

	public static CardCurrSeason parseFrom(
		CodedInputStream input,
		ExtensionRegistryLite extensionRegistry)
		throws IOException {
		return GeneratedMessageLite.parseFrom(
			DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(CardCurrSeason prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<
		CardCurrSeason, Builder> implements
		CardCurrSeasonOrBuilder {
		// Construct using com.fenrafen.bilibili.app.dynamic.v1.CardCurrSeason.newBuilder()
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder clearTitle() {
			copyOnWrite();
			((CardCurrSeason) instance).clearTitle();
			return this;
		}

		@Override
		public String getTitle() {
			return instance.getTitle();
		}

		@Override
		public ByteString getTitleBytes() {
			return instance.getTitleBytes();
		}

		// Builder方法
		public Builder setTitle(String value) {
			copyOnWrite();
			((CardCurrSeason) instance).setTitle(value);
			return this;
		}

		public Builder setTitleBytes(ByteString value) {
			copyOnWrite();
			((CardCurrSeason) instance).setTitleBytes(value);
			return this;
		}

		public Builder clearCover() {
			copyOnWrite();
			((CardCurrSeason) instance).clearCover();
			return this;
		}

		@Override
		public String getCover() {
			return instance.getCover();
		}

		@Override
		public ByteString getCoverBytes() {
			return instance.getCoverBytes();
		}

		public Builder setCover(String value) {
			copyOnWrite();
			((CardCurrSeason) instance).setCover(value);
			return this;
		}

		public Builder setCoverBytes(ByteString value) {
			copyOnWrite();
			((CardCurrSeason) instance).setCoverBytes(value);
			return this;
		}

		public Builder clearUri() {
			copyOnWrite();
			((CardCurrSeason) instance).clearUri();
			return this;
		}

		@Override
		public String getUri() {
			return instance.getUri();
		}

		@Override
		public ByteString getUriBytes() {
			return instance.getUriBytes();
		}

		public Builder setUri(String value) {
			copyOnWrite();
			((CardCurrSeason) instance).setUri(value);
			return this;
		}

		public Builder setUriBytes(ByteString value) {
			copyOnWrite();
			((CardCurrSeason) instance).setUriBytes(value);
			return this;
		}

		public Builder clearText1() {
			copyOnWrite();
			((CardCurrSeason) instance).clearText1();
			return this;
		}

		@Override
		public String getText1() {
			return instance.getText1();
		}

		@Override
		public ByteString getText1Bytes() {
			return instance.getText1Bytes();
		}

		public Builder setText1(String value) {
			copyOnWrite();
			((CardCurrSeason) instance).setText1(value);
			return this;
		}

		public Builder setText1Bytes(ByteString value) {
			copyOnWrite();
			((CardCurrSeason) instance).setText1Bytes(value);
			return this;
		}

		public Builder clearDesc() {
			copyOnWrite();
			((CardCurrSeason) instance).clearDesc();
			return this;
		}

		@Override
		public String getDesc() {
			return instance.getDesc();
		}

		@Override
		public ByteString getDescBytes() {
			return instance.getDescBytes();
		}

		public Builder setDesc(String value) {
			copyOnWrite();
			((CardCurrSeason) instance).setDesc(value);
			return this;
		}

		public Builder setDescBytes(ByteString value) {
			copyOnWrite();
			((CardCurrSeason) instance).setDescBytes(value);
			return this;
		}

		public Builder clearBadge() {
			copyOnWrite();
			((CardCurrSeason) instance).clearBadge();
			return this;
		}

		@Override
		public boolean hasBadge() {
			return instance.hasBadge();
		}

		@Override
		public VideoBadge getBadge() {
			return instance.getBadge();
		}

		public Builder setBadge(VideoBadge value) {
			copyOnWrite();
			((CardCurrSeason) instance).setBadge(value);
			return this;
		}

		public Builder setBadge(VideoBadge.Builder builderForValue) {
			copyOnWrite();
			((CardCurrSeason) instance).setBadge(builderForValue.build());
			return this;
		}

		public Builder mergeBadge(VideoBadge value) {
			copyOnWrite();
			((CardCurrSeason) instance).mergeBadge(value);
			return this;
		}
	}

	// 动态分发生成新对象
	@SuppressWarnings({"unchecked", "fallthrough"})
	@Override
	protected final Object dynamicMethod(
		MethodToInvoke method,
		Object arg0, Object arg1) {
		switch (method) {
			// 新建消息实例
			case NEW_MUTABLE_INSTANCE: {
				return new CardCurrSeason();
			}
			// 动态分发之新建
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[]{
					"title_",
					"cover_",
					"uri_",
					"text1_",
					"desc_",
					"badge_",
				};
				String info =
					"\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ"
						+
						"\u0006\t";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				com.google.protobuf.Parser<CardCurrSeason> parser = PARSER;
				if (parser == null) {
					synchronized (CardCurrSeason.class) {
						parser = PARSER;
						if (parser == null) {
							// 新建并存入PARSER
							parser = new DefaultInstanceBasedParser<CardCurrSeason>(
								DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				// 返回parser对象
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

	// 生成默认对象到DEFAULT_INSTANCE
	private static final CardCurrSeason DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new CardCurrSeason();
		GeneratedMessageLite.registerDefaultInstance(
			CardCurrSeason.class, DEFAULT_INSTANCE);
	}

	public static com.google.protobuf.Parser<CardCurrSeason> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	// 获取默认实例
	public static CardCurrSeason getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private volatile static com.google.protobuf.Parser<CardCurrSeason> PARSER;
}
