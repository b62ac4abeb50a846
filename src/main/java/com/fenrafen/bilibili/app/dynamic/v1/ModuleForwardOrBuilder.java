package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Shared by ModuleForward and its Builder. cardType defaults to empty, and its setters reject null
 * or non-UTF-8 bytes. The builder's getModulesList is a read-only view, so entries are changed
 * only through its add, set and remove methods.
 */
public interface ModuleForwardOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.fenrafen.bilibili.app.dynamic.v1.ModuleForward)
    MessageLiteOrBuilder {

  /**
   * <pre>
   *转发对象卡片类型
   * </pre>
   *
   * <code>string card_type = 1;</code>
   * @return The cardType.
   */
  String getCardType();
  /**
   * <pre>
   *转发对象卡片类型
   * </pre>
   *
   * <code>string card_type = 1;</code>
   * @return The bytes for cardType.
   */
  ByteString
      getCardTypeBytes();

  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  List<Module>
      getModulesList();
  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  Module getModules(int index);
  /**
   * <pre>
   *转发部件列表
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Module modules = 2;</code>
   */
  int getModulesCount();
}
