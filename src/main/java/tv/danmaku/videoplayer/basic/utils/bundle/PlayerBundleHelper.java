/*
 * Saves and restores player parameters through a Bundle. The parameters themselves go in as a
 * Parcelable, and the mResolveParamsArray field of mVideoParams is kept separately through
 * BundleManager.
 */
package tv.danmaku.videoplayer.basic.utils.bundle;

import android.content.Context;
import android.os.Bundle;

import tv.danmaku.videoplayer.basic.context.PlayerParams;

public class PlayerBundleHelper {

    public static final String BUNDLE_PLAYER_PARAMS = "player_params";

    public static final Bundle writeBundleData(Context context, Bundle outBundle, PlayerParams data) {
        if (data == null)
            return outBundle;

        // 持久化参数

        {
            // A new names array is made for each call, so each write gets a fresh identity-hash
            // key.
            BundleManager.getInstance().put(context, outBundle, data.mVideoParams,
                    new String[]{"mResolveParamsArray"});

        }

        outBundle.putParcelable(PlayerBundleHelper.BUNDLE_PLAYER_PARAMS, data);

        return outBundle;

    }

    public static PlayerParams readPlayerParams(Context context, Bundle bundle) {
        PlayerParams data = bundle.getParcelable(BUNDLE_PLAYER_PARAMS);
        if (data == null)
            return null;

        // 尝试恢复参数
        if (!BundleManager.getInstance().restore(bundle, data.mVideoParams)) {
            // Restoring from memory fails when the held data is gone, for example in a new
            // process. The cache file is then loaded into the Bundle and restore is tried once
            // more; the result of that second attempt is not checked.
            if (BundleManager.getInstance().unserializeFromCacheFile(context, bundle)) {
                BundleManager.getInstance().restore(bundle, data.mVideoParams);
            }
        }

        return data;

    }
}
