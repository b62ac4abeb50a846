package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by AdCoverDto and its Builder, so a new getter here must be added to both.
 * Unset strings read as "", ints as 0 and report_urls as an empty list. getReportUrls(index)
 * throws for an index outside 0..count-1, and each *Bytes getter re-encodes the string as UTF-8.
 */
public interface AdCoverDtoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string url = 1;</code>
   * @return The url.
   */
  String getUrl();
  /**
   * <code>string url = 1;</code>
   * @return The bytes for url.
   */
  ByteString
      getUrlBytes();

  /**
   * <code>int32 loop = 2;</code>
   * @return The loop.
   */
  int getLoop();

  /**
   * <code>string jump_url = 3;</code>
   * @return The jumpUrl.
   */
  String getJumpUrl();
  /**
   * <code>string jump_url = 3;</code>
   * @return The bytes for jumpUrl.
   */
  ByteString
      getJumpUrlBytes();

  /**
   * <code>repeated string report_urls = 4;</code>
   * @return A list containing the reportUrls.
   */
  List<String>
      getReportUrlsList();
  /**
   * <code>repeated string report_urls = 4;</code>
   * @return The count of reportUrls.
   */
  int getReportUrlsCount();
  /**
   * <code>repeated string report_urls = 4;</code>
   * @param index The index of the element to return.
   * @return The reportUrls at the given index.
   */
  String getReportUrls(int index);
  /**
   * <code>repeated string report_urls = 4;</code>
   * @param index The index of the value to return.
   * @return The bytes of the reportUrls at the given index.
   */
  ByteString
      getReportUrlsBytes(int index);

  /**
   * <pre>
   * 图片高度
   * </pre>
   *
   * <code>int32 image_height = 5;</code>
   * @return The imageHeight.
   */
  int getImageHeight();

  /**
   * <pre>
   * 图片宽度
   * </pre>
   *
   * <code>int32 image_width = 6;</code>
   * @return The imageWidth.
   */
  int getImageWidth();
}
