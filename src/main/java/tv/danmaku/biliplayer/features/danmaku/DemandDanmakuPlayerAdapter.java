/*
 * Extends the base danmaku adapter for on-demand video pages. When the document-resolved event
 * arrives, it creates the layer unless the layer is hidden by default. It also maps visibility
 * events, seeks, buffering, playback speed and page changes onto the controller. Handler messages
 * add a sent comment, block an on-screen comment, or post a get-id event. Both onEvent and
 * onHandleMessage run their own branch first and then always delegate to super, so the base class
 * still sees every event and message.
 */
package tv.danmaku.biliplayer.features.danmaku;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import bl.PlayerController;

import com.bilibili.lib.account.AccountHelper;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.PrefAccessor;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.core.danmaku.IDanmakuPlayer;
import tv.danmaku.videoplayer.core.danmaku.comment.CommentItem;

/**
 * 点播视频页面中使用的弹幕播放器 Adapter
 */
public class DemandDanmakuPlayerAdapter extends BaseDanmakuPlayerAdapter {

    private static final String TAG = "DemandDanmakuPlayerAdapter";

    public DemandDanmakuPlayerAdapter(@NonNull PlayerController playerController) {
        super(playerController);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        registerEvent(
                this,
                "BasePlayerEventExitControllerFocusedMode",
                "BasePlayerEventPortraitPlayingMode",
                "BasePlayerEventDanmakuDocumentResolved",
                "BasePlayerEventsetDanmakuVisibilityByUser",
                "BasePlayerEventToggleDanmakuVisibility",
                "BasePlayerEventOnVideoSeekComplete",
                "BasePlayerEventVideoBuffering",
                "BasePlayerEventVideoBufferingEnd",
                "BasePlayerEventNavigationVisibility",
                "DemandPlayerEventRequestBlockDanmakuKeyword",
                "DemandPlayerEventBlockedKeywordsChanged",
                "DemandPlayerEventMediaProgressSeeked",
                "DemandPlayerEventRequestPlaybackSpeed",
                "BasePlayerEventPlayingPageChanged");
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        // The hardware-acceleration window flag is set before super.onActivityCreate, so it is in
        // place before the base class fetches the danmaku view group.
        final Activity activity = getActivity();
        // 开启硬件加速
        if (activity != null) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        super.onActivityCreate(savedInstanceState);
    }

