/*
 * Getters shared by ModuleAuthor and its Builder.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ModuleAuthorOrBuilder extends MessageLiteOrBuilder {
    UserInfo getAuthor();

    DecorateCard getDecorateCard();

    long getId();

    String getPtimeLabelText();

    ByteString getPtimeLabelTextBytes();

    /**
     * Needed to tell an unset author apart: getAuthor returns the default instance, never null.
     */
    boolean hasAuthor();

    boolean hasDecorateCard();
}
