/*
 * Read-only accessors shared by ChargingEndPage and its Builder, so code can read either alike.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ChargingEndPageOrBuilder extends
        
        MessageLiteOrBuilder {

    
    boolean getNoList();

    
    String getText();
    
    ByteString
        getTextBytes();
}
