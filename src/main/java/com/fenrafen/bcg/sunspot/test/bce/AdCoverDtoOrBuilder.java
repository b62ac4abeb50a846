package com.fenrafen.bcg.sunspot.test.bce;

/**
 * Read view shared by AdCoverDto and its Builder. Unset strings read as "", ints as 0 and
 * reportUrls as an empty list, never null. Each bytes getter re-encodes its string as UTF-8 per
 * call.
 */
public interface AdCoverDtoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The url.
   */
  java.lang.String getUrl();
  /**
   * @return The bytes for url.
   */
  com.google.protobuf.ByteString
      getUrlBytes();

  /**
   * @return The loop.
   */
  int getLoop();

  /**
   * @return The jumpUrl.
   */
  java.lang.String getJumpUrl();
  /**
   * @return The bytes for jumpUrl.
   */
  com.google.protobuf.ByteString
      getJumpUrlBytes();

  /**
   * @return A list containing the reportUrls.
   */
  java.util.List<java.lang.String>
      getReportUrlsList();
  /**
   * @return The count of reportUrls.
   */
  int getReportUrlsCount();
  /**
   * @param index The index of the element to return.
   * @return The reportUrls at the given index.
   */
  java.lang.String getReportUrls(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the reportUrls at the given index.
   */
  com.google.protobuf.ByteString
      getReportUrlsBytes(int index);

  /**
   * @return The imageHeight.
   */
  int getImageHeight();

  /**
   * @return The imageWidth.
   */
  int getImageWidth();
}
