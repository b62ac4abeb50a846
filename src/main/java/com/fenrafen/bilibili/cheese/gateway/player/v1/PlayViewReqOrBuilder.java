/*
 * Read-only view of the play request's fields, implemented by both PlayViewReq and its Builder,
 * whose getters read through to the wrapped message.
 */
package com.fenrafen.bilibili.cheese.gateway.player.v1;

import com.fenrafen.bilibili.app.playurl.v1.CodeType;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PlayViewReqOrBuilder extends
        MessageLiteOrBuilder {

    
    long getEpId();

    
    long getCid();

    
    long getQn();

    
    int getFnver();

    
    int getFnval();

    
    int getDownload();

    
    int getForceHost();

    
    boolean getFourk();

    
    String getSpmid();
    
    ByteString
    getSpmidBytes();

    
    String getFromSpmid();
    
    ByteString
    getFromSpmidBytes();

    
    int getTeenagersMode();

    
    /**
     * Raw enum number as stored; getPreferCodecType maps it, returning UNRECOGNIZED for numbers
     * CodeType does not know.
     */
    int getPreferCodecTypeValue();
    
    CodeType getPreferCodecType();

    
    boolean getIsPreview();
}
