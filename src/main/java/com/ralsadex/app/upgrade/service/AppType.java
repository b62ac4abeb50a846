package com.ralsadex.app.upgrade.service;

import java.io.Serializable;

/**
 * Serializable holder of an app category (ExAppUpgradeInfo.typeList): its id and name, like
 * Permission. Both fields start unset, and toString prints an unset name as the text null.
 */
public class AppType implements Serializable {

    private int typeId;
    private String typeName;
    public int getTypeId() {
        return typeId;
    }
    public String getTypeName() {
        return typeName;
    }
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    @Override
    public String toString() {
        return "AppType{" +
                "typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                '}';
    }
}
