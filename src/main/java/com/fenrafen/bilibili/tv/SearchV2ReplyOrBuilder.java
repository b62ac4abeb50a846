/*
 * Read-only accessors for a search reply protobuf message: page counts, repeated results, tabs and
 * int entries, optional sub-messages, and strings each paired with a ByteString twin holding its
 * UTF-8 bytes.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SearchV2ReplyOrBuilder extends MessageLiteOrBuilder {

    int getPage();

    int getPageSize();

    int getNumPages();

    int getNumResults();

    java.util.List<SeaResultV2>
    getResultV2List();

    /**
     * Valid indexes run from 0 to getResultV2Count() minus one.
     */
    SeaResultV2 getResultV2(int index);

    int getResultV2Count();

    String getSeid();

    ByteString getSeidBytes();

    /**
     * Pair each has check with its getter; by protobuf convention an unset message field reads as
     * an empty default rather than null.
     */
    boolean hasPgcIndexEntry();

    PgcIndexEntry getPgcIndexEntry();

    boolean hasHotGuess();

    HotGuess getHotGuess();

    boolean hasTokenSearchRes();

    TokenSearchRes getTokenSearchRes();

    int getSearchResType();

    java.util.List<TabInfo>
    getTabInfoList();

    TabInfo getTabInfo(int index);

    int getTabInfoCount();

    boolean hasPageInfo();

    Pageinfo getPageInfo();

    String getExperiment();

    ByteString getExperimentBytes();

    String getRecallSrc();

    ByteString getRecallSrcBytes();

    String getInternalTrackId();

    ByteString getInternalTrackIdBytes();

    int getSearchOgvCardsShowMore();
    long getSearchTrace();

    int getSortedModulesCount();

    int getSortedModules(int index);

    List<Integer> getSortedModulesList();
}
