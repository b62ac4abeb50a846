/*
 * Read-only accessors for a protobuf-lite message, exposing one long identifier and ten int
 * counters with no way to change them.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface StatOrBuilder
  extends MessageLiteOrBuilder
{
  /**
   * The only 64-bit getter; every other getter here returns a 32-bit int.
   */
  public abstract long getAid();
  
  public abstract int getCoin();
  
  public abstract int getDanmaku();
  
  public abstract int getDislike();
  
  public abstract int getFav();
  
  public abstract int getHisRank();
  
  public abstract int getLike();
  
  public abstract int getNowRank();
  
  public abstract int getReply();
  
  public abstract int getShare();
  
  public abstract int getView();
}
