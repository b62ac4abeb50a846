package com.fenrafen.bilibili.web.interfaces.v1;

/**
 * Read-only view shared by UGCSeason and its Builder, so code can read either one. Unset strings
 * read as "", and getStat returns the default SeasonStat when unset, so only hasStat tells absent
 * from empty. Each *Bytes getter re-encodes the string as UTF-8 on every call.
 */
public interface UGCSeasonOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 id = 1;</code>
     */
    long getId();

    /**
     * <code>string title = 2;</code>
     */
    java.lang.String getTitle();

    /**
     * <code>string title = 2;</code>
     */
    com.google.protobuf.ByteString
    getTitleBytes();

    /**
     * <code>string cover = 3;</code>
     */
    java.lang.String getCover();

    /**
     * <code>string cover = 3;</code>
     */
    com.google.protobuf.ByteString
    getCoverBytes();

    /**
     * <code>int64 mid = 4;</code>
     */
    long getMid();

    /**
     * <code>string intro = 5;</code>
     */
    java.lang.String getIntro();

    /**
     * <code>string intro = 5;</code>
     */
    com.google.protobuf.ByteString
    getIntroBytes();

    /**
     * <code>int32 sign_state = 6;</code>
     */
    int getSignState();

    /**
     * <code>int64 attribute = 7;</code>
     */
    long getAttribute();

    /**
     * <pre>
     * 小节
     * </pre>
     * <p>
     * <code>repeated SeasonSection sections = 8;</code>
     */
    java.util.List<SeasonSection>
    getSectionsList();

    /**
     * <pre>
     * 小节
     * </pre>
     * <p>
     * <code>repeated SeasonSection sections = 8;</code>
     */
    SeasonSection getSections(int index);

    /**
     * <pre>
     * 小节
     * </pre>
     * <p>
     * <code>repeated SeasonSection sections = 8;</code>
     */
    int getSectionsCount();

    /**
     * <code>SeasonStat stat = 9;</code>
     */
    boolean hasStat();

    /**
     * <code>SeasonStat stat = 9;</code>
     */
    SeasonStat getStat();

    /**
     * <code>int64 ep_count = 10;</code>
     */
    long getEpCount();
}
