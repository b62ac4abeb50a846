/*
 * Holds an error code and, when built from a notify request, the mod version reported with it.
 * getModVersion gives the major version as a string only when that version is valid. It returns
 * null otherwise, which always includes instances made with the int constructor.
 */
package com.bilibili.lib.mod;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.mod.request.ModNotifyRequest;

public final class ModErrorInfo {

    private int errorCode;

    @Nullable
    private ModEntry.Version2 modInfo = null;

    public ModErrorInfo(@NonNull ModNotifyRequest request) {
        this.errorCode = request.errorCode;
        this.modInfo = request.version;
    }

    public ModErrorInfo(int code) {
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Nullable
    public String getModVersion() {
        return (modInfo != null && modInfo.isValid()) ? String.valueOf(modInfo.getMajor()) : null;
    }
}
