/*
 * Copies the progress value out of a notify request once, at construction; later changes to the
 * request are not reflected.
 */
package com.bilibili.lib.mod;

import androidx.annotation.NonNull;

import com.bilibili.lib.mod.request.ModNotifyRequest;

public final class ModProgress {

    private float progress;

    public ModProgress(@NonNull ModNotifyRequest request) {
        progress = request.progress;
    }

    public float getProgress() {
        return progress;
    }
}
