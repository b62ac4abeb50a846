/*
 * Holds DASH stream metadata delivered as one Bundle with four stream sub-bundles (H.264, H.265,
 * AV1 video and audio) and returns each stream's per-field Bundle by a short type key.
 * setIjkDashDataSource caches every stream's id array, base URLs, backup URLs, bandwidth, DRM,
 * size and descriptor bundles. Where a stream has both ids and a "dash_fd" bundle, it swaps the
 * cached base URLs for "pipe:<fd>" strings. handleDashBundle rewrites the stored bundle in place:
 * it opens content: URIs as descriptors moved under "dash_fd" and percent-decodes local paths.
 * Because "dash_fd" is read only in setIjkDashDataSource, pipe URLs appear only if that bundle
 * already exists when it runs; releaseDashBundle closes the descriptors and drops the root bundle.
 */
package tv.danmaku.ijk.media.player.services;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.IOException;

public class IjkDashDataSource {
    /**
     * Root bundle; handleDashBundle and releaseDashBundle act on its stream sub-bundles, and
     * releaseDashBundle sets it back to null.
     */
    private Bundle mDashDataSource = null;
    /**
     * Base URL bundles are keyed by the stream id as a decimal string, either taken from the
     * input's "dash_base_url" or rebuilt by parseFDToBaseUrl.
     */
    private Bundle mDashDataSource264BaseUrl = null;
    private Bundle mDashDataSource265BaseUrl = null;
    private Bundle mDashDataSourceAV1BaseUrl = null;
    private Bundle mDashDataSourceAudioBaseUrl = null;

    /**
     * The backup, bandwidth, DRM and size fields below are copied by reference from the matching
     * "dash_" keys and are not changed by this class.
     */
    private Bundle mDashDataSource264BackUpUrl0 = null;
    private Bundle mDashDataSource265BackUpUrl0 = null;
    private Bundle mDashDataSourceAV1BackUpUrl0 = null;
    private Bundle mDashDataSourceAudioBackUpUrl0 = null;

    private Bundle mDashDataSource264BackUpUrl1 = null;
    private Bundle mDashDataSource265BackUpUrl1 = null;
    private Bundle mDashDataSourceAV1BackUpUrl1 = null;
    private Bundle mDashDataSourceAudioBackUpUrl1 = null;

    private Bundle mDashDataSource264BandWidth = null;
    private Bundle mDashDataSource265BandWidth = null;
    private Bundle mDashDataSourceAV1BandWidth = null;
    private Bundle mDashDataSourceAudioBandWidth = null;

    private Bundle mDashDataSource264DrmType = null;
    private Bundle mDashDataSource265DrmType = null;
    private Bundle mDashDataSourceAV1DrmType = null;
    private Bundle mDashDataSourceAudioDrmType = null;

    private Bundle mDashDataSource264DrmKid = null;
    private Bundle mDashDataSource265DrmKid = null;
    private Bundle mDashDataSourceAV1DrmKid = null;
    private Bundle mDashDataSourceAudioDrmKid = null;

    private Bundle mDashDataSource264Size = null;
    private Bundle mDashDataSource265Size = null;
    private Bundle mDashDataSourceAV1Size = null;
    private Bundle mDashDataSourceAudioSize = null;

    /**
     * Ids from "dash_id"; parseFDToBaseUrl uses them to choose which descriptor keys to look up.
     */
    private int[] mDashDataSource264IdArray = null;
    private int[] mDashDataSource265IdArray = null;
    private int[] mDashDataSourceAV1IdArray = null;
    private int[] mDashDataSourceAudioIdArray = null;

    /**
     * Maps id strings to ParcelFileDescriptor values; read only when setIjkDashDataSource runs.
     */
    private Bundle mDashDataSource264FD = null;
    private Bundle mDashDataSource265FD = null;
    private Bundle mDashDataSourceAV1FD = null;
    private Bundle mDashDataSourceAudioFD = null;

    /**
     * A null bundle leaves every field null.
     */
    public IjkDashDataSource(Bundle dashDataSource) {
        setIjkDashDataSource(dashDataSource);
    }

