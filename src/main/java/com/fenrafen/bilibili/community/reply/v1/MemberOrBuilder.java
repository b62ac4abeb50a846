/*
 * Read-only getters for a member's fields, extending the protobuf lite MessageLiteOrBuilder view.
 * Every text field is offered twice, as a String and as a ByteString.
 */
package com.fenrafen.bilibili.community.reply.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MemberOrBuilder extends MessageLiteOrBuilder {
    int getLevel();

    String getFace();

    int getVipLabel();

    String getGarbCardImage();

    String getSex();

    ByteString getFansMedalNameBytes();

    int getOfficialVerifyType();

    int getVipType();

    /**
     * Unlike getLevel, the fan medal level is text, not an int.
     */
    String getFansMedalLevel();

    String getName();

    ByteString getGarbCardImageWithFocusBytes();

    String getGarbCardImageWithFocus();

    ByteString getGarbCardImageBytes();

    /**
     * The member id is the only long value here; the other numbers are int.
     */
    long getMid();

    ByteString getGarbCardJumpUrlBytes();

    ByteString getGarbCardNumberBytes();

    ByteString getGarbPendantImageBytes();

    String getGarbCardJumpUrl();

    String getGarbCardNumber();

    ByteString getSexBytes();

    String getFansMedalName();

    ByteString getFaceBytes();

    String getGarbPendantImage();

    int getVipThemeType();

    ByteString getFansMedalLevelBytes();

    ByteString getNameBytes();
}
