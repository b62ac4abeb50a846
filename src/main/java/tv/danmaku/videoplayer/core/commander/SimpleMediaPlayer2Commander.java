/*
 * Adapts a player of type SimpleMediaPlayer2 to the shared player-commander interface. Extra-info
 * events from the player go to an optional view listener. For one event code, a map payload is
 * also passed to a definition-changed listener. Both listeners are set through string commands
 * sent to act. openVideo picks a quality tag and description, tells the player about them, and
 * starts async preparation when the player isn't already playing.
 */
package tv.danmaku.videoplayer.core.commander;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.media.tencent.SimpleMediaPlayer2;
import tv.danmaku.videoplayer.core.videoview.IVideoParams;
import tv.danmaku.videoplayer.core.videoview.IVideoView;

class SimpleMediaPlayer2Commander extends AbsPlayerCommander {

    private IVideoView.OnVideoDefnChangedListener mOnVideoDefnChangedListener;
    private IVideoView.OnExtraInfoListener mExtraInfoListener = null;

    /**
     * Returns false in every case, after forwarding the event.
     */
    private SimpleMediaPlayer2.OnExtraInfoListener mOnExtraInfoListener = new SimpleMediaPlayer2.OnExtraInfoListener() {
        @Override
        public boolean onExtraInfo(IMediaPlayer iMediaPlayer, int what, Object... extra) {
            if (mExtraInfoListener != null) {
                mExtraInfoListener.onExtraInfo(what, extra);
            }
            // 1120658: video definition changed
            if (what == 1120658) {
                // The map is passed on only when the first extra argument really is a Map; other
                // payloads for this code are dropped.
                if ((extra.length > 0) && (extra[0] instanceof Map)) {
                    if (mOnVideoDefnChangedListener != null) {
                        mOnVideoDefnChangedListener.onVideoDefnChanged((Map) extra[0]);
                    }
                }
            }
            return false;
        }
    };

    public SimpleMediaPlayer2Commander(IMediaPlayer mp) {
        super(mp);
        // Any other player type gets no extra-info listener, so neither view listener is ever
        // called for it.
        if (mp instanceof SimpleMediaPlayer2) {
            ((SimpleMediaPlayer2) mp).setOnExtraInfoListener(mOnExtraInfoListener);
        }
    }

    @Override
    public void openVideo(Context context, IVideoParams data, Uri fileUri) throws IOException {
        String filePath = fileUri.toString();
        // A tag the player already knows is reused as is. This also covers a tag written back by
        // an earlier call below.
        if (!TextUtils.isEmpty(data.getMediaSource().mTypeTag) && SimpleMediaPlayer2.isDefined(data.getMediaSource().mTypeTag)) {
            ((SimpleMediaPlayer2) mMediaPlayer).setQualityDefn(data.getMediaSource().mTypeTag, data.getMediaSource().mDescription);
        } else {
            String typeTag = null;
            String mDescription = null;
            // An expected quality of 0 means choose by screen size. Example: a 1080 × 1920 screen
            // has a longer side of 1920, which is at least 720, so it gets "shd". Missing metrics
            // count as 360 and get "sd".
            if (data.getExpectedQuality() == 0) {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int bar = (displayMetrics != null ? Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) : 360);
                if (bar >= 720) {
                    typeTag = "shd";
                    mDescription = "超清 720P";
                } else {
                    typeTag = "sd";
                    mDescription = "标清 270P";
                }
            } else if (data.getExpectedQuality() > 100) {
                typeTag = "shd";
                mDescription = "超清 720P";
            } else {
                typeTag = "sd";
                mDescription = "标清 270P";
            }
            // The chosen tag and description are stored back into the media source, so the
            // caller's parameters show what was used.
            data.getMediaSource().mTypeTag = typeTag;
            data.getMediaSource().mDescription = mDescription;
            ((SimpleMediaPlayer2) mMediaPlayer).setQualityDefn(typeTag, mDescription);
        }
        // While the player is playing, only the quality is changed; the data source is not reset
        // and the player is not prepared again.
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.setDataSource(filePath);

            mMediaPlayer.prepareAsync();
        }
    }

    @Override
    public Object act(String command, Object... extra) {
        switch (command) {
            case "SetOnExtraInfoListener":
                if ((extra.length >= 1) && (extra[0] instanceof IVideoView.OnExtraInfoListener)) {
                    setOnExtraInfoListener((IVideoView.OnExtraInfoListener) extra[0]);
                }
                break;
            case "SetOnVideoDefnChangedListener":
                if ((extra.length >= 1) && (extra[0] instanceof IVideoView.OnVideoDefnChangedListener)) {
                    mOnVideoDefnChangedListener = (IVideoView.OnVideoDefnChangedListener) extra[0];
                }
                break;
        }
        return null;
    }

    private void setOnExtraInfoListener(IVideoView.OnExtraInfoListener listener) {
        mExtraInfoListener = listener;
    }
}
