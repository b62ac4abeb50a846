package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a creative. Each string field has a paired Bytes getter that returns the same
 * text as a ByteString. videoId is the only numeric field, a 64-bit long. The md5 getters sit next
 * to the logo, image and thumbnail URL getters they are named after. Callers that only need to
 * read a creative should depend on this interface rather than on a concrete message or builder.
 */
public interface CreativeDtoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return The title.
   */
  String getTitle();
  /**
   * @return The bytes for title.
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  /**
   * @return The description.
   */
  String getDescription();
  /**
   * @return The bytes for description.
   */
  com.google.protobuf.ByteString
      getDescriptionBytes();

  /**
   * @return The logoUrl.
   */
  String getLogoUrl();
  /**
   * @return The bytes for logoUrl.
   */
  com.google.protobuf.ByteString
      getLogoUrlBytes();

  /**
   * @return The logoMd5.
   */
  String getLogoMd5();
  /**
   * @return The bytes for logoMd5.
   */
  com.google.protobuf.ByteString
      getLogoMd5Bytes();

  /**
   * @return The imageUrl.
   */
  String getImageUrl();
  /**
   * @return The bytes for imageUrl.
   */
  com.google.protobuf.ByteString
      getImageUrlBytes();

  /**
   * @return The imageMd5.
   */
  String getImageMd5();
  /**
   * @return The bytes for imageMd5.
   */
  com.google.protobuf.ByteString
      getImageMd5Bytes();

  /**
   * @return The videoId.
   */
  long getVideoId();

  /**
   * @return The thumbnailUrl.
   */
  String getThumbnailUrl();
  /**
   * @return The bytes for thumbnailUrl.
   */
  com.google.protobuf.ByteString
      getThumbnailUrlBytes();

  /**
   * @return The thumbnailUrlMd5.
   */
  String getThumbnailUrlMd5();
  /**
   * @return The bytes for thumbnailUrlMd5.
   */
  com.google.protobuf.ByteString
      getThumbnailUrlMd5Bytes();

  /**
   * @return The username.
   */
  String getUsername();
  /**
   * @return The bytes for username.
   */
  com.google.protobuf.ByteString
      getUsernameBytes();

  /**
   * @return The showUrl.
   */
  String getShowUrl();
  /**
   * @return The bytes for showUrl.
   */
  com.google.protobuf.ByteString
      getShowUrlBytes();

  /**
   * @return The clickUrl.
   */
  String getClickUrl();
  /**
   * @return The bytes for clickUrl.
   */
  com.google.protobuf.ByteString
      getClickUrlBytes();

  /**
   * @return The url.
   */
  String getUrl();
  /**
   * @return The bytes for url.
   */
  com.google.protobuf.ByteString
      getUrlBytes();
}
