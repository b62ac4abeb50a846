package com.fenrafen.bilibili.app.dynamic.v1;

/**
 * Read-only view shared by ModuleExtend and its Builder; the Builder returns an unmodifiable list,
 * so edit through Builder methods.
 */
public interface ModuleExtendOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  java.util.List<Extend> 
      getExtendList();
  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  Extend getExtend(int index);
  /**
   * <pre>
   *拓展
   * </pre>
   *
   * <code>repeated .bilibili.app.dynamic.v1.Extend extend = 1;</code>
   */
  int getExtendCount();
}
