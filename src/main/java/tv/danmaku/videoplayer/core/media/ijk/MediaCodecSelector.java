/*
 * Records the hardware decoder chosen for each MIME type in shared preferences and reads it back.
 * HEVC entries go to a separate preference file named after the package plus "_hevc_preferences",
 * and other types go to the default preferences. onMediaCodecSelect asks IjkOptionsHelper for the
 * best codec, stores it through setCodecName and returns it, and getDefaultCodecName later returns
 * that stored name. With a null context both preference fields stay null, so reads return null and
 * writes do nothing.
 */
package tv.danmaku.videoplayer.core.media.ijk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bilibili.base.SharedPreferencesHelper;

import java.util.Locale;

import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext;

public class MediaCodecSelector implements IMediaPlayControlContext.OnMediaCodecSelectListener {
    private static final String TAG = "MediaCodecSelector";
    private static final String HEVC_KEY = "_hevc_preferences";
    private Context mAppContext;
    private SharedPreferences mPref;
    private SharedPreferences mPrefHevc;

    public MediaCodecSelector(Context context) {
        if (context != null) {
            mAppContext = context.getApplicationContext();
            mPref = new SharedPreferencesHelper(mAppContext).getSharedPreferences();
            mPrefHevc = new SharedPreferencesHelper(mAppContext, mAppContext.getPackageName() + HEVC_KEY).getSharedPreferences();
        }
    }

    public String getDefaultCodecName(String mime) {
        if (mPref != null) {
            // The match is exact, so "video/hevc" reads mPrefHevc while "video/avc" or a null mime
            // reads mPref.
            String codecName = (!TextUtils.isEmpty(mime) && mime.equals("video/hevc") ? mPrefHevc : mPref).getString(mime, "");
            // A stored name that fails the validity check yields null, while an empty stored name
            // passes and comes back as "".
            if (!TextUtils.isEmpty(codecName) && !IjkOptionsHelper.isHwMediaCodecNameValid(codecName)) {
                return null;
            }
            if (!TextUtils.isEmpty(mime) && mime.equals("video/hevc")) {
                return mPrefHevc.getString(mime, "");
            }
            return mPref.getString(mime, "");
        }
        return null;
    }

    @Override
    public String onMediaCodecSelect(IMediaPlayControlContext mp, String mimeType, int profile, int level) {
        Log.i(TAG, String.format(Locale.US, "onSelectCodec: mime=%s, profile=%d, level=%d", mimeType, profile, level));
        String codecName = IjkOptionsHelper.getBestCodecName(mimeType);
        // An empty result stores nothing, so any earlier saved name for this type stays in place.
        if (TextUtils.isEmpty(codecName)) {
            return null;
        } else {
            setCodecName(mimeType, codecName);
            return codecName;
        }
    }

    public void setCodecName(String mimeType, String codecName) {
        if (!TextUtils.isEmpty(mimeType) && mimeType.equals("video/hevc")) {
            if (mPrefHevc != null) {
                // apply() writes to disk in the background, so a failed write is not reported
                // here.
                mPrefHevc.edit().putString(mimeType, codecName).apply();
            }
        } else {
            if (mPref != null) {
                mPref.edit().putString(mimeType, codecName).apply();
            }
        }
    }
}
