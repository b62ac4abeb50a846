package com.bilibili.lib.biliid.internal.buvid;

import android.text.TextUtils;

import com.bilibili.lib.biliid.api.EnvironmentManager;
import com.bilibili.lib.biliid.internal.buvid.refactor.BuvidUtils;

/**
 * The buvid of the newer scheme (buvid2): a two-letter source prefix ("XZ" imei, "XY" wifi mac,
 * "XU" drm id, "XX" android id, "XW" guid), a salt of three characters, and the 32-character
 * digest or guid that the salt is taken from.
 */
public final class BuvidV2Helper {

    /** Where the salt characters are taken from in the digest. */
    private static final int[] SALT_POSITIONS = {2, 12, 22};

    private static final BuvidV2Helper INSTANCE = new BuvidV2Helper();

    private BuvidV2Helper() {
    }

    public static BuvidV2Helper getInstance() {
        return INSTANCE;
    }

    /** The stored buvid2; resolved (and stored) the first time when there is none yet. */
    public String getBuvidV2() {
        String buvid2 = EnvironmentManager.getInstance().getBuvid2();
        if (!TextUtils.isEmpty(buvid2)) {
            return buvid2;
        }
        return BuvidUtils.INSTANCE.getBuvid();
    }

    /** The salt of a digest: its characters at positions 2, 12 and 22 (fewer for a short input). */
    public static String salt(String digest) {
        StringBuilder sb = new StringBuilder(SALT_POSITIONS.length);
        for (int position : SALT_POSITIONS) {
            if (digest != null && position < digest.length()) {
                sb.append(digest.charAt(position));
            }
        }
        return sb.toString();
    }
}
