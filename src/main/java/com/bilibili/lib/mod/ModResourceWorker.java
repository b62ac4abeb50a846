/*
 * Operations ModResourceManager runs on its looper: init at startup, then clear, update, config
 * refresh, local extraction.
 */
package com.bilibili.lib.mod;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.mod.request.ModUpdateRequest;

interface ModResourceWorker {
    boolean init();

    void update(@NonNull ModUpdateRequest request);

    void updateConfig(@Nullable String pool);

    void clear();

    void extractLocal();
}
