/*
 * Single-method callback that receives a non-null EventBatch on each result.
 */
package app.core;

import androidx.annotation.NonNull;

public interface ResultListener2 {
    void onResult(@NonNull EventBatch eventBatch);
}
