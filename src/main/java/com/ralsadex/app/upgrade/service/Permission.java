/*
 * Serializable holder pairing a permission's name with its description, read and written through
 * plain getters and setters, with toString rendering both fields in quotes.
 */
package com.ralsadex.app.upgrade.service;

import java.io.Serializable;

public class Permission implements Serializable {

    private String permissionName;
    private String permissionDescription;
    public String getPermissionDescription() {
        return permissionDescription;
    }
    public String getPermissionName() {
        return permissionName;
    }
    public void setPermissionDescription(String permissionDescription) {
        this.permissionDescription = permissionDescription;
    }
    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }
    @Override
    public String toString() {
        // String concatenation prints an unset field as null inside the quotes instead of
        // throwing.
        return "Permission{" +
                "permissionName='" + permissionName + '\'' +
                ", permissionDescription='" + permissionDescription + '\'' +
                '}';
    }
}