    public IjkDashDataSource() {
    }

    // Opens a content scheme URI as a file descriptor
    private ParcelFileDescriptor getFdFromUrl(Context mContext, Object inputStr) {
        // Returns null unless a context is given and the value is a non-empty String starting with
        // "content:"; any other value, including a local path, gives null.
        if (mContext != null && inputStr != null && inputStr instanceof String) {
            String source = (String) inputStr;
            if (!TextUtils.isEmpty(source) && source.startsWith("content:")) {
                Uri mUri = Uri.parse(source);
                AssetFileDescriptor fd;
                try {
                    // The resolver may return null, and an IOException such as a missing file is
                    // caught below, so both failures give null.
                    fd = mContext.getContentResolver().openAssetFileDescriptor(mUri, "r");
                    if (fd == null) {
                        // invalid file descriptor
                        return null;
                    }
                    // The duplicate is an independent descriptor that stays open after the asset
                    // descriptor is closed; the caller owns it and releaseDashStreamBundle closes
                    // it.
                    ParcelFileDescriptor fdDup = ParcelFileDescriptor.dup(fd.getFileDescriptor());
                    fd.close();
                    return fdDup;
                } catch (IOException e) {
                    //try to open file descriptor failed
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Rewrites one stream bundle's "dash_base_url" entries: content URIs become open descriptors
     * and local paths are decoded in place. A null context or missing base URL bundle leaves the
     * stream untouched.
     */
    private void handleDashStreamBundle(Context mContext, Bundle dashBundle) {
        if (dashBundle == null || mContext == null) {
            return;
        }
        Bundle baseUrlBundle = dashBundle.getBundle("dash_base_url");
        if (baseUrlBundle == null) {
            return;
        }
        Bundle fdBundle = new Bundle();
        for (String keyId : baseUrlBundle.keySet()) {
            // A content URI is tried first; the local decode is used only when no descriptor was
            // opened.
            ParcelFileDescriptor parcelFileDescriptor = getFdFromUrl(mContext, baseUrlBundle.get(keyId));
            String fileUrl = uriDecodeForLocal(baseUrlBundle.get(keyId));
            if (parcelFileDescriptor != null) {
                fdBundle.putParcelable(keyId, parcelFileDescriptor);
            } else if (fileUrl != null) {
                // Overwrites the value under the same key, so the base URL bundle now holds the
                // decoded path instead of the escaped one.
                baseUrlBundle.putString(keyId, fileUrl);
            } else {
                // The first value that is neither a content URI nor a local path, for example an
                // https URL, ends the loop, and keys after it in iteration order are left as they
                // were.
                break;
            }
        }
        // Only when at least one descriptor opened is "dash_fd" attached and "dash_base_url"
        // removed from the stream bundle, so a later setIjkDashDataSource builds pipe URLs from
        // the descriptors.
        if (fdBundle.size() > 0) {
            dashBundle.putBundle("dash_fd", fdBundle);
            dashBundle.putBundle("dash_base_url", null);
        }
    }

    /**
     * For each id, looks up the descriptor under its decimal string and writes "pipe:" plus the
     * integer descriptor; for example, id 30080 holding descriptor 57 gives key "30080" mapped to
     * "pipe:57". Ids without a descriptor get no entry.
     */
    private void parseFDToBaseUrl(Bundle baseUrlBundle, Bundle fdBundle, int[] idArray) {
        for (int id : idArray) {
            ParcelFileDescriptor fd = fdBundle.getParcelable(String.valueOf(id));
            if (fd != null) {
                String baseUrl = "pipe:" + fd.getFd();
                baseUrlBundle.putString(String.valueOf(id), baseUrl);
            }
        }
    }

    /**
     * Closes every ParcelFileDescriptor under "dash_fd" and ignores close errors, so one failing
     * descriptor does not stop the rest from closing.
     */
    private void releaseDashStreamBundle(Bundle dashBundle) {
        if (dashBundle == null) {
            return;
        }
        Bundle fdBundle = dashBundle.getBundle("dash_fd");
        if (fdBundle == null) {
            return;
        }
        Parcelable object;
        ParcelFileDescriptor parcelFileDescriptor;
        for (String keyId : fdBundle.keySet()) {
            object = fdBundle.getParcelable(keyId);
            if (object != null && object instanceof ParcelFileDescriptor) {
                parcelFileDescriptor = (ParcelFileDescriptor) object;
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                }
            }
        }
        // Clearing the bundle means a second release finds nothing to close.
        fdBundle.clear();
    }

    /**
     * Counts a non-empty String as local when it starts with "file:" or has no colon at all, and
     * percent-decodes it; for example "/sdcard/a%20b.m4s" becomes "/sdcard/a b.m4s". Any other
     * value gives null.
     */
    private String uriDecodeForLocal(Object inputStr) {
        if (inputStr != null && inputStr instanceof String) {
            String source = (String) inputStr;
            if (!TextUtils.isEmpty(source) && (source.startsWith("file:") || !source.contains(":"))) {
                return Uri.decode(source);
            }
        }
        return null;
    }

    @Nullable
    public Bundle getBackupUrl0(String type) {
        if (type.equals("264")) {
            return mDashDataSource264BackUpUrl0;
        }
        if (type.equals("265")) {
            return mDashDataSource265BackUpUrl0;
        } else if (type.equals("av01")) {
            return mDashDataSourceAV1BackUpUrl0;
        } else if (type.equals("audio")) {
            return mDashDataSourceAudioBackUpUrl0;
        }
        return null;
    }

    @Nullable
    public Bundle getBackupUrl1(String type) {
        if (type.equals("264")) {
            return mDashDataSource264BackUpUrl1;
        }
        if (type.equals("265")) {
            return mDashDataSource265BackUpUrl1;
        } else if (type.equals("av01")) {
            return mDashDataSourceAV1BackUpUrl1;
        } else if (type.equals("audio")) {
            return mDashDataSourceAudioBackUpUrl1;
        }
        return null;
    }

    @Nullable
    public Bundle getBandWidth(String type) {
        if (type.equals("264")) {
            return mDashDataSource264BandWidth;
        }
        if (type.equals("265")) {
            return mDashDataSource265BandWidth;
        } else if (type.equals("av01")) {
            return mDashDataSourceAV1BandWidth;
        } else if (type.equals("audio")) {
            return mDashDataSourceAudioBandWidth;
        }
        return null;
    }

    @Nullable
    public Bundle getBaseUrl(String type) {
        if (type.equals("264")) {
            return mDashDataSource264BaseUrl;
        }
        if (type.equals("265")) {
            return mDashDataSource265BaseUrl;
        } else if (type.equals("av01")) {
            return mDashDataSourceAV1BaseUrl;
        } else if (type.equals("audio")) {
            return mDashDataSourceAudioBaseUrl;
        }
        return null;
    }

    @Nullable
    public Bundle getDrmKid(String type) {
        if (type.equals("264")) {
            return mDashDataSource264DrmKid;
        }
        if (type.equals("265")) {
            return mDashDataSource265DrmKid;
        } else if (type.equals("av01")) {
            return mDashDataSourceAV1DrmKid;
        } else if (type.equals("audio")) {
            return mDashDataSourceAudioDrmKid;
        }
        return null;
    }

    @Nullable
    public Bundle getDrmType(String type) {
        if (type.equals("264")) {
            return mDashDataSource264DrmType;
        }
        if (type.equals("265")) {
            return mDashDataSource265DrmType;
        } else if (type.equals("av01")) {
            return mDashDataSourceAV1DrmType;
        } else if (type.equals("audio")) {
            return mDashDataSourceAudioDrmType;
        }
        return null;
    }

    @Nullable
    public int[] getIdArray(String type) {
        if (type.equals("264")) {
            return mDashDataSource264IdArray;
        }
        if (type.equals("265")) {
            return mDashDataSource265IdArray;
        } else if (type.equals("av01")) {
            return mDashDataSourceAV1IdArray;
        } else if (type.equals("audio")) {
            return mDashDataSourceAudioIdArray;
        }
        return null;
    }

    /**
     * Can also return null, for an unknown type or a missing "dash_size", even without the
     * annotation.
     */
    public Bundle getSize(String type) {
        if (type.equals("264")) {
            return mDashDataSource264Size;
        }
        if (type.equals("265")) {
            return mDashDataSource265Size;
        } else if (type.equals("av01")) {
            return mDashDataSourceAV1Size;
        } else if (type.equals("audio")) {
            return mDashDataSourceAudioSize;
        }
        return null;
    }

    /**
     * Needs a prior non-null source; the context is used only to open content URIs, and a null
     * context makes each stream call return at once.
     */
    public void handleDashBundle(Context mContext) {
        if (mDashDataSource == null) {
            return;
        }
        handleDashStreamBundle(mContext, mDashDataSource.getBundle("dash_video_264"));
        handleDashStreamBundle(mContext, mDashDataSource.getBundle("dash_video_265"));
        handleDashStreamBundle(mContext, mDashDataSource.getBundle("dash_video_av1"));
        handleDashStreamBundle(mContext, mDashDataSource.getBundle("dash_video_audio"));
    }

    /**
     * After this, the cached per-type fields still point to their old bundles, and a second call
     * returns early because the root is null.
     */
    public void releaseDashBundle() {
        if (mDashDataSource == null) {
            return;
        }
        releaseDashStreamBundle(mDashDataSource.getBundle("dash_video_264"));
        releaseDashStreamBundle(mDashDataSource.getBundle("dash_video_265"));
        releaseDashStreamBundle(mDashDataSource.getBundle("dash_video_av1"));
        releaseDashStreamBundle(mDashDataSource.getBundle("dash_video_audio"));
        mDashDataSource = null;
    }

    /**
     * A null bundle keeps the previous source. A stream absent from a new bundle keeps the fields
     * cached from an earlier call, because they are only assigned when the stream is present.
     */
    public void setIjkDashDataSource(Bundle dashDataSource) {
        if (dashDataSource == null) {
            return;
        }
        mDashDataSource = dashDataSource;
        Bundle dashVideo264StreamInfo = mDashDataSource.getBundle("dash_video_264");

        if (dashVideo264StreamInfo != null) {
            mDashDataSource264IdArray = dashVideo264StreamInfo.getIntArray("dash_id");
            mDashDataSource264BaseUrl = dashVideo264StreamInfo.getBundle("dash_base_url");
            mDashDataSource264BackUpUrl0 = dashVideo264StreamInfo.getBundle("dash_backup_url0");
            mDashDataSource264BackUpUrl1 = dashVideo264StreamInfo.getBundle("dash_backup_url1");

            mDashDataSource264BandWidth = dashVideo264StreamInfo.getBundle("dash_bandwidth");
            mDashDataSource264DrmType = dashVideo264StreamInfo.getBundle("dash_drm_type");
            mDashDataSource264DrmKid = dashVideo264StreamInfo.getBundle("dash_drm_kid");
            mDashDataSource264Size = dashVideo264StreamInfo.getBundle("dash_size");
            mDashDataSource264FD = dashVideo264StreamInfo.getBundle("dash_fd");

            // Both ids and descriptors are needed; the new pipe bundle fully replaces the input
            // base URLs, so an id without a descriptor then has no base URL.
            if (mDashDataSource264IdArray != null && mDashDataSource264FD != null) {
                mDashDataSource264BaseUrl = new Bundle();
                parseFDToBaseUrl(mDashDataSource264BaseUrl, mDashDataSource264FD, mDashDataSource264IdArray);
            }
        }

        Bundle dashVideo265StreamInfo = mDashDataSource.getBundle("dash_video_265");
        if (dashVideo265StreamInfo != null) {
            mDashDataSource265IdArray = dashVideo265StreamInfo.getIntArray("dash_id");
            mDashDataSource265BaseUrl = dashVideo265StreamInfo.getBundle("dash_base_url");
            mDashDataSource265BackUpUrl0 = dashVideo265StreamInfo.getBundle("dash_backup_url0");
            mDashDataSource265BackUpUrl1 = dashVideo265StreamInfo.getBundle("dash_backup_url1");

            mDashDataSource265BandWidth = dashVideo265StreamInfo.getBundle("dash_bandwidth");
            mDashDataSource265DrmType = dashVideo265StreamInfo.getBundle("dash_drm_type");
            mDashDataSource265DrmKid = dashVideo265StreamInfo.getBundle("dash_drm_kid");
            mDashDataSource265Size = dashVideo265StreamInfo.getBundle("dash_size");
            mDashDataSource265FD = dashVideo265StreamInfo.getBundle("dash_fd");

            // Same pipe URL replacement for H.265 as for H.264 above.
            if (mDashDataSource265IdArray != null && mDashDataSource265FD != null) {
                mDashDataSource265BaseUrl = new Bundle();
                parseFDToBaseUrl(mDashDataSource265BaseUrl, mDashDataSource265FD, mDashDataSource265IdArray);
            }
        }

        Bundle dashVideoAV1StreamInfo = mDashDataSource.getBundle("dash_video_av1");
        if (dashVideoAV1StreamInfo != null) {
            mDashDataSourceAV1IdArray = dashVideoAV1StreamInfo.getIntArray("dash_id");
            mDashDataSourceAV1BaseUrl = dashVideoAV1StreamInfo.getBundle("dash_base_url");
            mDashDataSourceAV1BackUpUrl0 = dashVideoAV1StreamInfo.getBundle("dash_backup_url0");
            mDashDataSourceAV1BackUpUrl1 = dashVideoAV1StreamInfo.getBundle("dash_backup_url1");

            mDashDataSourceAV1BandWidth = dashVideoAV1StreamInfo.getBundle("dash_bandwidth");
            mDashDataSourceAV1DrmType = dashVideoAV1StreamInfo.getBundle("dash_drm_type");
            mDashDataSourceAV1DrmKid = dashVideoAV1StreamInfo.getBundle("dash_drm_kid");
            mDashDataSourceAV1Size = dashVideoAV1StreamInfo.getBundle("dash_size");
            mDashDataSourceAV1FD = dashVideoAV1StreamInfo.getBundle("dash_fd");

            // Same pipe URL replacement for AV1.
            if (mDashDataSourceAV1IdArray != null && mDashDataSourceAV1FD != null) {
                mDashDataSourceAV1BaseUrl = new Bundle();
                parseFDToBaseUrl(mDashDataSourceAV1BaseUrl, mDashDataSourceAV1FD, mDashDataSourceAV1IdArray);
            }
        }

        // The audio stream is stored under "dash_video_audio", the same key handleDashBundle and
        // releaseDashBundle use.
        Bundle dashVideoAudioStreamInfo = mDashDataSource.getBundle("dash_video_audio");

        if (dashVideoAudioStreamInfo != null) {
            mDashDataSourceAudioIdArray = dashVideoAudioStreamInfo.getIntArray("dash_id");
            mDashDataSourceAudioBaseUrl = dashVideoAudioStreamInfo.getBundle("dash_base_url");
            mDashDataSourceAudioBackUpUrl0 = dashVideoAudioStreamInfo.getBundle("dash_backup_url0");
            mDashDataSourceAudioBackUpUrl1 = dashVideoAudioStreamInfo.getBundle("dash_backup_url1");

            mDashDataSourceAudioBandWidth = dashVideoAudioStreamInfo.getBundle("dash_bandwidth");
            mDashDataSourceAudioDrmType = dashVideoAudioStreamInfo.getBundle("dash_drm_type");
            mDashDataSourceAudioDrmKid = dashVideoAudioStreamInfo.getBundle("dash_drm_kid");
            mDashDataSourceAudioSize = dashVideoAudioStreamInfo.getBundle("dash_size");
            mDashDataSourceAudioFD = dashVideoAudioStreamInfo.getBundle("dash_fd");

            // Same pipe URL replacement for audio.
            if (mDashDataSourceAudioIdArray != null && mDashDataSourceAudioFD != null) {
                mDashDataSourceAudioBaseUrl = new Bundle();
                parseFDToBaseUrl(mDashDataSourceAudioBaseUrl, mDashDataSourceAudioFD, mDashDataSourceAudioIdArray);
            }
        }
    }
}
