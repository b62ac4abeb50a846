package com.fenrafen.bcg.sunspot.test.bce;

/**
 * Read access shared by the message and its builder. Unset scalar fields read as 0 or false, unset
 * strings as "", and unset repeated fields as empty lists, never null. Each Bytes getter returns
 * the UTF-8 encoding of the matching string. Indexed getters require an index from 0 to count
 * minus 1, so with two play3sUrls only indexes 0 and 1 are valid.
 */
public interface AdAutoPlayVideoDtoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The bizId.
   */
  long getBizId();

  /**
   * @return The cid.
   */
  long getCid();

  /**
   * @return The avid.
   */
  long getAvid();

  /**
   * @return The page.
   */
  long getPage();

  /**
   * @return The cover.
   */
  String getCover();
  /**
   * @return The bytes for cover.
   */
  com.google.protobuf.ByteString
      getCoverBytes();

  /**
   * @return The orientation.
   */
  int getOrientation();

  /**
   * @return The url.
   */
  String getUrl();
  /**
   * @return The bytes for url.
   */
  com.google.protobuf.ByteString
      getUrlBytes();

  /**
   * @return The autoPlay.
   */
  boolean getAutoPlay();

  /**
   * @return A list containing the play3sUrls.
   */
  java.util.List<String>
      getPlay3SUrlsList();
  /**
   * @return The count of play3sUrls.
   */
  int getPlay3SUrlsCount();
  /**
   * @param index The index of the element to return.
   * @return The play3sUrls at the given index.
   */
  String getPlay3SUrls(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the play3sUrls at the given index.
   */
  com.google.protobuf.ByteString
      getPlay3SUrlsBytes(int index);

  /**
   * @return A list containing the play5sUrls.
   */
  java.util.List<String>
      getPlay5SUrlsList();
  /**
   * @return The count of play5sUrls.
   */
  int getPlay5SUrlsCount();
  /**
   * @param index The index of the element to return.
   * @return The play5sUrls at the given index.
   */
  String getPlay5SUrls(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the play5sUrls at the given index.
   */
  com.google.protobuf.ByteString
      getPlay5SUrlsBytes(int index);

  /**
   * @return A list containing the process0Urls.
   */
  java.util.List<String>
      getProcess0UrlsList();
  /**
   * @return The count of process0Urls.
   */
  int getProcess0UrlsCount();
  /**
   * @param index The index of the element to return.
   * @return The process0Urls at the given index.
   */
  String getProcess0Urls(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the process0Urls at the given index.
   */
  com.google.protobuf.ByteString
      getProcess0UrlsBytes(int index);

  /**
   * @return The btnDycTime.
   */
  int getBtnDycTime();

  /**
   * @return The btnDycColor.
   */
  boolean getBtnDycColor();

  /**
   * @return The from.
   */
  String getFrom();
  /**
   * @return The bytes for from.
   */
  com.google.protobuf.ByteString
      getFromBytes();
}
