/*
 * A one-method callback that takes a Context and a String and may return null.
 */
package app.core;

import android.content.Context;

import androidx.annotation.Nullable;

public interface PathResolver {
   @Nullable
   String resolvePath(Context context, String value);
}
