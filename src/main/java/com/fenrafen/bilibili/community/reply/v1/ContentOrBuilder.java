package com.fenrafen.bilibili.community.reply.v1;

/**
 * Read-only view shared by the Content message and its builder in the protobuf lite runtime. Each
 * map field offers the same lookups: getXOrDefault returns the given default for a missing key,
 * while getXOrThrow throws IllegalArgumentException. The deprecated getX methods return the same
 * map as getXMap. Only the vote field has a has-method, so callers must check hasVote before
 * relying on getVote, which returns a default instance when the vote is unset.
 */
public interface ContentOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	/**
	 * <pre>
	 * 回复
	 * </pre>
	 */
	java.lang.String getMessage();

	/**
	 * <pre>
	 * 回复
	 * </pre>
	 */
	com.google.protobuf.ByteString getMessageBytes();

	/**
	 * <pre>
	 * 表情映射
	 * </pre>
	 */
	int getEmotesCount();

	/**
	 * <pre>
	 * 表情映射
	 * </pre>
	 */
	boolean containsEmotes(java.lang.String key);

	/**
	 * Use {@link #getEmotesMap()} instead.
	 */
	@java.lang.Deprecated
	java.util.Map<java.lang.String, Emote> getEmotes();

	/**
	 * <pre>
	 * 表情映射
	 * </pre>
	 */
	java.util.Map<java.lang.String, Emote> getEmotesMap();

	/**
	 * <pre>
	 * 表情映射
	 * </pre>
	 */

	Emote getEmotesOrDefault(java.lang.String key, Emote defaultValue);

	/**
	 * <pre>
	 * 表情映射
	 * </pre>
	 */

	Emote getEmotesOrThrow(java.lang.String key);

	/**
	 * <pre>
	 * 评论中包含的 @user 用户信息
	 * </pre>
	 */
	int getMembersCount();

	/**
	 * <pre>
	 * 评论中包含的 @user 用户信息
	 * </pre>
	 */
	boolean containsMembers(java.lang.String key);

	/**
	 * Use {@link #getMembersMap()} instead.
	 */
	@java.lang.Deprecated
	java.util.Map<java.lang.String, Member> getMembers();

	/**
	 * <pre>
	 * 评论中包含的 @user 用户信息
	 * </pre>
	 */
	java.util.Map<java.lang.String, Member> getMembersMap();

	/**
	 * <pre>
	 * 评论中包含的 @user 用户信息
	 * </pre>
	 */

	Member getMembersOrDefault(java.lang.String key, Member defaultValue);

	/**
	 * <pre>
	 * 评论中包含的 @user 用户信息
	 * </pre>
	 */

	Member getMembersOrThrow(java.lang.String key);

	/**
	 * <pre>
	 * 链接映射
	 * </pre>
	 */
	int getUrlsCount();

	/**
	 * <pre>
	 * 链接映射
	 * </pre>
	 */
	boolean containsUrls(java.lang.String key);

	/**
	 * Use {@link #getUrlsMap()} instead.
	 */
	@java.lang.Deprecated
	java.util.Map<java.lang.String, Url> getUrls();

	/**
	 * <pre>
	 * 链接映射
	 * </pre>
	 */
	java.util.Map<java.lang.String, Url> getUrlsMap();

	/**
	 * <pre>
	 * 链接映射
	 * </pre>
	 */

	Url getUrlsOrDefault(java.lang.String key, Url defaultValue);

	/**
	 * <pre>
	 * 链接映射
	 * </pre>
	 */

	Url getUrlsOrThrow(java.lang.String key);

	/**
	 * <pre>
	 * 话题映射
	 * </pre>
	 */
	int getTopicsCount();

	/**
	 * <pre>
	 * 话题映射
	 * </pre>
	 */
	boolean containsTopics(java.lang.String key);

	/**
	 * Use {@link #getTopicsMap()} instead.
	 */
	@java.lang.Deprecated
	java.util.Map<java.lang.String, Topic> getTopics();

	/**
	 * <pre>
	 * 话题映射
	 * </pre>
	 */
	java.util.Map<java.lang.String, Topic> getTopicsMap();

	/**
	 * <pre>
	 * 话题映射
	 * </pre>
	 */

	Topic getTopicsOrDefault(java.lang.String key, Topic defaultValue);

	/**
	 * <pre>
	 * 话题映射
	 * </pre>
	 */

	Topic getTopicsOrThrow(java.lang.String key);

	/**
	 * <pre>
	 * 评论中包含的投票信息
	 * </pre>
	 */
	boolean hasVote();

	/**
	 * <pre>
	 * 评论中包含的投票信息
	 * </pre>
	 */
	Vote getVote();
}
