// Stand-in for the TV provider library's channel logo helper (the app's copy of androidx.tvprovider's ChannelLogoUtils, not served), writing to android.media.tv.TvContract's logo URI.
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.SQLException;
import android.media.tv.TvContract;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ChannelLogoHelper {
    private static final String TAG = "ChannelLogoHelper";
    private static final int CONNECTION_TIMEOUT_MS = 3000;
    private static final int READ_TIMEOUT_MS = 10000;

    private ChannelLogoHelper() {
    }

    /** Loads the image at {@code logoUri} (content, file or http) and stores it as the channel's logo. Blocks. */
    public static boolean storeUriLogo(Context context, long channelId, Uri logoUri) {
        String scheme = logoUri.normalizeScheme().getScheme();
        Bitmap logo = null;
        InputStream input = null;
        try {
            if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)
                    || ContentResolver.SCHEME_FILE.equals(scheme)
                    || ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                input = context.getContentResolver().openInputStream(logoUri);
            } else {
                URLConnection connection = new URL(logoUri.toString()).openConnection();
                connection.setConnectTimeout(CONNECTION_TIMEOUT_MS);
                connection.setReadTimeout(READ_TIMEOUT_MS);
                input = connection.getInputStream();
            }
            logo = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            Log.i(TAG, "Failed to get logo from the URI: " + logoUri, e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
        return logo != null && storeBitmapLogo(context, channelId, logo);
    }

    /** Stores {@code logo} as the channel's logo (PNG). Blocks. */
    public static boolean storeBitmapLogo(Context context, long channelId, Bitmap logo) {
        Uri localUri = TvContract.buildChannelLogoUri(channelId);
        try (OutputStream output = context.getContentResolver().openOutputStream(localUri)) {
            if (output == null) {
                return false;
            }
            boolean stored = logo.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
            return stored;
        } catch (IOException | SQLException e) {
            Log.i(TAG, "Failed to store the logo to the system content provider.", e);
            return false;
        }
    }
}
