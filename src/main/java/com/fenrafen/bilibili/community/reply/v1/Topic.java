package com.fenrafen.bilibili.community.reply.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * 话题
 * </pre>
 * */
public final class Topic extends GeneratedMessageLite<Topic, Topic.Builder>
		implements
		TopicOrBuilder {
	private Topic() {
		link_ = "";
	}

	public static final int LINK_FIELD_NUMBER = 1;
	private String link_;

	/**
	 * <pre>
	 * 话题跳转链接
	 * </pre>
	 * <p>
	 * <code>string link = 1;</code>
	 *
	 * @return The link.
	 */
	@java.lang.Override
	public String getLink() {
		return link_;
	}

	/**
	 * <pre>
	 * 话题跳转链接
	 * </pre>
	 * <p>
	 * <code>string link = 1;</code>
	 *
	 * @return The bytes for link.
	 */
	@java.lang.Override
	public ByteString getLinkBytes() {
		return ByteString.copyFromUtf8(link_);
	}

	/**
	 * <pre>
	 * 话题跳转链接
	 * </pre>
	 * <p>
	 * <code>string link = 1;</code>
	 *
	 * @param value The link to set.
	 */
	private void setLink(String value) {
		value.getClass();

		link_ = value;
	}

	/**
	 * <pre>
	 * 话题跳转链接
	 * </pre>
	 * <p>
	 * <code>string link = 1;</code>
	 */
	private void clearLink() {

		link_ = getDefaultInstance().getLink();
	}

	/**
	 * <pre>
	 * 话题跳转链接
	 * </pre>
	 * <p>
	 * <code>string link = 1;</code>
	 *
	 * @param value The bytes for link to set.
	 */
	private void setLinkBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		link_ = value.toStringUtf8();

	}

	public static Topic parseFrom(ByteBuffer data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static Topic parseFrom(ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data,
				extensionRegistry);
	}

	public static Topic parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static Topic parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data,
				extensionRegistry);
	}

	public static Topic parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static Topic parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data,
				extensionRegistry);
	}

	public static Topic parseFrom(InputStream input) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static Topic parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input,
				extensionRegistry);
	}

	public static Topic parseDelimitedFrom(InputStream input)
			throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	public static Topic parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Topic parseFrom(CodedInputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static Topic parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input,
				extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(Topic prototype) {
		return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
	}

	/**
	 * <pre>
	 * 话题
	 * </pre>
	 */
	public static final class Builder extends
			GeneratedMessageLite.Builder<Topic, Builder> implements
			TopicOrBuilder {
		// Construct using com.fenrafen.bilibili.community.reply.v1.Topic.newBuilder()
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		/**
		 * <pre>
		 * 话题跳转链接
		 * </pre>
		 * <p>
		 * <code>string link = 1;</code>
		 *
		 * @return The link.
		 */
		@java.lang.Override
		public String getLink() {
			return instance.getLink();
		}

		/**
		 * <pre>
		 * 话题跳转链接
		 * </pre>
		 * <p>
		 * <code>string link = 1;</code>
		 *
		 * @return The bytes for link.
		 */
		@java.lang.Override
		public ByteString getLinkBytes() {
			return instance.getLinkBytes();
		}

		/**
		 * <pre>
		 * 话题跳转链接
		 * </pre>
		 * <p>
		 * <code>string link = 1;</code>
		 *
		 * @param value The link to set.
		 * @return This builder for chaining.
		 */
		public Builder setLink(String value) {
			copyOnWrite();
			instance.setLink(value);
			return this;
		}

		/**
		 * <pre>
		 * 话题跳转链接
		 * </pre>
		 * <p>
		 * <code>string link = 1;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearLink() {
			copyOnWrite();
			instance.clearLink();
			return this;
		}

		/**
		 * <pre>
		 * 话题跳转链接
		 * </pre>
		 * <p>
		 * <code>string link = 1;</code>
		 *
		 * @param value The bytes for link to set.
		 * @return This builder for chaining.
		 */
		public Builder setLinkBytes(ByteString value) {
			copyOnWrite();
			instance.setLinkBytes(value);
			return this;
		}
	}

	@java.lang.Override
	@SuppressWarnings("unchecked")
	protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
			Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new Topic();
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {
						"link_",
				};
				String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				Parser<Topic> parser = PARSER;
				if (parser == null) {
					synchronized (Topic.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<Topic>(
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

	private static final Topic DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new Topic();
		GeneratedMessageLite.registerDefaultInstance(Topic.class,
				DEFAULT_INSTANCE);
	}

	public static Topic getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<Topic> PARSER;

	public static Parser<Topic> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