    @Override
    public void onEvent(String event, Object... args) {
        if (event.equals("BasePlayerEventDanmakuDocumentResolved")) {
            // When the params say danmaku is hidden by default, no creation is scheduled here.
            if (!getPlayerParams().danmakuParams.isDanmakuHideByDefault()) {
                executeCreate();
            }
        } else if (event.equals("BasePlayerEventsetDanmakuVisibilityByUser")) {
            // This branch and the next differ only in the isFromUser value passed and in the log
            // text; both refresh the media controller afterwards.
            if (args[0] instanceof Boolean) {
                boolean visibleFromRemote = (Boolean) args[0];
                BLog.i(TAG, "danmaku set visible from user adapter:" + visibleFromRemote);
                setDanmakuVisibility(visibleFromRemote, true);
                forceRefreshMediaController();
            }
        } else if (event.equals("BasePlayerEventToggleDanmakuVisibility")) {
            if (args[0] instanceof Boolean) {
                boolean visibleFromRemote = (Boolean) args[0];
                BLog.i(TAG, "danmaku set visible from adapter:" + visibleFromRemote);
                setDanmakuVisibility(visibleFromRemote, false);
                forceRefreshMediaController();
            }
        } else if (event.equals("BasePlayerEventOnVideoSeekComplete")) {
            if (args != null && args.length > 0) {
                // The current position is read before forwarding, so the controller receives both
                // the pre-seek position and the target; the long cast throws if the argument is
                // not a Long.
                int oldPosition = getCurrentPosition();
                long position = (long) args[0];
                if (mPlayerController != null) {
                    mPlayerController.seekDanmaku(oldPosition, position);
                }
            }
        } else if (event.equals("BasePlayerEventVideoBuffering")) {
            // Requiring a position above 0 keeps buffering at the very start of playback from
            // pausing the danmaku.
            if (getCurrentPosition() > 0) {
                pauseDanmakuPlaying();
            }
        } else if (event.equals("BasePlayerEventVideoBufferingEnd")) {
            // Uses the same check as the MEDIA_INFO_BUFFERING_END branch in onInfo, so either
            // signal can resume the danmaku.
            if (canResume()) {
                resumeDanmakuPlaying();
            }
        } else if ("DemandPlayerEventRequestPlaybackSpeed".equals(event)) {
            if (args != null && args.length >= 1 && args[0] instanceof Float) {
                float playbackSpeed = (Float) args[0];
                if (getPlayerParams() != null) {
                    PrefAccessor prefAccessor = getPrefAccessor();
                    float fxFactor = 0.9f;
                    if (prefAccessor != null) {
                        fxFactor = prefAccessor.get(getContext(), "danmaku_duration_factor", 0.9f);
                    }
                    // Worked example with the 0.9 default: speed 2.0 gives 0.45; speed 0.25 gives
                    // 3.6, clamped to 2.0; speed 4.0 gives 0.225, raised to 0.3; speed 0 gives
                    // Infinity, clamped to 2.0.
                    float danmakuSpeedFactor = fxFactor / playbackSpeed;
                    if (danmakuSpeedFactor <= 0.3f) {
                        danmakuSpeedFactor = 0.3f;
                    } else if (danmakuSpeedFactor >= 2.0f) {
                        danmakuSpeedFactor = 2.0f;
                    }
                    mPlayerController.setDanmakuOption(IDanmakuPlayer.DanmakuOptionName.SCROLL_SPPED_FACTOR,
                            danmakuSpeedFactor);
                }
            }
        } else if ("BasePlayerEventPlayingPageChanged".equals(event)) {
            // Argument slots 4 and 5 carry the old and new page, and the controller is told only
            // when they differ.
            if (args.length >= 6) {
                long oldPage = (long) args[4];
                long newPage = (long) args[5];
                if (oldPage != newPage) {
                    mPlayerController.onPageChanged();
                }
            }
        }
        // Runs after every branch, so events handled by the base class, such as play/pause and
        // send, are still processed.
        super.onEvent(event, args);
    }

    private boolean canResume() {
        return isPlaying();
    }

    @Override
    public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra, Bundle obj) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (canResume()) {
                    resumeDanmakuPlaying();
                }
                break;
        }
        return super.onInfo(mediaPlayer, what, extra, obj);
    }

    @Override
    public boolean onHandleMessage(Message msg) {
        switch (msg.what) {
            // 发送弹幕
            case 60001:
                PlayerParams playerParams = getPlayerParams();
                if (playerParams == null) {
                    break;
                }
                // The publisher id is set from the account mid before the item is appended to the
                // document and then shown on screen.
                CommentItem commentItem = (CommentItem) msg.obj;
                AccountHelper accountHelper = AccountHelper.getInstance(getContext());
                commentItem.setPublisherId(accountHelper.getMid());
                playerParams.danmakuParams.optDanmakuDocument().appendDanmaku(commentItem);
                mPlayerController.addDanmaku(commentItem);
                break;
            // 屏蔽屏幕上的弹幕
            case 60005:
                if (mPlayerController != null) {
                    Object obj = msg.obj;
                    if (obj instanceof CommentItem) {
                        // The CommentItem itself is passed as the option value; messages whose obj
                        // is not a CommentItem are ignored.
                        mPlayerController.setDanmakuOption(IDanmakuPlayer.DanmakuOptionName.BLOCK_DANMAKU_ON_SCREEN, msg.obj);
                    }
                }
                break;
            case 60006:
                Object obj = msg.obj;
                // Posts the item, or null when obj is not a CommentItem, then falls through to
                // default.
                postEvent("DemandPlayerEventDanmakuGetId", obj != null && obj instanceof CommentItem ? (CommentItem)obj : null);
            default:
                break;
        }
        // Every message, handled here or not, is also passed to the base handler.
        return super.onHandleMessage(msg);
    }

}
