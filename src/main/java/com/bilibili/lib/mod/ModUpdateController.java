/*
 * Declares the update controller's operations: start, init reporting success, updating a whole
 * pool or one request, and release.
 */
package com.bilibili.lib.mod;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.mod.request.ModUpdateRequest;

/**
 * Runtime Controller：mod运行时控制接口，控制Mod操作流程
 */
interface ModUpdateController {
    void start();
    boolean init();
    void requestUpdateAll(@Nullable String pool);
    void requestUpdate(@NonNull ModUpdateRequest try_update);
    void release();
}
