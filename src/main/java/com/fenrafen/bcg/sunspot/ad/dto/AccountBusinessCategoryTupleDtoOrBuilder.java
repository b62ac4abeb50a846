package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Both AccountBusinessCategoryTupleDto and its Builder implement this. All four fields read 0 when
 * unset or cleared. Only acId is 64-bit.
 */
public interface AccountBusinessCategoryTupleDtoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * Account类型
   * </pre>
   *
   * <code>int32 ac_type = 1;</code>
   * @return The acType.
   */
  int getAcType();

  /**
   * <pre>
   * Account id
   * </pre>
   *
   * <code>int64 ac_id = 2;</code>
   * @return The acId.
   */
  long getAcId();

  /**
   * <pre>
   * 行业层级
   * </pre>
   *
   * <code>int32 business_category_level = 3;</code>
   * @return The businessCategoryLevel.
   */
  int getBusinessCategoryLevel();

  /**
   * <code>int32 business_category_id = 4;</code>
   * @return The businessCategoryId.
   */
  int getBusinessCategoryId();
}
