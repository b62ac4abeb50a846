/*
 * Wraps another `ModResourceStore` and, once `init` has been called, checks its results against
 * the files on disk through a `ModStorage`. Before `init` the validator is null and every call
 * passes straight through to the delegate. Reads drop entries for which `isReady` returns false.
 * After each successful write, the entry's metadata is written to disk.
 */
package com.bilibili.lib.mod;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ValidatingStorage implements ModResourceStore {
    @NonNull
    private ModResourceStore delegate;
    @Nullable
    private ModStorage validator;

    ValidatingStorage(@NonNull ModResourceStore delegate) {
        this.delegate = delegate;
    }

    @Override
    public Map<String, ModEntry> getResources() {
        Map<String, ModEntry> all = delegate.getResources();
        if (validator == null) {
            return all;
        }
        List<String> invalid = null;
        // Collects the failing keys first and removes them after the loop, because removing while
        // iterating over `keySet()` would break the iteration. It also removes from the map the
        // delegate returned rather than from a copy.
        for (String key : all.keySet()) {
            ModEntry res = all.get(key);
            if (!validator.isReady(res)) {
                if (null == invalid) {
                    invalid = new ArrayList<>();
                }
                invalid.add(key);
            }
        }
        if (invalid != null && !invalid.isEmpty()) {
            for (String key : invalid) {
                all.remove(key);
            }
        }
        return all;
    }

    @Override
    public boolean addResource(@Nullable ModEntry entry) {
        boolean res = delegate.addResource(entry);
        if (res && entry != null && validator != null) {
            // Runs only when the delegate reports success and a validator exists. It records an
            // unknown version through the locked metadata write.
            validator.writeMetaLocked(entry, ModVersionRecord.unknownVersion());
        }
        return res;
    }

    @Override
    public boolean removeResource(@Nullable ModEntry entry) {
        boolean res = delegate.removeResource(entry);
        if (res && entry != null && validator != null) {
            validator.writeMeta(entry);
        }
        return res;
    }

    @Override
    public void init(Context context) {
        delegate.init(context);
        // The validator is created after the delegate is initialised, so validation starts only
        // from this point on.
        validator = new ModStorage(context);
    }
}
