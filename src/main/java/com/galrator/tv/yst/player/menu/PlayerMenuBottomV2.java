/*
 * Builds a bottom-anchored, vertically stacked player menu for a TV remote and moves between its
 * rows with the D-pad. setMenuCallback rebuilds the stack. It creates one PlayerMenuView for each
 * menuData key from 1 to 17 that has data and links the views into a chain (headMenu to tailMenu,
 * using prev, next and depth). Up and down keys switch the open row and animate the panel by one
 * title height through the Scroller. setMenuVisible shows and hides the panel, and hideRunnable
 * hides it again five seconds after the last key. Episode clicks check watch rights, then either
 * report the selection to the listener or open a buy, login or VIP dialog. Follow clicks update
 * the author row at once and undo the change when the request fails.
 */
package com.galrator.tv.yst.player.menu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Scroller;
import android.widget.TextView;

import bl.AppContextHolder;
import com.galrator.tv.yst.player.menu.AuthorMenuView;
import bl.CommentMenuView;
import bl.DefaultMenuView;
import bl.EpisodeMenuView;
import bl.FocusHelper;
import bl.ListMenuView;
import bl.MoreMenuView;
import bl.PartMenuView;
import bl.RecommendMenuView;
import bl.RouteUris;
import bl.SeasonMenuView;
import bl.UgcEpisodeMenuView;

import com.bilibili.api.ApiException;
import com.bilibili.lib.account.AccountProvider;
import com.bilibili.lib.blrouter.BiliRouter;
import com.bilibili.lib.blrouter.RouteRequest;
import com.bilibili.okretro.DataCallback;
import com.bilibili.okretro.ServiceFactory;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.api.BiliApiApiService;
import com.galrator.tv.yst.api.auth.AuthorContent;
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode;
import com.galrator.tv.yst.api.pay.PayContent;
import com.galrator.tv.yst.player.feature.menu.PlayerMenuAdapter;
import com.galrator.tv.yst.player.feature.menu.PlayerMenuHost;
import com.galrator.tv.yst.player.widget.base.BaseAdapter;
import com.galrator.tv.yst.report.ReportHelper;
import com.galrator.tv.yst.support.RecommendHelper;
import com.galrator.tv.yst.support.RecommendInfo;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.support.ToastHelper;
import com.galrator.tv.yst.ui.account.AccountHelper;
import com.galrator.tv.yst.ui.gray.AppConfigManager;
import com.galrator.tv.yst.ui.main.content.MainContentState;
import com.galrator.tv.yst.ui.pay.AdvancePayActivity;
import com.galrator.tv.yst.ui.pay.AdvancePayRequest;
import com.galrator.tv.yst.ui.pay.AdvanceSeasonInfo;
import com.galrator.tv.yst.ui.pay.PayActivity;
import com.galrator.tv.yst.ui.vip.VipActivity;
import com.galrator.tv.yst.widget.TvDialog;

import java.util.List;

import tv.danmaku.android.log.BLog;

/**
 * Holds the menu chain, the measured panel geometry (menuHeight, titleHeight) and several flags
 * (isRestoring, isDismissing, isAutoScrolling, needsRebuild) that gate key handling and rebuilds
 * across posted callbacks.
 */
public class PlayerMenuBottomV2 extends PlayerMenuLayout {
    /**
     * Animates the panel's vertical scroll; scrollMenuPanel starts it and computeScroll applies
     * each frame.
     */
    private Scroller scroller;
    /**
     * Receives playback, selection and report callbacks; several call sites below use it without a
     * null check, so setListener has to run before episode clicks, follow results or dialogs
     * occur.
     */
    protected PlayerMenuLayout.Listener listener;
    /**
     * 标题显示
     */
    private PopupWindow titlePopup;
    /**
     * Text view inside titlePopup's layout, created together with the popup on its first show and
     * reused for every later title.
     */
    private TextView titleDrawable;
    /**
     * 自动隐藏菜单
     */
    protected Runnable hideRunnable;

    /**
     * Every constructor calls initView after super, so views built in code and views inflated from
     * XML get the same orientation, focus and padding setup.
     */
    public PlayerMenuBottomV2(Context context) {
        super(context);
        initView();
    }

    public PlayerMenuBottomV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerMenuBottomV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The four-argument super constructor exists only from Lollipop on, hence the API annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PlayerMenuBottomV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * No-op; the seasonId field is filled through setMenuInfo instead.
     */
    @Override
    public void setSeasonid(String seasonId) {

    }

    /**
     * Returns 0 regardless of the loaded content.
     */
    @Override
    public long getAvid() {
        return 0;
    }

