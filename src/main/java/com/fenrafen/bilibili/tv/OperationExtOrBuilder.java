/*
 * Read access shared by OperationExt and its Builder; a getter returns the type's default instance
 * when its has method is false.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface OperationExtOrBuilder extends MessageLiteOrBuilder {
    ButtonCovermark getButtonCovermark();

    ButtonPic getButtonPic();

    TopBar getTopBar();

    boolean hasButtonCovermark();

    boolean hasButtonPic();

    boolean hasTopBar();
}
