/*
 * Lets callers read CardCurrSeason's five text fields and badge from either the message or its
 * Builder.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CardCurrSeasonOrBuilder extends
	MessageLiteOrBuilder {

	String getTitle();

	ByteString getTitleBytes();

	String getCover();

	ByteString getCoverBytes();

	String getUri();

	ByteString getUriBytes();

	String getText1();

	ByteString getText1Bytes();

	String getDesc();

	ByteString getDescBytes();

	/**
	 * False when unset; getBadge then returns the default VideoBadge.
	 */
	boolean hasBadge();

	VideoBadge getBadge();
}
