/*
 * Read-only protobuf-lite accessors, shared by the message and its builder, for one archive entry.
 * It holds scalar ids, counts and times, strings with UTF-8 byte twins, repeated tags and staff,
 * and nested messages with presence checks.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ArcOrBuilder extends
    MessageLiteOrBuilder {

  long getAid();

  long getVideos();

  int getTypeId();

  String getTypeName();
  ByteString
      getTypeNameBytes();

  String getPic();
  ByteString
      getPicBytes();

  String getTitle();
  ByteString
      getTitleBytes();

  long getPubdate();

  long getCtime();

  String getDesc();
  ByteString
      getDescBytes();

  int getState();

  int getAccess();

  int getAttribute();

  long getDuration();

  String getTag();
  ByteString
      getTagBytes();

  /**
   * Tags is a repeated string field; getTags and getTagsBytes throw IndexOutOfBoundsException for
   * an index outside 0 to getTagsCount() minus one.
   */
  List<String>
      getTagsList();
  int getTagsCount();
  String getTags(int index);
  ByteString
      getTagsBytes(int index);

  long getMissionId();

  String getDynamic();
  ByteString
      getDynamicBytes();

  boolean hasDimension();
  Dimension getDimension();

  String getRedirectUrl();
  ByteString
      getRedirectUrlBytes();

  boolean hasRights();
  Rights getRights();

  boolean hasAuthor();
  Author getAuthor();

  boolean hasStat();
  Stat getStat();

  int getCopyright();

  long getFirstCid();

  long getForward();

  String getReportResult();
  ByteString
      getReportResultBytes();

  long getSeasonId();

  long getOrderId();

  /**
   * Staff entries keep wire order; an empty list means none were sent, and getStaffInfoCount then
   * returns zero.
   */
  List<StaffInfo> 
      getStaffInfoList();
  StaffInfo getStaffInfo(int index);
  int getStaffInfoCount();
}
