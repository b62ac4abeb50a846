package com.fenrafen.bilibili.tv;

/**
 * Shared by Ogv186PlayControl and its Builder; unset fields read as false or zero.
 */
public interface Ogv186PlayControlOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>bool auto_show_control = 1;</code>
   */
  boolean getAutoShowControl();

  /**
   * <code>int64 auto_show_duration_ms = 2;</code>
   */
  long getAutoShowDurationMs();

  /**
   * <code>bool default_focus = 3;</code>
   */
  boolean getDefaultFocus();
}
