package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the message and its builder, so the same getters work on either. Unset
 * scalar and string fields read as 0, empty string or false; only stat can report whether it was
 * set, through hasStat.
 */
public interface UgcSeasonOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return The id.
     */
    long getId();

    /**
     * @return The title.
     */
    String getTitle();
    /**
     * @return The bytes for title.
     */
    ByteString getTitleBytes();

    /**
     * @return The cover.
     */
    String getCover();
    /**
     * @return The bytes for cover.
     */
    ByteString getCoverBytes();

    /**
     * @return The intro.
     */
    String getIntro();
    /**
     * @return The bytes for intro.
     */
    ByteString getIntroBytes();

    /**
     * @return The epCount.
     */
    long getEpCount();

    /**
     * @return Whether the stat field is set.
     */
    boolean hasStat();
    /**
     * @return The stat.
     */
    UgcSeasonStat getStat();

    /**
     * Sections in the order they were added; an empty list, not null, when there are none.
     */
    List<Section> getSectionsList();

  /**
   * Valid indexes run from 0 to getSectionsCount() - 1; any other index throws.
   */
  Section getSections(int index);

    /**
     * @return The enum numeric value on the wire for seasonType.
     */
    int getSeasonTypeValue();
    /**
     * @return The seasonType.
     */
    SeasonType getSeasonType();

  int getSectionsCount();
    /**
     * @return The descRight.
     */
    String getDescRight();
    /**
     * @return The bytes for descRight.
     */
    ByteString getDescRightBytes();

    /**
     * @return The showContinualButton.
     */
    boolean getShowContinualButton();

  /**
   * @return The labelText.
   */
  String getLabelText();

  /**
   * @return The bytes for labelText.
   */
  ByteString getLabelTextBytes();

    /**
     * @return The labelTextColor.
     */
    String getLabelTextColor();
    /**
     * @return The bytes for labelTextColor.
     */
    ByteString getLabelTextColorBytes();

    /**
     * @return The labelTextNightColor.
     */
    String getLabelTextNightColor();

  /**
   * @return The bytes for labelTextNightColor.
   */
  ByteString getLabelTextNightColorBytes();

    /**
     * @return The labelBgColor.
     */
    String getLabelBgColor();
    /**
     * @return The bytes for labelBgColor.
     */
    ByteString getLabelBgColorBytes();

    /**
     * @return The labelBgNightColor.
     */
    String getLabelBgNightColor();

  /**
   * @return The bytes for labelBgNightColor.
   */
  ByteString getLabelBgNightColorBytes();
}
