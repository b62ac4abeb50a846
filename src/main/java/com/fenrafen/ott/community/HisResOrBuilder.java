package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface HisResOrBuilder extends MessageLiteOrBuilder {
    long getMid();

    long getOid();

    long getSeasonId();

    long getEpid();

    long getCid();

    String getBusiness();

    ByteString getBusinessBytes();

    int getDt();

    long getPro();

    long getDuration();

    long getViewAt();

    String getViewAtStr();

    ByteString getViewAtStrBytes();

    int getType();

    String getTitle();

    ByteString getTitleBytes();

    String getCover();

    ByteString getCoverBytes();

    boolean hasPage();

    HisPage getPage();

    boolean hasBangumi();

    HisEP getBangumi();

    boolean hasLive();

    HisLive getLive();

    boolean hasCornermark();

    SnVipCorner getCornermark();

    boolean hasCheese();

    HisCheese getCheese();

    long getKid();

    boolean hasUpper();

    BaseUpper getUpper();

    boolean hasCatalog();

    Catalog getCatalog();

    boolean hasUgcExt();

    HisUgcExt getUgcExt();

    List<UGCCardSubtitle> getSubtitlesList();

    int getSubtitlesCount();

    UGCCardSubtitle getSubtitles(int index);

    long getSerialId();
}
