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
 * 控制信息
 * </pre>
 * */
public final class SubjectControl extends
		GeneratedMessageLite<SubjectControl, SubjectControl.Builder> implements
		SubjectControlOrBuilder {
	private SubjectControl() {
		bgText_ = "";
		inputText_ = "";
	}

	public static final int UP_MID_FIELD_NUMBER = 1;
	private long upMid_;

	/**
	 * <pre>
	 * up主mid
	 * </pre>
	 * <p>
	 * <code>int64 up_mid = 1;</code>
	 *
	 * @return The upMid.
	 */
	@java.lang.Override
	public long getUpMid() {
		return upMid_;
	}

	/**
	 * <pre>
	 * up主mid
	 * </pre>
	 * <p>
	 * <code>int64 up_mid = 1;</code>
	 *
	 * @param value The upMid to set.
	 */
	private void setUpMid(long value) {

		upMid_ = value;
	}

	/**
	 * <pre>
	 * up主mid
	 * </pre>
	 * <p>
	 * <code>int64 up_mid = 1;</code>
	 */
	private void clearUpMid() {

		upMid_ = 0L;
	}

	public static final int IS_ASSIST_FIELD_NUMBER = 2;
	private boolean isAssist_;

	/**
	 * <pre>
	 * up主小助手
	 * </pre>
	 * <p>
	 * <code>bool is_assist = 2;</code>
	 *
	 * @return The isAssist.
	 */
	@java.lang.Override
	public boolean getIsAssist() {
		return isAssist_;
	}

	/**
	 * <pre>
	 * up主小助手
	 * </pre>
	 * <p>
	 * <code>bool is_assist = 2;</code>
	 *
	 * @param value The isAssist to set.
	 */
	private void setIsAssist(boolean value) {

		isAssist_ = value;
	}

	/**
	 * <pre>
	 * up主小助手
	 * </pre>
	 * <p>
	 * <code>bool is_assist = 2;</code>
	 */
	private void clearIsAssist() {

		isAssist_ = false;
	}

	public static final int READ_ONLY_FIELD_NUMBER = 3;
	private boolean readOnly_;

	/**
	 * <pre>
	 * 评论区只读
	 * </pre>
	 * <p>
	 * <code>bool read_only = 3;</code>
	 *
	 * @return The readOnly.
	 */
	@java.lang.Override
	public boolean getReadOnly() {
		return readOnly_;
	}

	/**
	 * <pre>
	 * 评论区只读
	 * </pre>
	 * <p>
	 * <code>bool read_only = 3;</code>
	 *
	 * @param value The readOnly to set.
	 */
	private void setReadOnly(boolean value) {

		readOnly_ = value;
	}

	/**
	 * <pre>
	 * 评论区只读
	 * </pre>
	 * <p>
	 * <code>bool read_only = 3;</code>
	 */
	private void clearReadOnly() {

		readOnly_ = false;
	}

	public static final int HAS_VOTE_ACCESS_FIELD_NUMBER = 4;
	private boolean hasVoteAccess_;

	/**
	 * <pre>
	 * up主权限控制位 是否有关联投票
	 * </pre>
	 * <p>
	 * <code>bool has_vote_access = 4;</code>
	 *
	 * @return The hasVoteAccess.
	 */
	@java.lang.Override
	public boolean getHasVoteAccess() {
		return hasVoteAccess_;
	}

	/**
	 * <pre>
	 * up主权限控制位 是否有关联投票
	 * </pre>
	 * <p>
	 * <code>bool has_vote_access = 4;</code>
	 *
	 * @param value The hasVoteAccess to set.
	 */
	private void setHasVoteAccess(boolean value) {

		hasVoteAccess_ = value;
	}

	/**
	 * <pre>
	 * up主权限控制位 是否有关联投票
	 * </pre>
	 * <p>
	 * <code>bool has_vote_access = 4;</code>
	 */
	private void clearHasVoteAccess() {

		hasVoteAccess_ = false;
	}

	public static final int HAS_LOTTERY_ACCESS_FIELD_NUMBER = 5;
	private boolean hasLotteryAccess_;

	/**
	 * <pre>
	 * up主权限控制位 是否有关联抽奖
	 * </pre>
	 * <p>
	 * <code>bool has_lottery_access = 5;</code>
	 *
	 * @return The hasLotteryAccess.
	 */
	@java.lang.Override
	public boolean getHasLotteryAccess() {
		return hasLotteryAccess_;
	}

	/**
	 * <pre>
	 * up主权限控制位 是否有关联抽奖
	 * </pre>
	 * <p>
	 * <code>bool has_lottery_access = 5;</code>
	 *
	 * @param value The hasLotteryAccess to set.
	 */
	private void setHasLotteryAccess(boolean value) {

		hasLotteryAccess_ = value;
	}

	/**
	 * <pre>
	 * up主权限控制位 是否有关联抽奖
	 * </pre>
	 * <p>
	 * <code>bool has_lottery_access = 5;</code>
	 */
	private void clearHasLotteryAccess() {

		hasLotteryAccess_ = false;
	}

	public static final int HAS_FOLDED_REPLY_FIELD_NUMBER = 6;
	private boolean hasFoldedReply_;

	/**
	 * <pre>
	 * 是否有折叠行
	 * </pre>
	 * <p>
	 * <code>bool has_folded_reply = 6;</code>
	 *
	 * @return The hasFoldedReply.
	 */
	@java.lang.Override
	public boolean getHasFoldedReply() {
		return hasFoldedReply_;
	}

	/**
	 * <pre>
	 * 是否有折叠行
	 * </pre>
	 * <p>
	 * <code>bool has_folded_reply = 6;</code>
	 *
	 * @param value The hasFoldedReply to set.
	 */
	private void setHasFoldedReply(boolean value) {

		hasFoldedReply_ = value;
	}

	/**
	 * <pre>
	 * 是否有折叠行
	 * </pre>
	 * <p>
	 * <code>bool has_folded_reply = 6;</code>
	 */
	private void clearHasFoldedReply() {

		hasFoldedReply_ = false;
	}

	public static final int BG_TEXT_FIELD_NUMBER = 7;
	private String bgText_;

	/**
	 * <pre>
	 * 评论背景图文案
	 * </pre>
	 * <p>
	 * <code>string bg_text = 7;</code>
	 *
	 * @return The bgText.
	 */
	@java.lang.Override
	public String getBgText() {
		return bgText_;
	}

	/**
	 * <pre>
	 * 评论背景图文案
	 * </pre>
	 * <p>
	 * <code>string bg_text = 7;</code>
	 *
	 * @return The bytes for bgText.
	 */
	@java.lang.Override
	public ByteString getBgTextBytes() {
		return ByteString.copyFromUtf8(bgText_);
	}

	/**
	 * <pre>
	 * 评论背景图文案
	 * </pre>
	 * <p>
	 * <code>string bg_text = 7;</code>
	 *
	 * @param value The bgText to set.
	 */
	private void setBgText(String value) {
		value.getClass();

		bgText_ = value;
	}

	/**
	 * <pre>
	 * 评论背景图文案
	 * </pre>
	 * <p>
	 * <code>string bg_text = 7;</code>
	 */
	private void clearBgText() {

		bgText_ = getDefaultInstance().getBgText();
	}

	/**
	 * <pre>
	 * 评论背景图文案
	 * </pre>
	 * <p>
	 * <code>string bg_text = 7;</code>
	 *
	 * @param value The bytes for bgText to set.
	 */
	private void setBgTextBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		bgText_ = value.toStringUtf8();

	}

	public static final int INPUT_TEXT_FIELD_NUMBER = 8;
	private String inputText_;

	/**
	 * <pre>
	 * 评论区输入框引导文案
	 * </pre>
	 * <p>
	 * <code>string input_text = 8;</code>
	 *
	 * @return The inputText.
	 */
	@java.lang.Override
	public String getInputText() {
		return inputText_;
	}

	/**
	 * <pre>
	 * 评论区输入框引导文案
	 * </pre>
	 * <p>
	 * <code>string input_text = 8;</code>
	 *
	 * @return The bytes for inputText.
	 */
	@java.lang.Override
	public ByteString getInputTextBytes() {
		return ByteString.copyFromUtf8(inputText_);
	}

	/**
	 * <pre>
	 * 评论区输入框引导文案
	 * </pre>
	 * <p>
	 * <code>string input_text = 8;</code>
	 *
	 * @param value The inputText to set.
	 */
	private void setInputText(String value) {
		value.getClass();

		inputText_ = value;
	}

	/**
	 * <pre>
	 * 评论区输入框引导文案
	 * </pre>
	 * <p>
	 * <code>string input_text = 8;</code>
	 */
	private void clearInputText() {

		inputText_ = getDefaultInstance().getInputText();
	}

	/**
	 * <pre>
	 * 评论区输入框引导文案
	 * </pre>
	 * <p>
	 * <code>string input_text = 8;</code>
	 *
	 * @param value The bytes for inputText to set.
	 */
	private void setInputTextBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		inputText_ = value.toStringUtf8();

	}

	public static SubjectControl parseFrom(ByteBuffer data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static SubjectControl parseFrom(ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data,
				extensionRegistry);
	}

	public static SubjectControl parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static SubjectControl parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data,
				extensionRegistry);
	}

	public static SubjectControl parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static SubjectControl parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data,
				extensionRegistry);
	}

	public static SubjectControl parseFrom(InputStream input) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static SubjectControl parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input,
				extensionRegistry);
	}

	public static SubjectControl parseDelimitedFrom(InputStream input)
			throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	public static SubjectControl parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static SubjectControl parseFrom(CodedInputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static SubjectControl parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input,
				extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(SubjectControl prototype) {
		return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
	}

	/**
	 * <pre>
	 * 控制信息
	 * </pre>
	 */
	public static final class Builder extends
			GeneratedMessageLite.Builder<SubjectControl, Builder> implements
			SubjectControlOrBuilder {
		// Construct using com.fenrafen.bilibili.community.reply.v1.SubjectControl.newBuilder()
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		/**
		 * <pre>
		 * up主mid
		 * </pre>
		 * <p>
		 * <code>int64 up_mid = 1;</code>
		 *
		 * @return The upMid.
		 */
		@java.lang.Override
		public long getUpMid() {
			return instance.getUpMid();
		}

		/**
		 * <pre>
		 * up主mid
		 * </pre>
		 * <p>
		 * <code>int64 up_mid = 1;</code>
		 *
		 * @param value The upMid to set.
		 * @return This builder for chaining.
		 */
		public Builder setUpMid(long value) {
			copyOnWrite();
			instance.setUpMid(value);
			return this;
		}

		/**
		 * <pre>
		 * up主mid
		 * </pre>
		 * <p>
		 * <code>int64 up_mid = 1;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearUpMid() {
			copyOnWrite();
			instance.clearUpMid();
			return this;
		}

		/**
		 * <pre>
		 * up主小助手
		 * </pre>
		 * <p>
		 * <code>bool is_assist = 2;</code>
		 *
		 * @return The isAssist.
		 */
		@java.lang.Override
		public boolean getIsAssist() {
			return instance.getIsAssist();
		}

		/**
		 * <pre>
		 * up主小助手
		 * </pre>
		 * <p>
		 * <code>bool is_assist = 2;</code>
		 *
		 * @param value The isAssist to set.
		 * @return This builder for chaining.
		 */
		public Builder setIsAssist(boolean value) {
			copyOnWrite();
			instance.setIsAssist(value);
			return this;
		}

		/**
		 * <pre>
		 * up主小助手
		 * </pre>
		 * <p>
		 * <code>bool is_assist = 2;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearIsAssist() {
			copyOnWrite();
			instance.clearIsAssist();
			return this;
		}

		/**
		 * <pre>
		 * 评论区只读
		 * </pre>
		 * <p>
		 * <code>bool read_only = 3;</code>
		 *
		 * @return The readOnly.
		 */
		@java.lang.Override
		public boolean getReadOnly() {
			return instance.getReadOnly();
		}

		/**
		 * <pre>
		 * 评论区只读
		 * </pre>
		 * <p>
		 * <code>bool read_only = 3;</code>
		 *
		 * @param value The readOnly to set.
		 * @return This builder for chaining.
		 */
		public Builder setReadOnly(boolean value) {
			copyOnWrite();
			instance.setReadOnly(value);
			return this;
		}

		/**
		 * <pre>
		 * 评论区只读
		 * </pre>
		 * <p>
		 * <code>bool read_only = 3;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearReadOnly() {
			copyOnWrite();
			instance.clearReadOnly();
			return this;
		}

		/**
		 * <pre>
		 * up主权限控制位 是否有关联投票
		 * </pre>
		 * <p>
		 * <code>bool has_vote_access = 4;</code>
		 *
		 * @return The hasVoteAccess.
		 */
		@java.lang.Override
		public boolean getHasVoteAccess() {
			return instance.getHasVoteAccess();
		}

		/**
		 * <pre>
		 * up主权限控制位 是否有关联投票
		 * </pre>
		 * <p>
		 * <code>bool has_vote_access = 4;</code>
		 *
		 * @param value The hasVoteAccess to set.
		 * @return This builder for chaining.
		 */
		public Builder setHasVoteAccess(boolean value) {
			copyOnWrite();
			instance.setHasVoteAccess(value);
			return this;
		}

		/**
		 * <pre>
		 * up主权限控制位 是否有关联投票
		 * </pre>
		 * <p>
		 * <code>bool has_vote_access = 4;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearHasVoteAccess() {
			copyOnWrite();
			instance.clearHasVoteAccess();
			return this;
		}

		/**
		 * <pre>
		 * up主权限控制位 是否有关联抽奖
		 * </pre>
		 * <p>
		 * <code>bool has_lottery_access = 5;</code>
		 *
		 * @return The hasLotteryAccess.
		 */
		@java.lang.Override
		public boolean getHasLotteryAccess() {
			return instance.getHasLotteryAccess();
		}

		/**
		 * <pre>
		 * up主权限控制位 是否有关联抽奖
		 * </pre>
		 * <p>
		 * <code>bool has_lottery_access = 5;</code>
		 *
		 * @param value The hasLotteryAccess to set.
		 * @return This builder for chaining.
		 */
		public Builder setHasLotteryAccess(boolean value) {
			copyOnWrite();
			instance.setHasLotteryAccess(value);
			return this;
		}

		/**
		 * <pre>
		 * up主权限控制位 是否有关联抽奖
		 * </pre>
		 * <p>
		 * <code>bool has_lottery_access = 5;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearHasLotteryAccess() {
			copyOnWrite();
			instance.clearHasLotteryAccess();
			return this;
		}

		/**
		 * <pre>
		 * 是否有折叠行
		 * </pre>
		 * <p>
		 * <code>bool has_folded_reply = 6;</code>
		 *
		 * @return The hasFoldedReply.
		 */
		@java.lang.Override
		public boolean getHasFoldedReply() {
			return instance.getHasFoldedReply();
		}

		/**
		 * <pre>
		 * 是否有折叠行
		 * </pre>
		 * <p>
		 * <code>bool has_folded_reply = 6;</code>
		 *
		 * @param value The hasFoldedReply to set.
		 * @return This builder for chaining.
		 */
		public Builder setHasFoldedReply(boolean value) {
			copyOnWrite();
			instance.setHasFoldedReply(value);
			return this;
		}

		/**
		 * <pre>
		 * 是否有折叠行
		 * </pre>
		 * <p>
		 * <code>bool has_folded_reply = 6;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearHasFoldedReply() {
			copyOnWrite();
			instance.clearHasFoldedReply();
			return this;
		}

		/**
		 * <pre>
		 * 评论背景图文案
		 * </pre>
		 * <p>
		 * <code>string bg_text = 7;</code>
		 *
		 * @return The bgText.
		 */
		@java.lang.Override
		public String getBgText() {
			return instance.getBgText();
		}

		/**
		 * <pre>
		 * 评论背景图文案
		 * </pre>
		 * <p>
		 * <code>string bg_text = 7;</code>
		 *
		 * @return The bytes for bgText.
		 */
		@java.lang.Override
		public ByteString getBgTextBytes() {
			return instance.getBgTextBytes();
		}

		/**
		 * <pre>
		 * 评论背景图文案
		 * </pre>
		 * <p>
		 * <code>string bg_text = 7;</code>
		 *
		 * @param value The bgText to set.
		 * @return This builder for chaining.
		 */
		public Builder setBgText(String value) {
			copyOnWrite();
			instance.setBgText(value);
			return this;
		}

		/**
		 * <pre>
		 * 评论背景图文案
		 * </pre>
		 * <p>
		 * <code>string bg_text = 7;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearBgText() {
			copyOnWrite();
			instance.clearBgText();
			return this;
		}

		/**
		 * <pre>
		 * 评论背景图文案
		 * </pre>
		 * <p>
		 * <code>string bg_text = 7;</code>
		 *
		 * @param value The bytes for bgText to set.
		 * @return This builder for chaining.
		 */
		public Builder setBgTextBytes(ByteString value) {
			copyOnWrite();
			instance.setBgTextBytes(value);
			return this;
		}

		/**
		 * <pre>
		 * 评论区输入框引导文案
		 * </pre>
		 * <p>
		 * <code>string input_text = 8;</code>
		 *
		 * @return The inputText.
		 */
		@java.lang.Override
		public String getInputText() {
			return instance.getInputText();
		}

		/**
		 * <pre>
		 * 评论区输入框引导文案
		 * </pre>
		 * <p>
		 * <code>string input_text = 8;</code>
		 *
		 * @return The bytes for inputText.
		 */
		@java.lang.Override
		public ByteString getInputTextBytes() {
			return instance.getInputTextBytes();
		}

		/**
		 * <pre>
		 * 评论区输入框引导文案
		 * </pre>
		 * <p>
		 * <code>string input_text = 8;</code>
		 *
		 * @param value The inputText to set.
		 * @return This builder for chaining.
		 */
		public Builder setInputText(String value) {
			copyOnWrite();
			instance.setInputText(value);
			return this;
		}

		/**
		 * <pre>
		 * 评论区输入框引导文案
		 * </pre>
		 * <p>
		 * <code>string input_text = 8;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearInputText() {
			copyOnWrite();
			instance.clearInputText();
			return this;
		}

		/**
		 * <pre>
		 * 评论区输入框引导文案
		 * </pre>
		 * <p>
		 * <code>string input_text = 8;</code>
		 *
		 * @param value The bytes for inputText to set.
		 * @return This builder for chaining.
		 */
		public Builder setInputTextBytes(ByteString value) {
			copyOnWrite();
			instance.setInputTextBytes(value);
			return this;
		}
	}

	@java.lang.Override
	@SuppressWarnings("unchecked")
	protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
			Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new SubjectControl();
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {
						"upMid_",
						"isAssist_",
						"readOnly_",
						"hasVoteAccess_",
						"hasLotteryAccess_",
						"hasFoldedReply_",
						"bgText_",
						"inputText_",
				};
				String info = "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0002\u0002\u0007"
						+ "\u0003\u0007\u0004\u0007\u0005\u0007\u0006\u0007\u0007\u0208\b\u0208";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				Parser<SubjectControl> parser = PARSER;
				if (parser == null) {
					synchronized (SubjectControl.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<SubjectControl>(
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

	private static final SubjectControl DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new SubjectControl();
		GeneratedMessageLite.registerDefaultInstance(SubjectControl.class,
				DEFAULT_INSTANCE);
	}

	public static SubjectControl getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<SubjectControl> PARSER;

	public static Parser<SubjectControl> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
