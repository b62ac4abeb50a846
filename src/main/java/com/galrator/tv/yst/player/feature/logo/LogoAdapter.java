/*
 * Shows a corner logo and a preview-tip label over the video, and sizes and places both. On
 * onPrepared, or the show event, the logo is hidden when any of these holds: no cover mark logo
 * URL, screen projection active, the hide_water_mark extra set, or the play index turning
 * watermarks off. Otherwise the bitmap is downloaded in the background and set on the UI executor.
 * For player core type 1, a surface callback repositions the logo. It picks a cover entry by
 * window size, scales its 1920x1080 figures to the display, and adds the video's offset inside the
 * root view. Screen-mode changes reset fixed logo sizes and rescale the preview tip. The
 * mediaResource field is shared and refreshed by several of these methods.
 */
package com.galrator.tv.yst.player.feature.logo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bl.AppContextHolder;
import bl.AppEnvironment;
import bl.BackgroundTask;
import bl.BasePlayerAdapter;
import bl.Dimens;
import bl.PlayerContext;
import bl.PlayerScreenMode;
import bl.PlaylistHost;
import bolts.Continuation;
import bl.ViewIds;

import com.bilibili.lib.media.resource.Cover;
import com.bilibili.lib.media.resource.CoverMark;
import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.resource.PlayIndex;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.support.ServiceConfig;
import com.galrator.tv.yst.ui.egLive.EgLiveUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.ResolveResourceParams;
import tv.danmaku.biliplayer.basic.context.VideoViewParams;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.core.videoview.SurfaceVideoView;

public class LogoAdapter extends BasePlayerAdapter implements PlaylistHost.NetworkListener {
    /**
     * Reference frame width in which cover margins and sizes are given.
     */
    private static final int StandarWidth = 1920;
    /**
     * Reference frame height used for vertical cover values.
     */
    private static final int StandarHeigh = 1080;
    /**
     * Type strings compared with Cover.getType to choose the entry for the current window size.
     */
    private static final String Window_Type_Big = "big";
    private static final String Window_Type_Mini = "mini";
    private static final String Window_Type_Small = "small";

    /**
     * Looked up on first use; remains null if the layout lacks the logo view.
     */
    private ImageView mYstLogo;
    /**
     * Inflated from its ViewStub the first time a preview needs it, then reused.
     */
    private TextView mPreviewTips;
    /**
     * Reassigned by isShowPreview and isYstLogoHide; updateLogo reads its coverMark.
     */
    private MediaResource mediaResource;
    /**
     * Kept so the next handleLogoLocation can remove it before registering a new one.
     */
    private SurfaceHolder.Callback mSurfaceCallback;

    public LogoAdapter(@NonNull PlayerContext controller) {
        super(controller);
    }

