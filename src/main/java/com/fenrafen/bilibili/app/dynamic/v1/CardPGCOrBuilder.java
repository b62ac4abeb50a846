/*
 * Declares read access to ids, strings with UTF-8 byte forms, a dimension, media and sub type
 * enums, a badge list and a season.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface CardPGCOrBuilder extends
	MessageLiteOrBuilder {

	long getEpid();

	long getSeasonId();

	String getTitle();

	ByteString getTitleBytes();

	String getCover();

	ByteString getCoverBytes();

	String getUri();

	ByteString getUriBytes();

	String getCoverLeftText1();

	ByteString getCoverLeftText1Bytes();

	String getCoverLeftText2();

	ByteString getCoverLeftText2Bytes();

	String getCoverLeftText3();

	ByteString getCoverLeftText3Bytes();

	long getAid();

	long getCid();

	boolean hasDimension();

	Dimension getDimension();

	/**
	 * Raw wire number behind getMediaType, kept even when the enum has no matching constant.
	 */
	int getMediaTypeValue();

	MediaType getMediaType();

	int getCanPlay();

	List<VideoBadge> getBadgeList();

	/**
	 * Valid indexes run from zero to getBadgeCount() minus one.
	 */
	VideoBadge getBadge(int index);

	int getBadgeCount();

	int getIsPreview();

	int getSubTypeValue();

	VideoSubType getSubType();

	boolean hasSeason();

	PGCSeason getSeason();
}
