/*
 * Read-only view of a protobuf-lite message whose eleven accessors each return an int, extending
 * MessageLiteOrBuilder like the other message views.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RightsOrBuilder extends MessageLiteOrBuilder {
    int getAutoplay();

    int getBp();

    int getDownload();

    int getElec();

    int getHd5();

    int getIsCooperation();

    int getMovie();

    int getNoReprint();

    int getPay();

    int getUgcPay();

    int getUgcPayPreview();
}
