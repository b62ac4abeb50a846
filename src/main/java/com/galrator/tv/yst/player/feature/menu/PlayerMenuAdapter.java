/*
 * Builds and drives the player's settings menu for a remote-controlled player. refreshMenuData
 * reads PlayerParams, PlayerBundle and the loaded MediaResource into the SparseArray `first`,
 * keyed by section number. That data goes to a PlayerMenuLayout that is inflated from a ViewStub
 * the first time it is opened. The layout's Listener callbacks are turned back into posted player
 * events, aspect-ratio changes and network requests, while key handlers open, close and route
 * input into the menu. Like, coin, favorite and follow state lives in one shared InteractionDolby,
 * fetched per avid/cid/episode and also observed through MenuDataHolder. Actions that need login
 * store a retry code, and onActivityResult refetches that state and replays the pending action.
 */
package com.galrator.tv.yst.player.feature.menu;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.widget.TextView;

import bl.ArrayResources;
import bl.AppContextProvider;
import bl.BasePlayerAdapter;
import com.bilibili.lib.blconfig.ConfigManager;
import bl.Delayer;
import bl.DimenResources;
import bl.DolbyHelper;
import bl.FragmentLookup;
import bl.IdResources;
import bl.NetworkUtils;
import bl.PlayerContext;
import bl.PlaylistHost;
import bl.RouteUris;
import bl.StringResources;

import com.bilibili.droid.StringUtils;
import com.bilibili.droid.ToastUtils;
import com.bilibili.lib.account.AccountProvider;
import com.bilibili.lib.blrouter.BiliRouter;
import com.bilibili.lib.blrouter.RouteRequest;
import com.bilibili.lib.media.resource.DashResource;
import com.bilibili.lib.media.resource.DolbyItem;
import com.bilibili.lib.media.resource.LiveLine;
import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.resource.PlayIndex;
import com.bilibili.lib.media.resource.QnExtra;
import com.bilibili.okretro.ApiCallback;
import com.galrator.tv.yst.api.BiliApiApiService;
import com.galrator.tv.yst.api.auth.AuthorContent;
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason;
import com.galrator.tv.yst.api.interactiondb.InteractionDolby;
import com.galrator.tv.yst.api.interactiondb.InteractionDolbyService;
import com.galrator.tv.yst.api.main.MainIndividuation;
import com.galrator.tv.yst.api.main.MainRecommendV3;
import com.galrator.tv.yst.api.pay.PayContent;
import com.galrator.tv.yst.api.video.UgcSeason;
import com.galrator.tv.yst.api.vip.BadgeContent;
import com.galrator.tv.yst.player.infos.PlayerInfoDialog;
import com.galrator.tv.yst.player.menu.PlayerMenuLayout;
import com.galrator.tv.yst.player.widget.base.BaseAdapter;
import com.galrator.tv.yst.report.ReportHelper;
import com.galrator.tv.yst.support.DeviceHelper;
import com.galrator.tv.yst.support.PagesInfo;
import com.galrator.tv.yst.support.PagesProvider;
import com.galrator.tv.yst.support.ServiceConfig;
import com.galrator.tv.yst.support.ToastHelper;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.ui.account.AccountLauncher;
import com.galrator.tv.yst.ui.egLive.EgLiveUtils;
import com.galrator.tv.yst.ui.favorite.revision.FavoriteRightDialog;
import com.galrator.tv.yst.ui.favorite.revision.FolderInfo;
import com.galrator.tv.yst.ui.pay.AdvanceSeasonInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.basic.context.PlayerBundle;
import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.biliplayer.basic.context.ResolveResourceParams;
import tv.danmaku.biliplayer.basic.context.VideoViewParams;
import tv.danmaku.ijk.media.player.IjkCodecHelper;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.videoplayer.core.videoview.AspectRatio;
import tv.danmaku.videoplayer.core.videoview.BaseVideoView;

/**
 * Plays three roles at once: a player adapter that receives posted events and keys, the listener
 * for every menu choice, and a LiveData observer that receives InteractionDolby updates and passes
 * them to chagneState. The fields below are mutable state shared by these three paths and by the
 * inner API callbacks. Blocks that rebuild slot 9 lock on this instance.
 */
public class PlayerMenuAdapter extends BasePlayerAdapter implements PlaylistHost.NetworkListener, PlayerMenuLayout.Listener, Observer<InteractionDolby> {
    /**
     * These four numbers, and 4 below, are the same values that onActivityResult writes as
     * literals into loginRetryRequest and that InteractionDolbyCallback switches on: 0 like, 1
     * collection, 2 coin, 3 follow, 4 follow-state refresh.
     */
    private static final int LOGIN_RETRY_REQUEST_COIN = 2;
    private static final int LOGIN_RETRY_REQUEST_FOLLOW = 3;
    private static final int LOGIN_RETRY_REQUEST_ONCOLECCTION = 1;
    private static final int LOGIN_RETRY_REQUEST_ONLIKE = 0;
    private static final String TAG = "PlayerMenuAdapter";
    private static final int UPER_FOLLOW_STATE_UPDATE = 4;
    /**
     * Index 2 (1.0f) is the default. It is used when a stored speed matches no entry and when
     * onVideoSpeedChanged gets an index past the end, so the order here must match the
     * player_play_speed string array shown in slot 12.
     */
    public static float[] PLAYBACK_SPEED = {
            0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f
    };
    private PlayerInfoDialog dialog;
    /**
     * Index of the selected live line, taken from resolveParams.lineIndex in initLiveLineOptions
     * and used as the selected position of slot 15.
     */
    private int mCurrentLine;
    private int mCurrentQuality;
    /**
     * Last ratio passed to changeVideoRatio. It stays null until handleRatio or a menu choice sets
     * it; it is reapplied after quality and page switches.
     */
    private AspectRatio mCurrentRatio;
    private InteractionDolby mInteractionDolby;
    private boolean mIsLiking;
    private boolean mIsRatioInit;
    /**
     * Time of the last menu toggle from a key. Up, menu and space toggles are ignored within 500
     * ms of it.
     */
    private long mLastKeyUpTime;
    private List<String> mLineList;
    private PlayerMenuLayout mMenu;
    /**
     * True between a confirm-key down and its up, so the long-press task is scheduled once per
     * press even though the key repeats.
     */
    private boolean mPressed;
    private List<Integer> mQnList;
    private List<String> mQualityList;
    private TextView mTitleView;
    private View preparingView;
    /**
     * Set for 200 ms after the up key closes the menu. During that time another up key is not
     * consumed, and onMenuShow defers showing the controllers.
     */
    private boolean inHidetime = false;
    /**
     * Menu sections keyed by section number. Key 1 holds episodes, 2 the UGC season, 3 the main
     * feature, 4 recommendations, 5 the page list, 6 extras, 7 series, 8 the uploader, 9
     * interactions, 11 the recommended-function (Dolby) entry, 12 speed, 13 quality, 14 ratio, 15
     * live lines, 16 live multi-site and 17 more. It is cleared and refilled on each
     * refreshMenuData.
     */
    SparseArray<BaseAdapter.MenuItem> first = new SparseArray<>();
    /**
     * Holds only the quality section (key 13). setMenudataAndInitView passes it instead of `first`
     * when the page source is 1.
     */
    SparseArray<BaseAdapter.MenuItem> qualityList = new SparseArray<>();
    /**
     * Becomes true when episodes are split into an extras group plus at least one main group. It
     * is handed to setMenuItems with the ids below.
     */
    boolean epSplit = false;
    String seasonId = null;
    long avId = 0L;
    long mcid = 0L;

    private LikeCallback mLikeCallback = null;
    private InsertCoinCallback mInsertCoinsCallback = null;
    private FavoriteCallback mFavoriteCallback = null;
    private FavoriteRightDialog mFavoriteRightDialog = null;
    private FolderInfo mFolderInfo = null;
    /**
     * Guards addFavorite against a second request. FavoriteCallback clears it on success, on
     * error, or when isCancel finds the activity gone.
     */
    private boolean mSubscribing = false;
    private boolean mIsFollowed = false;
    /**
     * Posted with the long-press timeout when a confirm key goes down and removed on key up, so
     * holding the key opens the menu unless playback is restricted.
     */
    private Runnable mLongClickTask = () -> {
        PlayerParams playerParams = getPlayerParams();
        if (playerParams != null && playerParams.isRestricted()) {
            return;
        }
        toggleRightMenu(true, false);
    };
    /**
     * Quality id picked while a login was required. onActivityResult (request 100) switches to it
     * and then sets -1, which makes the next toggleRightMenu rebuild the menu data and reset this
     * to 0.
     */
    private int loginChangeQuality = 0;
    private int vipChangeQuality = 0;
    /**
     * Child position inside slot 9 of the last like, coin or favorite action. It becomes the
     * selected position when slot 9 is rebuilt and refreshed.
     */
    private int interactionpos = 0;
    /**
     * Pending action to replay once fresh InteractionDolby data arrives; -1 means none.
     * InteractionDolbyCallback consumes it and sets it back to -1.
     */
    private int loginRetryRequest = -1;

    public PlayerMenuAdapter(@NonNull PlayerContext playerContext) {
        super(playerContext);
    }

    /**
     * Sends the favorite request for the current avid into folder `l`, which comes from the folder
     * picked in the FavoriteRightDialog. mSubscribing is set before the request so repeated
     * selections are dropped until FavoriteCallback clears it. The request is only enqueued once
     * toggleRightMenu has created mFavoriteCallback.
     */
    private void addFavorite(Long l) {
        Activity activity = getActivity();
        if (!checkActivity(activity)) {
            return;
        }
        if (mSubscribing) {
            return;
        }
        mSubscribing = true;
        PlayerBundle.of(getPlayerParams()).get("bundle_key_player_params_author_mid", 0L).longValue();
        long avid = getPlayerParams().getAvid();
        if (mFavoriteCallback != null) {
            com.bilibili.okretro.ApiServices.create(BiliApiApiService.class)
                    .favorite(1, avid, AccountProvider.getAccount(activity).getAccessKey(), l.longValue()).enqueue(mFavoriteCallback);
        }
    }

    /**
     * A null ratio means no ratio has been chosen yet, and RATIO_ADJUST_SCREEN is used. The value
     * is stored even when no controller exists, so it can be applied on the next switch event.
     */
    private void changeVideoRatio(AspectRatio aspectratio) {
        if (aspectratio == null) {
            aspectratio = AspectRatio.RATIO_ADJUST_SCREEN;
        }
        mCurrentRatio = aspectratio;
        if (mPlayerController != null) {
            mPlayerController.setAspectRatio(aspectratio);
        }
    }

