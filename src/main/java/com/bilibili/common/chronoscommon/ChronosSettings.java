package com.bilibili.common.chronoscommon;

import androidx.annotation.NonNull;

/**
 * The chronos debug settings that ChronosDebugManager keeps and ChronosSettingsFragment edits: whether the debug
 * package is used, and its URL.
 */
class ChronosSettings {
    boolean enabled;
    @NonNull
    String url = "";

    ChronosSettings() {
    }

    /** The settings of a package URL handed to the debug page: that package, switched on. */
    ChronosSettings(@NonNull String url) {
        this.enabled = true;
        this.url = url;
    }

    @NonNull
    @Override
    public String toString() {
        return "ChronosSettings{enabled=" + enabled + ", url='" + url + "'}";
    }
}