    /**
     * True only when the context is itself an Activity that is not finishing and, from API 17
     * where isDestroyed exists, not destroyed; a wrapped non-Activity context yields false, which
     * makes showTitleWindow do nothing.
     */
    private boolean isActivityAlive() {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            boolean result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !(activity.isFinishing() || activity.isDestroyed()) : !activity.isFinishing();
            return result;
        }
        return false;
    }

    /**
     * Chooses UgcEpisodeMenuView over EpisodeMenuView for key 1 in createMenu; since createMenu
     * reuses cached views, a change takes effect only for views built after it.
     */
    protected boolean isUgc = false;
    /**
     * Menu contents keyed by menu type 1..17; each key with a non-null value gets its own row, and
     * a null map makes setMenuVisible do nothing.
     */
    public SparseArray<BaseAdapter.Content> menuData;
    /**
     * A non-empty value selects the season-style reporting branch at the end of onEpisodeClick and
     * is appended to the VIP source string.
     */
    public String seasonId;
    /**
     * The id passed to setMenuInfo; when seasonId is empty, a positive value still triggers the
     * episode click report.
     */
    public long extraLong;
    /**
     * In season mode the episode list (key 1 or 3) and the key 6 list share one index space, so
     * selecting in one clears the other (updateEpisodeSelection) and indices are offset by the
     * episode count (adjustEpisodeIndex, selectEpisodeDelayed).
     */
    private boolean isSeasonMode;
    /**
     * The row that currently takes keys; headMenu and tailMenu are the ends of the chain built by
     * appendMenu, and tailMenu.depth equals the row count minus one.
     */
    public PlayerMenuView currentMenu;
    public PlayerMenuView headMenu;
    public PlayerMenuView tailMenu;
    /**
     * 当前菜单的数据
     */
    private BaseAdapter.Content currentContent;
    /**
     * Cache of created rows keyed by menu type; views stay here across setMenuCallback rebuilds
     * unless removeAllViews paths clear it.
     */
    public SparseArray<PlayerMenuView> menuViews;
    /**
     * Kept so a rebuild can call setMenuCallback again with the same callback.
     */
    private PlayerMenuAdapter.MenuVisibilityListener menuCallback;
    /**
     * Per-episode data used for demand-purchase checks in onEpisodeClick, indexed by the same
     * position as the clicked item.
     */
    private AdvanceSeasonInfo seasonInfo;
    /**
     * Allows one follow or unfollow request at a time; both callbacks of each request clear it.
     */
    boolean isFollowRequesting = false;

    /**
     * Focusable in both modes so the panel itself can receive key events when no row item holds
     * focus; the background is fully transparent.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.BOTTOM);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Horizontal padding only: px_60 on the left and px_40 on the right, with none at top or
        // bottom.
        setPadding(TvUtils.getDimensionPixelSize(R.dimen.px_60), 0, TvUtils.getDimensionPixelSize(R.dimen.px_40), 0);

        scroller = new Scroller(getContext());

        setBackgroundColor(0x00000000);
    }

    @Override
    public void setUgcMode(boolean isUgc) {
        this.isUgc = isUgc;
    }

    /**
     * Stores the inputs without touching the views; the rows pick the data up on the next
     * setMenuCallback or refresh, and id is kept as extraLong.
     */
    @Override
    public void setMenuInfo(SparseArray<BaseAdapter.Content> menuData, boolean isSeasonMode, String seasonId, long id, long aid) {
        this.menuData = menuData;
        this.isSeasonMode = isSeasonMode;
        this.seasonId = seasonId;
        this.extraLong = id;
    }

    /**
     * While true, dispatchKeyEvent skips menu navigation and uses default dispatch; alignMenuToTop
     * clears it 400 ms after aligning, which outlasts the 150 ms scroll animation and the 50 ms
     * delayed item scroll.
     */
    private boolean isRestoring = false;

    /**
     * Does nothing unless the chain has at least four rows (tail depth 3 or more). It calls
     * hideMenu on view and each following row up to and including next, then showMenu on every row
     * before view and every row after next. For example, with rows A-B-C-D and (A, B), it hides A
     * and B and shows C and D.
     */
    private void adjustMenuChain(PlayerMenuView view, PlayerMenuView next) {
        if (tailMenu == null || tailMenu.depth < 3 || view == null || next == null) {
            return;
        }

        PlayerMenuView currentNode = view;
        // Stops at the first row whose prev is next, i.e. the row right after next; if next does
        // not follow view, the walk runs to the end of the chain.
        while (currentNode != null && currentNode.prev != next) {
            currentNode.hideMenu();
            currentNode = currentNode.next;
        }

        currentNode = view;
        while (currentNode.prev != null) {
            currentNode.prev.showMenu();
            currentNode = currentNode.prev;
        }

        currentNode = next;
        while (currentNode.next != null) {
            currentNode.next.showMenu();
            currentNode = currentNode.next;
        }
    }

    /**
     * Set through setDefaultItem; only the value 0 is acted on, making rebuild and show open
     * headMenu instead of the first row found, after which it is reset to -1.
     */
    private int defaultItem = -1;

    /**
     * Opens the row with the lowest key that has both data and a cached view. For example, data at
     * keys 3, 5 and 8 opens the key 3 row, which is also headMenu because createMenu appends in
     * ascending key order.
     */
    private void selectFirstMenu() {
        for (int i = 1; i <= 17; i++) {
            if (menuData.get(i) == null) {
                continue;
            }

            if (menuViews.get(i) == null) {
                continue;
            }

            PlayerMenuView menuView = menuViews.get(i);
            menuView.setMenuOpen(true);
            currentMenu = menuView;
            break;
        }
    }

    /**
     * A null target, as when moving up from the head or down from the tail, leaves every state
     * unchanged. Otherwise it closes the old row, opens the new one, and makes the previous
     * current row visible in case a hide left it invisible.
     */
    public void switchMenu(PlayerMenuView from, @Nullable PlayerMenuView to) {
        if (to == null) {
            return;
        }
        from.setMenuOpen(false);
        to.setMenuOpen(true);
        if (currentMenu != null) {
            currentMenu.setVisibility(VISIBLE);
        }
        currentMenu = to;
        BaseAdapter.Content content = to.getContent();
        currentContent = content;
        if (currentMenu != null && content != null) {
            if (content.type == 5) {
                // The recommend list takes its selection from RecommendHelper each time it is
                // entered instead of keeping its stored selectedPosition.
                content.selectedPosition = getRecommendPosition();
            }
            int type = currentContent.type;
            // Only the list-style types 1, 2, 5 and 6 are scrolled to their stored selection on
            // entry; the other row types keep their own scroll position.
            if (type == 1 || type == 6 || type == 2 || type == 5) {
                currentMenu.getMenuRecycler().scrollToPosition(currentContent.selectedPosition);
            }
        }
        // Focus is requested on a later frame so the scrollToPosition above has been laid out and
        // the selected child exists.
        post(() -> focusCurrentMenu());
        if (listener != null) {
            listener.onNeuronSelectedReport(getReportId(currentContent.type));
        }
    }

    /**
     * Aligns the open row inside the panel. When menuHeight and titleHeight are not known yet, it
     * waits for tailMenu's first non-empty layout to measure them, or uses fixed dimensions when
     * there is no tail. Once both are known, it aligns on the row's message queue and scrolls to
     * the selected item 50 ms later.
     */
    private void scrollToCurrentMenu() {
        isRestoring = true;
        if (titleHeight == -1 || menuHeight == -1) {
            // not init
            if (tailMenu != null) {
                tailMenu.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // A layout pass with zero height cannot be measured, so it only tries to
                        // focus and keeps the listener for a later pass.
                        if (top > 0 && bottom > 0 && bottom - top > 0) {
                            // Removed before measuring so the geometry is taken once; menuHeight
                            // becomes the tail row's bottom edge in screen coordinates.
                            tailMenu.removeOnLayoutChangeListener(this);
                            int[] locations = new int[2];
                            tailMenu.getLocationOnScreen(locations);
                            menuHeight = locations[1] + tailMenu.getHeight();
                            titleHeight = tailMenu.getTitleHeight();
                            alignMenuToTop();
                            scrollToSelectedItem();
                        } else {
                            requestFirstFocus();
                        }
                    }
                });
            } else {
                // Fixed fallback geometry, px_1000 plus px_40 for the bottom line and px_69 for
                // one title row, used when the chain is empty.
                menuHeight = TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_40);
                titleHeight = TvUtils.getDimensionPixelSize(R.dimen.px_69);
                scheduleRefresh();
            }
        } else {
            currentMenu.post(() -> {
                alignMenuToTop();
                scheduleScrollDelayed();
            });
        }
    }

    /**
     * The two titles that mark the episode tab in season mode; both adjustEpisodeIndex and
     * updateEpisodeSelection compare against them.
     */
    private boolean isEpisodeTab(String name) {
        return TextUtils.equals(name, "选集") || TextUtils.equals(name, "正片");
    }

    /**
     * i is a menu type and value a position in it. The method notifies the adapter each cached row
     * returns from createAdapter. When an episode type other than the open one changes, it also
     * scrolls headMenu's list so that value sits at the top.
     */
    private void refreshMenuItems(int i, int value) {
        for (int j = 0; j < menuViews.size(); j++) {
            int index = menuViews.keyAt(j);
            PlayerMenuView view = menuViews.get(index);
            RecyclerView.Adapter adapter = view.createAdapter(getContext());
            adapter.notifyDataSetChanged();
        }
        if (isEpisodeMenuType(i) && i != currentContent.type && headMenu.getMenuRecycler() != null) {
            if (menuViews.get(i) != null) {
                menuViews.get(i).createAdapter(getContext()).notifyDataSetChanged();
            }
            ((LinearLayoutManager) headMenu.getMenuRecycler().getLayoutManager())
                    .scrollToPositionWithOffset(value, 0);
        }
    }

    /**
     * Types 1 and 3 are the two kinds of episode list that share an index space with type 6 in
     * season mode.
     */
    private boolean isEpisodeMenuType(int i) {
        return i == 1 || i == 3;
    }

    /**
     * Prefers the item that already holds focus inside the current row and falls back to the first
     * focusable one, so switching back to a row restores its previous item.
     */
    private void focusCurrentMenu() {
        if (currentMenu != null && currentMenu.getMenuRecycler() != null) {
            View view = FocusHelper.findFocusedChild(currentMenu.getMenuRecycler());
            if (view == null) {
                view = FocusHelper.findFirstFocusable(currentMenu.getMenuRecycler());
            }
            if (view != null) {
                view.requestFocus();
            }
        }
    }

    /**
     * i == 1 scrolls up by one title height over 150 ms and i == 0 scrolls down. For example, with
     * titleHeight 69 and scrollY 138, an up step animates to 69. It hides the row two steps away
     * in the travel direction's opposite side and shows the neighbour being revealed. invalidate
     * starts computeScroll.
     */
    private void scrollMenuPanel(int i) {
        if (i == 1) {// up
            isAutoScrolling = true;
            scroller.startScroll(0, getScrollY(), 0, -titleHeight, 150);
            if (currentMenu.prev != null) {
                if (currentMenu.prev.prev != null) {
                    currentMenu.prev.prev.hideMenu();
                }
            }
            if (currentMenu.next != null) {
                currentMenu.next.showMenu();
            }
        } else {// down
            isAutoScrolling = true;
            scroller.startScroll(0, getScrollY(), 0, titleHeight, 150);
            if (currentMenu.next != null) {
                if (currentMenu.next.next != null) {
                    currentMenu.next.next.hideMenu();
                }
            }
            if (currentMenu.prev != null) {
                currentMenu.prev.showMenu();
            }
        }
        invalidate();
    }

    /**
     * Both values stay at -1 until measured; -1 in either makes scrollToCurrentMenu measure first.
     * titleHeight is the distance of one navigation step.
     */
    private int menuHeight = -1; // 初始值为-1
    private int titleHeight = -1; // 初始值为-1
    /**
     * Blocks a second hide while the first one's 100 ms delayed step is still pending.
     */
    private boolean isDismissing = false;

    /**
     * Falls back to position 0 when RecommendHelper has no stored info.
     */
    private int getRecommendPosition() {
        RecommendInfo info = RecommendHelper.instance.get(getContext());

        return info != null ? info.getPosition() : 0;
    }

    /**
     * Sets isRestoring and posts alignment and item scrolling on the current row's queue so they
     * run after pending layout; it does nothing without a current row.
     */
    private void scheduleRefresh() {
        if (currentMenu == null) return;

        isRestoring = true;
        currentMenu.post(() -> {
            alignMenuToTop();
            scrollToSelectedItem();
        });
    }

    /**
     * Runs only while the panel is shown. A recommend row with no items scrolls to the
     * RecommendHelper position, and other rows scroll to selectedPosition when it lies inside
     * items. If no item can then take focus, it retries after 500 ms and rebuilds the whole menu
     * from the cached data when the retry also fails.
     */
    private void scrollToSelectedItem() {
        if (currentMenu != null && isShown()) {
            BaseAdapter.Content content = currentMenu.getContent();
            if (content != null && content.items == null && content.type == 5) {
                currentMenu.getMenuRecycler().scrollToPosition(getRecommendPosition());
            } else if (content != null) {
                int position = content.selectedPosition;
                if (position >= 0) {
                    List<BaseAdapter.Content> items = content.items;
                    if (items != null && position < items.size()) {
                        currentMenu.getMenuRecycler().scrollToPosition(content.selectedPosition);
                    }
                }
            }
            if (!hasFocusableItem()) {
                // 仍无法获取焦点时重建菜单
                postDelayed(() -> {
                    // Clearing the cache makes createMenu build fresh row views, and
                    // setMenuCallback repeats the full build with the same callback.
                    if (!requestFirstFocus()) {
                        removeAllViews();
                        if (menuViews != null) {
                            menuViews.clear();
                        }
                        setMenuCallback(menuCallback);
                    }
                }, 500L);
            }
        }
    }

    /**
     * Delayed 50 ms so the alignment scrollBy has been applied before the list is scrolled.
     */
    private void scheduleScrollDelayed() {
        postDelayed(() -> scrollToSelectedItem(), 50L);
    }

    /**
     * Scrolls the panel only when the chain has at least three rows and the current row is not the
     * tail. On the row just above the tail only an up move scrolls, so a down move there switches
     * to the tail without scrolling. For example, in a chain of four rows a down press on depth 2
     * moves to depth 3 with no scroll.
     */
    private void navigateMenu(int i) {
        if (headMenu == null || currentMenu == null || currentMenu == tailMenu || tailMenu.depth < 2) {
            return;
        }
        if (currentMenu == tailMenu.prev) {
            if (i == 1) {
                // up
                scrollMenuPanel(i);
            }
        } else {
            scrollMenuPanel(i);
        }
    }

    /**
     * 对齐到顶部
     */
    private void alignMenuToTop() {
        // Scrolls by (row top on screen + row height - menuHeight + titleHeight). For example, a
        // row at y 500 and 300 high with menuHeight 1040 and titleHeight 69 gives scrollBy(0,
        // -171), which puts the row's bottom at 971, one title height above the bottom line and
        // leaving room for the next title.
        int[] location = new int[2];
        if (currentMenu != null) {
            currentMenu.getLocationOnScreen(location);
            // The tail row is not scrolled; only the visibility of the rows around it is adjusted,
            // and only when at least two rows precede it.
            if (currentMenu == tailMenu) {
                //当前Menu在尾部
                if (tailMenu.prev != null && tailMenu.prev.prev != null) {
                    adjustMenuChain(tailMenu.prev.prev, currentMenu);
                }
            } else if (currentMenu == headMenu && currentMenu.next != tailMenu) {
                //当前Menu在首部
                scrollBy(0, location[1] + currentMenu.getHeight() - menuHeight + titleHeight);
                if (currentMenu.next != null) {
                    adjustMenuChain(currentMenu, currentMenu.next);
                }
            } else {
                //当前Menu在中间
                scrollBy(0, location[1] + currentMenu.getHeight() - menuHeight + titleHeight);
                adjustMenuChain(currentMenu.prev, currentMenu.next);
            }
        }
        // Clears the restoring flag after 400 ms whether or not a row was aligned, so keys resume
        // normal navigation even when currentMenu was null.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                PlayerMenuBottomV2.this.isRestoring = false;
            }
        }, 400);

    }

    /**
     * Maps a menu type to its report id. Type 1 titled "正片" shares "7" with type 3, and types not
     * listed (such as 2, 5 and 10) give an empty string. It reads currentContent's title, so it is
     * meant for the current row's type.
     */
    private String getReportId(int type) {
        switch (type) {
            case 1:
                if (currentContent.title.equals("正片")) {
                    return "7";
                }
                return "6";
            case 3:
                return "7";
            case 4:
                return "5";
            case 6:
                return "8";
            case 7:
                return "9";
            case 8:
                return "3";
            case 9:
                return "19";
            case 11:
                return "18";
            case 12:
                return "1";
            case 13:
                return "2";
            case 14:
                return "11";
            case 15:
                return "10";
            case 16:
                return "4";
            case 17:
                return "12";
            default:
                return "";
        }
    }

    /**
     * type is a menuData key. The method stores the new position in that content, reconciles the
     * season-mode lists, and refreshes the adapters. If the type is the open row, it also moves
     * that row's list so the position is at the top. The final scrollToIndex uses the open row's
     * own selection.
     */
    private void selectItem(int type, int position) {
        if (menuData != null && menuData.size() > 0 && currentMenu != null) {
            BaseAdapter.Content content = menuData.get(type);
            // The position is written only when the content stored under that key reports the same
            // type.
            if (type == content.type) {
                content.selectedPosition = position;
                updateEpisodeSelection(type);
                refreshMenuItems(type, position);
            }
            if (type == currentContent.type) {
                currentContent.selectedPosition = position;
                ((LinearLayoutManager) currentMenu.getMenuRecycler().getLayoutManager())
                        .scrollToPositionWithOffset(position, 0);
            }
            FocusHelper.scrollToIndex(currentMenu.getMenuRecycler(), currentContent.selectedPosition);
        }
    }

    /**
     * Switches the icon and the label between the followed and not-followed states; the count
     * argument is not read.
     */
    private void updateFollowView(View view, boolean followed, long fans) {
        ImageView followIcon = (ImageView) view.findViewById(R.id.up_follow_img1);
        TextView followText = (TextView) view.findViewById(R.id.up_follow_tx1);
        if (followed) {
            followIcon.setImageResource(R.drawable.icon_followed_selected);
            followText.setText("已关注");
        } else {
            followIcon.setImageResource(R.drawable.ico_follow_selected);
            followText.setText("关注");
        }
    }

    /**
     * Shows the purchase dialog for a paid episode and then pauses playback and hides the menu at
     * once. Logged-in users get a single member-price button. Logged-out users get a VIP button
     * (request code 1001) and a direct-buy button showing the price; both buy paths start
     * PayActivity with request code 1002. Every button first scrolls back to the row's selected
     * item.
     */
    private void showBuyDialog(View view, PayContent payContent, BaseAdapter.Content section) {
        final Activity activity = TvUtils.INSTANCE.getWrapperActivity(view.getContext());
        // A price of zero or below is shown as 6 in the direct-buy button label.
        Float price = (payContent.price <= 0) ? 6 : payContent.price;
        if (activity != null) {
            TvDialog.Builder builder = new TvDialog.Builder(activity);
            if (AccountHelper.Companion.isLoggedIn()) {
                TvDialog buyDialog = builder.setType(1)
                        .setTitle("购买观看完整影片")
                        .setMessage("应版权方要求本片需单独购买")
                        .setPositiveButton("会员优惠购买", (dialog, which) -> {
                            scrollToItem(section.selectedPosition);
                            dialog.dismiss();

                            PayActivity.Companion.startPay(activity, payContent, 1002);

                            listener.onPayEpClick();
                            ReportHelper.reportEvent("tv_detail_click", "17");
                            return null;
                        }).create();

                // Back on key-up resumes playback and closes the dialog; key-down is consumed so
                // that only the key-up acts.
                buyDialog.setBackListener(new TvDialog.OnBackListener() {
                    @Override
                    public boolean onBackUp() {
                        ReportHelper.reportEvent("tv_detail_click", "19");
                        listener.onPlay(true);
                        buyDialog.dismiss();
                        return true;
                    }

                    @Override
                    public boolean onBackDown() {
                        return true;
                    }
                });
                buyDialog.show();

                listener.onPlay(false);
                // Posting the hide with no delay closes the menu behind the dialog without
                // cancelling any hide already queued.
                postDelayed(hideRunnable, 0);
            } else {
                TvDialog buyDialog = new TvDialog.Builder(activity)
                        .setType(1)
                        .setTitle("购买观看完整影片")
                        .setMessage("应版权方要求本片需单独购买")
                        .setNegativeButton("开通会员优惠购", (dialog, which) -> {
                            scrollToItem(section.selectedPosition);
                            dialog.dismiss();

                            VipActivity.Companion.openVip(activity, "detail", "1", 1001);

                            listener.onPayEpClick();
                            ReportHelper.reportEvent("tv_detail_click", "18");
                            return null;
                        })
                        .setPositiveButton("¥" + price + "直接购买", (dialog, which) -> {
                            scrollToItem(section.selectedPosition);
                            dialog.dismiss();

                            PayActivity.Companion.startPay(activity, payContent, 1002);

                            listener.onPayEpClick();
                            ReportHelper.reportEvent("tv_detail_click", "16");
                            return null;
                        })
                        .create();

                buyDialog.setBackListener(new TvDialog.OnBackListener() {
                    @Override
                    public boolean onBackUp() {
                        ReportHelper.reportEvent("tv_detail_click", "19");
                        listener.onPlay(true);
                        buyDialog.dismiss();
                        return true;
                    }

                    @Override
                    public boolean onBackDown() {
                        return true;
                    }
                });
                buyDialog.show();

                listener.onPlay(false);
                postDelayed(hideRunnable, 0);
            }
        }
    }

    /**
     * Empty hook run at the end of the delayed hide step in setMenuVisible.
     */
    private void onHidden() {

    }

    /**
     * Shows the long title of an episode in a popup above the focused item, or dismisses it when
     * visible is false. The popup is built on the first show and reused afterwards. An off-screen
     * target, an empty title or a dead Activity skips showing.
     */
    private void showTitleWindow(final View target, boolean visible, String title) {
        if (!isActivityAlive()) {
            return;
        }
        if (visible) {
            if (target == null || !target.isShown()) {
                return;
            }
            if (TextUtils.isEmpty(title)) {
                return;
            }
            Resources resources = AppContextHolder.get().getResources();
            if (titlePopup == null) {
                View view = View.inflate(target.getContext(), R.layout.layout_ep_title_window, null);
                titleDrawable = (TextView) view.findViewById(R.id.text);
                AppConfigManager.setGray((LinearLayout) view.findViewById(R.id.root));
                int height = resources.getDimensionPixelOffset(R.dimen.px_74);
                titlePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, height);
                // A TextView scrolls a marquee only while selected, so selection is set once here.
                titleDrawable.setSelected(true);
            }
            titleDrawable.setText(title);

            int targetWidth = target.getWidth();
            View titleContent = titlePopup.getContentView();
            // Measuring with the spec value 0 (UNSPECIFIED) gives the popup's natural width for
            // the current text.
            titleContent.measure(0, 0);
            int contentWidth = titleContent.getMeasuredWidth();
            int offsetX;
            if (contentWidth >= resources.getDimensionPixelOffset(R.dimen.px_254)) {
                // Centres the popup over the target. For example, a 300 px target with 200 px
                // content gives offsetX 50. Wide content (px_254 or more) scrolls as a marquee,
                // and narrower content is cut with an ellipsis; the offset is the same in both
                // cases.
                offsetX = (targetWidth / 2) - (contentWidth / 2);
                titleDrawable.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                offsetX = (targetWidth / 2) - (contentWidth / 2);
                titleDrawable.setEllipsize(TextUtils.TruncateAt.END);
            }
            // showAsDropDown anchors at the target's bottom, so moving up by the target and popup
            // heights less px_19 leaves the popup's bottom px_19 below the target's top edge.
            int offsetY = -(target.getHeight() + titlePopup.getHeight() - resources
                    .getDimensionPixelOffset(R.dimen.px_19));
            try {
                titlePopup.showAsDropDown(target, offsetX, offsetY);
            } catch (Exception e) {
                if (titlePopup != null && titlePopup.isShowing()) {
                    titlePopup.dismiss();
                }
            }
        } else {
            if (titlePopup != null && titlePopup.isShowing()) {
                titlePopup.dismiss();
            }
        }
    }

    public PlayerMenuLayout.Listener getMListener() {
        return listener;
    }

    /**
     * Safe to call before a listener is set; the report is then dropped.
     */
    public void reportNeuron(String id, String extra) {
        if (listener != null) {
            listener.onNeuronClickReport(id, extra);
        }
    }

    /**
     * Relies on hideRunnable having been created by scheduleHideDelayed, and does not cancel a
     * hide already posted.
     */
    public void postHide(long delay) {
        postDelayed(hideRunnable, delay);
    }

    /**
     * Ignored for author content opened from the author space. Otherwise it opens "/continuous"
     * for the author's mid with request code 9992 and hides the menu straight away.
     */
    public void onAuthorClick(View view, AuthorContent author) {
        if (!author.fromAuthSpace) {
            if (listener != null) {
                listener.onInfoEyesReport("11");
            }
            Activity activity = TvUtils.INSTANCE.getWrapperActivity(view.getContext());
            if (activity != null) {
                BiliRouter.routeTo(new RouteRequest.Builder(RouteUris.toUri("/continuous")).extras(extras -> {
                    extras.put("mid", "" + author.mid);
                    extras.put("type", "up");
                    extras.put("from_spmid", "ott-platform.ott-detail.0.0");
                    return null;
                }).requestCode(9992).build(), activity);
                postHide(0L);
            }
        }
    }

    /**
     * Logged in, it toggles the follow state at once, moving the fan count by one and updating the
     * row before the request completes. For example, a followed author with 100 fans shows as not
     * followed with 99, and on error returns to followed with 100. A second click while a request
     * is pending is ignored. Logged out, it marks the host as waiting for login and starts login
     * with request code 9994.
     */
    public void onFollowClick(View view, AuthorContent author) {
        if (AccountProvider.from(AppContextHolder.get()).isLogin()) {
            if (isFollowRequesting) {
                return;
            }
            isFollowRequesting = true;
            // Marks the follow state as changed for MainContentState as soon as a request starts,
            // whatever its outcome.
            MainContentState.Companion.setFollowChanged(true);
            if (author.isFollowed) {
                ServiceFactory.create(BiliApiApiService.class).upUnfollow(AccountProvider.from(AppContextHolder.get()).getAccessKey(), author.mid, 402)
                        .enqueue(new DataCallback<Void>() {
                            @Override
                            public void onError(Throwable t) {
                                Activity activity = TvUtils.INSTANCE.getWrapperActivity(view.getContext());
                                TvUtils.INSTANCE.isLoginCheck(t, activity);
                                isFollowRequesting = false;
                                // Undoes the optimistic unfollow: one fan is added back, the flag
                                // flips back and the row shows followed again.
                                author.fans += 1L;
                                author.isFollowed = !author.isFollowed;
                                updateFollowView(view, true, author.fans);
                            }

                            @Override
                            public void onDataSuccess(@Nullable Void data) {
                                isFollowRequesting = false;
                                listener.onUpFollowClick(false);
                                ToastHelper.showToast(AppContextHolder.get(), "哼！竟然真的抛弃了人家");
                            }
                        });
                author.isFollowed = Boolean.FALSE;
                updateFollowView(view, false, author.fans -= 1L);
                if (listener != null) {
                    listener.onInfoEyesReport("8");
                }
            } else {
                ServiceFactory.create(BiliApiApiService.class).upFollow(AccountProvider.from(AppContextHolder.get()).getAccessKey(), author.mid, 402)
                        .enqueue(new DataCallback<Void>() {
                            @Override
                            public void onError(Throwable t) {
                                Activity activity = TvUtils.INSTANCE.getWrapperActivity(view.getContext());
                                TvUtils.INSTANCE.isLoginCheck(t, activity);
                                isFollowRequesting = false;
                                // Undoes the optimistic follow. For an ApiException, the server's
                                // message is shown when it is not empty.
                                author.fans -= 1L;
                                author.isFollowed = !author.isFollowed;
                                updateFollowView(view, false, author.fans);
                                if (t instanceof ApiException) {
                                    String message = t.getMessage();
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastHelper.showToast(PlayerMenuBottomV2.this.getContext(), message);
                                    }
                                }
                            }

                            @Override
                            public void onDataSuccess(@Nullable Void data) {
                                isFollowRequesting = false;
                                listener.onUpFollowClick(true);
                                ToastHelper.showToast(AppContextHolder.get(), "关注成功～喵～保存至默认分组");
                            }
                        });
                author.isFollowed = Boolean.TRUE;
                updateFollowView(view, true, author.fans += 1L);
                if (listener != null) {
                    listener.onInfoEyesReport("7");
                }
            }
        } else {
            Activity activity = TvUtils.INSTANCE.getWrapperActivity(view.getContext());
            if (activity instanceof PlayerMenuHost) {
                ((PlayerMenuHost) activity).setPendingLogin(true);
            }
            AccountHelper.Companion.login(activity, 9994, "5");
        }
    }

    /**
     * Asks a logged-out user to log in before buying. "再想想" only reports and closes. "立即登录"
     * scrolls back to the selected item and starts login with request code 1000. Back closes the
     * dialog and resumes playback.
     */
    private void showLoginDialog(View view, BaseAdapter.Content section) {
        final Activity activity = TvUtils.INSTANCE.getWrapperActivity(view.getContext());
        if (activity != null) {
            TvDialog loginDialog = new TvDialog.Builder(activity)
                    .setType(1)
                    .setTitle("登录账号后购买本片")
                    .setNegativeButton("再想想", (dialog, which) -> {
                        ReportHelper.reportEvent("tv_detail_click", "21");
                        dialog.dismiss();
                        return null;
                    })
                    .setPositiveButton("立即登录", (dialog, which) -> {
                        scrollToItem(section.selectedPosition);
                        AccountHelper.Companion.login(activity, 1000, "5");

                        listener.onPayEpClick();
                        ReportHelper.reportEvent("tv_detail_click", "20");
                        dialog.dismiss();
                        return null;
                    })
                    .create();

            loginDialog.setBackListener(new TvDialog.OnBackListener() {
                @Override
                public boolean onBackUp() {
                    loginDialog.dismiss();
                    listener.onPlay(true);
                    return true;
                }

                @Override
                public boolean onBackDown() {
                    return true;
                }
            });
            loginDialog.show();
        }
    }

    /**
     * The parameter is a menu type, not a position. In season mode it keeps at most one
     * highlighted item across the two shared lists. A pick in type 6 clears the episode list (key
     * 1, or else key 3) and leaves an episode tab for headMenu.next. A pick in type 1 or 3 clears
     * type 6 and moves from the "花絮" tab back to headMenu. The episode branch expects key 6 to
     * exist.
     */
    private void updateEpisodeSelection(int position) {
        if (isSeasonMode) {
            if (position == 6) {
                if (isEpisodeTab(currentContent.title)) {
                    switchMenu(currentMenu, headMenu.next);
                }
                if (menuData.get(1) != null) {
                    menuData.get(1).selectedPosition = -1;
                } else if (menuData.get(3) != null) {
                    menuData.get(3).selectedPosition = -1;
                }
            } else if (isEpisodeMenuType(position)) {
                if ("花絮".equals(currentContent.title)) {
                    switchMenu(currentMenu, headMenu);
                }
                menuData.get(6).selectedPosition = -1;
            }
        }
    }

    /**
     * The first row becomes both head and tail with depth 0; each later row gets the tail's depth
     * plus one and is linked after it, so depth equals the row's index in the chain.
     */
    private void appendMenu(PlayerMenuView view) {
        if (view == null) {
            return;
        }
        if (headMenu == null || tailMenu == null) {
            view.depth = 0;
            headMenu = view;
            tailMenu = view;
        } else {
            view.depth = tailMenu.depth + 1;
            tailMenu.next = view;
            view.prev = tailMenu;
            tailMenu = view;
        }
    }

    /**
     * Turns a position within the clicked tab into the combined index the listener expects. In
     * season mode a "花絮" item is offset by the episode count, so with 12 episodes its item 2
     * becomes 14; selectEpisodeDelayed reverses this. A click on an episode tab clears the
     * selection of the row after headMenu.
     */
    private int adjustEpisodeIndex(int section, String tabName) {
        if (isSeasonMode) {
            if (isEpisodeTab(tabName)) {
                headMenu.next.content.selectedPosition = -1;
            }
            if (TextUtils.equals(tabName, "花絮")) {
                if (menuData != null) {
                    BaseAdapter.Content next = menuData.get(1);
                    if (next == null) {
                        next = menuData.get(3);
                    }
                    if (next != null) {
                        next.selectedPosition = -1;
                        section += next.items.size();
                    }
                }
            }
        }
        return section;
    }


    /**
     * Does nothing for keys without data. It reuses the cached row for the key or builds one by
     * type: 1 episodes (UGC variant when isUgc), 2/3/6 list, 4 season, 5 recommend, 7/16 part, 8
     * author, 9 more, 11 comment, any other key default. Rows are added to the layout and the
     * chain in call order, which is ascending key order in setMenuCallback.
     */
    private void createMenu(int position) {
        if (menuViews == null) return;
        if (menuData == null) return;
        if (menuData.get(position) == null) return;

        PlayerMenuView playerMenuView;
        if (menuViews.get(position) == null) {
            switch (position) {
                case 1:
                    if (isUgc) {
                        playerMenuView = new UgcEpisodeMenuView(getContext());
                    } else {
                        playerMenuView = new EpisodeMenuView(getContext());
                    }
                    break;
                case 2:
                case 3:
                case 6:
                    playerMenuView = new ListMenuView(getContext());
                    break;
                case 4:
                    playerMenuView = new SeasonMenuView(getContext());
                    break;
                case 5:
                    playerMenuView = new RecommendMenuView(getContext());
                    break;
                case 7:
                case 16:
                    playerMenuView = new PartMenuView(getContext());
                    break;
                case 8:
                    playerMenuView = new AuthorMenuView(getContext());
                    break;
                case 9:
                    playerMenuView = new MoreMenuView(getContext());
                    break;
                case 11:
                    playerMenuView = new CommentMenuView(getContext());
                    break;
                default:
                    playerMenuView = new DefaultMenuView(getContext());
                    break;
            }
            // Host link and title layout are set only when a row is first built; cached rows keep
            // theirs.
            playerMenuView.setPlayerMenu(this);
            menuViews.put(position, playerMenuView);
            playerMenuView.setTitleLayout(R.layout.player_menu_title);
        } else {
            playerMenuView = menuViews.get(position);
        }

        if (playerMenuView != null) {
            // addView fails for a view that still has a parent, so cached rows must be detached
            // first; setMenuCallback and the rebuild paths remove all children before calling
            // this.
            addView(playerMenuView);
            playerMenuView.setData(menuData.get(position));
            if (currentMenu != null) {
                currentMenu.setMenuOpen(false);
            }
        }
        appendMenu(playerMenuView);
    }

    /**
     * Pushes new data into rows in place and returns true when every key with data has an attached
     * row and no key without data still has one. The first mismatch returns false, possibly after
     * earlier rows were already updated. Missing menuViews or menuData also returns true.
     */
    private boolean refreshMenuViews() {
        if (menuViews != null && menuData != null) {
            for (int i = 1; i <= 17; i++) {
                if (menuData.get(i) != null) {
                    if (menuViews.get(i) == null || menuViews.get(i).getParent() != this) {
                        return false;
                    }
                    PlayerMenuView menuView = menuViews.get(i);
                    menuView.setData(menuData.get(i));
                    RecyclerView.Adapter adapter = menuView.createAdapter(getContext());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else if (menuViews.get(i) != null && menuViews.get(i).getParent() == this) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Set when setMenuCallback finds existing children; a rebuild then skips the auto-hide start
     * and the onMenuShow(true) callback that a first build sends.
     */
    private boolean isRebuilding = false;
    /**
     * Set by the layout listener when the panel's previous bottom was below px_600, and consumed
     * by the next setMenuVisible(true), which then rebuilds from scratch.
     */
    private boolean needsRebuild = false;
    /**
     * Ensures the layout listener below is attached once for the life of the view.
     */
    private boolean layoutListenerAdded = false;

    /**
     * Rebuilds the whole menu. It detaches all row children, resets the chain and scroll, creates
     * rows for keys 1..17, and opens the first one, or headMenu when defaultItem is 0. It then
     * aligns the panel; only on a first build does it start auto-hide and report the menu as
     * shown. Without menuData it only stores the callback.
     */
    @Override
    public void setMenuCallback(PlayerMenuAdapter.MenuVisibilityListener listener) {
        this.menuCallback = listener;
        if (menuData == null) {
            return;
        }
        final int size = getChildCount();
        isRebuilding = false;
        if (size > 0) {
            isRebuilding = true;
        }
        // Always removes the child at index 0, so each pass takes the next remaining child.
        for (int i = size; i > 0; i--) {
            View child = getChildAt(0);
            if (child instanceof PlayerMenuView) {
                ((PlayerMenuView) child).setMenuOpen(false);
                removeView(child);
            } else {
                // A child that is not a menu row stops the rebuild here, leaving that child and
                // the old chain pointers in place.
                return;
            }
        }

        currentMenu = null;
        headMenu = null;
        tailMenu = null;
        // Resetting the scroll keeps alignMenuToTop's scrollBy arithmetic starting from zero for
        // the new chain.
        setScrollY(0);

        if (menuViews == null) {
            menuViews = new SparseArray<>();
        }

        headMenu = null;
        for (int i = 1; i <= 17; i++) {
            createMenu(i);
        }

        /**默认选中第一个*/
        selectFirstMenu();
        // defaultItem 0 forces headMenu to be the open row even when a lower-keyed row has no
        // view.
        if (defaultItem == 0) {
            if (currentMenu != null && currentMenu != headMenu) {
                currentMenu.setMenuOpen(false);
                switchMenu(currentMenu, headMenu);
                /**默认是第一项*/
                currentMenu = headMenu;
            }
            defaultItem = -1;
        }
        if (currentMenu != null) {
            currentContent = currentMenu.getContent();
        }

        scrollToCurrentMenu();
        //弹出逻辑
        if (!isRebuilding) {
            scheduleAutoHide();
        }

        if (this.listener != null && !isRebuilding) {
            this.listener.onMenuShow(true);
            isRebuilding = false;
        }
        if (!layoutListenerAdded) {
            layoutListenerAdded = true;
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                           int oldTop, int oldRight, int oldBottom) {
                    // A previous bottom under px_600, including 0 for a view not yet laid out,
                    // marks the panel for a full rebuild on the next show.
                    if (oldBottom < TvUtils.getDimensionPixelSize(R.dimen.px_600)) {
                        needsRebuild = true;
                    }
                }
            });
        }
    }

    /**
     * Restarts the five-second hide countdown; dispatchKeyEvent calls it for every key, so the
     * menu closes five seconds after the last key.
     */
    public void scheduleAutoHide() {
        scheduleHideDelayed(5000L);
    }

    /**
     * Shows or hides the panel, and does nothing while menuData is null. Showing makes the parent
     * and this view visible, then re-aligns and starts auto-hide. Hiding makes the parent and the
     * current row invisible after 100 ms and resets the default item. Both paths notify
     * menuCallback and the listener.
     */
    @Override
    public void setMenuVisible(boolean isVisible) {
        if (isDismissedOrEmpty()) return;

        if (isVisible) {
            // The rebuild path returns early and skips the callbacks below; because the views were
            // all removed, setMenuCallback counts it as a first build and itself reports
            // onMenuShow(true) and starts auto-hide.
            if (needsRebuild) {
                // 要重构
                removeAllViews();
                if (menuViews != null) {
                    menuViews.clear();
                }
                currentMenu = null;
                headMenu = null;
                tailMenu = null;
                currentContent = null;
                setMenuCallback(menuCallback);
                // 通知父布局显示自身
                ViewParent parent = getParent();
                if (parent instanceof View) {
                    ((View) parent).setVisibility(View.VISIBLE);
                    if (currentMenu != null) {
                        currentMenu.setVisibility(VISIBLE);
                    }
                }
                needsRebuild = false;
                return;
            } else {
                // 通知父布局显示自身
                ViewParent parent = getParent();
                if (parent instanceof View) {
                    ((View) parent).setVisibility(View.VISIBLE);
                    if (currentMenu != null) {
                        currentMenu.setVisibility(VISIBLE);
                    }
                }
            }

            setVisibility(VISIBLE);

            // defaultItem 0 reopens headMenu each time the panel is shown until a hide resets it.
            if (defaultItem == 0) {
                if (currentMenu != null && headMenu != null) {
                    switchMenu(currentMenu, headMenu);
                } else if (headMenu != null) {
                    headMenu.setMenuOpen(true);
                }
                currentMenu = headMenu;
            }

            scheduleRefresh();
            scheduleAutoHide();

            // Requires currentContent to be set. On the "选集" tab, the focused item's long title is
            // shown in the popup.
            if (TextUtils.equals(currentContent.title, "选集")) {
                updateTitleWindow(currentMenu.getMenuRecycler().findFocus(), true);
            }
            if (menuCallback != null) {
                menuCallback.onMenuVisibilityChanged(isVisible);
            }
        } else {
            if (isDismissing) return;

            // Leaving from the "更多" row switches back to headMenu 200 ms later, so the next show
            // starts at the head row.
            if ("更多".equals(currentContent.title)) {
                postDelayed(() -> {
                    if (currentMenu != null) {
                        currentMenu.setVisibility(VISIBLE);
                    }
                    switchMenu(currentMenu, headMenu);
                }, 200);
            }

            isDismissing = true;

            if (TextUtils.equals(currentContent.title, "选集")) {
                updateTitleWindow(null, false);
            }

            // The parent is hidden after 100 ms rather than at once; until then isDismissing
            // blocks repeated hide calls.
            postDelayed(() -> {
                ViewParent parent = getParent();
                if (parent instanceof View) {
                    ((View) parent).setVisibility(View.INVISIBLE);
                    if (currentMenu != null) {
                        currentMenu.setVisibility(INVISIBLE);
                    }
                }
                defaultItem = -1; // 重置默认项
                isDismissing = false; // 重置标志位
                onHidden(); // 调用隐藏回调
            }, 100);
            if (menuCallback != null) {
                menuCallback.onMenuVisibilityChanged(isVisible);
            }
        }
        // Reached on every non-rebuild show and on every hide, so the listener hears both
        // directions.
        needsRebuild = false;
        if (listener != null) {
            listener.onMenuShow(isVisible);
        }
    }


    /**
     * Set when a panel scroll starts and cleared when the Scroller finishes or on any key-up; the
     * up key does not navigate while it is set.
     */
    private boolean isAutoScrolling = false;

    /**
     * Called by the framework while drawing. Each call moves the panel to the Scroller's current y
     * and invalidates again so the next frame continues the 150 ms animation. A finished Scroller
     * clears isAutoScrolling.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (!scroller.computeScrollOffset()) {
            isAutoScrolling = false;
            return;
        }
        int currY = scroller.getCurrY();
        scrollTo(0, currY);
        if (currY == getScrollY()) {
            invalidate();
        }
    }

    /**
     * Only rebinds a row that already exists; no row is created for a new type, and menuViews must
     * already have been set up by setMenuCallback.
     */
    @Override
    public void updateMenuData(int type, SparseArray<BaseAdapter.Content> data) {

        if (menuViews.get(type) != null) {
            menuViews.get(type).setData(data.get(type));
        }
    }

    /**
     * Requires a current row. A PartMenuView focuses the item at its selected position if it is
     * laid out, and other rows use the item already holding focus. Both fall back to the first
     * focusable item. The return value tells whether focus actually moved.
     */
    protected boolean requestFirstFocus() {
        View focusedChild = null;
        if (currentMenu instanceof PartMenuView) {
            if (currentMenu.getMenuRecycler() != null) {
                RecyclerView.LayoutManager layoutManager = currentMenu.getMenuRecycler().getLayoutManager();
                if (layoutManager != null) {
                    focusedChild = layoutManager.findViewByPosition(currentContent.selectedPosition);
                }
            }
        } else {
            focusedChild = currentMenu.getMenuRecycler() != null ? FocusHelper.findFocusedChild(currentMenu.getMenuRecycler()) : null;
        }
        if (focusedChild == null) {
            focusedChild = FocusHelper.findFirstFocusable(currentMenu.getMenuRecycler());
        }
        return focusedChild != null ? focusedChild.requestFocus() : false;
    }

    /**
     * Every key, including key-up, restarts the hide countdown. While restoring, keys take default
     * dispatch, and with no current row they are swallowed. Up on the head row returns false so
     * the key leaves the panel. Down on the tail is consumed without effect, because switchMenu
     * ignores a null target.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 重新计时自动隐藏
        scheduleAutoHide();
        if (isRestoring) {
            // 正在恢复中
            return super.dispatchKeyEvent(event);
        }
        if (currentMenu == null) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            isAutoScrolling = false;
            return super.dispatchKeyEvent(event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP: // dpad_up
                if (currentMenu.prev == null) {
                    //到第一个menu
                    return false;
                }
                // computeScrollOffset stays true while an animation runs; together with
                // isAutoScrolling it keeps a held key from starting a second step mid-animation.
                if (!scroller.computeScrollOffset() && !isAutoScrolling) {
                    navigateMenu(1);
                    switchMenu(currentMenu, currentMenu.prev);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN: // dpad_down
                if (!scroller.computeScrollOffset()) {
                    navigateMenu(0);
                    //切换到下一个
                    switchMenu(currentMenu, currentMenu.next);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Left and right go straight to the current row so horizontal moves stay inside
                // it.
                return currentMenu.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Same effect as updateMenuData: the existing row for the type is rebound with that type's
     * whole content.
     */
    @Override
    public void updateMenuDataAt(int type, SparseArray<BaseAdapter.Content> data,
                                 int position) {

        if (menuViews.get(type) != null) {
            menuViews.get(type).setData(data.get(type));
        }
    }

    /**
     * Same lookup as requestFirstFocus but without the first-focusable fallback; it also requests
     * focus on the found item, so true means focus has moved there.
     */
    protected boolean hasFocusableItem() {
        View focusedChild = null;
        if (currentMenu instanceof PartMenuView) {
            if (currentMenu.getMenuRecycler() != null) {
                RecyclerView.LayoutManager layoutManager = currentMenu.getMenuRecycler().getLayoutManager();
                if (layoutManager != null) {
                    focusedChild = layoutManager.findViewByPosition(currentContent.selectedPosition);
                }
            }
        } else {
            focusedChild = currentMenu.getMenuRecycler() != null ? FocusHelper.findFocusedChild(currentMenu.getMenuRecycler()) : null;
        }
        return focusedChild != null ? focusedChild.requestFocus() : false;
    }

    /**
     * The new data is stored even when the call returns false; false tells the caller the attached
     * rows no longer match the keys, which calls for a setMenuCallback rebuild.
     */
    @Override
    public boolean replaceMenuData(SparseArray<BaseAdapter.Content> data) {
        this.menuData = data;
        return refreshMenuViews();
    }

    /**
     * After the delay, it selects an item without a click, and stops if there is no current
     * content or row list. Type 1 picks the first list present among keys 1, 3 and 6. Type 2
     * selects in key 13, and any other type only re-scrolls.
     */
    @Override
    public void selectEpisodeDelayed(int type, int index, long delay) {
        postDelayed(() -> {
            if (currentContent == null) return;
            if (currentMenu == null || currentMenu.recycler == null) return;
            if (type == 1) {
                BaseAdapter.Content section = menuData.get(1);
                int sectionType;
                if (section == null) {
                    section = menuData.get(3);
                    if (section == null) {
                        section = menuData.get(6);
                        if (section == null) return;
                        sectionType = 6;
                    } else {
                        sectionType = 3;
                    }
                } else {
                    sectionType = 1;
                }

                // 合集模式下超出选集数量的索引落在类型 6 的列表中
                int newIndex = index;
                List<BaseAdapter.Content> items = section.items;
                if (items != null && sectionType == 1 && isSeasonMode) {
                    if (newIndex >= items.size()) {
                        newIndex -= items.size();
                        sectionType = 6;
                    }
                }

                selectItem(sectionType, newIndex);
            } else if (type == 2) {
                selectItem(13, index);
            }
            scrollToSelectedItem();
        }, delay);
    }

    /**
     * Writes the flag into the key 8 author content, which must hold a non-null authorContent, and
     * rebinds the author row if it exists.
     */
    @Override
    public void setFollowed(boolean isFollowed) {
        BaseAdapter.Content content = menuData.get(8);
        if (content != null) {
            AuthorContent authorContent = content.authorContent;
            authorContent.isFollowed = isFollowed;
            PlayerMenuView menuView = menuViews.get(8);
            if (menuView != null) {
                menuView.setData(content);
            }
        }
    }

    /**
     * The title comes only from payContent.longTitle of the Content stored in the view's tag.
     * Without one, a show request draws nothing; a hide request may pass a null view.
     */
    public void updateTitleWindow(View targetView, boolean isShowing) {
        String title = null;
        if (targetView != null && targetView.getTag() instanceof BaseAdapter.Content) {
            BaseAdapter.Content item = (BaseAdapter.Content) targetView.getTag();
            if (item.payContent != null) {
                title = item.payContent.longTitle;
            }
        }
        showTitleWindow(targetView, isShowing, title);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Builds the hide runnable on first use. Removing it before posting keeps a single countdown,
     * so each call restarts the delay.
     */
    public void scheduleHideDelayed(long delay) {
        if (hideRunnable == null) {
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    setMenuVisible(false);
                }
            };
        }
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, delay);
    }

    /**
     * pos is the index within the current tab. An item with no payContent, or a pos outside items,
     * is treated as free. An item whose seasonType is -1 hands its seasonId to the listener and
     * returns before any report. Other items are played when the user's rights allow it; otherwise
     * a buy, login, advance-pay, VIP or rights-error dialog is shown.
     */
    public void onEpisodeClick(ViewGroup parent, View view, int pos) {
        if (currentContent == null) {
            return;
        }
        BaseAdapter.Content section = menuData.get(currentContent.type);
        if (section == null) return;
        List<BaseAdapter.Content> items = section.items;
        PayContent payContent = (items.size() <= pos || pos < 0) ? null : items.get(pos).payContent;
        boolean isFree = false, isPaid = false, isNeedVip = false, isNeedPay = false, isDemand = false, isSelect = false, isBoughtDemand = false;
        BangumiUniformEpisode ep = null;
        if (payContent == null) {
            isFree = true;
        } else {
            if (payContent.seasonType == -1) {
                String sid = payContent.seasonId;
                try {
                    // A seasonId that is not a number is logged and the click is dropped.
                    listener.onSectionEpSelect(Long.parseLong(sid));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return;
            }
            isFree = UniformSeasonHelper.isStatusAllFreeOnTv(payContent.epWatchRight);
            isPaid = TextUtils.equals(payContent.isPaid, "1") && UniformSeasonHelper.isSupportPayOnTv(payContent.epWatchRight);
            isNeedVip = UniformSeasonHelper.isEpisodeVipOnTv(payContent.epWatchRight);
            isNeedPay = UniformSeasonHelper.isSupportPayOnTv(payContent.epWatchRight);
            isDemand = UniformSeasonHelper.isEpisodeDemandOnTv(payContent.epWatchRight);
            if (seasonInfo != null && seasonInfo.episodes != null) {
                ep = seasonInfo.episodes.get(pos);
            }
            if (ep != null) {
                // Demand purchases are checked only when seasonInfo has an episode at the same
                // position.
                isBoughtDemand = UniformSeasonHelper.isBoughtDemand(seasonInfo.seasonId, ep.epid, ep.allowDemand, AccountProvider.from(view.getContext()).isLogin());
            }
            isSelect = view.isSelected();
        }
        // Any one of these permits playback: a free episode, a paid episode already bought, a VIP
        // episode with a logged-in user, an item already selected, or an episode bought on demand.
        if (isFree || isPaid || (isNeedVip && AccountHelper.Companion.isLoggedIn()) || isSelect || isBoughtDemand) {
            /**免费 会员 并且已登录*/
            section.selectedPosition = pos;
            // The listener receives the combined index from adjustEpisodeIndex, while the section
            // keeps the in-tab position.
            pos = adjustEpisodeIndex(pos, currentContent.title);
            listener.onEpisodeSelector(pos);

        } else {
            BLog.ifmt("PlayerMenuBottomV2", "clickSwitchEp isPaid=%s isNeedVip=%s isNeedPay=%s isDemand=%s", isPaid, isNeedVip, isNeedPay, isDemand);
            // Handles items that are not VIP-only, except on-demand ones while logged out. For
            // example, with isNeedVip false and isDemand true, a logged-out user goes to the VIP
            // dialog in the else branch.
            if (!isNeedVip && (!isDemand || AccountHelper.Companion.isLoggedIn())) {
                if (isNeedPay) {
                    if (AccountProvider.from(AppContextHolder.get()).isLogin()) {
                        showBuyDialog(view, payContent, section);
                    } else {
                        showLoginDialog(view, section);
                    }
                } else if (isDemand) {
                    // The advance-pay page needs seasonInfo's episode; without it nothing opens
                    // and no advance click is reported.
                    if (ep != null) {
                        Activity activity = TvUtils.INSTANCE.getWrapperActivity(view.getContext());
                        if (activity != null) {
                            AdvancePayRequest request = new AdvancePayRequest(seasonInfo, ep.payCardType, ep.epid, 1223);
                            AdvancePayActivity.startAdvancePay(activity, request);
                        }
                        listener.onAdvanceClick();
                    }
                } else {
                    TvDialog.Builder builder = new TvDialog.Builder(getContext());
                    // Rights not covered by pay, demand or VIP get a single confirm button that
                    // resumes playback and returns to the selected item.
                    TvDialog errorDialog = builder.setType(1).setTitle(getContext().getString(R.string.dialog_right_illegal)).setNegativeButton(getContext().getString(R.string.confirm), (dialog, which) -> {
                        dialog.dismiss();
                        listener.onPlay(true);
                        scrollToItem(section.selectedPosition);
                        listener.onInfoEyesReport("5");
                        return null;
                    }).create();
                    errorDialog.setBackListener(new TvDialog.OnBackListener() {
                        @Override
                        public boolean onBackUp() {
                            errorDialog.dismiss();
                            listener.onPlay(true);
                            return true;
                        }

                        @Override
                        public boolean onBackDown() {
                            return true;
                        }
                    });
                    errorDialog.show();
                    listener.onPlay(false);
                    postDelayed(hideRunnable, 0);
                }

            } else {
                TvDialog.Builder builder = new TvDialog.Builder(getContext());
                TvDialog buyDialog = builder.setType(1).setTitle(getContext().getString(R.string.dialog_buy_vip_ep)).setPositiveButton(getContext().getString(R.string.dialog_vip_confirm), (dialog, which) -> {
                    // The VIP source string is "2_" followed by seasonId.
                    VipActivity.Companion.openVipForEp(TvUtils.INSTANCE.getWrapperActivity(getContext()), "playep", "2_" + seasonId);
                    dialog.dismiss();
                    listener.onPlay(true);
                    scrollToItem(section.selectedPosition);
                    listener.onInfoEyesReport("4");
                    reportNeuron("15", "");
                    listener.onNeuronSelectedReport("15");
                    return null;
                }).setNegativeButton(getContext().getString(R.string.dialog_vip_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    listener.onPlay(true);
                    scrollToItem(section.selectedPosition);
                    reportNeuron("16", "");
                    listener.onNeuronSelectedReport("16");
                    listener.onInfoEyesReport("5");
                    return null;
                }).create();
                buyDialog.setBackListener(new TvDialog.OnBackListener() {
                    @Override
                    public boolean onBackUp() {
                        buyDialog.dismiss();
                        listener.onPlay(true);
                        return true;
                    }

                    @Override
                    public boolean onBackDown() {
                        return true;
                    }
                });
                buyDialog.show();
                listener.onPlay(false);
                postDelayed(hideRunnable, 0);
            }
        }
        // The click is reported on every path that passes the seasonType check, including blocked
        // ones. Season content reports by type: 1 "正片" as 14/7, other 1 as 1/6, 3 as 14/7 and 6 as
        // 17/8; other types send an empty id. Without a season, a positive extraLong reports 1/6.
        if (!TextUtils.isEmpty(seasonId)) {
            String id = "";
            if (currentContent.type == 1) {
                if (currentContent.title.equals("正片")) {
                    listener.onInfoEyesReport("14");
                    id = "7";
                } else {
                    listener.onInfoEyesReport("1");
                    id = "6";
                }
            } else if (currentContent.type == 3) {
                listener.onInfoEyesReport("14");
                id = "7";
            } else if (currentContent.type == 6) {
                listener.onInfoEyesReport("17");
                id = "8";
            }
            reportNeuron(id, "");
        } else if (extraLong > 0) {
            listener.onInfoEyesReport("1");
            reportNeuron("6", "");
        }
    }

    /**
     * Puts position at the top of the current list, then lets FocusHelper scroll to the current
     * content's own selectedPosition, which may differ from position.
     */
    public void scrollToItem(int position) {
        if (currentMenu == null || currentMenu.getMenuRecycler() == null || currentContent == null) {
            return;
        }
        // The cast requires every row list to use a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) currentMenu.getMenuRecycler().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
        FocusHelper.scrollToIndex(currentMenu.getMenuRecycler(), currentContent.selectedPosition);
    }

    /**
     * Only 0 has an effect in setMenuCallback and setMenuVisible, and both reset it to -1.
     */
    @Override
    public void setDefaultItem(int type) {
        defaultItem = type;
    }

    @Override
    public void setListener(PlayerMenuLayout.Listener listener) {
        this.listener = listener;
    }

    /**
     * Stores the data without rebuilding or rebinding; rows see it on the next setMenuCallback or
     * refreshMenuViews.
     */
    @Override
    public void setMenuData(SparseArray<BaseAdapter.Content> data) {
        menuData = data;
    }

    @Override
    public void setSeasonInfo(AdvanceSeasonInfo seasonInfo) {
        this.seasonInfo = seasonInfo;
    }

    /**
     * Only a null map counts; an empty one still lets setMenuVisible run.
     */
    protected boolean isDismissedOrEmpty() {
        return menuData == null;
    }

}