    /**
     * Usable means non-null, not finishing and not destroyed. Every callback runs this check
     * before touching UI, because requests can finish after the activity is gone.
     */
    private boolean checkActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        return !activity.isFinishing() && !TvUtils.isActivityDestroy(activity);
    }

    /**
     * For a logged-out user, shows a toast, flags the host activity if it implements
     * LoginRequestHost, and launches login with request code `i`. It returns false so the caller
     * stops. onActivityResult maps codes 9995 to 9997 back to the action to retry.
     */
    private boolean checkoutLogin(Activity activity, int i) {
        if (!AccountProvider.getAccount(activity).isLogin()) {
            ToastHelper.showToast(activity, StringResources.bangumi_not_login);
            if ((activity instanceof LoginRequestHost)) {
                ((LoginRequestHost) activity).setLoginRequested(true);
            }
            AccountLauncher.loginLauncher.launch(activity, i, "5");
            return false;
        }
        return true;
    }

    /**
     * Creates the info dialog only for a live, non-finishing AppCompatActivity with a player
     * present. The instance is kept in `dialog` so onCompletionCompleted can dismiss it later.
     */
    private void dealPlayerInfo(Activity activity) {
        IjkMediaPlayer player = getPlayer();
        if (player == null) {
            return;
        }
        if (activity.isFinishing() || TvUtils.isActivityDestroy(activity)) {
            return;
        }
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        dialog = PlayerInfoDialog.newInstance(activity, player, mMenu.getAvid());
    }

    /**
     * Mirrors the render view horizontally by flipping the sign of scaleX. It only acts when the
     * current sign differs from the request. For example, scaleX 1.0 with flag true becomes
     * -1.00001, and scaleY grows from 1.0 to 1.00001. A later call with flag false turns scaleX
     * positive again.
     */
    private void flipVideo(boolean flag) {
        if (mPlayerController == null) {
            return;
        }
        View view = mPlayerController.getRenderView();
        if (view == null) {
            return;
        }
        float f = view.getScaleX();
        if ((f > 0.0F && flag) || (f < 0.0F && !flag)) {
            view.setScaleX(view.getScaleX() * -1.00001F);
            view.setScaleY(1.00001F * view.getScaleY());
        }
    }

    /**
     * With no server response yet, builds a local DolbyMsg with two entries typed "COMMON" and
     * "ATMOS". Each has menu, opening, open, failed and close texts. The types are later compared
     * with DolbyItem.type, so slot 11 can be built before the first fetch completes.
     */
    private InteractionDolby.DolbyMsg getDolbyContent() {
        if (mInteractionDolby == null) {
            InteractionDolby.DolbyMsg dolbymsg = new InteractionDolby.DolbyMsg();
            ArrayList<InteractionDolby.TypeMsgitem> arraylist = new ArrayList<>();
            InteractionDolby.TypeMsgitem typemsgitem = new InteractionDolby.TypeMsgitem();
            typemsgitem.setType("COMMON");
            typemsgitem.setMsg("\u675C\u6BD4\u97F3\u6548");
            typemsgitem.setFailed("\u675C\u6BD4\u97F3\u6548\u5F00\u542F\u5931\u8D25");
            typemsgitem.setOpen("\u675C\u6BD4\u97F3\u6548\u5DF2\u5F00\u542F");
            typemsgitem.setOpening("\u6B63\u5728\u5F00\u542F\u675C\u6BD4\u97F3\u6548\uFF0C\u8BF7\u7A0D\u540E");
            typemsgitem.setClose("\u675C\u6BD4\u97F3\u6548\u5DF2\u5173\u95ED");
            arraylist.add(typemsgitem);
            typemsgitem = new InteractionDolby.TypeMsgitem();
            typemsgitem.setType("ATMOS");
            typemsgitem.setMsg("\u675C\u6BD4\u5168\u666F\u58F0");
            typemsgitem.setFailed("\u675C\u6BD4\u5168\u666F\u58F0\u5F00\u542F\u5931\u8D25");
            typemsgitem.setOpen("\u675C\u6BD4\u5168\u666F\u58F0\u5DF2\u5F00\u542F");
            typemsgitem.setOpening("\u675C\u6BD4\u5168\u666F\u58F0\u5F00\u542F\u4E2D\uFF0C\u8BF7\u7A0D\u540E");
            typemsgitem.setClose("\u675C\u6BD4\u5168\u666F\u58F0\u5DF2\u5173\u95ED");
            arraylist.add(typemsgitem);
            dolbymsg.setTypeMsg(arraylist);
            return dolbymsg;
        } else {
            return mInteractionDolby.getDolbyMsg();
        }
    }

    /**
     * Finds the position of the playing item in the resolve array. An entry with a positive cid is
     * matched by cid, and any other entry by episode id. It returns 0 when there is a single item,
     * no params, or no match. For example, cids [11, 12, 13] with current cid 13 give 2.
     */
    private int getEpIndex() {
        if (!hasEpisode()) {
            return 0;
        }
        PlayerParams playerparams = getPlayerParams();
        if (playerparams == null) {
            return 0;
        }
        ResolveResourceParams aresolveresourceparams[] = playerparams.videoViewParams.getResolveParamsArray();
        if (aresolveresourceparams == null) {
            return 0;
        }
        for (int i = 0; i < aresolveresourceparams.length; i++) {
            ResolveResourceParams resolveresourceparams = aresolveresourceparams[i];
            if (resolveresourceparams.mCid > 0L) {
                if (resolveresourceparams.mCid == playerparams.getCid()) {
                    return i;
                }
            } else if (resolveresourceparams.mEpisodeId == playerparams.getEpisodeId()) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Returns the index in the full playIndexList whose qn equals the current play index's qn, or
     * -1 when anything is missing. onEvent uses it to select the entry after a quality switch and
     * skips selection on -1.
     */
    private int getMenuPos() {
        PlayerParams playerparams = getPlayerParams();
        if (playerparams == null) {
            return -1;
        }
        MediaResource mediaresource = playerparams.videoViewParams.mediaResource;
        if (mediaresource == null || mediaresource.vodIndex == null) {
            return -1;
        }
        ArrayList<PlayIndex> playindexs = mediaresource.vodIndex.playIndexList;
        PlayIndex playindex = mediaresource.getPlayIndex();
        if (playindexs == null || playindexs.size() == 0 || playindex == null) {
            return -1;
        }
        for (int i = 0; i < playindexs.size(); i++) {
            if (TvUtils.playbackUtils.toQn(playindex.typeTag) == TvUtils.playbackUtils.toQn(((PlayIndex) playindexs.get(i)).typeTag)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Reaches the IjkMediaPlayer through the controller's video view, returning null when there is
     * no view.
     */
    private IjkMediaPlayer getPlayer() {
        BaseVideoView basevideoview = mPlayerController.getVideoView();
        if (basevideoview != null) {
            return basevideoview.getPlayer();
        }
        return null;
    }

    /**
     * Linear search for the first non-null QnExtra with qn equal to `i`. It returns null for a
     * null list or no match, and getQualities then builds a plain item.
     */
    private QnExtra getQnExtra(int i, ArrayList<QnExtra> arraylist) {
        if (arraylist != null) {
            for (QnExtra qnExtra : arraylist) {
                if (qnExtra != null && qnExtra.qn == i) {
                    return qnExtra;
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds mQualityList and mQnList, then makes one menu item per quality, in the same order.
     * qn 120 is left out unless the device supports 4K. Each item's badge comes from the matching
     * QnExtra: a vip badge, a login badge, an optional image badge, or none.
     */
    private List<com.galrator.tv.yst.player.widget.base.BaseAdapter.MenuItem> getQualities() {
        initQualityOptions();
        String s = PlayerBundle.of(getPlayerParams()).get("bundle_key_bangumi_buy_status", "-1");
        List<com.galrator.tv.yst.player.widget.base.BaseAdapter.MenuItem> list = new ArrayList();
        boolean flag = TvUtils.playbackUtils.supports4k();
        MediaResource mediaresource = getPlayerParams().videoViewParams.getMediaResource();
        ArrayList<QnExtra> arraylist = null;
        if (mediaresource != null) {
            arraylist = ((MediaResource) (mediaresource)).qnExtras;
        }
        int payWatch = getPlayerParams().videoViewParams.getCurrentParams().mExtraParams.get("ep_watch_right", 0);
        // A vip quality is shown without a badge only when the bundle buy status is "1" and the
        // episode's watch right allows paying on TV.
        boolean auth = TextUtils.equals(s, "1") && UniformSeasonHelper.isSupportPayOnTv(payWatch);
        for (int i = 0; i < mQualityList.size(); i++) {
            String s1 = (String) mQualityList.get(i);
            int qn = mQnList.get(i);
            // Skipping 120 on a device without 4K makes later items shift down by one against
            // mQnList, because the loop keeps its own index.
            if (qn != 120 || flag) {
                QnExtra qnExtra = getQnExtra(qn, arraylist);

                BaseAdapter.MenuItem menuItem;
                if (qnExtra != null) {
                    boolean vip = qnExtra.needVip;
                    if (vip) {
                        if (auth) {
                            menuItem = new BaseAdapter.MenuItem(s1, 0, null);
                        } else {
                            BadgeContent badgecontent = new BadgeContent();
                            String corner = qnExtra.badgeIcon;
                            String cornerFocus = qnExtra.badgeIconFocus;
                            // A fixed text label replaces the icon whenever either the icon or the
                            // focus icon is empty. The focus image is then only kept if it is
                            // itself a URL.
                            if (TextUtils.isEmpty(corner) || TextUtils.isEmpty(cornerFocus)) {
                                corner = "\u4F1A\u5458";
                            }
                            // Contains "http" is the test for image URL versus text. A URL goes
                            // into cornerImage and anything else is shown as corner text.
                            if (corner.contains("http")) {
                                badgecontent.cornerImage = corner;
                            } else {
                                badgecontent.cornerText = corner;
                            }
                            if (!TextUtils.isEmpty(cornerFocus) && cornerFocus.contains("http")) {
                                badgecontent.cornerImageFocus = cornerFocus;
                            }
                            // The vip variant is tagged with status 3, state 1 and a PayContent
                            // with epWatchRight 3. The login branch below uses status 5, state 2
                            // and no PayContent.
                            badgecontent.status = 3;
                            PayContent paycontent = new PayContent();
                            paycontent.epWatchRight = 3;
                            badgecontent.state = 1;
                            menuItem = new BaseAdapter.MenuItem(s1, 0, null, badgecontent, paycontent);
                        }
                    } else {
                        boolean login = qnExtra.needLogin;
                        if (login) {
                            BadgeContent badgecontent1 = new BadgeContent();
                            String loginIcon = qnExtra.badgeIcon;
                            // An empty login badge icon falls back to a fixed text label. Text
                            // labels also set badgeType 1, which image badges do not set.
                            if (TextUtils.isEmpty(loginIcon)) {
                                loginIcon = "\u767B\u5F55\u514D\u8D39";
                            }
                            if (loginIcon.contains("http")) {
                                badgecontent1.cornerImage = loginIcon;
                                String loginIconFocus = qnExtra.badgeIconFocus;
                                if (!TextUtils.isEmpty(loginIconFocus) && loginIconFocus.contains("http")) {
                                    badgecontent1.cornerImageFocus = loginIconFocus;
                                }
                            } else {
                                badgecontent1.cornerText = loginIcon;
                                badgecontent1.badgeType = 1;
                            }
                            badgecontent1.status = 5;
                            badgecontent1.state = 2;
                            menuItem = new BaseAdapter.MenuItem(s1, 0, null, badgecontent1, null);
                        } else {
                            BadgeContent badgecontent2 = null;
                            String badgeIconFocus = qnExtra.badgeIcon;
                            String otherIconFocus = qnExtra.badgeIconFocus;

                            // A plain quality gets an image badge only when badgeIcon is a URL and
                            // badgeIconFocus is non-empty. Otherwise the item has a null badge.
                            if (!TextUtils.isEmpty(badgeIconFocus) && badgeIconFocus.contains("http") && !TextUtils.isEmpty(otherIconFocus)) {
                                badgecontent2 = new BadgeContent();

                                badgecontent2.cornerImage = badgeIconFocus;
                                badgecontent2.cornerImageFocus = otherIconFocus;
                            }
                            menuItem = new BaseAdapter.MenuItem(s1, 0, null, badgecontent2, null);
                        }
                    }
                } else {
                    menuItem = new BaseAdapter.MenuItem(s1, 0, null);
                }
                // Every qn 120 item carries qn in its PayContent. One is created when none exists,
                // and the vip PayContent is reused when present.
                if (qn == 120) {
                    PayContent bPaycontent = menuItem.payContent;
                    if (bPaycontent == null) {
                        PayContent paycontent2 = new PayContent();
                        paycontent2.qn = qn;
                        menuItem.payContent = paycontent2;
                    } else {
                        bPaycontent.qn = qn;
                    }
                }
                list.add(menuItem);
            }
        }

        return list;
    }

    /**
     * Exact float match against PLAYBACK_SPEED. For example, 1.25f gives 3, while a value stored
     * as 1.1f matches nothing and gives 2, the 1.0 entry.
     */
    private int getSpeedPosition(float f) {
        for (int i = 0; i < PLAYBACK_SPEED.length; ) {
            if (f == PLAYBACK_SPEED[i]) {
                return i;
            }
            i++;
        }

        return 2;
    }

    /**
     * Applies the saved ratio setting with the same mapping as onVideoRatioChanged: 1 screen, 2
     * 16:9 inside, 3 4:3 inside, any other value adjust-to-content. It is called once per adapter
     * on the first will-play event.
     */
    private void handleRatio() {
        NetworkUtils.Companion companion;
        Context context;
        AspectRatio aspectratio;
        companion = NetworkUtils.Companion;
        context = getContext();
        int i;
        i = companion.getRatioSetting(context);
        switch (i) {
            case 1:
                aspectratio = AspectRatio.RATIO_ADJUST_SCREEN;
                break;
            case 2:
                aspectratio = AspectRatio.RATIO_16_9_INSIDE;
                break;
            case 3:
                aspectratio = AspectRatio.RATIO_4_3_INSIDE;
                break;
            default:
                aspectratio = AspectRatio.RATIO_ADJUST_CONTENT;
                break;
        }
        changeVideoRatio(aspectratio);
    }

    /**
     * "Has episodes" means the resolve array has more than one entry. A single entry or a missing
     * holder counts as none.
     */
    private boolean hasEpisode() {
        PlayerParamsHolder ref = getPlayerParamsHolder();
        if (ref != null && ref.params != null) {
            ResolveResourceParams aresolveresourceparams[] = ref.params.videoViewParams.mResolveParamsArray;
            if (aresolveresourceparams != null && aresolveresourceparams.length > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds slot 9 from mInteractionDolby under this instance's lock. A PGC item gets only a
     * coin entry, a non-live UGC item gets like, coin and favorite, and a live item leaves slot 9
     * as it is. Nothing happens until the first InteractionDolby has arrived.
     */
    private void initInteraction() {
        PlayerParams playerParams = getPlayerParams();
        if (mInteractionDolby == null) {
            return;
        }
        synchronized (this) {
            if (playerParams.isPgc()) {
                ArrayList<BaseAdapter.MenuItem> mMenuItems = new ArrayList<>();
                int maxCoin = mInteractionDolby.getMax_coin();
                int userCoin = mInteractionDolby.getUser_coin();
                String coinText;
                // Coin label: max 2 with 1 used shows "1/2", used equal to max shows the done
                // label, anything else the default. For example, max 1 and user 1 gives the done
                // label; max 2 and user 0 gives the default.
                if (maxCoin == 2 && userCoin == 1) {
                    coinText = "1/2";
                } else if (userCoin == maxCoin) {
                    coinText = "\u5DF2\u6295\u5E01";
                } else {
                    coinText = "\u6295\u5E01";
                }
                mMenuItems.add(new BaseAdapter.MenuItem(coinText, mInteractionDolby.isHas_coin(), maxCoin, userCoin));
                // interactionpos becomes the selected child, so after an action the refreshed
                // section keeps focus on the entry just used.
                first.put(9, (new BaseAdapter.MenuItem("\u4E92\u52A8", interactionpos, mMenuItems)).withType(9));
            } else if (!playerParams.isLive()) {
                ArrayList<BaseAdapter.MenuItem> mMenuItems = new ArrayList<>();
                boolean hasLike = mInteractionDolby.isHas_like();
                mMenuItems.add(new BaseAdapter.MenuItem(hasLike ? "\u5DF2\u70B9\u8D5E" : "\u70B9\u8D5E", hasLike, -1, -1));

                int maxCoin = mInteractionDolby.getMax_coin();
                int userCoin = mInteractionDolby.getUser_coin();
                String coinText;
                if (maxCoin == 2 && userCoin == 1) {
                    coinText = "1/2";
                } else if (userCoin == maxCoin) {
                    coinText = "\u5DF2\u6295\u5E01";
                } else {
                    coinText = "\u6295\u5E01";
                }
                mMenuItems.add(new BaseAdapter.MenuItem(coinText, mInteractionDolby.isHas_coin(), mInteractionDolby.getMax_coin(), mInteractionDolby.getUser_coin()));
                boolean hasFavorite = mInteractionDolby.isHas_favorite();
                mMenuItems.add(new BaseAdapter.MenuItem(hasFavorite ? "\u5DF2\u6536\u85CF" : "\u6536\u85CF", hasFavorite, -1, -1));
                first.put(9, (new BaseAdapter.MenuItem("\u4E92\u52A8", interactionpos, mMenuItems)).withType(9));
            }
        }
    }

    /**
     * Builds one label per live line: index 0 gets the main-line text, and each later index gets
     * the backup-line text followed by its number. For example, three lines give main, backup 1
     * and backup 2. When there are no lines, mLineList and mCurrentLine keep their earlier values.
     */
    private void initLiveLineOptions() {
        PlayerParamsHolder ref = getPlayerParamsHolder();
        if (ref == null) {
            return;
        }
        VideoViewParams videoViewParams = ref.params.videoViewParams;
        MediaResource mediaresource = videoViewParams.mediaResource;
        if (mediaresource == null || mediaresource.vodIndex == null) {
            return;
        }
        int lineIndex = videoViewParams.resolveParams.lineIndex;
        List<String> mLineList = new ArrayList<>();
        PlayIndex playIndex = mediaresource.getPlayIndex();
        ArrayList<LiveLine> liveLines = playIndex == null ? null : playIndex.lineList;
        if (playIndex == null || liveLines == null || liveLines.size() == 0) {
            return;
        }

        for (int i = 0; i < liveLines.size(); i++) {
            if (i == 0) {
                mLineList.add("\u4E3B\u7EBF\u8DEF");
            } else {
                mLineList.add("\u5907\u7528\u7EBF\u8DEF" + i);
            }
        }

        this.mLineList = mLineList;
        mCurrentLine = lineIndex;
    }

    /**
     * The data must be rebuilt before the view is fed, because setMenudataAndInitView only passes
     * on what refreshMenuData left in `first` and qualityList.
     */
    private void initMenuData() {
        refreshMenuData();
        setMenudataAndInitView();
    }

    /**
     * Lists the play indexes the device may use: entries flagged requiresSupport are kept only
     * when isVipAllowed passes for the window. mCurrentQuality becomes the loop index whose qn
     * matches the current play index, or 0. Any early return leaves the earlier lists in place.
     */
    private void initQualityOptions() {
        PlayerParamsHolder ref = getPlayerParamsHolder();
        if (ref == null) {
            return;
        }
        MediaResource mediaResource = ref.params.videoViewParams.mediaResource;
        if (mediaResource == null || mediaResource.vodIndex == null) {
            return;
        }
        ArrayList<String> qualityList = new ArrayList<>();
        ArrayList<Integer> mQnList = new ArrayList<>();
        ArrayList<PlayIndex> playIndexs = mediaResource.vodIndex.playIndexList;
        PlayIndex playIndex = mediaResource.getPlayIndex();
        if (playIndexs == null || playIndexs.size() == 0 || playIndex == null) {
            return;
        }

        int position = 0;
        for (int i = 0; i < playIndexs.size(); i++) {
            // getActivity() is dereferenced here, so this runs only while the adapter has an
            // activity.
            if (!playIndexs.get(i).requiresSupport || TvUtils.playbackUtils.isVipAllowed(getActivity().getWindowManager())) {
                if (TvUtils.playbackUtils.toQn(playIndex.typeTag) == TvUtils.playbackUtils.toQn(playIndexs.get(i).typeTag)) {
                    position = i;
                }
                qualityList.add(playIndexs.get(i).description);
                mQnList.add(TvUtils.playbackUtils.toQn(playIndexs.get(i).typeTag));
            }
        }

        this.mQualityList = qualityList;
        this.mQnList = mQnList;
        mCurrentQuality = position;
    }

    /**
     * True when the host activity's simple class name contains one of six fixed names. This
     * decides whether the detail-page entry appears under "more" and whether the follow state
     * comes from mInteractionDolby rather than the bundle.
     */
    private boolean isContinuousActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        String sysetmName = activity.getClass().getSimpleName();
        if (sysetmName == null) {
            return false;
        }
        return sysetmName.contains("CtsActivity") || sysetmName.contains("FeedActivity") || sysetmName.contains("RankActivity") || sysetmName.contains("TopicVideoActivity") || sysetmName.contains("TopicBangumiActivity") || sysetmName.contains("MainActivity");
    }

    private boolean isLive() {
        return EgLiveUtils.Companion.isLiveStream(getPlayerParams());
    }

    private boolean isMenuShown() {
        return mMenu != null && mMenu.isShown();
    }

    /**
     * Key handling treats a preparing screen as blocking. For live streams that means player state
     * -1 or 5; otherwise the preparing view must be visible.
     */
    private boolean preparingIsShowing() {
        if (isLive()) {
            int state = getState();
            return state == -1 || state == 5;
        } else {
            return preparingIsShowingInternal();
        }
    }

    private boolean preparingIsShowingInternal() {
        return preparingView != null && preparingView.isShown();
    }

    /**
     * Clears both section maps and fills `first` from scratch. Bundle values use fallback defaults
     * when the bundle is null. Sections are then added in turn: uploader, Dolby, interactions,
     * recommendations, episodes or live sites, page list, season, series, quality, lines, speed,
     * ratio and more. A section whose data is missing is left out of the map.
     */
    private void refreshMenuData() {
        initQualityOptions();
        initLiveLineOptions();
        Resources resources = getActivity().getResources();
        boolean flag = isLive();
        if (qualityList != null) {
            qualityList.clear();
        }
        if (first != null) {
            first.clear();
        }
        PlayerBundle playerbundle = PlayerBundle.of(getPlayerParams());
        String buyStatus = "-1";
        Float price = 6.0F;
        String authorName = "";
        String avatar = "";
        float playbackSpeed = PLAYBACK_SPEED[2];
        String seasonDesc = "";
        int verifyType = 0;
        long fans = 0L;
        boolean fromAuthSpace = false;
        long videoCount = 0L;
        long upMid = 0L;
        boolean isFollowed = false;
        ArrayList<BangumiUniformSeason.Series> seriesList = null;
        ArrayList<MainRecommendV3.Data> recommend = null;
        UgcSeason ugcSeason = null;
        if (playerbundle != null) {
            buyStatus = playerbundle.get("bundle_key_bangumi_buy_status", "-1");
            seasonDesc = playerbundle.get("bundle_key_season_dialog", "");
            price = playerbundle.get("bundle_key_season_tv_price", 6.0F);
            authorName = playerbundle.get("bundle_key_player_params_author", "");
            isFollowed = playerbundle.get("bundle_key_up_is_followed", Boolean.FALSE).booleanValue();
            videoCount = playerbundle.get("bundle_key_player_params_video_count", 0).intValue();
            avatar = playerbundle.get("bundle_key_author_avatar", "");
            fans = playerbundle.get("bundle_key_player_params_fans_count", 0).intValue();
            playbackSpeed = playerbundle.get("bundle_key_playback_speed", PLAYBACK_SPEED[2]).floatValue();
            verifyType = playerbundle.get("bundle_key_author_verify", 0).intValue();
            upMid = playerbundle.get("bundle_key_player_params_author_mid", 0L).longValue();
            fromAuthSpace = playerbundle.get("bundle_key_player_params_from_tv_auth_space", Boolean.FALSE).booleanValue();
            seriesList = playerbundle.get("bundle_key_series", null);
            recommend = playerbundle.get("bundle_recommend", null);
            ugcSeason = playerbundle.get("bundle_key_ugc_sections_eps", null);
        }
        if (!TextUtils.isEmpty(authorName)) {
            AuthorContent authorcontent = new AuthorContent();
            authorcontent.name = authorName;
            authorcontent.avatar = avatar;
            authorcontent.fans = fans;
            authorcontent.videoCount = videoCount;
            authorcontent.isFollowed = isFollowed;
            // In one of the matched host activities, the server's following flag overrides the
            // bundle value, because chagneState keeps it current there.
            if (mInteractionDolby != null && isContinuousActivity()) {
                authorcontent.isFollowed = mInteractionDolby.isIs_following();
            }
            authorcontent.verifyType = verifyType;
            authorcontent.mid = (int) upMid;
            authorcontent.fromAuthSpace = fromAuthSpace;
            ArrayList<BaseAdapter.MenuItem> arraylist1 = new ArrayList<>();
            // Slot 8 always has exactly two children sharing one AuthorContent. Index 1, labelled
            // "follow", is the child whose author.isFollowed chagneState and
            // InteractionDolbyCallback update.
            BaseAdapter.MenuItem menuitem = new BaseAdapter.MenuItem("upMenu", 0, null, authorcontent);
            BaseAdapter.MenuItem menuitem1 = new BaseAdapter.MenuItem("follow", 0, null, authorcontent);
            arraylist1.add(menuitem);
            arraylist1.add(menuitem1);
            first.put(8, new BaseAdapter.MenuItem("UP\u4E3B", 0, arraylist1, authorcontent).withType(8));
        }
        ArrayList<BaseAdapter.MenuItem> arraylist3;
        MediaResource mediaresource;
        arraylist3 = new ArrayList<>();
        if (getPlayerParams() != null && getPlayerParams().videoViewParams.getMediaResource() != null) {
            mediaresource = getPlayerParams().videoViewParams.getMediaResource();
            // The Dolby entry needs a DASH resource that supports Dolby. Without a valid DolbyItem
            // it uses the first message entry. With one, it uses the entry whose type equals
            // DolbyItem.type, and if no entry matches, slot 11 is not added.
            if (mediaresource.getDashResource() != null && mediaresource.isDolbySupported()) {
                DolbyItem dolbyitem = mediaresource.getDashResource().getDolbyItem();
                InteractionDolby.DolbyMsg dolbymsg = getDolbyContent();
                synchronized (this) {
                    if (dolbymsg != null) {
                        ArrayList<InteractionDolby.TypeMsgitem> dolbyMsgItems = dolbymsg.getTypeMsg();
                        if (dolbyMsgItems != null && dolbyMsgItems.size() > 0) {
                            if (dolbyitem == null || !dolbyitem.isValid()) {
                                InteractionDolby.TypeMsgitem inteTypemsgitem = dolbyMsgItems.get(0);
                                String typemsgitemMsg = inteTypemsgitem.getMsg();
                                arraylist3.add(new BaseAdapter.MenuItem(typemsgitemMsg, 0, inteTypemsgitem, dolbymsg, mediaresource.isDolbyEnabled()).withType(16));
                                first.put(11, (new BaseAdapter.MenuItem("\u63A8\u8350\u529F\u80FD", 0, arraylist3)).withType(11));
                            } else {
                                for (int i = 0; i < dolbyMsgItems.size(); i++) {
                                    InteractionDolby.TypeMsgitem inteTypemsgitem = dolbyMsgItems.get(i);
                                    if (inteTypemsgitem.getType() == null || !inteTypemsgitem.getType().equals(dolbyitem.type))
                                        continue;
                                    String typemsgitemMsg = inteTypemsgitem.getMsg();
                                    arraylist3.add(new BaseAdapter.MenuItem(typemsgitemMsg, 0, inteTypemsgitem, dolbymsg, mediaresource.isDolbyEnabled()).withType(16));
                                    first.put(11, (new BaseAdapter.MenuItem("\u63A8\u8350\u529F\u80FD", 0, arraylist3)).withType(11));
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        initInteraction();
        if (recommend != null && !recommend.isEmpty()) {
            ArrayList<BaseAdapter.MenuItem> arraylist = new ArrayList<>();
            for (MainRecommendV3.Data data : recommend) {
                PayContent paycontent;
                paycontent = new PayContent();
                paycontent.cover = data.cover;
                paycontent.type = data.dataType;
                paycontent.seasonId = String.valueOf(data.seasonId);
                MainRecommendV3.NewEp Epdata = data.newEp;
                // Recommendation items carry epId -1 when the server sent no newEp.
                long epId = -1L;
                if (Epdata != null) {
                    epId = Epdata.id;
                }
                paycontent.epId = epId;
                arraylist.add(new BaseAdapter.MenuItem(data.title, 0, null, data.badge, paycontent));
            }
            first.put(4, (new BaseAdapter.MenuItem(resources.getString(StringResources.related_recommend), 0, arraylist)).withType(4));
        }
        // Episode sections are built only for non-live content with more than one resolve entry.
        // Live content with several entries takes the multi-site branch below.
        if (!flag && hasEpisode()) {
            PlayerParams param = getPlayerParams();
            ResolveResourceParams aresolveresourceparams[] = param.videoViewParams.getResolveParamsArray();
            if (aresolveresourceparams != null && aresolveresourceparams.length > 0) {
                // Grouping is decided by the first entry alone. If it has a total title, every
                // entry is sorted by its own title; otherwise all entries go to one episode list.
                boolean hasTotalTitle = !TextUtils.isEmpty(aresolveresourceparams[0].mExtraParams.get("key_total_title", ""));
                ArrayList<BaseAdapter.MenuItem> arrayList_1 = new ArrayList<>();
                ArrayList<BaseAdapter.MenuItem> arrayList_2 = new ArrayList<>();
                ArrayList<BaseAdapter.MenuItem> arrayList_3 = null;
                if (hasTotalTitle) {
                    arrayList_3 = new ArrayList<>();
                }
                int l1 = -1;
                for (int epTitleIndex = 0; epTitleIndex < aresolveresourceparams.length; epTitleIndex++) {
                    ResolveResourceParams res_Params = aresolveresourceparams[epTitleIndex];

                    // PGC items are labelled by page index and UGC items by page title. l1 ends as
                    // the full-array index of the playing item, matched by cid or episode id as in
                    // getEpIndex.
                    String s6 = param.isPgc() ? res_Params.mPageIndex : res_Params.mPageTitle;

                    long mC1d = res_Params.mCid;
                    if (mC1d > 0) {
                        if (res_Params.mCid == param.videoViewParams.getCurrentParams().mCid) {
                            l1 = epTitleIndex;
                        }
                    } else if (res_Params.mEpisodeId == param.videoViewParams.getCurrentParams().mEpisodeId) {
                        l1 = epTitleIndex;
                    }
                    BadgeContent badgecontent = res_Params.mExtraParams.get("key_tv_badge", null);
                    PayContent paycontent_ = new PayContent();
                    paycontent_.epWatchRight = res_Params.mExtraParams.get("ep_watch_right", 0);
                    paycontent_.isPaid = buyStatus;
                    paycontent_.seasonTitle = "";
                    paycontent_.cover = res_Params.mEpCover;
                    paycontent_.seasonId = res_Params.mSeasonId;
                    paycontent_.seasonType = res_Params.mExtraParams.get("season_type", 0);
                    paycontent_.seasonDesc = seasonDesc;
                    paycontent_.price = price;
                    paycontent_.longTitle = res_Params.mPageTitle;
                    BaseAdapter.MenuItem menuitem2 = new BaseAdapter.MenuItem(s6, 0, null, badgecontent, paycontent_);
                    // Sorting by title: one exact title goes to the episode list, any title
                    // containing the extras text goes to the extras list, and another exact title
                    // goes to the main list. A title matching none of these is not listed
                    // anywhere.
                    if (hasTotalTitle) {
                        String title = res_Params.mExtraParams.get("key_total_title", "");
                        if ("\u9009\u96C6".equals(title)) {
                            arrayList_1.add(menuitem2);
                        } else if (title != null && title.contains("\u82B1\u7D6E")) {
                            arrayList_3.add(menuitem2);
                        } else if ("\u6B63\u7247".equals(title)) {
                            arrayList_2.add(menuitem2);
                        }
                    } else {
                        arrayList_1.add(menuitem2);
                    }
                }

                if (hasTotalTitle) {
                    boolean z = arrayList_1.isEmpty();
                    if (!z) {
                        String s5 = aresolveresourceparams[0].mExtraParams.get("key_total_title", "\u9009\u96C6");
                        // l1 counts positions in the whole array, so it is only used as the
                        // selection when it falls inside this list. For example, 10 episodes, 3
                        // extras and the playing item at 11 give -1 here.
                        first.put(1, (new BaseAdapter.MenuItem(s5, l1 >= arrayList_1.size() ? -1 : l1, arrayList_1)).withType(1));
                    }
                    boolean arrayList_2_z = arrayList_2.isEmpty();
                    if (!arrayList_2_z) {
                        String s5 = aresolveresourceparams[0].mExtraParams.get("key_total_title", "\u9009\u96C6");
                        int l = -1;
                        if (l1 < arrayList_2.size()) {
                            l = l1;
                        }
                        first.put(3, (new BaseAdapter.MenuItem(s5, l, arrayList_2)).withType(3));
                    }
                    boolean arrayList_3_z = arrayList_3.isEmpty();
                    if (!arrayList_3_z) {
                        // Extras are assumed to follow the main group, so their selection is l1
                        // minus that group's size. With 10 episodes and the playing item at 11,
                        // slot 6 selects 1; an item inside the episodes gives -1.
                        int k1 = z ? arrayList_2.size() : arrayList_1.size();
                        int i1 = -1;
                        if (l1 >= k1) {
                            i1 = l1 - k1;
                        }
                        first.put(6, (new BaseAdapter.MenuItem("\u82B1\u7D6E", i1, arrayList_3)).withType(6));
                    }
                    if ((!z || !arrayList_2_z) && !arrayList_3_z) {
                        epSplit = true;
                    }
                } else {
                    first.put(1, (new BaseAdapter.MenuItem("\u9009\u96C6", l1, arrayList_1)).withType(1));
                }
            }
            ResolveResourceParams resolveresourceparams = param.videoViewParams.resolveParams;
            if (resolveresourceparams != null) {
                seasonId = resolveresourceparams.mSeasonId;
                avId = resolveresourceparams.mAvid;
                mcid = resolveresourceparams.mCid;
            }
        } else if (flag) {
            ResolveResourceParams aresolveresourceparams1[] = getPlayerParams().videoViewParams.getResolveParamsArray();
            if (aresolveresourceparams1 != null && aresolveresourceparams1.length > 1) {
                ArrayList<BaseAdapter.MenuItem> menusViews = new ArrayList<>();
                int eventMid = (int) aresolveresourceparams1[0].mCid;
                int l1 = 0;
                for (int index = 1; index < aresolveresourceparams1.length; index++) {
                    PayContent payContent_ = new PayContent();
                    payContent_.roomId = (int) aresolveresourceparams1[index].mCid;

                    if (payContent_.roomId == eventMid) {
                        l1 = index - 1;
                    }
                    payContent_.cover = aresolveresourceparams1[index].mEpCover;
                    menusViews.add(new BaseAdapter.MenuItem(aresolveresourceparams1[index].mPageTitle, 0, null, null, payContent_));
                }
                first.put(16, (new BaseAdapter.MenuItem(resources.getString(StringResources.eglive_multi_site), l1, menusViews)).withType(16));
            }
        }
        // The page list section appears only for page source 11 with a non-empty page list,
        // selecting the provider's current index.
        int pageSource = playerbundle.get("bundle_key_player_params_page_source", 0);
        PagesInfo pagesinfo = PagesProvider.instance.get(getActivity());
        if (pagesinfo != null) {
            List<MainIndividuation.Item> pages = pagesinfo.getPages();
            if (pageSource == 11 && pages != null && !pages.isEmpty()) {
                first.put(5, (new BaseAdapter.MenuItem(resources.getString(StringResources.recommend_list), pagesinfo.getCurrentIndex(), null)).withType(5));
            }
        }
        if (ugcSeason != null) {
            ResolveResourceParams resolveresourceparams1 = getPlayerParams().videoViewParams.resolveParams;
            if (resolveresourceparams1 != null) {
                seasonId = resolveresourceparams1.mSeasonId;
                avId = resolveresourceparams1.mAvid;
                mcid = resolveresourceparams1.mCid;
            }
        }
        // The season section uses avId, which was just refreshed from resolveParams when a UGC
        // season exists. Its selection comes from ugcSeason.position.
        ArrayList<BaseAdapter.MenuItem> seasonItems = SeasonHelper.getInstance().getSeasonItems(ugcSeason, avId);
        if (seasonItems != null) {
            first.put(2, (new BaseAdapter.MenuItem("\u5408\u96C6", ugcSeason.position, seasonItems)).withType(2));
        }
        if (seriesList != null && !seriesList.isEmpty()) {
            ArrayList<BaseAdapter.MenuItem> menuItems1 = new ArrayList<>();
            for (BangumiUniformSeason.Series series : seriesList) {
                if (series != null) {
                    PayContent paycontent2 = new PayContent();
                    String title = series.title;
                    paycontent2.cover = series.cover;
                    paycontent2.seasonId = series.seasonId;
                    menuItems1.add(new BaseAdapter.MenuItem(title, 0, null, series.badgeContent, paycontent2));
                }
            }
            first.put(7, (new BaseAdapter.MenuItem(resources.getString(StringResources.series), 0, menuItems1)).withType(7));
        }
        // With no quality data, a single standard-definition entry with qn 15 stands in, so slot
        // 13 is never built from null lists.
        if (mQualityList == null) {
            mQualityList = new ArrayList<>();
            mQualityList.add(resources.getString(StringResources.quality_sd));
            mCurrentQuality = 0;
        }
        if (mQnList == null) {
            mQnList = new ArrayList<>();
            mQnList.add(15);
        }
        List<BaseAdapter.MenuItem> menuItems = getQualities();
        // Both maps get their own wrapper around the same child list. The quality-only mode used
        // for page source 1 shows the same items as the full menu.
        first.put(13, (new BaseAdapter.MenuItem("\u6E05\u6670\u5EA6", mCurrentQuality, menuItems)).withType(13));
        qualityList.put(13, (new BaseAdapter.MenuItem("\u6E05\u6670\u5EA6", mCurrentQuality, menuItems)).withType(13));
        if (flag && mLineList != null && mLineList.size() > 0) {
            menuItems = new ArrayList<>();
            for (int i2 = 0; i2 < mLineList.size(); i2++) {
                String s5 = mLineList.get(i2);
                menuItems.add(new BaseAdapter.MenuItem(s5, 0, null));
            }
            first.put(15, (new BaseAdapter.MenuItem("\u7EBF\u8DEF", mCurrentLine, menuItems)).withType(15));
        }
        // Speed is offered only for non-live media whose mediaType is not 3, and only when
        // projectionState is enabled. Its selection is the stored bundle speed's index in
        // PLAYBACK_SPEED.
        if (!flag && supportSpeed() && ServiceConfig.projectionState.isEnabled()) {
            String as[] = resources.getStringArray(ArrayResources.player_play_speed);
            menuItems = new ArrayList<>();
            String as1[] = as;
            int j2 = as1.length;
            for (int msg = 0; msg < j2; msg++) {
                String s7 = as1[msg];
                menuItems.add(new BaseAdapter.MenuItem(s7, 0, null));
            }

            int speedPos = getSpeedPosition(playbackSpeed);
            first.put(12, (new BaseAdapter.MenuItem("\u64AD\u653E\u901F\u5EA6", speedPos, menuItems)).withType(12));
        }
        String aMsg[] = resources.getStringArray(ArrayResources.player_screen_ratio);
        menuItems = new ArrayList<>();
        String aMsg1[] = aMsg;
        int l2 = aMsg1.length;
        for (int msgItem = 0; msgItem < l2; msgItem++) {
            String s9 = aMsg1[msgItem];
            menuItems.add(new BaseAdapter.MenuItem(s9, 0, null));
        }

        // The ratio selection is the saved setting itself, so the order of the player_screen_ratio
        // strings must match the 0 to 3 mapping in onVideoRatioChanged.
        int j3 = NetworkUtils.Companion.getRatioSetting(getContext());
        first.put(14, (new BaseAdapter.MenuItem("\u753B\u9762\u6BD4\u4F8B", j3, menuItems)).withType(14));
        // onMoreClick picks actions by label text, not position. The optional detail entry and the
        // config-gated info entry can therefore be present or absent without breaking the others.
        List<BaseAdapter.MenuItem> userMenus = new ArrayList<>();
        if (isContinuousActivity() && !flag) {
            userMenus.add(new BaseAdapter.MenuItem("\u8BE6\u60C5\u9875", 0, null));
        }
        userMenus.add(new BaseAdapter.MenuItem("\u95EE\u9898\u53CD\u9988", 0, null));
        if (ConfigManager.getInstance().getBoolean("show_player_info", false)) {
            userMenus.add(new BaseAdapter.MenuItem("\u89C6\u9891\u4FE1\u606F", 0, null));
        }
        first.put(17, (new BaseAdapter.MenuItem("\u66F4\u591A", 0, userMenus)).withType(17));
    }

    /**
     * Sets `selected` on the first child of slot 11 as soon as any child has type 16. With no slot
     * 11 or no children, nothing changes.
     */
    private void refreshRecommendFunction(boolean flag) {
        BLog.i("PlayerMenuAdapter", "refreshRecommendFunction:" + flag);
        BaseAdapter.MenuItem menuitem = (BaseAdapter.MenuItem) first.get(11);
        if (menuitem == null) {
            return;
        }
        List list = menuitem.children;
        if (list == null || list.isEmpty()) {
            return;
        }
        List<BaseAdapter.MenuItem> list1 = menuitem.children;
        for (BaseAdapter.MenuItem menuitem1 : list1) {
            if (menuitem1.type == 16) {
                ((BaseAdapter.MenuItem) list1.get(0)).selected = flag;
                return;
            }
        }
    }

    /**
     * Page source 1 gets the quality-only map; every other source gets the full `first` with the
     * episode split flag and ids. Season info and a visibility listener, which forwards each
     * change as extra event 10009, are attached in both cases. Nothing is set when the bundle is
     * null.
     */
    private void setMenudataAndInitView() {
        mMenu.setUgcMode(!getPlayerParams().isPgc());
        PlayerBundle playerBundle = PlayerBundle.of(getPlayerParams());
        if (playerBundle != null) {
            Object obj = playerBundle.get("bundle_key_player_params_page_source", 0);
            boolean flag = true;
            if (((Integer) (obj)).intValue() != 1) {
                flag = false;
            }
            if (flag) {
                mMenu.setMenuData(qualityList);
            } else {
                mMenu.setMenuItems(first, epSplit, seasonId, avId, mcid);
            }
            new AdvanceSeasonInfo();
            AdvanceSeasonInfo seasonInfo = playerBundle.get("bundle_key_advance_demand", null);
            mMenu.setSeasonInfo(seasonInfo);
            mMenu.setVisibilityListener(new MenuVisibilityListener() {
                @Override
                public void onMenuVisibilityChanged(boolean flag) {
                    feedExtraEvent(10009, flag);
                }
            });
        }
    }

    /**
     * Speed is hidden for mediaType 3 and whenever params or video params are missing.
     */
    private boolean supportSpeed() {
        PlayerParams params = getPlayerParams();
        return params != null && params.videoViewParams != null && params.videoViewParams.mediaType != 3;
    }

    /**
     * The first call inflates the menu stub, sizes the title, creates the three action callbacks
     * bound to the current activity, builds the data and reports visibility 10009 true. Later
     * calls rebuild only after a login quality switch (loginChangeQuality -1). The menu is then
     * shown or hidden as `flag` asks and its title refreshed. flag1 moves focus to item 0 on
     * creation.
     */
    private void toggleRightMenu(boolean flag, boolean flag1) {
        hideMediaControllers();
        if (mMenu == null) {
            View view = ((ViewStub) findViewById(IdResources.bottom_menu)).inflate();
            mMenu = (PlayerMenuLayout) view.findViewById(IdResources.play_menu);
            mTitleView = (TextView) view.findViewById(IdResources.title);
            mTitleView.getLayoutParams().width = TvUtils.getDimensionPixelSize(DimenResources.px_1000) + TvUtils.getDimensionPixelSize(DimenResources.px_296);
            mLikeCallback = PlayerMenuAdapter.this.new LikeCallback(getActivity(), PlayerMenuAdapter.this);
            mInsertCoinsCallback = PlayerMenuAdapter.this.new InsertCoinCallback(getActivity(), PlayerMenuAdapter.this);
            mFavoriteCallback = PlayerMenuAdapter.this.new FavoriteCallback(getActivity(), PlayerMenuAdapter.this);
            if (flag1) {
                mMenu.setDefaultItem(0);
            }
            mMenu.setListener(PlayerMenuAdapter.this);
            PlayerParams playerParams = getPlayerParams();
            if (playerParams != null) {
                VideoViewParams videoViewParams = playerParams.videoViewParams;
                if (videoViewParams != null) {
                    ResolveResourceParams resolveResourceParams = videoViewParams.resolveParams;
                    if (resolveResourceParams != null) {
                        mMenu.setSeasonid(String.valueOf(resolveResourceParams.mSeasonId));
                    }
                }
            }

            initMenuData();
            feedExtraEvent(10009, true);
        } else if (loginChangeQuality == -1) {
            initMenuData();
            loginChangeQuality = 0;
        }

        // setMenuShown is only called when the requested state differs, so repeated close requests
        // do not re-trigger visibility callbacks.
        if (mMenu.isShown() != flag) {
            mMenu.setMenuShown(flag);
        }
        if (mTitleView != null) {
            mTitleView.setText(PlayerMenuAdapter.this.getTitle());
        }
    }

    /**
     * Requests the interaction and Dolby state for the current avid, cid and episode, for non-live
     * content only. A device id is sent only when DeviceHelper supports it. The callback keeps
     * these three ids so a reply for an earlier item can be dropped. It returns true in every
     * case.
     */
    private boolean updateInteractionDolby() {
        final PlayerParams playerParams = this.getPlayerParams();
        if (getActivity() != null && playerParams != null && !isLive()) {
            ResolveResourceParams mResolveParams = playerParams.videoViewParams.resolveParams;
            long l = mResolveParams.mAvid;
            long cid = mResolveParams.mCid;
            long mEpisodeId = mResolveParams.mEpisodeId;
            String from = playerParams.isPgc() ? "pgc" : "ugc";
            String deviceId = null;
            if (DeviceHelper.instance.isSupported()) {
                deviceId = DeviceHelper.instance.getValue();
            }
            com.bilibili.okretro.ApiServices.create(InteractionDolbyService.class)
                    .getInteractionDolbySupport(l, cid, mEpisodeId, from, deviceId, AccountProvider.getAccount(getActivity()).getAccessKey()).enqueue(new InteractionDolbyCallback(l, cid, mEpisodeId, PlayerMenuAdapter.this));
        }

        return true;
    }

    /**
     * Runs for every MenuDataHolder value. It publishes the update event, stores the value,
     * rebuilds slot 9 and, when the menu exists, syncs the follow child of slot 8 and writes the
     * following flag into the bundle. When slot 8 is missing it returns before that bundle write.
     */
    void chagneState(InteractionDolby interaction) {
        PlayerParams playerParams = getPlayerParams();

        if (getActivity() != null && playerParams != null && !isLive()) {
            synchronized (PlayerMenuAdapter.this) {
                PlayerMenuAdapter.this.postEvent("BasePlayerEventUpdateRecommendInfo", interaction);
                mInteractionDolby = interaction;
                initInteraction();
                if (mMenu != null) {
                    mMenu.updateItem(9, first);
                    BaseAdapter.MenuItem menuItem = first.get(8);
                    if (menuItem == null) {
                        return;
                    }

                    List<BaseAdapter.MenuItem> list = menuItem.children;
                    if (list != null && list.size() == 2) {
                        ((BaseAdapter.MenuItem) list.get(1)).author.isFollowed = mInteractionDolby.isIs_following();
                    }

                    mMenu.refreshItem(8, first, 1);
                    PlayerParams pParam = getPlayerParams();
                    PlayerBundle.of(pParam).put("bundle_key_up_is_followed", mInteractionDolby.isIs_following());
                }
            }
        }
    }

    /**
     * Picks the toast text for a Dolby switch. With a valid DolbyItem it uses the open or close
     * text of the entry with the same type; otherwise it uses the first entry. It returns "" when
     * data is missing, there is no Dolby audio, or no type matches, and the caller then shows
     * nothing.
     */
    public String getDolbyMsg(boolean flag) {
        if (mInteractionDolby == null || mInteractionDolby.getDolbyMsg() == null || mInteractionDolby.getDolbyMsg().getTypeMsg() == null || mInteractionDolby.getDolbyMsg().getTypeMsg().isEmpty())
            return "";

        MediaResource mediaresource;
        mediaresource = getPlayerParams().videoViewParams.mediaResource;
        if (mediaresource == null || !mediaresource.hasDolbyAudio()) {
            return "";
        }
        DashResource dashresource = mediaresource.getDashResource();
        if (dashresource == null) {
            return "";
        }

        ArrayList<InteractionDolby.TypeMsgitem> arraylist1 = mInteractionDolby.getDolbyMsg().getTypeMsg();
        if (dashresource.getDolbyItem() != null && dashresource.getDolbyItem().isValid()) {
            for (InteractionDolby.TypeMsgitem typemsgitem : arraylist1) {
                if (typemsgitem.getType() != null && typemsgitem.getType().equals(dashresource.getDolbyItem().type)) {
                    if (flag)
                        return typemsgitem.getOpen();
                    else
                        return typemsgitem.getClose();
                }
            }
        } else if (flag)
            return arraylist1.get(0).getOpen();
        else
            return arraylist1.get(0).getClose();

        return "";
    }

    /**
     * PGC titles prefer the page index, formatted with a fixed pattern when it is numeric, and
     * then have " - " plus the page title appended. For example, index "3" and title "X" give the
     * pattern around 3, then " - X". UGC titles use the current page title only for multi-part
     * items, otherwise the bundle title. It returns null without params.
     */
    protected String getTitle() {
        PlayerParamsHolder ref = getPlayerParamsHolder();
        if (ref == null || ref.params == null) {
            return null;
        }
        ResolveResourceParams resolveresourceparams = ref.params.videoViewParams.getCurrentParams();
        String defaultTitle = PlayerBundle.of(ref.params).get("bundle_key_player_params_title", "");
        String title = defaultTitle;
        if (ref.params.isPgc()) {
            if (!TextUtils.isEmpty(resolveresourceparams.mPageIndex)) {
                title = resolveresourceparams.mPageIndex;
                if (StringUtils.isNumeric(title)) {
                    title = String.format(Locale.US, "\u7B2C%s\u8BDD", resolveresourceparams.mPageIndex);
                }
                if (!TextUtils.isEmpty(resolveresourceparams.mPageTitle)) {
                    title = String.format(Locale.US, "%s - %s", title, resolveresourceparams.mPageTitle);
                }
            } else if (!TextUtils.isEmpty(resolveresourceparams.mPageTitle)) {
                title = resolveresourceparams.mPageTitle;
            }
        } else {
            ResolveResourceParams resolveresourceparams1[] = ref.params.videoViewParams.mResolveParamsArray;
            title = defaultTitle;
            if (resolveresourceparams1 != null) {
                title = defaultTitle;
                if (resolveresourceparams1.length > 1) {
                    title = defaultTitle;
                    if (!TextUtils.isEmpty(resolveresourceparams.mPageTitle)) {
                        title = ref.params.videoViewParams.getCurrentParams().mPageTitle;
                    }
                }
            }
        }
        return title;
    }

    @Override
    public void onActivityCreate(Bundle bundle) {
        super.onActivityCreate(bundle);
        // The preparing view is looked up once here; preparingIsShowingInternal treats a null view
        // as not showing.
        preparingView = findViewById(IdResources.preparing);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1 && 100 == requestCode) {
            mPlayerController.refreshPlayer(true);
            postEvent("BasePlayerEventSwitchingQuality", loginChangeQuality);
            loginChangeQuality = -1;
        } else if (resultCode == -1 && 9998 == requestCode) {
            BLog.e("vipquality", "sss " + resultCode + "  " + data);
            mPlayerController.refreshPlayer(true);
            postEvent("BasePlayerEventSwitchingQuality", vipChangeQuality);
        } else if (resultCode == -1 && 9993 == requestCode) {
            mPlayerController.refreshPlayer(true);
            postEvent("BasePlayerEventSwitchDolby", Boolean.TRUE);
        } else if (resultCode == -1 && 9997 == requestCode) {
            if (mInteractionDolby != null) {
                updateInteractionDolby();
                loginRetryRequest = 0;
            }
        } else if (resultCode == -1 && 9996 == requestCode) {
            if (mInteractionDolby != null) {
                updateInteractionDolby();
                loginRetryRequest = 2;
            }
        } else if (resultCode == -1 && 9995 == requestCode) {
            if (mInteractionDolby != null) {
                updateInteractionDolby();
                loginRetryRequest = 1;
            }
        } else if (resultCode == -1 && 9994 == (requestCode & 0xffff)) {
            if (mInteractionDolby != null) {
                updateInteractionDolby();
                loginRetryRequest = 3;
            }
        } else if (mInteractionDolby != null) {
            updateInteractionDolby();
            loginRetryRequest = 4;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAdvanceClick() {
        toggleRightMenu(false, false);
    }

    @Override
    public void onAttached() {
        // Subscribes onEvent to the listed player events, and ties the MenuDataHolder observer to
        // the player fragment's lifecycle when that fragment is a LifecycleOwner.
        super.onAttached();
        registerEvent(this, "BasePlayerEventAfterSwitchPage", "BasePlayerEventAfterSwitchQuality", "BasePlayerEventToggleDanmakuVisibility", "BasePlayerEventOnWillPlay", "BasePlayerEventHidePlayerMenu", "BasePlayerEventAfterSwitchDolby", "BasePlayerEventCoinInser", "BasePlayerEventCollect");
        Fragment fragment = FragmentLookup.find(getActivity(), "player.fragment");
        if (fragment instanceof LifecycleOwner) {
            com.galrator.tv.yst.player.feature.menu.MenuDataHolder.get().observe((LifecycleOwner) fragment, this);
        }
    }

    @Override
    public void onCoinOperated(int i, int j, int k) {
        Activity activity;
        long l1;
        long l2;
        PlayerBundle playerbundle;
        activity = getActivity();
        if (!checkActivity(activity)) {
            return;
        }
        if (!checkoutLogin(activity, 9996)) {
            return;
        }
        playerbundle = PlayerBundle.of(getPlayerParams());
        l1 = playerbundle.get("bundle_key_player_params_author_mid", 0L);
        l2 = getPlayerParams().getAvid();
        interactionpos = k;
        if (mInsertCoinsCallback != null) {
            com.bilibili.okretro.ApiServices.create(BiliApiApiService.class).insertCoins(l1, l2, AccountProvider.getAccount(activity).getAccessKey(), 1, 0).enqueue(mInsertCoinsCallback);
        }
    }

    @Override
    public void onCollection(boolean flag, int i) {
        Activity activity;
        interactionpos = i;
        activity = getActivity();
        if (!checkActivity(activity)) {
            return;
        }
        if (!checkoutLogin(activity, 9995)) {
            return;
        }
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        mFavoriteRightDialog = FavoriteRightDialog.Companion.newInstance((AppCompatActivity) activity);
        mFavoriteRightDialog.setFolderCallback(new com.galrator.tv.yst.ui.favorite.revision.FavoriteRightDialog.FolderCallback() {
            @Override
            public void onFolderSelected(@Nullable FolderInfo folderinfo) {
                mFolderInfo = folderinfo;
                addFavorite(folderinfo.id);
            }
        });
    }

    @Override
    public void onCompletionCompleted() {
        super.onCompletionCompleted();
        Delayer.delay(7000L).then(task -> {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            return null;
        });
        if (mFavoriteRightDialog != null)
            mFavoriteRightDialog.dismissAllowingStateLoss();
    }

    @Override
    public void onDanmakuAlphaChanged(float f) {
        // Saves the danmaku setting in app-wide settings through the application context, so it
        // does not depend on the activity.
        NetworkUtils.setDanmakuAlpha(AppContextProvider.get(), f);
    }

    @Override
    public void onDanmakuSizeChanged(float f) {
        NetworkUtils.setDanmakuSize(AppContextProvider.get(), f);
    }

    @Override
    public void onDanmakuStateChange(boolean flag) {
        hideMediaControllers();
        if (mMenu != null) {
            mMenu.setMenuShown(false);
        }
        postEvent("BasePlayerEventToggleDanmakuVisibility", flag);
        NetworkUtils.Companion.setDanmakuVisible(AppContextProvider.get(), flag);
    }

    @Override
    public void onEpisodeSelector(int i) {
        postEvent("BasePlayerEventSwitchPage", Integer.valueOf(i));
        hideMediaControllers();
        if (mMenu != null) {
            mMenu.setMenuShown(false);
        }
    }

    @Override
    public void onEvent(String s, Object... aobj) {

        switch (s) {
            default:
                break;

            case "BasePlayerEventOnWillPlay":
                // The saved ratio is applied once per adapter. After that the user's choice in
                // mCurrentRatio is kept across plays.
                if (!mIsRatioInit) {
                    mIsRatioInit = true;
                    handleRatio();
                }

                if (mMenu != null) {
                    // Menu data is rebuilt on each play once the menu exists. When applyMenu
                    // reports false, the data is pushed again through setMenudataAndInitView.
                    refreshMenuData();
                    if (!mMenu.applyMenu(first)) {
                        setMenudataAndInitView();
                    }
                }

                break;

            case "BasePlayerEventToggleDanmakuVisibility":
                if (mMenu != null) {
                    mMenu.selectItem(3, 0, 200L);
                    if (isMenuShown()) {
                        toggleRightMenu(false, false);
                    }
                }
                break;

            case "BasePlayerEventAfterSwitchQuality":
                // Selects the new quality in the menu and closes it if shown. A -1 position skips
                // only the selection, and the ratio is always reapplied, falling back to
                // RATIO_ADJUST_SCREEN when none was chosen.
                int pos = getMenuPos();
                if (pos >= 0) {
                    if (mMenu != null) {
                        mMenu.selectItem(2, pos, 0L);
                        if (isMenuShown()) {
                            toggleRightMenu(false, false);
                        }
                    }
                }

                changeVideoRatio(mCurrentRatio);
                break;

            case "BasePlayerEventAfterSwitchPage":
                if (mMenu != null && isMenuShown()) {
                    toggleRightMenu(false, false);
                }

                changeVideoRatio(mCurrentRatio);
                break;

            case "BasePlayerEventAfterSwitchDolby":
                // The argument must be a Boolean giving the new Dolby state. It updates slot 11's
                // selection and toasts the matching text from getDolbyMsg unless that text is
                // empty.
                if (aobj != null && aobj.length > 0 && (aobj[0] instanceof Boolean)) {
                    if (mMenu != null) {
                        refreshRecommendFunction((Boolean) aobj[0]);
                        mMenu.refreshItem(11, first, 0);
                    }
                    String dolbyMsg = PlayerMenuAdapter.this.getDolbyMsg((Boolean) aobj[0]);
                    if (!TextUtils.isEmpty(dolbyMsg))
                        ToastUtils.showToast(PlayerMenuAdapter.this.getContext(), dolbyMsg);
                }
                break;

            case "BasePlayerEventHidePlayerMenu":
                if (mMenu != null && isMenuShown()) {
                    toggleRightMenu(false, false);
                }
                break;

        }

    }

    @Override
    public boolean onHandleMessage(Message message) {
        if (message.what == 10201)
            updateInteractionDolby();
        return super.onHandleMessage(message);
    }

    @Override
    public void onInfoEyesReport(String s) {
        HashMap hashmap = new HashMap();
        PlayerParams playerparams = getPlayerParams();
        if (playerparams != null && playerparams.videoViewParams != null && playerparams.videoViewParams.resolveParams != null)
            if (playerparams.isLive()) {
                if (playerparams.videoViewParams.resolveParams.mExtraParams != null) {
                    int type = playerparams.videoViewParams.resolveParams.mExtraParams.get("key_live_type", 0);
                    int egID = playerparams.videoViewParams.resolveParams.mExtraParams.get("bundle_key_eg_id", 0);
                    if (type == 0) {
                        hashmap.put("live", (new StringBuilder()).append(playerparams.videoViewParams.resolveParams.mCid).toString());
                        hashmap.put("pgc", "");
                        hashmap.put("ugc", "");
                        hashmap.put("competition", "");
                    } else {
                        hashmap.put("competition", (new StringBuilder()).append(egID).toString());
                        hashmap.put("live", "");
                        hashmap.put("pgc", "");
                        hashmap.put("ugc", "");
                    }
                }
            } else {
                String cid = (new StringBuilder()).append(playerparams.videoViewParams.resolveParams.mCid).toString();
                if (playerparams.isPgc()) {
                    hashmap.put("competition", "");
                    hashmap.put("live", "");
                    hashmap.put("pgc", cid);
                    hashmap.put("ugc", "");
                } else {
                    hashmap.put("competition", "");
                    hashmap.put("live", "");
                    hashmap.put("pgc", "");
                    hashmap.put("ugc", cid);
                }
            }

        hashmap.put("mid", (new StringBuilder()).append(AccountProvider.getAccount(getContext()).getMid()).toString());
        ReportHelper reporter = ReportHelper.INSTANCE;
        reporter.reportEvent("tv_play_click", s, reporter.toJson(hashmap));
    }

    @Override
    public boolean onInterceptKeyDown(int keyCode, KeyEvent keyevent, boolean flag) {
        return isMenuShown();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean mMenuShown = isMenuShown();
        switch (keyCode) {

            default:
                return isMenuShown();

            case 23:
            case 66:
            case 160:
                if (!preparingIsShowing()) {
                    if (!mPressed) {
                        mPressed = true;
                        removeCallbacks(mLongClickTask);
                        postDelay(mLongClickTask, ViewConfiguration.getLongPressTimeout());
                    }
                    if (mMenuShown) {
                        mMenu.dispatchKeyEvent(event);
                    }
                }
                return isMenuShown();

            case 19:
                // Within 200 ms of the up key closing the menu, a new up key is not consumed, so a
                // repeated press cannot reopen it at once.
                if (inHidetime)
                    return false;
                if (isMediaControllersShown()) {
                    return isMenuShown();
                }
                if (mMenuShown) {
                    // An up key that the open menu does not use, for example at its top edge,
                    // closes the menu and starts the 200 ms window.
                    if (!mMenu.dispatchKeyEvent(event) && getPlayerController() != null) {
                        inHidetime = true;
                        toggleRightMenu(false, false);

                        postDelay(
                                () -> inHidetime = false
                                , 200L
                        );
                    }
                    return isMenuShown();
                }
                PlayerParams playerparams = getPlayerParams();
                if (playerparams != null && playerparams.isRestricted())
                    return isMenuShown();
                // Opening by the up key shares the 500 ms debounce with the space and menu keys on
                // key up, and is blocked while preparing.
                if (System.currentTimeMillis() - mLastKeyUpTime > 500L && !preparingIsShowing()) {
                    hideMediaControllers();
                    toggleRightMenu(!mMenuShown, false);
                    mLastKeyUpTime = System.currentTimeMillis();
                }
                return isMenuShown();

            case 22:
            case 20:
            case 21:
                if (mMenuShown) {
                    mMenu.dispatchKeyEvent(event);
                }

                return isMenuShown();

        }
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyevent) {
        boolean flag = isMenuShown();

        if (i == 4) {
            if (!flag) {
                return false;
            }
            toggleRightMenu(false, false);
            return true;
        }

        if (i != 62) {
            if (i == 82) {
                PlayerParams playerparams1 = getPlayerParams();
                // The menu key is ignored for restricted playback, within 500 ms of the last
                // toggle, or while preparing; returning false lets other handlers use it.
                if (playerparams1 != null && playerparams1.isRestricted() || System.currentTimeMillis() - mLastKeyUpTime <= 500L || preparingIsShowing())
                    return false;
                hideMediaControllers();
                toggleRightMenu(!flag, false);
                mLastKeyUpTime = System.currentTimeMillis();
                return true;
            }

            switch (i) {
                default:
                    return false;

                case 19:
                case 20:
                case 21:
                case 22:
                    if (flag) {
                        mMenu.dispatchKeyEvent(keyevent);
                    }

                    return flag;

                case 23:
                case 66:
                case 160:
                    break;
            }
            // Releasing a confirm key before the long-press timeout cancels the task, so a short
            // press never opens the menu.
            if (mPressed)
                removeCallbacks(mLongClickTask);

            mPressed = false;
            if (preparingIsShowing()) {
                return false;
            }

            if (flag) {
                mMenu.dispatchKeyEvent(keyevent);
            }

            return flag;
        }

        if (mMenu != null) {
            // Focus is reset to item 0 before the checks below, so it moves even when the toggle
            // itself is then refused.
            mMenu.setDefaultItem(0);
        }
        PlayerParams playerparams = getPlayerParams();
        if (playerparams != null && playerparams.isRestricted() || System.currentTimeMillis() - mLastKeyUpTime <= 500L || preparingIsShowing()) {
            return false;
        }

        hideMediaControllers();
        toggleRightMenu(!flag, true);
        mLastKeyUpTime = System.currentTimeMillis();

        return true;
    }

    @Override
    public void onLike(boolean flag, int i) {

        Activity activity = getActivity();
        if (!checkActivity(activity)) {
            return;
        }
        if (!checkoutLogin(activity, 9997)) {
            return;
        }

        if (mInteractionDolby != null && (mInteractionDolby == null || mInteractionDolby.isHas_like() == flag) && !mIsLiking && mLikeCallback != null) {
            mIsLiking = true;
            long upMid = PlayerBundle.of(getPlayerParams()).get("bundle_key_player_params_author_mid", 0L);
            PlayerParams bParams = getPlayerParams();
            long aid = bParams.getAvid();

            interactionpos = i;
            if (mInteractionDolby.isHas_like()) {
                mLikeCallback.like = false;
                com.bilibili.okretro.ApiServices.create(BiliApiApiService.class).unLike(upMid, aid, AccountProvider.getAccount(activity).getAccessKey()).enqueue(mLikeCallback);
            } else {
                mLikeCallback.like = true;
                com.bilibili.okretro.ApiServices.create(BiliApiApiService.class).like(upMid, aid, AccountProvider.getAccount(activity).getAccessKey()).enqueue(mLikeCallback);
            }
        }
    }

    @Override
    public void onMenuShow(boolean flag) {
        if (inHidetime) {
            postDelay(new Runnable() {
                @Override
                public void run() {
                    if (isLive()) {
                        if (getState() == 4 || getState() == 3 || getState() == 2) {
                            showMediaControllers();
                        }
                    } else {
                        showMediaControllers();
                    }
                    feedExtraEvent(10018, flag);
                    inHidetime = false;
                }
            }, 100L);
        } else {
            feedExtraEvent(10018, flag);
        }
    }

    @Override
    public void onMoreClick(int i) {
        int j;
        Activity activity;
        j = -1;
        activity = getActivity();
        if (first != null) {
            BaseAdapter.MenuItem menuitem = first.get(17);
            if (menuitem != null) {
                List<BaseAdapter.MenuItem> list = menuitem.children;
                if (list != null && list.size() > i) {
                    BaseAdapter.MenuItem menuitem1 = menuitem.children.get(i);
                    if (menuitem1.label.contains("\u8BE6\u60C5\u9875")) {
                        j = 0;
                    } else if (menuitem1.label.contains("\u95EE\u9898\u53CD\u9988")) {
                        j = 1;
                    } else if (menuitem1.label.contains("\u89C6\u9891\u4FE1\u606F")) {
                        j = 2;
                    }
                }
            }
        }

        if (j == -1) {
            return;
        }

        switch (j) {

            default:
                return;

            case 1:
                // Feedback opens with request code 12352, closes the menu, and sends the info and
                // feedback events.
                BiliRouter.open(new RouteRequest.Builder(RouteUris.toUri("/feedback")).requestCode(12352).build(), activity);

                toggleRightMenu(false, false);
                onInfoEyesReport("6");
                postEvent("BasePlayerEventShowPlayerFeedback");
                break;

            case 0:
                onNeuronClickReport("19", "");
                onInfoEyesReport("18");
                PlayerParams playerparams = getPlayerParams();
                String s = playerparams.videoViewParams.resolveParams.mSeasonId;
                long aId = playerparams.getAvid();

                // The detail page opens by season id for PGC and by avid for UGC, both with
                // request code 9992. Live content reports the click but opens nothing.
                if (playerparams.isPgc()) {
                    BiliRouter.open(new RouteRequest.Builder(RouteUris.toUri("/pgc/detail")).extras(extras -> {
                        extras.put("bundle_season_id", s);
                        extras.put("from", "ott-platform.ott-recommend.0.0");
                        return null;
                    }).requestCode(9992).build(), getContext());
                } else if (!playerparams.isLive()) {
                    BiliRouter.open(new RouteRequest.Builder(RouteUris.toUri("/ugc/detail")).extras(extras -> {
                        extras.put("bundle_avid", String.valueOf(aId));
                        extras.put("from", "ott-platform.ott-recommend.0.0");
                        extras.put("bundle_jump_video_id", "-1");
                        extras.put("bundle_auto_play", "false");
                        return null;
                    }).requestCode(9992).build(), getContext());
                }
                break;

            case 2:
                dealPlayerInfo(activity);
                break;
        }
    }

    @Override
    public void onNeuronClickReport(String s, String s1) {
        HashMap hashmap = new HashMap();
        hashmap.put("menu", s);
        if (s1.contains("HDR")) {
            hashmap.put("args", "1");
        }

        hashmap.put("cid", (new StringBuilder()).append(getPlayerParams().videoViewParams.resolveParams.mCid).toString());
        ReportHelper neuronreporter = ReportHelper.INSTANCE;
        neuronreporter.reportClick("ott-player.ott-play.ott-player.0.click", hashmap);
    }

    @Override
    public void onNeuronSelectedReport(String s) {
        String s1 = (new StringBuilder()).append(getPlayerParams().videoViewParams.resolveParams.mCid).toString();
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("menu", s);
        hashmap.put("cid", s1);
        ReportHelper neuronreporter = ReportHelper.INSTANCE;
        neuronreporter.reportExposure("ott-player.ott-play.ott-player.0.show", hashmap);
    }

    @Override
    public void onPayEpClick() {
        feedExtraEvent(10014);
    }

    @Override
    public void onPlay(boolean play) {
        if (play) {
            resume();
        } else if (isPlaying()) {
            pause();
        }
    }

    @Override
    public void onQualityChanged(int i) {
        postEvent("BasePlayerEventSwitchingQuality", Integer.valueOf(i));
        hideMediaControllers();
        if (mMenu != null) {
            mMenu.setMenuShown(false);
        }
    }

    @Override
    public void onQualityLoginChanged(int i) {
        loginChangeQuality = i;
        feedExtraEvent(10028);
    }

    @Override
    public void onQualityVipBuyChanged(int i) {
        vipChangeQuality = i;
    }

    @Override
    public void onRecommondSelect(long l, long l1) {
        feedExtraEvent(10040, l, l1);
        hideMediaControllers();
        if (mMenu != null) {
            mMenu.setMenuShown(false);
        }
    }

    @Override
    public void onSectionEpSelect(long l) {
        feedExtraEvent(10039, l);
        hideMediaControllers();
        if (mMenu != null) {
            mMenu.setMenuShown(false);
        }
    }

    @Override
    public void onSwitchLiveLine(int i) {
        postEvent("BasePlayerEventSwitchLiveLine", Integer.valueOf(i));
        hideMediaControllers();
        if (mMenu != null) {
            mMenu.setMenuShown(false);
        }
    }

    @Override
    public void onSwitchRelatedLive(int i, int j) {
        feedExtraEvent(10032, i, j);
    }

    @Override
    public void onToggleDolby(boolean flag) {
        if (!IjkCodecHelper.isEac3Support()) {
            ToastUtils.showAppToast(AppContextProvider.get(), "\u4E0D\u652F\u6301\u675C\u6BD4\u89E3\u7801");
            return;
        }
        if (DolbyHelper.isDolbyOn(this))
            postEvent("BasePlayerEventSwitchDolby", Boolean.FALSE);
        else
            postEvent("BasePlayerEventSwitchDolby", Boolean.TRUE);
        if (mMenu != null)
            mMenu.setMenuShown(false);
    }

    @Override
    public void onUpFollowClick(boolean flag) {
        PlayerBundle playerbundle = PlayerBundle.of(getPlayerParams());
        if (flag) {
            playerbundle.put("bundle_key_up_is_followed", Boolean.valueOf(flag));
        }
        feedExtraEvent(10017, Boolean.valueOf(flag));
    }


    @Override
    public void onVideoRatioChanged(int i) {
        AspectRatio ratio;
        NetworkUtils.saveVideoRatio(getContext(), i);
        hideMediaControllers();
        if (mMenu != null) {
            mMenu.setMenuShown(false);
        }
        switch (i) {
            default:
                ratio = AspectRatio.RATIO_ADJUST_CONTENT;
                break;
            case 1:
                ratio = AspectRatio.RATIO_ADJUST_SCREEN;
                break;
            case 2:
                ratio = AspectRatio.RATIO_16_9_INSIDE;
                break;
            case 3:
                ratio = AspectRatio.RATIO_4_3_INSIDE;
                break;
        }
        changeVideoRatio(ratio);
        postEvent("BasePlayerEventSetPlayerAspectRation", ratio);
    }

    @Override
    public void onVideoSpeedChanged(int i) {
        hideMediaControllers();
        if (mMenu != null) {
            mMenu.setMenuShown(false);
        }
        float f = PLAYBACK_SPEED[2];
        if (i < PLAYBACK_SPEED.length) {
            f = PLAYBACK_SPEED[i];
        }
        postEvent("DemandPlayerEventRequestPlaybackSpeed", Float.valueOf(f));
        feedExtraEvent(10016, Float.valueOf(f));
        ToastHelper.showToast(getContext(), "\u5DF2\u5207\u6362\u81F3" + f + "\u500D\u901F\u64AD\u653E");
    }

    @Override
    public void onChanged(@android.support.annotation.Nullable InteractionDolby interactiondolby) {
        chagneState(interactiondolby);
    }

    @Override
    public void onInfoEyesReport(String s, String s1) {
        HashMap hashmap = new HashMap();
        PlayerParams playerparams = getPlayerParams();
        if (playerparams != null && playerparams.videoViewParams != null && playerparams.videoViewParams.resolveParams != null)
            if (playerparams.isLive()) {
                if (playerparams.videoViewParams.resolveParams.mExtraParams != null) {
                    int i = playerparams.videoViewParams.resolveParams.mExtraParams.get("key_live_type", 0);
                    int k = playerparams.videoViewParams.resolveParams.mExtraParams.get("bundle_key_eg_id", 0);
                    if (i == 0) {
                        hashmap.put("live", (new StringBuilder()).append(playerparams.videoViewParams.resolveParams.mCid).toString());
                        hashmap.put("pgc", "");
                        hashmap.put("ugc", "");
                        hashmap.put("competition", "");
                    } else {
                        hashmap.put("competition", (new StringBuilder()).append(k).toString());
                        hashmap.put("live", "");
                        hashmap.put("pgc", "");
                        hashmap.put("ugc", "");
                    }
                }
            } else {
                String cid = (new StringBuilder()).append(playerparams.videoViewParams.resolveParams.mCid).toString();
                if (playerparams.isPgc()) {
                    hashmap.put("competition", "");
                    hashmap.put("live", "");
                    hashmap.put("pgc", cid);
                    hashmap.put("ugc", "");
                } else {
                    hashmap.put("competition", "");
                    hashmap.put("live", "");
                    hashmap.put("pgc", "");
                    hashmap.put("ugc", cid);
                }
            }
        hashmap.put("mid", (new StringBuilder()).append(AccountProvider.getAccount(getContext()).getMid()).toString());
        ReportHelper reporter = ReportHelper.INSTANCE;
        reporter.reportEvent("tv_play_click", s, reporter.toJson(hashmap), s1);
    }


    /**
     * Handles the favorite request. It needs mFolderInfo from the folder dialog for its toast and
     * clears mSubscribing on each path so addFavorite can run again.
     */
    private class FavoriteCallback extends ApiCallback<Void> {
        private WeakReference<Activity> activityRef;

        public FavoriteCallback(Activity activity, PlayerMenuAdapter playermenuadapter1) {
            activityRef = new WeakReference<>(activity);
            new WeakReference<>(playermenuadapter1);
        }

        @Override
        public boolean isCancel() {
            Activity activity = activityRef.get();
            if (!checkActivity(activity)) {
                mSubscribing = false;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onDataSuccess(@android.support.annotation.Nullable Void variable) {
            Activity activity = activityRef.get();
            if (!checkActivity(activity)) {
                return;
            }
            mSubscribing = false;

            // The toast includes the chosen folder's name. The cached state then marks the item as
            // favorited and slot 9 is rebuilt with its entry kept selected.
            ToastHelper.showToast(activity, "\u5DF2\u6536\u85CF\u81F3\"\u6211\u7684\u6536\u85CF-" + mFolderInfo.name + "\"\u5466~");
            mIsFollowed = true;
            if (mFavoriteRightDialog != null) {
                mFavoriteRightDialog.dismissAllowingStateLoss();
            }
            if (mInteractionDolby != null) {
                mInteractionDolby.setHas_favorite(true);
            }
            feedExtraEvent(10038, Boolean.TRUE);
            if (mMenu != null) {
                initInteraction();
                mMenu.refreshItem(9, first, interactionpos);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            BLog.i("PlayerMenuAdapter", "add Favorite error\uFF1A$t");
            Activity activity = activityRef.get();
            if (!checkActivity(activity)) {
                return;
            }
            TvUtils.playbackUtils.handleError(throwable, activity);
            if ((throwable instanceof com.bilibili.api.ApiException)) {
                String s = throwable.getMessage();
                if (!TextUtils.isEmpty(s)) {
                    ToastHelper.showToast(activity, s);
                }
            }
            mSubscribing = false;
        }
    }



    /**
     * Handles the coin request. Success bumps the cached coin count and rebuilds slot 9, whose
     * coin label depends on used versus max.
     */
    private class InsertCoinCallback extends ApiCallback<Void> {

        private WeakReference<Activity> activityRef;

        public InsertCoinCallback(Activity activity, PlayerMenuAdapter playermenuadapter1) {
            activityRef = new WeakReference<>(activity);
            new WeakReference<>(playermenuadapter1);
        }

        @Override
        public boolean isCancel() {
            Activity activity = activityRef.get();
            return !checkActivity(activity);
        }

        @Override
        public void onDataSuccess(@android.support.annotation.Nullable Void variable) {
            BLog.i("PlayerMenuAdapter", "insert coin success");
            Activity activity = activityRef.get();
            if (!checkActivity(activity)) {
                return;
            }

            ToastHelper.showToast(activity, "\u611F\u8C22\u6295\u5E01");
            // The count only rises while below max. For example, max 2 and user 1 become 2,
            // changing the label from "1/2" to done; at max, the count and event 10035 are
            // skipped.
            if (mInteractionDolby != null && mInteractionDolby.getUser_coin() < mInteractionDolby.getMax_coin()) {
                int coins = mInteractionDolby.getUser_coin() + 1;
                mInteractionDolby.setUser_coin(coins);
                feedExtraEvent(10035, coins);
            }
            if (mMenu != null) {
                initInteraction();
                mMenu.refreshItem(9, first, interactionpos);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            BLog.i("PlayerMenuAdapter", "insert coin error\uFF1A$t");
            Activity activity = activityRef.get();
            if (!checkActivity(activity)) {
                return;
            }
            TvUtils.playbackUtils.handleError(throwable, activity);
            if ((throwable instanceof com.bilibili.api.ApiException)) {
                String s = throwable.getMessage();
                if (!TextUtils.isEmpty(s)) {
                    ToastHelper.showToast(activity, s);
                }
            }
        }
    }



    /**
     * Handles like and unlike. `like` is set by onLike before each request and decides the toast,
     * the extra event 10037 and the cached has_like.
     */
    public class LikeCallback extends ApiCallback<Void> {
        public boolean like;
        private WeakReference<Activity> activityRef;

        public LikeCallback(Activity activity, PlayerMenuAdapter playerMenuAdapter) {
            activityRef = new WeakReference<>(activity);
            new WeakReference<>(playerMenuAdapter);
        }

        @Override
        public boolean isCancel() {
            // mIsLiking is cleared whenever the cancel check runs, and the result of the base
            // class's check is returned unchanged.
            mIsLiking = false;
            return super.isCancel();
        }

        @Override
        public void onDataSuccess(@android.support.annotation.Nullable Void obj) {
            int i;
            Activity activity = activityRef.get();
            if (activity != null) {
                if (activity.isFinishing() || TvUtils.isActivityDestroy(activity))
                    return;

                if (like) {
                    i = StringResources.ystlib_thank_like;
                } else {
                    i = StringResources.ystlib_cancel_like;
                }
                feedExtraEvent(10037, like);
                ToastHelper.showToast(activity, i);
            }
            // The in-flight flag and cached state are updated even when the activity is gone; only
            // the toast and event need a live activity.
            mIsLiking = false;

            if (mInteractionDolby != null) {
                mInteractionDolby.setHas_like(like);
            }
            if (mMenu != null) {
                initInteraction();
                mMenu.refreshItem(9, first, interactionpos);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            mIsLiking = false;
        }
    }




    /**
     * Receives the interaction and Dolby state for one avid, cid and episode. It keeps the reply
     * only if those ids still match the playing item, then publishes it and replays any action
     * that waited for login.
     */
    private class InteractionDolbyCallback extends ApiCallback<InteractionDolby> {
        private long avid;
        private long cid;
        private long episodeId;
        private WeakReference<PlayerMenuAdapter> adapterRef;

        public InteractionDolbyCallback(long l, long l1, long l2, PlayerMenuAdapter menuMenuAdapter1) {
            avid = l;
            cid = l1;
            episodeId = l2;
            adapterRef = new WeakReference<>(menuMenuAdapter1);
        }

        @Override
        public void onDataSuccess(@android.support.annotation.Nullable InteractionDolby interactiondolby) {

            // When the host or adapter is gone, or the content is live, the reply is ignored.
            PlayerParams playerParams = getPlayerParams();
            if (getActivity() == null || playerParams == null) return;
            PlayerMenuAdapter playerMenuAdapter = adapterRef.get();
            if (playerMenuAdapter == null) return;

            if (!isLive()) {
                ResolveResourceParams reParams = playerParams.videoViewParams.resolveParams;
                long l2 = reParams.mAvid;
                long l3 = reParams.mCid;
                long l = reParams.mEpisodeId;
                synchronized (playerMenuAdapter)
                {
                    // A reply for an item that is no longer playing clears the cached state
                    // instead, so actions wait for the next fetch.
                    if (avid == l2 && cid == l3 && episodeId == l)
                    {
                        mInteractionDolby = interactiondolby;
                        // Setting the holder value also reaches onChanged, which runs chagneState
                        // with the same object after this method.
                        com.galrator.tv.yst.player.feature.menu.MenuDataHolder.get().setValue(interactiondolby);
                        postEvent("BasePlayerEventUpdateRecommendInfo", interactiondolby);
                        initInteraction();
                        if (mMenu != null) {
                            mMenu.refreshItem(9, first, interactionpos);
                        }

                        BaseAdapter.MenuItem menuItem;
                        List<BaseAdapter.MenuItem> secondchildItem;
                        // Replays the action that waited for login with fresh state: like with the
                        // current has_like, the folder dialog, a coin, a follow marked true, or a
                        // follow-state resync. It is reset to -1 afterwards, including on the
                        // early return when slot 8 is missing.
                        int i  = loginRetryRequest;
                        switch (i) {
                            case 0 :
                                onLike(mInteractionDolby.isHas_like(), interactionpos);
                                break;
                            case 1 :
                                onCollection(true, interactionpos);
                                break;
                            case 2 :
                                onCoinOperated(mInteractionDolby.getMax_coin(), mInteractionDolby.getUser_coin(), interactionpos);
                                break;
                            case 3 :
                                if (mMenu != null) {
                                    // For a follow replay, the second child of slot 8 is marked
                                    // followed after onUpFollowClick stores it, and the section is
                                    // refreshed with that child selected.
                                    secondchildItem = (first.get(8)).children;
                                    if (secondchildItem != null && secondchildItem.size() == 2) {
                                        onUpFollowClick(true);
                                        secondchildItem.get(1).author.isFollowed = Boolean.TRUE;
                                    }
                                    mMenu.refreshItem(8, first, 1);
                                }
                                break;
                            case 4 :
                                if (mMenu != null) {
                                    menuItem = first.get(8);
                                    if (menuItem == null) {
                                        loginRetryRequest = -1;
                                        return;
                                    }
                                    secondchildItem = menuItem.children;
                                    if (secondchildItem != null && secondchildItem.size() == 2) {
                                        secondchildItem.get(1).author.isFollowed = mInteractionDolby.isIs_following();
                                    }
                                    mMenu.refreshItem(8, first, 1);
                                }
                        }
                        loginRetryRequest = -1;
                        return;
                    }
                    else
                    {
                        mInteractionDolby = null;
                    }
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {

            PlayerMenuAdapter playermenuadapter = adapterRef.get();
            if (playermenuadapter == null) {
                return;
            }
            synchronized (playermenuadapter) {
                mInteractionDolby = null;
                return;
            }
        }
    }

    /**
     * Receives menu show and hide changes; setMenudataAndInitView forwards them as extra event
     * 10009.
     */
    public interface MenuVisibilityListener {
        void onMenuVisibilityChanged(boolean flag);
    }

    /**
     * Reverses positions 0 to 3 (0→3, 1→2, 2→1, 3→0). Negative or larger values give 3.
     */
    private int convertFocus(int i) {
        if (i >= 0) switch (i) {
            case 0:
                return 3;

            case 1:
                return 2;

            case 2:
                return 1;

            case 3:
                return 0;

            default:
                return 3;

        }

        return 3;
    }
}
