package com.fenrafen.bilibili.community.reply.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by SubjectControl and its Builder. Unset fields read as 0, false or an empty
 * string. The string getters never return null, since the message starts them at "" and its
 * setters reject null. Each Bytes getter encodes the current string as UTF-8 on every call.
 */
public interface SubjectControlOrBuilder extends
		MessageLiteOrBuilder {

	/**
	 * <pre>
	 * up主mid
	 * </pre>
	 * <p>
	 * <code>int64 up_mid = 1;</code>
	 *
	 * @return The upMid.
	 */
	long getUpMid();

	/**
	 * <pre>
	 * up主小助手
	 * </pre>
	 * <p>
	 * <code>bool is_assist = 2;</code>
	 *
	 * @return The isAssist.
	 */
	boolean getIsAssist();

	/**
	 * <pre>
	 * 评论区只读
	 * </pre>
	 * <p>
	 * <code>bool read_only = 3;</code>
	 *
	 * @return The readOnly.
	 */
	boolean getReadOnly();

	/**
	 * <pre>
	 * up主权限控制位 是否有关联投票
	 * </pre>
	 * <p>
	 * <code>bool has_vote_access = 4;</code>
	 *
	 * @return The hasVoteAccess.
	 */
	boolean getHasVoteAccess();

	/**
	 * <pre>
	 * up主权限控制位 是否有关联抽奖
	 * </pre>
	 * <p>
	 * <code>bool has_lottery_access = 5;</code>
	 *
	 * @return The hasLotteryAccess.
	 */
	boolean getHasLotteryAccess();

	/**
	 * <pre>
	 * 是否有折叠行
	 * </pre>
	 * <p>
	 * <code>bool has_folded_reply = 6;</code>
	 *
	 * @return The hasFoldedReply.
	 */
	boolean getHasFoldedReply();

	/**
	 * <pre>
	 * 评论背景图文案
	 * </pre>
	 * <p>
	 * <code>string bg_text = 7;</code>
	 *
	 * @return The bgText.
	 */
	String getBgText();

	/**
	 * <pre>
	 * 评论背景图文案
	 * </pre>
	 * <p>
	 * <code>string bg_text = 7;</code>
	 *
	 * @return The bytes for bgText.
	 */
	ByteString getBgTextBytes();

	/**
	 * <pre>
	 * 评论区输入框引导文案
	 * </pre>
	 * <p>
	 * <code>string input_text = 8;</code>
	 *
	 * @return The inputText.
	 */
	String getInputText();

	/**
	 * <pre>
	 * 评论区输入框引导文案
	 * </pre>
	 * <p>
	 * <code>string input_text = 8;</code>
	 *
	 * @return The bytes for inputText.
	 */
	ByteString getInputTextBytes();
}