    private void handlePreviewTips() {
        if (isShowPreview()) {
            if (mPreviewTips == null) {
                // A ViewStub inflates only once, so the inflated view is cached in mPreviewTips
                // instead of searching for the stub again.
                ViewStub stub = (ViewStub) findViewById(ViewIds.preview_play_tip);
                if (stub == null) {
                    return;
                }
                mPreviewTips = (TextView) stub.inflate();
            }

            if (mPreviewTips.getVisibility() != View.VISIBLE) {
                mPreviewTips.setVisibility(View.VISIBLE);
            }

            // Applies the scale and margin for the current screen mode whenever the tip is shown.
            handlePreviewScreenMode(getCurrentScreenMode());
        } else {
            if (mPreviewTips != null) {
                mPreviewTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes mediaResource as a side effect; true only when the current play index has
     * previewMode equal to 1.
     */
    private boolean isShowPreview() {
        PlayerParams playerParams = getPlayerParams();
        if (playerParams != null) {
            mediaResource = playerParams.videoViewParams.mediaResource;
            if (mediaResource == null) {
                return false;
            }

            PlayIndex curIndex = mediaResource.getPlayIndex();
            if (curIndex == null) {
                return false;
            } else {
                return curIndex.previewMode == 1;
            }
        }

        return false;
    }

    private void handlePreviewScreenMode(PlayerScreenMode mode) {
        if (mPreviewTips == null) {
            return;
        }

        // A top-left pivot makes the scale grow right and down from that corner.
        mPreviewTips.setPivotX(0);
        mPreviewTips.setPivotY(0);
        // Assumes the tip sits in a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPreviewTips.getLayoutParams();
        float scale;
        // Example: vertical fullscreen gives scale 1.4 and bottom margin px_130; any other mode
        // gives scale 1 and px_50.
        if (mode == PlayerScreenMode.VERTICAL_FULLSCREEN) {
            scale = 1.4f;
            params.bottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_130);
        } else {
            scale = 1;
            params.bottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_50);
        }
        mPreviewTips.setLayoutParams(params);

        float from;
        float to;
        // Vertical fullscreen animates from 1.0 to 1.4, both axes together, over 100 ms.
        if (scale > 1) {
            from = 1.0f;
            to = scale;
        } else {
            // Every non-vertical call animates from the current scale back to 1.
            from = mPreviewTips.getScaleX();
            to = 1.0f;
        }

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mPreviewTips, "scaleX", from, to);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mPreviewTips, "scaleY", from, to);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(100);
        animatorSet.start();
    }

    private void handleYstLogo() {
        if (mYstLogo == null) {
            mYstLogo = (ImageView) findViewById(ViewIds.img_yst_logo);
        }

        if (mYstLogo == null) {
            return;
        }

        // needLocateLogo is true here because isSpecialType returns false.
        boolean hideLogo = isYstLogoHide();
        showYstLogo(!hideLogo);

        if (!hideLogo) {
            if (needLocateLogo()) {
                handleLogoLocation();
            }
        }
    }

    private void showYstLogo(boolean show) {
        if (mYstLogo == null) {
            return;
        }

        // updateLogo dereferences mediaResource.coverMark; this path is reached with a logo URL
        // present, because isYstLogoHide returned false first.
        if (show) {
            if (mediaResource == null) {
                mediaResource = getPlayerParams().videoViewParams.mediaResource;
            }

            mYstLogo.setVisibility(View.VISIBLE);
            updateLogo();
        } else {
            mYstLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Hides when the resource, cover mark or logo URL is missing; otherwise hides if projecting,
     * if hide_water_mark is set, or if the play index turns watermarks off. With no play index,
     * showWaterMark defaults to true.
     */
    private boolean isYstLogoHide() {
        VideoViewParams mVideoParams = getPlayerParams().videoViewParams;
        ResolveResourceParams resolveResourceParams = mVideoParams.resolveResourceParams;
        mediaResource = mVideoParams.mediaResource;
        if (mediaResource == null) {
            return true;
        }

        // A missing media resource, or a cover mark without a logo URL, hides the logo.
        if (mediaResource.coverMark == null || mediaResource.coverMark.logoUrl == null) {
            return true;
        }

        PlayIndex currentPlayIndex = mediaResource.getPlayIndex();

        boolean showWaterMark = true;
        if (currentPlayIndex != null) {
            showWaterMark = currentPlayIndex.showWaterMark;
        }

        boolean castScreen = ServiceConfig.projectionState.isProjecting();
        // An absent key reads as false.
        boolean hideWaterMark = resolveResourceParams.mExtraParams.get("hide_water_mark", false);
        return castScreen || hideWaterMark || !showWaterMark;
    }

    private boolean needLocateLogo() {
        return !isSpecialType();
    }

    /**
     * 定位自己的角标
     */
    private void computeLocation(final SurfaceVideoView video) {
        if (video == null) {
            return;
        }
        // Posted to the video view so the work runs on the UI thread's queue and reads measured
        // sizes when it executes.
        video.post(new Runnable() {
            @Override
            public void run() {
                View root = getRootView();
                if (mediaResource == null) {
                    mediaResource = getPlayerParams().videoViewParams.mediaResource;
                }
                if (mediaResource != null && mediaResource.coverMark != null) {
                    CoverMark coverMark = mediaResource.coverMark;
                    List<Cover> list = coverMark.getCovers();
                    if (list != null) {
                        int margin_right, margin_top;
                        Cover cover = null;
                        int width = 0, height = 0;
                        // A root as wide as the display counts as full screen: use the big cover,
                        // with default margins px_55 right and px_50 top.
                        if (getDisplayWidth() == root.getMeasuredWidth()) {
                            margin_right = TvUtils.getDimensionPixelSize(Dimens.px_55);
                            margin_top = TvUtils.getDimensionPixelSize(Dimens.px_50);
                            cover = getCoverByType(Window_Type_Big, list);
                        } else {
                            // Example: a 320 px root on a 1280 px display gives 320*1920/1280 =
                            // 480, below 600, so use the mini cover with zero margins; 960 px
                            // gives 1440, so use small.
                            int width_px = changePx2Int(root.getMeasuredWidth(), StandarWidth, getDisplayWidth());
                            if (width_px < 600) {
                                cover = getCoverByType(Window_Type_Mini, list);
                                margin_right = 0;
                                margin_top = 0;
                            } else {
                                margin_right = TvUtils.getDimensionPixelSize(Dimens.px_12);
                                margin_top = TvUtils.getDimensionPixelSize(Dimens.px_13);
                                cover = getCoverByType(Window_Type_Small, list);
                            }
                        }

                        // Cover fields are strings in 1920x1080 units; "40" on a 1280-wide display
                        // becomes 40*1280/1920 = 26 px. A parse failure keeps values already
                        // assigned, and a width or height still 0 skips the resize.
                        if (cover != null) {
                            try {
                                margin_right = changeInt2Px(Integer.parseInt(cover.getRightMargin()), StandarWidth, getDisplayWidth());
                                margin_top = changeInt2Px(Integer.parseInt(cover.getTopMargin()), StandarHeigh, getDisplayHeigh());
                                width = changeInt2Px(Integer.parseInt(cover.getWidth()), StandarWidth, getDisplayWidth());
                                height = changeInt2Px(Integer.parseInt(cover.getHeight()), StandarHeigh, getDisplayHeigh());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // The new size is only written into the params here; it is applied by
                            // setLayoutParams in the four-argument handleYstLogo, reached when
                            // both video offsets are non-negative.
                            if (height > 0 && width > 0 && mYstLogo != null) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mYstLogo.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = height;
                                updateLogo();
                            }
                        }

                        // Also reached with no matching cover, using that branch's default
                        // margins.
                        computeLocationInternal(video, root.getMeasuredWidth(), margin_right, margin_top);
                    }
                }
            }
        });
    }

    /**
     * Measures how far the video's top edge sits below the root's top and how far its right edge
     * sits left of the root's right edge, both in window coordinates.
     */
    private void computeLocationInternal(SurfaceVideoView video, int rootWidth, int margin_right, int margin_top) {
        int[] videoLocation = new int[2];
        video.getLocationInWindow(videoLocation);
        int videoWidth = video.getMeasuredWidth();
        View root = getRootView();
        int[] rootLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        int marginTop = videoLocation[1] - rootLocation[1];
        // Example: root at x 0, width 1920; video at x 1200, width 640 gives 1920 - 1840 = 80.
        int marginRight = (rootLocation[0] + root.getMeasuredWidth()) - (videoLocation[0] + videoWidth);
        // A negative offset means the video extends past the root, and no margins are applied.
        if (marginTop >= 0 && marginRight >= 0) {
            handleYstLogo(marginRight, marginTop, margin_right, margin_top);
        }
    }

    /**
     * Returns false, so the logo is always located and the screen-mode code uses the non-special
     * sizes.
     */
    private boolean isSpecialType() {
        return false;
    }

    private boolean isLive() {
        return EgLiveUtils.Companion.isLive(getPlayerParams());
    }

    private void handleLogoLocation() {
        if (!needLocateLogo()) {
            return;
        }

        // 只处理类型为 1 的播放内核
        if (mPlayerController != null && mPlayerController.getPlayerCoreType() == 1) {
            final SurfaceVideoView video = (SurfaceVideoView) mPlayerController.getVideoView();
            if (video == null) {
                return;
            }

            // Each call replaces the earlier callback. Every surface size change then recomputes
            // the position.
            if (mSurfaceCallback != null) {
                video.getHolder().removeCallback(mSurfaceCallback);
            }
            mSurfaceCallback = new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {

                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format,
                                           int width, int height) {
                    computeLocation(video);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            };
            video.getHolder().addCallback(mSurfaceCallback);
            // Computes once now as well, since the surface may already exist and no size change
            // may follow.
            computeLocation(video);
        }
    }

    /**
     * 获取展示的宽度
     */
    private int getDisplayWidth() {
        // Pixel size of the default display, read through the application's window manager.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) AppEnvironment.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        return widthPixels;

    }

    /**
     * 获取展示的高度
     */
    private int getDisplayHeigh() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) AppContextHolder.get().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.heightPixels;
        return widthPixels;

    }


    /**
     * 将屏幕上的大小换算为标准画幅下的大小
     */
    public int changePx2Int(int CurrentSize, int currentBase, int targetBase) {
        // Screen pixels to reference units: changePx2Int(960, 1920, 1280) = 960*1920/1280 = 1440.
        // Multiplying first keeps precision; the division truncates.
        int i = CurrentSize * currentBase / targetBase;
        return i;
    }


    /**
     * 将1080画幅的图片大小换算为手机大小
     */
    public int changeInt2Px(int CurrentSize, int currentBase, int targetBase) {
        // Reference units to screen pixels: changeInt2Px(190, 1920, 1280) = 243200/1920 = 126,
        // truncated from 126.67.
        int i = CurrentSize * targetBase / currentBase;
        return i;
    }

    /**
     * Returns the first cover whose type equals curType, or null for a null list or no match.
     */
    public Cover getCoverByType(String curType, List<Cover> list) {
        if (list != null) {
            int s = list.size();
            for (int i = 0; i < s; i++) {
                Cover top = list.get(i);
                if (top.getType().equals(curType)) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Downloads the logo again on each call. The caught IOException can only come from the URL
     * constructor, because opening and decoding the stream run inside the background callable.
     */
    public void updateLogo() {
        final String logoUrl = mediaResource.coverMark.logoUrl;
        if (logoUrl != null && !logoUrl.isEmpty()) {
            try {
                final URL url = new URL(mediaResource.coverMark.logoUrl);
                BackgroundTask.runInBackground(new Callable<Bitmap>() {
                    public Bitmap call() throws Exception {
                        InputStream in = url.openStream();
                        try {
                            // decodeStream returns null for data it cannot decode; the
                            // continuation then leaves the current image unchanged.
                            return BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    }
                }).continueWith(new Continuation<Bitmap, Void>() {
                    @Override
                    public Void then(BackgroundTask<Bitmap> task) throws Exception {
                        Bitmap bitmap = task.getResult();
                        if (bitmap != null) {
                            mYstLogo.setImageBitmap(bitmap);
                        }

                        return null;
                    }
                }, BackgroundTask.UI_EXECUTOR);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Combines the video's offset in the root with the cover's own margin: offset 80 plus cover
     * margin 26 gives rightMargin 106.
     */
    private void handleYstLogo(int marginRight, int marginTop, int margin_right, int margin_top) {
        if (mYstLogo != null) {
            RelativeLayout.LayoutParams mYstLogoParam = (RelativeLayout.LayoutParams) mYstLogo.getLayoutParams();
            mYstLogoParam.rightMargin = marginRight + margin_right;
            mYstLogoParam.topMargin = marginTop + margin_top;
            mYstLogo.setLayoutParams(mYstLogoParam);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        super.onPrepared(mp);
        // Every prepare recomputes the logo's visibility and position before the preview tip.
        handleYstLogo();
        handlePreviewTips();
    }

    @Override
    public void onAttached() {
        super.onAttached();
        registerEvent(this, "BasePlayerEventHideYstLogo", "BasePlayerEventShowYstLogoIfNeed");
    }

    @Override
    public void onEvent(String event, Object... args) {
        if ("BasePlayerEventHideYstLogo".equals(event)) {
            showYstLogo(false);
        } else if ("BasePlayerEventShowYstLogoIfNeed".equals(event)) {
            handleYstLogo();
        }
    }

    @Override
    public void onPlayerScreenModeChanged(@Nullable PlayerScreenMode oldScreenMode, @Nullable PlayerScreenMode newScreenMode, int modeType) {
        super.onPlayerScreenModeChanged(oldScreenMode, newScreenMode, modeType);

        // Looks the view up directly rather than through mYstLogo, so it works before
        // handleYstLogo has cached it.
        View logo = findViewById(ViewIds.img_yst_logo);
        if (logo == null)
            return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        // Fixed sizes: VERTICAL_THUMB uses px_120 by px_38 with margins 12/13, other modes use
        // px_190 by px_60 with margins 55/50. A later computeLocation can overwrite them.
        if (newScreenMode == PlayerScreenMode.VERTICAL_THUMB) {
            if (isSpecialType()) {
                layoutParams.height = TvUtils.getDimensionPixelSize(Dimens.px_89);
                layoutParams.width = TvUtils.getDimensionPixelSize(Dimens.px_223);
                layoutParams.rightMargin = TvUtils.getDimensionPixelSize(Dimens.px_12);
                layoutParams.topMargin = TvUtils.getDimensionPixelSize(Dimens.px_10);
            } else {
                layoutParams.height = TvUtils.getDimensionPixelSize(Dimens.px_38);
                layoutParams.width = TvUtils.getDimensionPixelSize(Dimens.px_120);
                layoutParams.rightMargin = TvUtils.getDimensionPixelSize(Dimens.px_12);
                layoutParams.topMargin = TvUtils.getDimensionPixelSize(Dimens.px_13);
            }
        } else {
            if (isSpecialType()) {
                layoutParams.height = TvUtils.getDimensionPixelSize(Dimens.px_160);
                layoutParams.width = TvUtils.getDimensionPixelSize(Dimens.px_415);
                layoutParams.rightMargin = TvUtils.getDimensionPixelSize(Dimens.px_44);
                layoutParams.topMargin = TvUtils.getDimensionPixelSize(Dimens.px_50);
            } else {
                layoutParams.height = TvUtils.getDimensionPixelSize(Dimens.px_60);
                layoutParams.width = TvUtils.getDimensionPixelSize(Dimens.px_190);
                layoutParams.rightMargin = TvUtils.getDimensionPixelSize(Dimens.px_55);
                layoutParams.topMargin = TvUtils.getDimensionPixelSize(Dimens.px_50);
            }

        }

        logo.setLayoutParams(layoutParams);

        // Rescales the preview tip to match the new mode.
        handlePreviewScreenMode(newScreenMode);
    }


}
