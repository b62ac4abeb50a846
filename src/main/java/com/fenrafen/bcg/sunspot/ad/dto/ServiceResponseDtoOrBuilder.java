/*
 * Read-only accessors shared by ServiceResponseDto and its Builder.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ServiceResponseDtoOrBuilder extends
    MessageLiteOrBuilder {

  int getCode();

  /**
   * Yields the default AdResponseDto when unset, so use hasData to tell.
   */
  AdResponseDto getData();

  boolean hasData();

  java.lang.String getMessage();

  ByteString
  getMessageBytes();

}
