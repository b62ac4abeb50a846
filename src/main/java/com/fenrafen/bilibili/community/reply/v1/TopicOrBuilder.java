package com.fenrafen.bilibili.community.reply.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by Topic and its Builder; getLink is never null, empty when unset.
 */
public interface TopicOrBuilder extends
		MessageLiteOrBuilder {

	/**
	 * <pre>
	 * 话题跳转链接
	 * </pre>
	 * <p>
	 * <code>string link = 1;</code>
	 *
	 * @return The link.
	 */
	String getLink();

	/**
	 * <pre>
	 * 话题跳转链接
	 * </pre>
	 * <p>
	 * <code>string link = 1;</code>
	 *
	 * @return The bytes for link.
	 */
	ByteString getLinkBytes();
}
