package com.fenrafen.bilibili.app.dynamic.v1;

/**
 * Read-only view of card_type, dyn_id, uri, modules and rid, shared by DynOurCityItem and its
 * Builder; unset strings read as "", numbers as 0, and modules as an empty list.
 */
public interface DynOurCityItemOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string card_type = 1;</code>
   */
  java.lang.String getCardType();
  /**
   * <code>string card_type = 1;</code>
   */
  com.google.protobuf.ByteString
      getCardTypeBytes();

  /**
   * <code>int64 dyn_id = 2;</code>
   */
  long getDynId();

  /**
   * <code>string uri = 3;</code>
   */
  java.lang.String getUri();
  /**
   * <code>string uri = 3;</code>
   */
  com.google.protobuf.ByteString
      getUriBytes();

  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  java.util.List<DynOurCityModule> 
      getModulesList();
  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  DynOurCityModule getModules(int index);
  /**
   * <code>repeated DynOurCityModule modules = 4;</code>
   */
  int getModulesCount();

  /**
   * <code>int64 rid = 5;</code>
   */
  long getRid();
}
