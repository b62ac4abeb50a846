/*
 * Read-only accessors for an activity-season view message, in the protobuf-lite style where one
 * interface serves both the built message and its builder. A singular message field pairs a getter
 * with a has-check. A repeated field has list, count and indexed getters. A string field also has
 * a bytes form, and the enum field also has a raw-number form.
 */
package com.fenrafen.bilibili.app.view.v1;

import com.fenrafen.bilibili.app.archive.v1.Arc;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ActivitySeasonOrBuilder extends MessageLiteOrBuilder {

    /**
     * Use hasArc to tell an absent arc from an empty one, since protobuf getters normally return a
     * default instance when the field is unset.
     */
    Arc getArc();

    boolean hasArc();

    Tab getTab();

    boolean hasTab();

    Rank getRank();

    boolean hasRank();

    CMConfig getCmConfig();

    boolean hasCmConfig();

    Label getLabel();

    boolean hasLabel();

    UgcSeason getUgcSeason();

    boolean hasUgcSeason();

    Online getOnline();

    boolean hasOnline();

    History getHistory();

    boolean hasHistory();

    PlayerIcon getPlayerIcon();

    boolean hasPlayerIcon();

    Honor getHonor();

    boolean hasHonor();

    ElecRank getElecRank();

    boolean hasElecRank();

    List<Staff> getStaffList();

    int getStaffCount();

    /**
     * The index should lie between zero and getStaffCount() minus one.
     */
    Staff getStaff(int i);

    List<ViewPage> getPagesList();

    int getPagesCount();

    ViewPage getPages(int i);

    String getArgueMsg();

    ByteString getArgueMsgBytes();

    ECode getEcode();

    /**
     * Returns the wire number, which still holds when getEcode cannot map it to a known constant.
     */
    int getEcodeValue();

    TFPanelCustomized getTfPanelCustomized();

    boolean hasTfPanelCustomized();

    List<DescV2> getDescV2List();

    int getDescV2Count();

    DescV2 getDescV2(int i);

    OnwerExt getOwnerExt();

    boolean hasOwnerExt();

    ReqUser getReqUser();

    boolean hasReqUser();

    String getShortLink();

    ByteString getShortLinkBytes();

    String getShareSubtitle();

    ByteString getShareSubtitleBytes();

    Order getOrder();

    boolean hasOrder();

    CustomConfig getCustomConfig();

    boolean hasCustomConfig();

    OperationRelate getOperationRelate();

    boolean hasOperationRelate();

    String getBvid();

    ByteString getBvidBytes();

    Config getConfig();

    boolean hasConfig();

    /**
     * This flag has no presence check, so an unset value cannot be told apart from false.
     */
    boolean getSupportDislike();

    Dislike getDislike();

    boolean hasDislike();

    String getBadgeUrl();

    ByteString getBadgeUrlBytes();

    ActivityResource getActivityResource();

    boolean hasActivityResource();
}
