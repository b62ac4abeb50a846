/*
 * Builds the title for the current video from the player params, and tracks whether a page switch
 * is in progress, clearing that flag when the player reports it is prepared. getTitle reads the
 * holder's params, the resolve params and a title string from the params bundle. It then chooses a
 * format depending on whether the content is bangumi and on the activity's UGC view model state.
 * The remaining private helpers query the controller, the params and the account state.
 */
package tv.danmaku.biliplayer.demand;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import bl.BasicPlayerAdapter;
import bl.MediaController;
import bl.PageIndexUtils;
import bl.PlayerController;
import bl.PlayerStrings;

import com.bilibili.lib.account.AccountHelper;

import java.util.Locale;

import tv.danmaku.biliplayer.basic.context.BundleHelper;
import tv.danmaku.biliplayer.basic.context.PlayerParams;
import tv.danmaku.biliplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.biliplayer.basic.context.ResolveResourceParams;
import tv.danmaku.biliplayer.viewmodel.PlayerUgcVideoViewModel;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class BaseBasicPlayerAdapter extends BasicPlayerAdapter {
    private static final String TAG = "DefaultBasicPlayerAdapter";

    public BaseBasicPlayerAdapter(@NonNull PlayerController playerController) {
        super(playerController);
    }

    /**
     * Set to false in onPrepared; nothing in this class sets it to true.
     */
    private boolean mSwitchingPage = false;

    private float getBufferedPercentage() {
        if (mPlayerController != null) {
            mPlayerController.call("GetAsyncPos", 0);
            throw null;
        }
        return 0;
    }

    private boolean isCompleteActionLoop() {
        PlayerParams params = getPlayerParams();
        // Compares the video type with the fixed value 4; missing params or any other type give
        // false.
        return params != null && params.getVideoType() == 4;
    }

    private void handleTogglePlay() {
        // isPlaying is read before togglePlay runs, so the event carries the playing state from
        // before the toggle.
        postEvent("BasePlayerEventOnPlayerButtonClick", isPlaying());

            togglePlay();
    }

    private boolean enablePlayerNext() {
        mPlayerController.next();
        throw null;
    }

    private boolean hasNextEpisode() {
        if (getPlayerParamsHolder() != null) {
            getPlayerParamsHolder().getPlayerParams();
            throw null;
        }
        return false;
    }

    private boolean isLogin() {
        // Login state comes from the account helper for this adapter's context.
        return AccountHelper.get(getContext()).isLogin();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        super.onPrepared(mp);

        // Cleared only after super has handled preparation, so the page switch counts as finished
        // once the new media is ready.
        mSwitchingPage = false;
    }

    @Override
    public void onMediaControllerChanged(MediaController oldController, MediaController newController) {

    }

    /**
     * Returns null when there is no holder or no params; otherwise returns a title built from the
     * bundle and the resolve params.
     */
    protected String getTitle() {
        PlayerParamsHolder holder = getPlayerParamsHolder();
        if (holder == null) {
            return null;
        }

        PlayerParams params = holder.playerParams;
        if (params == null) {
            return null;
        }
        // The bangumi branch dereferences this without a null check, so getResolveParams must
        // return non-null for bangumi content.
        ResolveResourceParams resolveParams = params.videoViewParams.getResolveParams();

        BundleHelper helper = BundleHelper.of(params);

        // Defaults to an empty string when the bundle carries no title.
        String title = helper.getString("bundle_key_player_params_title", "");
        if (params.isBangumi()) {
            if (!TextUtils.isEmpty(resolveParams.mPageIndex)) {
                String pageIndexDesc = resolveParams.mPageIndex;
                // A purely numeric index such as "3" is formatted through the page-index string
                // resource, while a non-numeric index such as "SP" is used as it is.
                if (PageIndexUtils.isPureNumber(pageIndexDesc)) {
                    pageIndexDesc = getContext().getString(PlayerStrings.player_page_index_fmt, resolveParams.mPageIndex);
                }

                if (!TextUtils.isEmpty(resolveParams.mPageTitle)) {
                    // Example: index "SP" and page title "Extra" give "SP - Extra"; Locale.US
                    // keeps the formatting independent of the device locale.
                    title = String.format(Locale.US, "%s - %s", pageIndexDesc, resolveParams.mPageTitle);
                } else {
                    title = pageIndexDesc;
                }
            }
        } else {
            // When the UGC view model has items, the bundle title is read a second time only if it
            // is empty, which yields the same bundle value.
            if (PlayerUgcVideoViewModel.hasItems(getActivity())) {
                if (title == null || title.isEmpty()) {
                    title = helper.getString("bundle_key_player_params_title", "");
                }
            } else if (PlayerUgcVideoViewModel.isLocked(getActivity())) {
                // In locked mode the page title replaces the bundle title, even when the page
                // title is null.
                title = holder.playerParams.videoViewParams.getResolveParams().mPageTitle;
            } else {
                ResolveResourceParams[] list = params.videoViewParams.mResolveParamsArray;
                // Only multi-page videos with a page title get a prefix: page title "P2" and title
                // "Demo" give "P2-Demo"; single-page videos keep the bundle title.
                if ((list != null) && (list.length > 1) && (resolveParams.mPageTitle != null)) {
                    title = holder.playerParams.videoViewParams.getResolveParams().mPageTitle + "-" + title;
                }
            }

        }

        return title;
    }
}
