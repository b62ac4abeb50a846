package app.core;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.bilibili.lib.mod.request.ModRequest;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ModDeleteRequest extends ModRequest {
    /**
     * Defaults to true when the request is built from names alone.
     */
    private boolean cleanDisk = true;

    private ModDeleteRequest() {

    }

    public ModDeleteRequest(@NonNull String poolName, @NonNull String modName) {
        super(poolName, modName);
    }

    @Override
    public void fromUri(@NonNull Uri uri) throws CodedException {
        // Only a third segment of exactly "1" sets cleanDisk, and any other value clears it; a URI
        // that fails isValidUri throws CodedException with code 2.
        if (isValidUri(uri)) {
            List<String> segments = uri.getPathSegments();
            mPoolName = segments.get(0);
            mModName = segments.get(1);
            cleanDisk = "1".equals(segments.get(2));
        } else {
            throw new CodedException(2, "ModDeleteRequest invalid uri:" + uri);
        }
    }

    @Override
    public String toString() {
        String ret = super.toString();
        ret += ", " + "host" + "= " + "delete";
        ret += ", " + "is clean disk" + "= " + (cleanDisk ? "1" : "0");
        return ret;
    }

    public Uri toUri(Context context) {
        Uri uri;
        try {
            uri = new Uri.Builder()
                    .scheme("mod")
                    .authority("delete")
                    .appendPath(mPoolName)
                    .appendPath(mModName)
                    .appendPath(cleanDisk ? "1" : "0")
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            uri = Uri.EMPTY;
        }
        return uri;
    }
}
