/*
 * Resolves a path to itself, ignoring the context and always returning the input unchanged.
 */
package app.core;

import android.content.Context;

import androidx.annotation.Nullable;

public class IdentityStringResolver implements PathResolver {
    @Nullable
    @Override
    public String resolvePath(Context context, String path) {
        return path;
    }
}
