/*
 * Read-only accessors shared by the episode message and its builder: ids, title as text or UTF-8
 * bytes, attribute, arc and page.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

public interface SeasonEpisodeOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

  long getSeasonId();

  
  long getSectionId();

  
  long getId();

  
  long getAid();

  
  long getCid();

  
  java.lang.String getTitle();

  
  com.google.protobuf.ByteString
      getTitleBytes();

  
  long getAttribute();

  
  /**
   * getArc returns a default instance when unset, so check this first.
   */
  boolean hasArc();
  com.fenrafen.bilibili.web.interfaces.v1.Arc getArc();

  
  boolean hasPage();
  com.fenrafen.bilibili.web.interfaces.v1.Page getPage();
}
