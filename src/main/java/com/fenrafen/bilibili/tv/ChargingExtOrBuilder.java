/*
 * Read-only accessors shared by ChargingExt and its Builder: two string lists, an optional end
 * page and a charging flag.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ChargingExtOrBuilder extends
        
        MessageLiteOrBuilder {

    
    List<String>
        getHideButtonsList();
    
    int getHideButtonsCount();
    
    String getHideButtons(int index);
    
    ByteString
        getHideButtonsBytes(int index);

    
    List<String>
        getHideMenusList();
    
    int getHideMenusCount();
    
    String getHideMenus(int index);
    
    ByteString
        getHideMenusBytes(int index);

    
    /**
     * Needed to tell an unset end page apart, since getEndPage then returns the default instance,
     * not null.
     */
    boolean hasEndPage();
    
    ChargingEndPage getEndPage();

    
    boolean getIsCharging();
}
