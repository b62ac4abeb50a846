package app.core;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * An object that fills itself from a Uri (the mod requests travel as "mod://" Uris);
 * ModFileUtils.newInstanceFromUri creates one and calls {@link #fromUri}.
 */
public interface UriConvertible {
    void fromUri(@NonNull Uri uri) throws CodedException;
}
