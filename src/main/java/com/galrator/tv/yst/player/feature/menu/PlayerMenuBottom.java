/*
 * Builds a two-row remote-control menu for the video player from a list of MenuItem tabs. The
 * lower, horizontal row holds the tab titles. The row above it shows the children of the chosen
 * tab, and that row's RecyclerView is cached per tab index in rowRecyclers. Moving left or right
 * across the tabs swaps the upper row straight away through onTopRowItemClick and renderSecondRow.
 * A click in the upper row is dispatched on the tab's title: it may open a permission, payment or
 * login dialog, or call a MenuListener callback. Shared state lives in menuList, currentItem and
 * each item's selectedIndex. Data must be bound with bindData or setMenuData before renderMenu,
 * and clicks do nothing until setListener is called. Showing and hiding are animated, and any key
 * event restarts a five-second auto-hide timer.
 */
package com.galrator.tv.yst.player.feature.menu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bilibili.lib.account.AccountHelper;
import bl.ImageLoaderHolder;
import bl.AvatarLoader;
import bl.ApiDataCallback;
import bl.ApiServiceGenerator;
import bl.RecyclerFocusHelper;
import bl.DanmakuPreferences;
import bl.ClickReporter;
import bl.PlayEventReporter;
import com.galrator.tv.yst.support.ImageUrlHelper;
import bl.NumberFormatHelper;
import com.galrator.tv.yst.support.FocusScaleHelper;
import com.bilibili.droid.ToastHelper;
import bl.LoginHelper;
import bl.ViewStyleHelper;
import bl.FollowStateHelper;
import bl.AdvancePayParams;

import com.bilibili.api.BiliApiException;
import com.galrator.tv.yst.MainApplication;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.api.BiliApiApiService;
import com.galrator.tv.yst.api.attention.OfficialInfo;
import com.galrator.tv.yst.api.auth.AuthorContent;
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode;
import com.galrator.tv.yst.api.pay.PayContent;
import com.galrator.tv.yst.api.vip.BadgeContent;
import com.galrator.tv.yst.player.widget.base.BaseAdapter;
import com.galrator.tv.yst.player.widget.base.BaseTVAdapter;
import com.galrator.tv.yst.player.widget.base.RecyclerHolder;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.ui.auth.AuthSpaceActivity;
import com.galrator.tv.yst.ui.bangumi.BangumiDetailActivity;
import com.galrator.tv.yst.ui.detail.BaseDetailActivity;
import com.galrator.tv.yst.ui.pay.AdvancePayActivity;
import com.galrator.tv.yst.ui.pay.AdvanceSeasonInfo;
import com.galrator.tv.yst.ui.pay.PayActivity;
import com.galrator.tv.yst.ui.video.VideoDetailActivityV2;
import com.galrator.tv.yst.ui.vip.VipActivity;
import com.galrator.tv.yst.util.CenterLinearLayoutManager;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.TvDialog;
import com.galrator.tv.yst.widget.TvRecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class PlayerMenuBottom extends LinearLayout {
    /**
     * Horizontal row of tab titles. It is rebuilt on every renderMenu call and holds the same list
     * object as menuList.
     */
    private RecyclerView topRecycler;
    /**
     * The second-row RecyclerView that is shown at the moment, whatever tab it belongs to.
     * renderSecondRow sets it last, and focus restore, scrolling and selection marking all act on
     * it.
     */
    private RecyclerView episodeRecycler;
    /**
     * The menuList entry whose children fill the second row. The hide logic, focus restore and
     * selectItem decide what to do from its title.
     */
    private BaseAdapter.MenuItem currentItem;
    /**
     * Cache of second-row RecyclerViews keyed by menuList index. It is replaced with an empty map
     * on each renderMenu, so every tab's row is built again after a re-render.
     */
    private SparseArray<RecyclerView> rowRecyclers;
    /**
     * Season data used only when an episode is clicked: the episode at the clicked position
     * supplies the demand, pay-card and purchase checks.
     */
    private AdvanceSeasonInfo seasonInfo;
    /**
     * Kept so restoreFocus can run renderMenu again with the same callback. It is also told of
     * every show and hide.
     */
    private PlayerMenuAdapter.OnMenuStateListener menuCallback;
    public List<BaseAdapter.MenuItem> menuList;
    /**
     * Set through bindData. When true, menuList[0] is the episode tab and menuList[1] the "花絮"
     * tab, and the two share one selection: choosing in one sets the other's selectedIndex to -1.
     */
    private boolean hasLeadingItem;
    /**
     * reportClick and the episode click use sessionId when it is non-empty. Otherwise they fall
     * back to fallbackId when it is positive, and otherwise report nothing.
     */
    public String sessionId;
    public long fallbackId;

    /**
     * Popup that shows an episode's long title above the focused item. showTitleWindow builds it
     * once, the first time it is needed, and reuses it after that.
     */
    private PopupWindow titlePopup;
    private TextView titleText;
    private LinearLayout titleRoot;
    /**
     * True from the moment setMenuShown(true) runs until the delayed step at the end of hiding.
     * isShown ANDs it with the real view state.
     */
    protected boolean visible = false;
    /**
     * Selects the "ugc" item layout (type 3) instead of the "pgc" one (type 1) for the "选集" tab.
     */
    protected boolean ugcMode = false;
    /**
     * Set while a hide is running, so a second hide request is ignored until the layout has gone
     * invisible.
     */
    private boolean animating = false;
    protected Animation showAnimation;
    protected Animation hideAnimation;
    /**
     * Created lazily by scheduleHideDelayed. Click paths post it with zero delay to close the menu
     * right away.
     */
    protected Runnable hideRunnable;
    protected MenuListener listener;

    /**
     * Each of the four constructors calls initViews, so the layout is set up the same way
     * whichever inflation path is used.
     */
    public PlayerMenuBottom(Context context) {
        super(context);
        initViews();
    }

    public PlayerMenuBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PlayerMenuBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PlayerMenuBottom(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Rows stack from the bottom edge. The layout itself is focusable so that requestFocus after a
     * second-row click has somewhere to land.
     */
    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.BOTTOM);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Entry point for drawing the menu. It stores the callback, clears the row cache and exits
     * early when no data is bound. It then builds the tab row and the second row for the first tab
     * to focus.
     */
    public void renderMenu(PlayerMenuAdapter.OnMenuStateListener callback) {
        menuCallback = callback;
        rowRecyclers = new SparseArray<>();
        if (menuList == null) return;

        // Runs getChildCount times and always takes child 0. If the first child is not a
        // RecyclerView, the method returns before any row is built.
        for (int i = getChildCount(); i > 0; i--) {
            View child = getChildAt(0);
            if (!(child instanceof RecyclerView)) return;
            removeView(child);
        }


        Context context = getContext();
        // createTopRow returns 0 or 1. That tab's children become the first second row, and no tab
        // view is passed in.
        int idx = createTopRow(context);
        renderSecondRow(context, idx, null, menuList.get(idx));
    }

    /**
     * Builds the tab row and returns the index of the tab to show first. Left, right and up keys
     * are handled by the interceptor here, not by normal focus search.
     */
    public int createTopRow(Context context) {

        int initialFocusPosition = 0;
        // With paired tabs, a negative selectedIndex on tab 0 means the playing item is in the
        // "花絮" list. The menu therefore opens on tab 1, for example when an extra was chosen last.
        if (hasLeadingItem && menuList.get(0).selectedIndex < 0) {
            initialFocusPosition = 1;
        }
        topRecycler = new TvRecyclerView(context);
        BaseTVAdapter<BaseAdapter.MenuItem> firstAdapter = new BaseTVAdapter<BaseAdapter.MenuItem>(context, getItemLayout(0)) {
            @Override
            public void bindItem(RecyclerHolder holder, int position, BaseAdapter.MenuItem item) {
                TextView text = holder.getView(R.id.text);
                if (item.author != null) {
                    text.setText(item.author.name);
                    CircleImageView circleImageView = holder.getView(R.id.menu_first_avatar);
                    circleImageView.setVisibility(VISIBLE);
                    // Avatars are requested at the px_48 size so the image service returns a
                    // thumbnail sized for the tab.
                    int icon_96 = TvUtils.getDimensionPixelSize(R.dimen.px_48);
                    String url = ImageUrlHelper.INSTANCE.forCustom(item.author.avatar, icon_96, icon_96);
                    AvatarLoader.Companion.getInstance().displayImage(url, circleImageView);
                } else {
                    text.setText(item.title);
                }
            }
        };
        LayoutParams rlp = createLayoutParams();

        int leftRightPadding = TvUtils.getDimensionPixelSize(R.dimen.px_60);
        int padding = TvUtils.getDimensionPixelSize(R.dimen.px_80);
        int verticalPadding = TvUtils.getDimensionPixelSize(R.dimen.px_6);
        // Only left padding is set on the tab row. Turning off clipping keeps scaled or focused
        // children visible past the padding.
        topRecycler.setPadding(leftRightPadding, verticalPadding, 0, verticalPadding);
        topRecycler.setClipToPadding(false);
        topRecycler.setClipChildren(false);
        topRecycler.setLayoutParams(rlp);
        // The RecyclerView itself does not take focus, so D-pad focus goes to its item views.
        topRecycler.setFocusable(false);
        ((TvRecyclerView) topRecycler).setAllowVerticalTouch(true);
        ((TvRecyclerView) topRecycler).setOnInterceptListener((event, recyclerView, focus) -> {
            RecyclerView.LayoutParams mlp = (RecyclerView.LayoutParams) focus.getLayoutParams();
            // The position is read from the focused view's layout params, which gives its layout
            // position in the adapter.
            int pos = mlp.getViewLayoutPosition();
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // The tab is marked selected before focus leaves, so focusTopRow and
                    // requestSelectedFocus can find it when the user comes back down. Focus goes
                    // to the selected second-row child, or to the first child if none is selected.
                    if (episodeRecycler != null) {
                        RecyclerFocusHelper.markSelected(focus);
                        View item = RecyclerFocusHelper.findSelectedChild(episodeRecycler);
                        if (item == null) {
                            item = RecyclerFocusHelper.findFirstChild(episodeRecycler);
                        }
                        if (item != null)
                            item.requestFocus();
                    }
                    return 1;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // At position 0 the left key falls through to the final return, and no tab
                    // change happens.
                    if (pos != 0) {
                        onTopRowItemClick(pos - 1, recyclerView.getLayoutManager().findViewByPosition(pos - 1),
                                topRecycler, firstAdapter.getData().get(pos - 1));
                        return 3;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Same as the left-key case: at the last tab the right key falls through
                    // without switching rows.
                    if (pos != recyclerView.getAdapter().getItemCount() - 1) {
                        onTopRowItemClick(pos + 1, recyclerView.getLayoutManager().findViewByPosition(pos + 1),
                                topRecycler, firstAdapter.getData().get(pos + 1));
                        return 3;
                    }
                    break;
                // Down from the tab row closes the menu. The row below it is the tab row itself,
                // so there is nowhere else to go.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    setMenuShown(false);
                    break;
            }
            return 1;
        });

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                };
        topRecycler.setLayoutManager(linearLayoutManager);
        topRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a px_80 left gap before every tab except the first. Adapter position 0 gets
                // an offset of 0, and positions 1 and above get the full gap.
                outRect.set((parent.getChildAdapterPosition(view) > 0 ? padding : 0), 0, 0, 0);
            }
        });

        // A click on a tab takes the same path as moving onto it with the left or right key.
        firstAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener) (group, itemView, position) ->
                onTopRowItemClick(position, itemView, group, firstAdapter.getData().get(position)));
        firstAdapter.setData(menuList);
        topRecycler.setAdapter(firstAdapter);
        // Copied to a new variable because initialFocusPosition is reassigned above, so the lambda
        // cannot capture it directly.
        int focusPosition = initialFocusPosition;
        // Posted so the selection mark is applied after the first layout. Before that,
        // findViewByPosition returns null because no child views exist yet.
        topRecycler.post(() -> RecyclerFocusHelper.markSelected(linearLayoutManager.findViewByPosition(focusPosition)));
        // Inserted at index 0. renderSecondRow later inserts its row at index 0 as well, which
        // puts the second row above the tab row.
        addView(topRecycler, 0);
        return initialFocusPosition;
    }

    /**
     * Shows the second row for tab idx. It detaches every cached row, then reattaches the cached
     * one or builds a new one, and updates currentItem and episodeRecycler. itemView is the tab
     * view that was activated. It is null when called from renderMenu.
     */
    public void renderSecondRow(Context context, int idx, View itemView, BaseAdapter.MenuItem item) {
        for (int i = 0, size = menuList.size(); i < size; i++) {
            removeView(rowRecyclers.get(i));
        }
        // The local currentItem hides the field. Each adapter and click handler below captures its
        // own tab, so a cached row keeps binding against the tab it was built for.
        RecyclerView secondRecycler = rowRecyclers.get(idx);
        BaseAdapter.MenuItem currentItem = menuList.get(idx);
        this.currentItem = currentItem;
        if (secondRecycler == null) {
            secondRecycler = new TvRecyclerView(context);
            View.OnFocusChangeListener focusChangeListener = FocusScaleHelper.INSTANCE::onFocusChange;
            // The adapter is chosen in this order: "选集", then tabs with an author, then "花絮" or
            // "正片", then other plain tabs, then the series and recommendation tabs.
            boolean ownerShow = item.author != null;
            BaseTVAdapter adapter;
            boolean isEpisode = TextUtils.equals(item.title, "选集");
            if (isEpisode) {
                // In ugc mode the episode list uses the type-3 layout and the shared
                // scale-on-focus listener, with no title popup.
                if (ugcMode) {
                    adapter = new BaseTVAdapter<BaseAdapter.MenuItem>(context, getItemLayout(3)) {
                        @Override
                        public void bindItem(RecyclerHolder holder, int position, BaseAdapter.MenuItem entry) {
                            PlayerMenuSecondViewUgc itemView = holder.getView(R.id.player_menu_second);
                            holder.getItemView().setOnFocusChangeListener(focusChangeListener);
                            TextView text = itemView.findViewById(R.id.text);
                            text.setText(entry.title);
                            itemView.setDotBg(isEpisode);
                            itemView.setBadge(entry.badge);
                            // The view's tag is the badge, not the item. The quality branch of the
                            // click handler reads it back as BadgeContent.
                            itemView.setTag(entry.badge);

                            // The highlight rule: the item at selectedIndex is selected, and when
                            // selectedIndex is 0 or less the first item is highlighted. For
                            // example, selectedIndex -1 highlights position 0.
                            if (position == currentItem.selectedIndex || (currentItem.selectedIndex <= 0 && position == 0)) {
                                itemView.setSelected(true);
                            } else {
                                itemView.setSelected(false);
                            }
                        }
                    };
                } else {
                    adapter = new BaseTVAdapter<BaseAdapter.MenuItem>(context, getItemLayout(1)) {
                        @Override
                        public void bindItem(RecyclerHolder holder, int position, BaseAdapter.MenuItem entry) {
                            PlayerMenuSecondViewPgc itemView = holder.getView(R.id.player_menu_second);

                            // The long-title popup is shown only after the show animation has
                            // ended, or on API 17, where no animation runs. This keeps the popup
                            // from being anchored to a view that is still moving.
                            holder.getItemView().setOnFocusChangeListener((v, hasFocus) -> {
                                if ((showAnimation != null && showAnimation.hasEnded()) || isJellyBeanMr1()) {
                                    showTitleWindow(v, hasFocus);
                                }
                                // The scale is chosen so the item grows by a fixed px_14 pixels
                                // whatever its width: scale = 1 + px14 / width. For example, width
                                // 140 and px_14 = 14 give 1.1. The default of 1.105 covers views
                                // that have not been laid out yet.
                                int width = v.getWidth();
                                float scaleSize = 1.105f;
                                if (width > 0) {
                                    int desEpHightW = MainApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.px_14);
                                    scaleSize = (1f * desEpHightW / width) + 1.0f;
                                }
                                FocusScaleHelper.INSTANCE.scale(v, scaleSize, hasFocus);
                            });
                            TextView text = itemView.findViewById(R.id.text);
                            text.setText(entry.title);
                            itemView.setDotBg(isEpisode);
                            itemView.setBadge(entry.badge);
                            // The tag here is the whole MenuItem, because showTitleWindow reads
                            // payContent.longTitle from the focused view's tag.
                            itemView.setTag(entry);

                            // Unlike the other text rows, the pgc episode row highlights only an
                            // exact match, with no fallback to position 0.
                            if (position == currentItem.selectedIndex) {
                                itemView.setSelected(true);
                            } else {
                                itemView.setSelected(false);
                            }
                        }
                    };
                }
            } else if (ownerShow) {

                adapter = new BaseTVAdapter<BaseAdapter.MenuItem>(context, getItemLayout(4)) {
                    @Override
                    public void bindItem(RecyclerHolder holder, int position, BaseAdapter.MenuItem entry) {
                        // Author tab: position 0 shows the avatar, name and upload count, and
                        // position 1 shows the follow button. Other positions only get the tag and
                        // selection. An entry without an author returns before its tag or
                        // selection is set.
                        PlayerMenuSecondViewUp itemView = holder.getView(R.id.player_menu_second);
                        holder.getItemView().setOnFocusChangeListener(focusChangeListener);
                        View mainInfo = itemView.findViewById(R.id.up_main_layout);
                        View followLayout = itemView.findViewById(R.id.up_follow_layout);
                        AuthorContent owner = entry.author;
                        if (owner == null) return;
                        switch (position) {
                            case 0:
                                mainInfo.setVisibility(View.VISIBLE);
                                followLayout.setVisibility(View.GONE);
                                CircleImageView userFace = mainInfo.findViewById(R.id.menu_second_avatar);
                                ImageView userTag = mainInfo.findViewById(R.id.up_verify);
                                // The avatar is requested at the px_80 size for both width and
                                // height.
                                int icon_size = TvUtils.getDimensionPixelSize(R.dimen.px_80);
                                String url = ImageUrlHelper.INSTANCE.forCustom(entry.author.avatar, icon_size, icon_size);
                                AvatarLoader.Companion.getInstance().displayImage(url, userFace);
                                // A fresh OfficialInfo is filled in only to carry the author's
                                // verify type into setVerifyIcon.
                                OfficialInfo info = new OfficialInfo();
                                info.role = entry.author.verifyType;
                                TvUtils.INSTANCE.setVerifyIcon(info, userTag);

                                TextView userName = mainInfo.findViewById(R.id.up_mame);
                                TextView videoCount = mainInfo.findViewById(R.id.video_count);
                                userName.setText(owner.name);
                                // The upload count is formatted by NumberFormatHelper, followed by
                                // a fixed text suffix.
                                videoCount.setText(NumberFormatHelper.INSTANCE.format(owner.videoCount) + "个投稿");
                                break;
                            case 1:
                                mainInfo.setVisibility(View.GONE);
                                followLayout.setVisibility(View.VISIBLE);

                                // The follow layout shows the stored follow flag and fan count.
                                // toggleUpFollow later updates the same layout in place through
                                // the clicked view.
                                updateFollowButton(followLayout, owner.isFollowed, owner.fans);
                                break;
                            default:
                                break;
                        }
                        itemView.setTag(entry.author);

                        if (position == currentItem.selectedIndex || (currentItem.selectedIndex <= 0 && position == 0)) {
                            itemView.setSelected(true);
                        } else {
                            itemView.setSelected(false);
                        }
                    }
                };
            } else if (TextUtils.equals(item.title, "花絮") || TextUtils.equals(item.title, "正片")) {

                adapter = new BaseTVAdapter<BaseAdapter.MenuItem>(context, getItemLayout(5)) {
                    // Cover request sizes are computed once per adapter, not on every bind.
                    int viewWidth = context.getResources().getDimensionPixelOffset(R.dimen.px_195);
                    int viewHeight = context.getResources().getDimensionPixelOffset(R.dimen.px_110);

                    @Override
                    public void bindItem(RecyclerHolder holder, int position, BaseAdapter.MenuItem entry) {
                        TextView titleText = holder.getView(R.id.title);
                        // The card title is the entry title, plus a space and payContent.longTitle
                        // when that is non-empty. For example, title "5" and long title "Finale"
                        // give "5 Finale".
                        StringBuffer sb = new StringBuffer();
                        sb.append(entry.title);
                        String coverUrl = null;
                        if (entry.payContent != null) {
                            String longtitle = entry.payContent.longTitle;
                            if (!TextUtils.isEmpty(longtitle)) {
                                sb.append(' ');
                                sb.append(longtitle);
                            }
                            String cover = entry.payContent.cover;
                            if (!TextUtils.isEmpty(cover)) {
                                coverUrl = ImageUrlHelper.INSTANCE.forCustom(cover, viewWidth, viewHeight);
                            }
                        }
                        titleText.setText(sb);
                        ImageView image = holder.getView(R.id.image);
                        // coverUrl stays null when there is no payContent or the cover is empty,
                        // and the loader is passed that null.
                        ImageLoaderHolder.getInstance().displayImage(coverUrl, image);
                        if (position == currentItem.selectedIndex) {
                            holder.getItemView().setSelected(true);
                        } else {
                            holder.getItemView().setSelected(false);
                        }
                        BadgeView tag = holder.getView(R.id.tag);
                        tag.setBadge(entry.badge);
                        // On focus the title is drawn in fake bold and the card scales to 1.11. On
                        // blur both are undone.
                        holder.getItemView().setOnFocusChangeListener((v, hasFocus) -> {
                            TextPaint tv = titleText.getPaint();
                            if (tv != null) {
                                tv.setFakeBoldText(hasFocus);
                                titleText.invalidate();
                            }
                            FocusScaleHelper.INSTANCE.scale(v, 1.11f, hasFocus);
                        });
                    }
                };
            } else if (!TextUtils.equals(item.title, getSeriesTitle()) && !TextUtils.equals(item.title, getRecommendTitle())) {
                adapter = new BaseTVAdapter<BaseAdapter.MenuItem>(context, getItemLayout(2)) {
                    @Override
                    public void bindItem(RecyclerHolder holder, int position, BaseAdapter.MenuItem entry) {
                        PlayerMenuSecondView itemView = holder.getView(R.id.player_menu_second);
                        holder.getItemView().setOnFocusChangeListener(focusChangeListener);
                        TextView text = itemView.findViewById(R.id.text);
                        text.setText(entry.title);
                        itemView.setDotBg(isEpisode);
                        itemView.setBadge(entry.badge);
                        itemView.setTag(entry.badge);

                        if (position == currentItem.selectedIndex || (currentItem.selectedIndex <= 0 && position == 0)) {
                            itemView.setSelected(true);
                        } else {
                            itemView.setSelected(false);
                        }
                    }
                };
            } else {

                // Series and recommendation cards. Each view's tag is its PayContent, so the click
                // handler can read seasonId.
                adapter = new BaseTVAdapter<BaseAdapter.MenuItem>(context, getItemLayout(5)) {
                    int viewWidth = context.getResources().getDimensionPixelOffset(R.dimen.px_195);
                    int viewHeight = context.getResources().getDimensionPixelOffset(R.dimen.px_110);

                    @Override
                    public void bindItem(RecyclerHolder holder, int position, BaseAdapter.MenuItem entry) {

                        TextView titleText = holder.getView(R.id.title);
                        String imageUrl = null;
                        PayContent content = entry.payContent;
                        if (content != null) {
                            String realUrl = content.cover;
                            // When the cover is empty, the raw value is passed to the loader
                            // unchanged. Only a non-empty cover is turned into a sized URL.
                            imageUrl = realUrl;
                            if (!TextUtils.isEmpty(realUrl)) {
                                imageUrl = ImageUrlHelper.INSTANCE.forCustom(realUrl, viewWidth, viewHeight);
                            }
                        }
                        titleText.setText(entry.title);
                        ImageView image = holder.getView(R.id.image);
                        ImageLoaderHolder.getInstance().displayImage(imageUrl, image);
                        View itemView = holder.getItemView();
                        itemView.setOnFocusChangeListener((v, hasFocus) -> {
                            TextPaint tv = titleText.getPaint();
                            if (tv != null) {
                                tv.setFakeBoldText(hasFocus);
                                titleText.invalidate();
                            }
                            FocusScaleHelper.INSTANCE.scale(v, 1.11f, hasFocus);
                            // Focus records the card position as selectedIndex, but only after the
                            // show animation has finished. requestCurrentFocus finds these rows by
                            // that index. On API 17 showAnimation stays null, so this never
                            // updates.
                            if (showAnimation != null && showAnimation.hasEnded() && hasFocus) {
                                currentItem.selectedIndex = position;
                            }
                        });
                        itemView.setTag(content);
                        View tag = holder.getView(R.id.tag);
                        if (tag instanceof BadgeView)
                            ((BadgeView) tag).setBadge(entry.badge);
                    }
                };
            }
            // The second row gets a px_4 bottom margin and symmetric horizontal padding. Items are
            // spaced px_12 apart by the decoration below.
            LayoutParams rlp = createLayoutParams();
            rlp.bottomMargin = TvUtils.getDimensionPixelSize(R.dimen.px_4);
            int leftRightPadding = TvUtils.getDimensionPixelSize(R.dimen.px_60);
            int verticalPadding = TvUtils.getDimensionPixelSize(R.dimen.px_6);
            int padding = TvUtils.getDimensionPixelSize(R.dimen.px_12);
            secondRecycler.setPadding(leftRightPadding, verticalPadding, leftRightPadding, verticalPadding);
            secondRecycler.setClipToPadding(false);
            secondRecycler.setClipChildren(false);
            secondRecycler.setLayoutParams(rlp);
            secondRecycler.setFocusable(false);
            ((TvRecyclerView) secondRecycler).setAllowVerticalTouch(true);
            ((TvRecyclerView) secondRecycler).setOnInterceptListener((event, recyclerView, focus) -> {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        return 3;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // itemView is the tab view captured when this row was built. Rows built
                        // from renderMenu captured null, so the check is needed.
                        if (itemView != null)
                            itemView.setSelected(false);
                        focusTopRow(idx);
                        break;
                }
                return 1;
            });

            CenterLinearLayoutManager linearLayoutManager =
                    new CenterLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            secondRecycler.setLayoutManager(linearLayoutManager);
            secondRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.set((parent.getChildAdapterPosition(view) > 0 ? padding : 0), 0, 0, 0);
                }
            });

            // On creation the row scrolls so the current selection sits at the start.
            linearLayoutManager.scrollToPositionWithOffset(currentItem.selectedIndex, 0);
            BaseTVAdapter finalAdapter = adapter;
            // Click dispatch for this tab's items. Nothing happens without a listener. label and
            // the children come from the captured tab, not from the field.
            adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener) (group, clickedView, position) -> {
                if (listener == null) {
                    return;
                }
                String label = currentItem.title;
                List<BaseAdapter.MenuItem> actualList = currentItem.children;
                BaseAdapter.MenuItem first = actualList.get(0);
                // A first child titled "upMenu" marks the author tab. Position 0 opens the author
                // page. Position 1 hides the menu at once and toggles the follow state.
                if (TextUtils.equals(first.title, "upMenu")) {
                    if (position == 0) {
                        openAuthorSpace(clickedView, first.author);
                    } else if (position == 1) {
                        postDelayed(hideRunnable, 0);

                        toggleUpFollow(clickedView, first.author);
                    }
                    return;
                }
                // Episode or extras click. The checks run in order: playable now, VIP-required or
                // on-demand for a non-VIP user, payable, on-demand, and refused.
                if (isEpisodeTab(label) || TextUtils.equals(label, "花絮")) {
                    List<BaseAdapter.MenuItem> tmpList = currentItem.children;
                    boolean isPay = false;
                    boolean isVip = false;
                    boolean isDemand = false;
                    boolean isSelected = false;
                    boolean isBought = false;
                    // An out-of-range position gives no PayContent, so the defaults below treat
                    // the item as playable.
                    PayContent content = position >= tmpList.size() || position < 0 ? null : tmpList.get(position).payContent;
                    // without pay content the episode is treated as freely playable
                    boolean hasRight = true, isPanHuiYuan = false;
                    BangumiUniformEpisode episode = null;

                    if (content != null) {
                        // Every flag comes from the episode's watch-right value. isPay also needs
                        // isPaid to equal "1".
                        hasRight = UniformSeasonHelper.isStatusAllFreeOnTv(content.epWatchRight);
                        isPay = TextUtils.equals(content.isPaid, "1") && UniformSeasonHelper.isSupportPayOnTv(content.epWatchRight);

                        isVip = UniformSeasonHelper.isEpisodeVipOnTv(content.epWatchRight);
                        isPanHuiYuan = UniformSeasonHelper.isSupportPayOnTv(content.epWatchRight);
                        isDemand = UniformSeasonHelper.isEpisodeDemandOnTv(content.epWatchRight);
                        if (seasonInfo != null && seasonInfo.episodes != null) {
                            // seasonInfo.episodes is indexed by the same position as this row's
                            // children.
                            episode = seasonInfo.episodes.get(position);
                        }

                        if (episode != null) {
                            isBought = UniformSeasonHelper.isBoughtDemand(seasonInfo.userPayment,
                                    episode.epid, episode.allowDemand, AccountHelper.get(clickedView.getContext()).isLoggedIn());
                        }
                        // Clicking the item that is already selected passes the check, so
                        // re-clicking the current episode selects it again instead of opening a
                        // dialog.
                        isSelected = clickedView.isSelected();
                    }

                    // The item is playable when any of these holds: it is free, it has been paid
                    // for, it is VIP content and the user is VIP, it is already selected, or it
                    // has been bought on demand.
                    if (hasRight || isPay || (isVip && LoginHelper.INSTANCE.isVip()) || isSelected || isBought) {

                        currentItem.selectedIndex = position;
                        // In the "花絮" list the index is shifted by the episode count, so the
                        // listener gets one combined index. For example, with 12 episodes, extra 2
                        // is reported as 14.
                        int selectPos = adjustIndexForTitle(position, label);

                        listener.onEpisodeSelector(selectPos);
                        ClickReporter.INSTANCE.reportClick("tv_play_click", "1");
                    } else if (isVip || (isDemand && !LoginHelper.INSTANCE.isVip())) {
                        TvDialog.Builder builder = new TvDialog.Builder(getContext());
                        builder.setType(1)
                                .setTitle(getContext().getString(R.string.dialog_buy_vip_ep))
                                .setPositiveButton(getContext().getString(R.string.dialog_vip_confirm), (dialog, view) -> {
                                    // The session id is appended to the source string passed to
                                    // the VIP page. It becomes "2_null" when no session id was
                                    // bound.
                                    VipActivity.Companion.start(TvUtils.INSTANCE.getWrapperActivity(getContext()), "playep", "2_" + sessionId);
                                    dialog.dismiss();
                                    // After the dialog, the row scrolls back to the item that
                                    // really is selected, not the one that was refused.
                                    scrollEpisodesTo(currentItem.selectedIndex);
                                    ClickReporter.INSTANCE.reportClick("tv_play_click", "4");
                                    return null;
                                })
                                .setNegativeButton(getContext().getString(R.string.dialog_vip_cancel), (dialog, view) -> {
                                    dialog.dismiss();
                                    listener.onPlay(true);
                                    scrollEpisodesTo(currentItem.selectedIndex);
                                    ClickReporter.INSTANCE.reportClick("tv_play_click", "5");
                                    return null;
                                });
                        TvDialog authDialog = builder.create();
                        authDialog.setBackListener(new TvDialog.OnBackListener() {
                            @Override
                            public boolean onBackUp() {
                                authDialog.dismiss();
                                listener.onPlay(true);
                                return true;
                            }

                            @Override
                            public boolean onBackDown() {
                                return true;
                            }
                        });
                        authDialog.show();
                        // While the dialog is up, playback is paused and the menu hidden. Each
                        // dialog button and the back key resume playback with onPlay(true).
                        listener.onPlay(false);
                        postDelayed(hideRunnable, 0);
                    } else if (isPanHuiYuan) {
                        if (AccountHelper.get(MainApplication.getInstance()).isLoggedIn()) {
                            showPayDialog(clickedView, content, currentItem);
                        } else {
                            showLoginDialog(clickedView, currentItem);
                        }
                    } else if (isDemand) {
                        AdvancePayActivity.start(TvUtils.INSTANCE.getWrapperActivity(clickedView.getContext()), new AdvancePayParams(seasonInfo, episode.payCardType, episode.epid, 1223));
                        listener.onAdvanceClick();
                    } else {
                        TvDialog.Builder builder = new TvDialog.Builder(getContext());
                        TvDialog authDialog = builder.setType(1)
                                .setTitle(getContext().getString(R.string.dialog_right_illegal))
                                .setNegativeButton(getContext().getString(R.string.confirm), (dialog, view) -> {
                                    dialog.dismiss();
                                    listener.onPlay(true);
                                    scrollEpisodesTo(currentItem.selectedIndex);
                                    ClickReporter.INSTANCE.reportClick("tv_play_click", "5");
                                    return null;
                                }).create();
                        authDialog.setBackListener(new TvDialog.OnBackListener() {
                            @Override
                            public boolean onBackUp() {
                                authDialog.dismiss();
                                listener.onPlay(true);
                                return true;
                            }

                            @Override
                            public boolean onBackDown() {
                                return true;
                            }
                        });
                        authDialog.show();
                        listener.onPlay(false);
                        postDelayed(hideRunnable, 0);
                    }
                    if (!TextUtils.isEmpty(sessionId)) {

                        // The episode tab reports "19" and the extras tab "20". The fallback id
                        // path reports "19" for both.
                        PlayEventReporter.INSTANCE.report("2", sessionId, isEpisodeTab(label) ? "19" : "20");
                    } else if (fallbackId > 0) {
                        PlayEventReporter.INSTANCE.report("1", String.valueOf(fallbackId), "19");
                    }
                } else if (TextUtils.equals(label, getSeriesTitle())) {
                    // The series tab opens the detail page for the card's seasonId. The view tag
                    // holds its PayContent.
                    Object tag = clickedView.getTag();
                    if (tag instanceof PayContent) {
                        context.startActivity(BangumiDetailActivity.createIntent(context, ((PayContent) tag).seasonId, ""));
                        ClickReporter.INSTANCE.reportClick("tv_play_click", "11");
                    }
                    reportClick("36");
                } else if (TextUtils.equals(label, getRecommendTitle())) {
                    Object tag = clickedView.getTag();
                    if (tag instanceof PayContent) {
                        // For recommendations, seasonId is parsed as a long video id. A
                        // non-numeric value would throw NumberFormatException.
                        context.startActivity(VideoDetailActivityV2.createIntent(context, Long.parseLong(((PayContent) tag).seasonId), "", -1, false));
                    }
                } else if (TextUtils.equals(label, "清晰度")) {
                    Object tagValue = clickedView.getTag();
                    boolean needVip = false, needLogin = false;
                    // Login is checked only when the quality does not already need VIP. A
                    // BadgeContent tag that needs VIP never sets needLogin.
                    if (tagValue instanceof BadgeContent) {
                        BadgeContent content = (BadgeContent) tagValue;
                        needVip = UniformSeasonHelper.isQualityVipToUserOnTv(content);
                        needLogin = !needVip ? UniformSeasonHelper.isQualityLoginToUserOnTv(content) : false;
                    }
                    if (needVip && !TvUtils.INSTANCE.isVipUser()) {
                        TvDialog.Builder builder = new TvDialog.Builder(getContext());
                        builder.setType(1)
                                .setTitle(getContext().getString(R.string.dialog_buy_vip_quality))
                                .setPositiveButton(getContext().getString(R.string.dialog_vip_confirm), (dialog, view) -> {
                                    VipActivity.Companion.start(TvUtils.INSTANCE.getWrapperActivity(getContext()), "playhd", "6_" + sessionId);
                                    dialog.dismiss();
                                    listener.onPlay(true);
                                    scrollEpisodesTo(currentItem.selectedIndex);
                                    ClickReporter.INSTANCE.reportClick("tv_play_click", "4");
                                    return null;
                                })
                                .setNegativeButton(getContext().getString(R.string.dialog_vip_cancel), (dialog, view) -> {
                                    dialog.dismiss();
                                    listener.onPlay(true);
                                    ClickReporter.INSTANCE.reportClick("tv_play_click", "5");
                                    return null;
                                });
                        TvDialog authDialog = builder.create();
                        authDialog.setBackListener(new TvDialog.OnBackListener() {
                            @Override
                            public boolean onBackUp() {
                                authDialog.dismiss();
                                listener.onPlay(true);
                                return true;
                            }

                            @Override
                            public boolean onBackDown() {
                                return true;
                            }
                        });

                        authDialog.show();
                        listener.onPlay(false);
                        postDelayed(hideRunnable, 0);
                    } else if (needLogin && !AccountHelper.get(getContext()).isLoggedIn()) {
                        TvDialog.Builder builder = new TvDialog.Builder(getContext());
                        builder.setType(1)
                                .setTitle(getContext().getString(R.string.dialog_login_quality))
                                .setPositiveButton(getContext().getString(R.string.dialog_login_confirm), (dialog, view) -> {
                                    // Login starts only while the host activity is still alive.
                                    // The listener is told which quality index was requested, so
                                    // it can be applied after login.
                                    if (isActivityAlive()) {
                                        Activity ctx = (Activity) getContext();
                                        if (ctx instanceof BaseDetailActivity) {
                                            ((BaseDetailActivity) ctx).setLoginRequested(true);
                                        }
                                        LoginHelper.INSTANCE.startLogin(ctx, 100, "5");
                                        listener.onQualityLoginChanged(position);
                                    }
                                    dialog.dismiss();
                                    listener.onPlay(true);
                                    scrollEpisodesTo(currentItem.selectedIndex);
                                    return null;
                                })
                                .setNegativeButton(getContext().getString(R.string.dialog_login_cancel), (dialog, view) -> {
                                    dialog.dismiss();
                                    listener.onPlay(true);
                                    return null;
                                });
                        TvDialog authDialog = builder.create();
                        authDialog.setBackListener(new TvDialog.OnBackListener() {
                            @Override
                            public boolean onBackUp() {
                                authDialog.dismiss();
                                listener.onPlay(true);
                                return true;
                            }

                            @Override
                            public boolean onBackDown() {
                                return true;
                            }
                        });

                        authDialog.show();
                        listener.onPlay(false);
                        postDelayed(hideRunnable, 0);
                    } else {
                        // Quality is allowed: the selection is stored and the index passed on.
                        currentItem.selectedIndex = position;
                        listener.onQualityChanged(position);
                        ClickReporter.INSTANCE.reportClick("tv_play_click", "2");
                    }
                    reportClick("21");
                } else if (TextUtils.equals(label, "线路")) {
                    if (position >= 0 && position < currentItem.children.size()) {
                        boolean isSelect = clickedView.isSelected();

                        // Line and speed changes are applied only for a position inside the tab's
                        // child list.
                        currentItem.selectedIndex = position;
                        listener.onSwitchLiveLine(position);
                    }
                } else if (TextUtils.equals(label, "播放速度")) {
                    if (position >= 0 && position < currentItem.children.size()) {
                        currentItem.selectedIndex = position;
                        listener.onVideoSpeedChanged(position);
                        ClickReporter.INSTANCE.reportClick("tv_play_click", "7");
                        reportClick("22");
                    }
                } else if (TextUtils.equals(label, "画面比例")) {
                    if (position >= 0 && position < currentItem.children.size()) {
                        currentItem.selectedIndex = position;
                        listener.onVideoRatioChanged(position);
                        ClickReporter.INSTANCE.reportClick("tv_play_click", "3");
                        reportClick("23");
                    }
                } else if (TextUtils.equals(label, "弹幕开关")) {
                    currentItem.selectedIndex = position;
                    // Danmaku on/off: position 0 means on, and any other position means off.
                    boolean status = position == 0;
                    listener.onDanmakuStateChange(status);
                } else if (TextUtils.equals(label, "更多")) {
                    listener.onMoreClick(position);
                    postDelayed(hideRunnable, 100);

                    // "更多" hides the menu after 100 ms and, after the same delay, switches the row
                    // back to tab 0. The next time the menu opens, it starts on the first tab.
                    postDelayed(() -> {
                        onTopRowItemClick(0, topRecycler.getLayoutManager().findViewByPosition(0),
                                topRecycler, menuList.get(0));
                    }, 100);
                    reportClick("24");
                }
                // Every handled click rebinds this row so highlights follow the new selectedIndex.
                // Focus is then pulled to the layout itself.
                finalAdapter.notifyDataSetChanged();
                requestFocus();
            });
            // Children of menuList[idx] become this row's data. The row is cached and placed above
            // the tab row.
            adapter.setData(menuList.get(idx).children);
            secondRecycler.setAdapter(adapter);
            rowRecyclers.put(idx, secondRecycler);
            addView(secondRecycler, 0);
        } else {
            addView(secondRecycler, 0);
        }
        this.episodeRecycler = secondRecycler;
    }

    /**
     * With paired tabs, choosing in one list clears the other list's selection, and the returned
     * index counts across both lists. For example, 10 episodes and extras position 3 give 13.
     * Without pairing, the index is returned unchanged.
     */
    private int adjustIndexForTitle(int index, String label) {
        if (hasLeadingItem) {
            if (isEpisodeTab(label)) {
                menuList.get(1).selectedIndex = -1;
            }
            if (TextUtils.equals(label, "花絮")) {
                BaseAdapter.MenuItem leading = menuList.get(0);
                leading.selectedIndex = -1;
                index += leading.children.size();
            }
        }
        return index;
    }

    /**
     * Does nothing when the author is marked fromAuthSpace. Otherwise it opens the author's page,
     * reports the click and hides the menu.
     */
    private void openAuthorSpace(View anchorView, AuthorContent owner) {
        if (!owner.fromAuthSpace) {
            Activity context = TvUtils.INSTANCE.getWrapperActivity(anchorView.getContext());
            AuthSpaceActivity.Companion.start(context, owner.mid, ClickReporter.INSTANCE.buildFrom(owner.mid, "play"));
            ClickReporter.INSTANCE.reportClickWithExtra("tv_play_click", "7", ClickReporter.INSTANCE.buildUpExtra(owner.mid + ""));
            postDelayed(hideRunnable, 0);
            reportClick("25");
        }
    }

    /**
     * Set while a follow or unfollow request is in flight. Extra toggles are ignored until one of
     * the request callbacks clears it.
     */
    boolean followPending = false;

    /**
     * Optimistic follow toggle. The request is enqueued, then the author object and button are
     * updated at once. The callbacks later clear the pending flag, notify the listener, or roll
     * back on error. Logged-out users are sent to login instead.
     */
    private void toggleUpFollow(View anchorView, AuthorContent owner) {
        if (AccountHelper.get(MainApplication.getInstance()).isLoggedIn()) {
            if (followPending) return;
            followPending = true;
            // The follow change is flagged globally before the request result is known.
            FollowStateHelper.INSTANCE.setFollowChanged(true);
            if (owner.isFollowed) {
                ApiServiceGenerator.createService(BiliApiApiService.class).upUnfollow(AccountHelper.get(MainApplication.getInstance()).getAccessKey(), owner.mid, 402).enqueue(new ApiDataCallback<Void>() {
                    @Override
                    public void onDataSuccess(@Nullable Void data) {
                        followPending = false;
                        listener.onUpFollowClick(false);
                        ToastHelper.showToastShort(MainApplication.getInstance(), "哼！竟然真的抛弃了人家");
                    }

                    @Override
                    public void onError(Throwable t) {
                        Activity context = TvUtils.INSTANCE.getWrapperActivity(anchorView.getContext());
                        TvUtils.INSTANCE.isLoginCheck(t, context);
                        followPending = false;
                        owner.fans++;
                        owner.isFollowed = !owner.isFollowed;
                        updateFollowButton(anchorView, true, owner.fans);
                    }
                });

                // These lines run right after enqueue, before any callback. The UI shows the
                // unfollowed state and one fan fewer straight away.
                owner.isFollowed = false;
                owner.fans--;
                updateFollowButton(anchorView, false, owner.fans);
                ClickReporter.INSTANCE.reportClickWithExtra("tv_play_click", "9", ClickReporter.INSTANCE.buildUpExtra(owner.mid + ""));
                reportClick("27");
            } else {

                ApiServiceGenerator.createService(BiliApiApiService.class).upFollow(AccountHelper.get(MainApplication.getInstance()).getAccessKey(), owner.mid, 402).enqueue(new ApiDataCallback<Void>() {
                    @Override
                    public void onDataSuccess(@Nullable Void data) {
                        followPending = false;
                        listener.onUpFollowClick(true);
                        ToastHelper.showToastShort(MainApplication.getInstance(), "关注成功～喵～保存至默认分组");
                    }

                    @Override
                    public void onError(Throwable t) {
                        Activity context = TvUtils.INSTANCE.getWrapperActivity(anchorView.getContext());
                        TvUtils.INSTANCE.isLoginCheck(t, context);

                        followPending = false;
                        owner.fans--;
                        owner.isFollowed = !owner.isFollowed;
                        updateFollowButton(anchorView, false, owner.fans);
                        // Only API errors with a non-empty message are shown as a toast. Other
                        // failures only roll back the button.
                        if (t instanceof BiliApiException) {
                            String message = t.getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                ToastHelper.showToastShort(getContext(), message);
                            }
                        }
                    }
                });

                // Optimistic follow: the author is marked as followed and gains one fan before the
                // server replies.
                owner.isFollowed = true;
                owner.fans++;

                updateFollowButton(anchorView, true, owner.fans);
                ClickReporter.INSTANCE.reportClickWithExtra("tv_play_click", "8", ClickReporter.INSTANCE.buildUpExtra(owner.mid + ""));
                reportClick("26");
            }
        } else {
            Activity context = TvUtils.INSTANCE.getWrapperActivity(anchorView.getContext());
            LoginHelper.INSTANCE.startLogin(context, 12344, "5");
            // After the login screen starts, onPayEpClick is sent 300 ms later.
            postDelayed(() -> listener.onPayEpClick(), 300);
        }
    }

    /**
     * A followed author shows the "following" icon and fixed text. Otherwise the follow icon is
     * shown with the formatted fan count.
     */
    private void updateFollowButton(View followLayout, boolean followed, long fans) {
        ImageView imgFollow = followLayout.findViewById(R.id.up_follow_img);
        TextView followTxt = followLayout.findViewById(R.id.follow_text);
        if (followed) {
            imgFollow.setImageResource(R.drawable.icon_following);
            followTxt.setText("已关注");
        } else {
            imgFollow.setImageResource(R.drawable.icon_follow);
            followTxt.setText("关注 " + NumberFormatHelper.INSTANCE.format(fans));
        }


    }

    /**
     * Asks a logged-out user to log in before buying. The positive button scrolls back to the
     * tab's selection, starts login and notifies the listener. Back dismisses and resumes
     * playback. Showing this dialog does not pause playback.
     */
    private void showLoginDialog(View itemView, BaseAdapter.MenuItem item) {
        Activity context = TvUtils.INSTANCE.getWrapperActivity(itemView.getContext());
        TvDialog dialog = new TvDialog.Builder(context)
                .setType(1)
                .setTitle("登录账号后购买本片")
                .setNegativeButton("再想想", (tmp, view) -> {
                    ClickReporter.INSTANCE.reportClick("tv_detail_click", "21");
                    tmp.dismiss();
                    return null;
                })
                .setPositiveButton("立即登录", (tmp, view) -> {
                    scrollEpisodesTo(item.selectedIndex);
                    LoginHelper.INSTANCE.startLogin(context, 1000, "5");
                    listener.onPayEpClick();
                    ClickReporter.INSTANCE.reportClick("tv_detail_click", "20");
                    tmp.dismiss();
                    return null;
                })
                .create();
        dialog.setBackListener(new TvDialog.OnBackListener() {
            @Override
            public boolean onBackUp() {
                dialog.dismiss();
                listener.onPlay(true);
                return true;
            }

            @Override
            public boolean onBackDown() {
                return true;
            }
        });

        dialog.show();
    }

    /**
     * Shows the purchase dialog. VIP users get a single discounted-buy button. Other users can
     * open the VIP page or buy directly at the shown price. Both versions pause playback and hide
     * the menu while open.
     */
    private void showPayDialog(View itemView, PayContent content, BaseAdapter.MenuItem item) {
        Activity context = TvUtils.INSTANCE.getWrapperActivity(itemView.getContext());
        Float price = content.price;
        // A price of zero or less is replaced with a fixed default, which also appears in the
        // direct-buy button text.
        if (price <= 0) {
            price = 6f;
        }
        TvDialog.Builder builder = new TvDialog.Builder(context);
        if (LoginHelper.INSTANCE.isVip()) {
            TvDialog dialog = builder.setType(1)
                    .setTitle("购买观看完整影片")
                    .setMessage("应版权方要求本片需单独购买")
                    .setPositiveButton("会员优惠购买", new Function2<TvDialog, View, Unit>() {
                        @Override
                        public Unit invoke(TvDialog tmp, View view) {
                            return handleClick(tmp, view);
                        }

                        public Unit handleClick(TvDialog dialog, View view) {
                            scrollEpisodesTo(item.selectedIndex);
                            dialog.dismiss();
                            PayActivity.Companion.startForResult(context, content, 1002);
                            listener.onPayEpClick();
                            ClickReporter.INSTANCE.reportClick("tv_detail_click", "17");
                            return null;
                        }
                    })
                    .create();
            dialog.setBackListener(new TvDialog.OnBackListener() {
                @Override
                public boolean onBackUp() {
                    ClickReporter.INSTANCE.reportClick("tv_detail_click", "19");
                    listener.onPlay(true);
                    dialog.dismiss();
                    return true;
                }

                @Override
                public boolean onBackDown() {
                    return true;
                }
            });

            dialog.show();
            listener.onPlay(false);
            postDelayed(hideRunnable, 0);
        } else {
            TvDialog dialog = new TvDialog.Builder(context)
                    .setType(1)
                    .setTitle("购买观看完整影片")
                    .setMessage("应版权方要求本片需单独购买")
                    .setNegativeButton("开通会员优惠购", new Function2<TvDialog, View, Unit>() {
                        @Override
                        public Unit invoke(TvDialog tmp, View view) {
                            return handleClick(tmp, view);
                        }

                        public Unit handleClick(TvDialog dialog, View view) {
                            scrollEpisodesTo(item.selectedIndex);
                            dialog.dismiss();
                            VipActivity.Companion.startForResult(context, "detail", "1", 1001);
                            listener.onPayEpClick();
                            ClickReporter.INSTANCE.reportClick("tv_detail_click", "18");
                            return null;
                        }
                    })
                    .setPositiveButton("¥" + price + "直接购买", new Function2<TvDialog, View, Unit>() {
                        @Override
                        public Unit invoke(TvDialog tmp, View view) {
                            return handleClick(tmp, view);
                        }

                        public Unit handleClick(TvDialog dialog, View view) {
                            scrollEpisodesTo(item.selectedIndex);
                            dialog.dismiss();
                            PayActivity.Companion.startForResult(context, content, 1002);
                            listener.onPayEpClick();
                            ClickReporter.INSTANCE.reportClick("tv_detail_click", "16");
                            return null;
                        }
                    })
                    .create();
            dialog.setBackListener(new TvDialog.OnBackListener() {
                @Override
                public boolean onBackUp() {
                    ClickReporter.INSTANCE.reportClick("tv_detail_click", "19");
                    listener.onPlay(true);
                    dialog.dismiss();
                    return true;
                }

                @Override
                public boolean onBackDown() {
                    return true;
                }
            });
            dialog.show();
            listener.onPlay(false);
            postDelayed(hideRunnable, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Every key event passing through the menu restarts the five-second hide timer, so the menu
     * stays open while the user is navigating.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        scheduleHide();
        return super.dispatchKeyEvent(event);
    }

    /**
     * Marks tab position as selected in the tab row, then moves focus to that selected tab.
     */
    private void focusTopRow(int position) {
        RecyclerFocusHelper.selectChildAt(topRecycler, position);
        RecyclerFocusHelper.requestSelectedFocus(topRecycler);
    }

    /**
     * Ignores tabs that are missing or have no children, so the second row stays as it is for
     * empty tabs. Otherwise it marks the tab and renders its row.
     */
    private void onTopRowItemClick(int position, View itemView, ViewGroup group, BaseAdapter.MenuItem item) {
        if (menuList == null || menuList.get(position) == null || menuList.get(position).children == null
                || menuList.get(position).children.size() == 0
        ) {
            return;
        }
        RecyclerFocusHelper.markSelected(itemView);
        renderSecondRow(getContext(), position, itemView, item);
    }

    /**
     * Scrolls the visible row to the current selection and focuses it. If focus cannot be placed,
     * it tries once more after 500 ms. If that also fails, it clears every child and runs
     * renderMenu again from scratch.
     */
    private void restoreFocus() {
        // isShown here also requires the visible flag, so nothing happens before the menu is
        // marked shown.
        if (episodeRecycler == null || !isShown()) return;
        if (currentItem != null && currentItem.selectedIndex >= 0 && currentItem.selectedIndex < currentItem.children.size()) {
            episodeRecycler.smoothScrollToPosition(currentItem.selectedIndex);
        }
        if (!requestCurrentFocus()) {
            // retry once, then rebuild the menu if focus still cannot be restored
            postDelayed(() -> {
                if (!requestCurrentFocus()) {
                    removeAllViews();
                    renderMenu(menuCallback);
                }
            }, 500);
        }
    }

    /**
     * Series and recommendation rows are found by the position in selectedIndex, which their focus
     * listener records. Other rows are found by their selected child. Returns false when no view
     * was found.
     */
    private boolean requestCurrentFocus() {
        View item = null;
        if (TextUtils.equals(currentItem.title, getSeriesTitle())
                || TextUtils.equals(currentItem.title, getRecommendTitle())) {
            RecyclerView.LayoutManager lm = episodeRecycler.getLayoutManager();
            if (lm != null) {
                item = lm.findViewByPosition(currentItem.selectedIndex);
            }
        } else {
            item = RecyclerFocusHelper.findSelectedChild(episodeRecycler);
        }
        return item != null ? item.requestFocus() : false;
    }

    /**
     * Tab titles are compared with these string resources to recognise the series and
     * recommendation tabs.
     */
    private String getSeriesTitle() {
        return MainApplication.getInstance().getString(R.string.series);
    }

    private String getRecommendTitle() {
        return MainApplication.getInstance().getString(R.string.related_recommend);
    }

    /**
     * Default auto-hide delay of 5000 ms.
     */
    public void scheduleHide() {
        this.scheduleHideDelayed(5000);
    }

    /**
     * Removes any pending hide before posting, so only one hide is ever queued and each call
     * restarts the countdown.
     */
    public void scheduleHideDelayed(long millis) {
        if (this.hideRunnable == null) {
            this.hideRunnable = () -> {
                this.setMenuShown(false);
            };
        }

        this.removeCallbacks(this.hideRunnable);
        this.postDelayed(this.hideRunnable, millis);
    }


    protected boolean hasNoMenuData() {
        return this.menuList == null;
    }

    /**
     * On exactly API 17 the menu is shown and hidden without animations.
     */
    private boolean isJellyBeanMr1() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Shows or hides the menu. Both paths first need bound data. Showing makes the parent visible,
     * animates in, restores focus and starts the hide timer. Hiding animates out and makes the
     * parent invisible 100 ms later. The listener is told in both cases, unless a hide is ignored
     * because one is already running.
     */
    public void setMenuShown(boolean shown) {
        if (this.hasNoMenuData()) {
            return;
        }

        if (shown) {

            ViewParent parent = this.getParent();
            if (parent instanceof View) {
                ((View) parent).setVisibility(VISIBLE);
            }

            // API 17 path: the view is made visible at once, focus is restored after the next
            // layout pass, and the "选集" popup is shown for the focused item straight away.
            if (isJellyBeanMr1()) {
                setVisibility(View.VISIBLE);
                if (episodeRecycler != null) {
                    episodeRecycler.post(() -> this.restoreFocus());
                }
                this.scheduleHide();
                if (TextUtils.equals(currentItem.title, "选集")) {
                    View focus = episodeRecycler.findFocus();
                    this.showTitleWindow(focus, true);
                }
            } else {
                // The show animation and its listener are created once. Later shows reuse them.
                if (this.showAnimation == null) {
                    this.showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.in_from_right);
                    showAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Focus is restored as the animation starts. By then visible is
                            // already true, so the isShown check in restoreFocus passes.
                            setVisibility(View.VISIBLE);
                            PlayerMenuBottom.this.restoreFocus();
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The hide timer starts only when the slide-in has finished, and the
                            // episode popup is anchored once the row has stopped moving.
                            PlayerMenuBottom.this.scheduleHide();
                            if (TextUtils.equals(currentItem.title, "选集")) {
                                View focus = episodeRecycler.findFocus();
                                showTitleWindow(focus, true);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                this.startAnimation(this.showAnimation);
            }
            if (menuCallback != null) {
                menuCallback.onMenuStateChanged(true);
            }
            // Set synchronously, before any animation callback fires.
            this.visible = true;

        } else {
            if (this.animating) return;
            // Leaving while on "更多" switches the row back to tab 0 after 200 ms.
            if ("更多".equals(currentItem.title)) {

                postDelayed(() -> {
                    onTopRowItemClick(0, topRecycler.getLayoutManager().findViewByPosition(0),
                            topRecycler, menuList.get(0));
                }, 200);
            }
            // API 17 path: the popup is dismissed at once, and the parent becomes invisible 100 ms
            // later. animating blocks repeated hides until then.
            if (isJellyBeanMr1()) {
                animating = true;
                if (TextUtils.equals(currentItem.title, "选集")) {
                    showTitleWindow(null, false);
                }
                this.postDelayed(() -> {
                    ViewParent parent = this.getParent();
                    if (parent instanceof View) {
                        ((View) parent).setVisibility(INVISIBLE);
                    }
                    this.visible = false;
                    animating = false;
                    syncDefaultSelection();
                }, 100);
            } else {
                if (this.hideAnimation == null) {
                    this.hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.out_to_right);

                    hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            animating = true;
                            if (TextUtils.equals(currentItem.title, "选集")) {
                                showTitleWindow(null, false);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // After the slide-out, a further 100 ms passes before the parent is
                            // hidden, visible is cleared and the paired-tab selection is synced.
                            PlayerMenuBottom.this.postDelayed(() -> {
                                ViewParent parent = PlayerMenuBottom.this.getParent();
                                if (parent instanceof View) {
                                    ((View) parent).setVisibility(INVISIBLE);
                                }
                                PlayerMenuBottom.this.visible = false;
                                animating = false;
                                syncDefaultSelection();
                            }, 100);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                this.startAnimation(this.hideAnimation);
            }
            if (menuCallback != null) {
                menuCallback.onMenuStateChanged(false);
            }
        }
        if (listener != null) {
            listener.onMenuShow(shown);
        }
    }

    /**
     * After hiding with paired tabs, the row moves to whichever tab holds the selection. For
     * example, if "正片" is shown but tab 0 has selectedIndex -1, tab 1 ("花絮") is rendered, so the
     * next open lands on the playing item.
     */
    private void syncDefaultSelection() {
        if (!hasLeadingItem) return;
        if ((("正片".equals(currentItem.title) || "选集".equals(currentItem.title)) && menuList.get(0).selectedIndex < 0)) {

            renderTopRowAt(1);
        } else if ("花絮".equals(currentItem.title) && menuList.get(1).selectedIndex < 0) {

            renderTopRowAt(0);
        }
    }

    /**
     * Applies a follow state that came from elsewhere. Every tab whose first child is "upMenu" has
     * its author and cached row updated. The current tab is handled separately when it is not an
     * entry in menuList.
     */
    public void updateUpFollowState(boolean status) {
        if (menuList == null || menuList.size() <= 0) return;

        for (int i = 0; i < menuList.size(); i++) {
            BaseAdapter.MenuItem menu = menuList.get(i).children.get(0);
            if (TextUtils.equals(menu.title, "upMenu")) {
                menu.author.isFollowed = status;
                if (status) {
                    menu.author.fans++;
                }
                menu.author.fans--;

                RecyclerView recycler = rowRecyclers.get(i);
                recycler.getAdapter().notifyDataSetChanged();
            }
        }
        BaseAdapter.MenuItem menu = currentItem.children.get(0);
        if (TextUtils.equals(menu.title, "upMenu") && !menuList.contains(currentItem)) {
            menu.author.isFollowed = status;
            if (status) {
                menu.author.fans++;
            }
            menu.author.fans--;
            episodeRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Sets a selection from outside after a delay. Row 1 is episodes, row 2 quality and row 3
     * danmaku, and other rows only restore focus. It does nothing if no second row exists yet.
     */
    public void selectItemDelayed(int row, int position, long delay) {
        postDelayed(() -> {
            int index = position;
            if (currentItem == null || getCurrentAdapter() == null) {
                return;
            }
            switch (row) {
                case 1:
                    BaseAdapter.MenuItem item = menuList.get(0);
                    String label = "选集";
                    if ("正片".equals(item.title)) {
                        label = "正片";
                    } else if ("花絮".equals(item.title)) {
                        label = "花絮";
                    }
                    List<BaseAdapter.MenuItem> actualList = item.children;
                    if (actualList != null) {
                        // With paired tabs the incoming index spans both lists. For example, with
                        // 12 episodes, index 14 becomes "花絮" position 2.
                        if (hasLeadingItem) {
                            if (index >= actualList.size()) {
                                label = "花絮";
                                index -= actualList.size();
                            }
                        }
                    }
                    selectItem(label, index);
                    break;
                case 2:
                    selectItem(getContext().getString(R.string.player_menu_quality), index);
                    break;
                case 3:
                    // The danmaku row is taken from stored preferences: 0 when enabled, 1 when
                    // disabled.
                    selectItem(getContext().getString(R.string.player_menu_danmaku), DanmakuPreferences.Companion.isDanmakuEnabled(this.getContext()) ? 0 : 1);
                    break;
                default:
                    break;
            }
            // After the selection changes, the row scrolls and focus goes back to the selected
            // item.
            restoreFocus();
        }, delay);
    }

    /**
     * Called whenever this view's visibility changes to anything other than VISIBLE. It does
     * nothing here.
     */
    public void onHidden() {
    }

    private BaseTVAdapter getCurrentAdapter() {
        if (episodeRecycler != null) {
            return (BaseTVAdapter) episodeRecycler.getAdapter();
        }
        return null;
    }

    /**
     * Rebinds every cached row. For an episode-tab label other than the current tab's title,
     * cached row 0 is also rebound and scrolled so the position sits at its start.
     */
    private void refreshRows(String label, int position) {
        if (rowRecyclers != null) {
            for (int i = 0; i < rowRecyclers.size(); i++) {
                if (rowRecyclers.valueAt(i) != null)
                    rowRecyclers.valueAt(i).getAdapter().notifyDataSetChanged();
                if (isEpisodeTab(label) && !label.equals(currentItem.title)) {
                    RecyclerView recyclerView = rowRecyclers.get(0);
                    if (recyclerView == null) continue;
                    rowRecyclers.get(0).getAdapter().notifyDataSetChanged();
                    LinearLayoutManager layoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }
    }

    /**
     * Stores the selection on the first tab whose title matches, clears the paired tab and
     * refreshes rows. If that tab is showing, the visible row is scrolled to the item. Finally,
     * the current tab's selection is marked in the visible row.
     */
    private void selectItem(String label, int item) {
        if (menuList == null || menuList.size() <= 0) return;

        for (BaseAdapter.MenuItem temp : menuList) {
            if (label.equals(temp.title)) {
                temp.selectedIndex = item;
                resetPairedSelection(label);
                refreshRows(label, item);
                break;
            }
        }
        if (label.equals(currentItem.title)) {
            currentItem.selectedIndex = item;
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) this.episodeRecycler.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(item, 0);
        }
        RecyclerFocusHelper.setSelectedPosition(episodeRecycler, currentItem.selectedIndex);
    }

    /**
     * Keeps the paired tabs consistent. Choosing "花絮" clears tab 0 and, if an episode tab is
     * showing, switches to tab 1. Choosing an episode tab does the opposite.
     */
    private void resetPairedSelection(String label) {
        if (!hasLeadingItem) return;
        if (label.equals("花絮")) {
            if (isEpisodeTab(currentItem.title)) {
                renderTopRowAt(1);
            }
            menuList.get(0).selectedIndex = -1;
        } else if (isEpisodeTab(label)) {
            if ("花絮".equals(currentItem.title)) {
                renderTopRowAt(0);
            }
            menuList.get(1).selectedIndex = -1;
        }
    }

    /**
     * Switches the second row to tab idx as if the user had activated it, passing that tab's view
     * from the tab row.
     */
    void renderTopRowAt(int idx) {
        onTopRowItemClick(idx, topRecycler.getLayoutManager().findViewByPosition(idx),
                null, menuList.get(idx));
    }

    /**
     * Scrolls the visible row to position, then marks currentItem.selectedIndex as the selected
     * child.
     */
    private void scrollEpisodesTo(int position) {
        ((LinearLayoutManager)
                this.episodeRecycler.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        RecyclerFocusHelper.setSelectedPosition(episodeRecycler, currentItem.selectedIndex);
    }

    /**
     * Shows a popup with the focused episode's long title just above the item, or dismisses it. It
     * only acts while the activity is alive, and only for views tagged with a MenuItem whose
     * payContent has a non-empty longTitle.
     */
    private void showTitleWindow(View focusView, boolean show) {
        if (!isActivityAlive()) return;
        if (show) {
            if (focusView != null && focusView.isShown()) {
                Object tagItem = focusView.getTag();
                if (tagItem instanceof BaseAdapter.MenuItem) {
                    BaseAdapter.MenuItem tag = ((BaseAdapter.MenuItem) tagItem);
                    PayContent content = tag.payContent;
                    if (content != null) {
                        String longtitle = content.longTitle;
                        if (!TextUtils.isEmpty(longtitle)) {
                            Resources resources = MainApplication.getInstance().getResources();
                            // Built once with a fixed px_74 height. Selecting the text view lets
                            // the marquee run, since TextView scrolls a marquee only while it is
                            // selected.
                            if (titlePopup == null) {
                                View content2 = View.inflate(focusView.getContext(), R.layout.layout_ep_title_window, null);
                                titleText = content2.findViewById(R.id.text);
                                titleRoot = content2.findViewById(R.id.root);
                                ViewStyleHelper.applyStyle(titleRoot);
                                int popH = resources.getDimensionPixelOffset(R.dimen.px_74);
                                titlePopup = new PopupWindow(content2, ViewGroup.LayoutParams.WRAP_CONTENT, popH);
                                titleText.setSelected(true);
                            }
                            titleText.setText(longtitle);

                            int w = focusView.getWidth();

                            View view = titlePopup.getContentView();
                            // Measuring with (0, 0) is an UNSPECIFIED spec, so rw is the content's
                            // natural width. Titles at least px_254 wide scroll as a marquee, and
                            // shorter ones end with an ellipsis.
                            view.measure(0, 0);
                            int rw = view.getMeasuredWidth();
                            int maxWith = resources.getDimensionPixelOffset(R.dimen.px_254);
                            if (rw >= maxWith) {
                                titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            } else {
                                titleText.setEllipsize(TextUtils.TruncateAt.END);
                            }
                            // Centers the popup over the item. For example, an item width of 200
                            // and a popup width of 120 give tx = 40.
                            int tx = w / 2 - rw / 2;
                            // A negative y offset lifts the popup from below the item to above it:
                            // the item height plus the popup height, minus a px_15 overlap.
                            int ty = -(focusView.getHeight() + titlePopup.getHeight() - MainApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.px_15));
                            titlePopup.showAsDropDown(focusView, tx, ty);
                        }
                    }
                }

            }
        } else {
            if (titlePopup != null && titlePopup.isShowing()) {
                titlePopup.dismiss();
            }
        }
    }

    /**
     * Returns false for any context that is not itself an Activity. isDestroyed is only checked
     * from API 17, the first level where it exists.
     */
    private boolean isActivityAlive() {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            return !activity.isFinishing();
        }
        return false;
    }

    @Override
    public boolean isShown() {
        // A view that is attached and visible still counts as hidden until setMenuShown(true) has
        // set visible.
        return super.isShown() && this.visible;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != View.VISIBLE) {
            onHidden();
        }
    }

    @NonNull
    protected LayoutParams createLayoutParams() {
        LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Full-width rows with wrap-content height, centered inside this vertical layout.
        rlp.gravity = Gravity.CENTER;
        return rlp;
    }

    /**
     * Both "选集" and "正片" count as episode tabs for selection, reporting and pairing.
     */
    private boolean isEpisodeTab(String label) {
        return TextUtils.equals(label, "选集") || TextUtils.equals(label, "正片");
    }

    /**
     * Replaces only the item list. Pairing, session id and fallback id stay as they were.
     */
    public void setMenuData(List<BaseAdapter.MenuItem> list) {
        menuList = list;
    }


    /**
     * Binds the tab list, whether tabs 0 and 1 are paired, and the ids used for play-event
     * reports. renderMenu must be called afterwards to build the rows.
     */
    public void bindData(List<BaseAdapter.MenuItem> list, boolean hasExtra, String sessionId, long fallbackId) {
        menuList = list;
        this.hasLeadingItem = hasExtra;
        this.sessionId = sessionId;
        this.fallbackId = fallbackId;
    }

    public void setSeasonInfo(AdvanceSeasonInfo info) {
        seasonInfo = info;
    }

    public void setUgcMode(boolean ugcMode) {
        this.ugcMode = ugcMode;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    /**
     * Reports a play event keyed by session id when one is set, or by fallbackId when it is
     * positive. With neither, nothing is sent.
     */
    private void reportClick(String eventId) {
        if (!TextUtils.isEmpty(sessionId)) {

            PlayEventReporter.INSTANCE.report("2", sessionId, eventId);
        } else if (fallbackId > 0) {
            PlayEventReporter.INSTANCE.report("1", String.valueOf(fallbackId), eventId);
        }
    }

    /**
     * Item layouts by type: 1 pgc episodes, 2 plain text, 3 ugc episodes, 4 author, 5 image cards.
     * Any other value, including 0 for the tab row, gives the tab layout.
     */
    protected int getItemLayout(int type) {
        switch (type) {
            case 1:
                return R.layout.player_text_menu_item_sencond_pgc;
            case 2:
                return R.layout.player_text_menu_item_sencond_normal;
            case 3:
                return R.layout.player_text_menu_item_sencond_ugc;
            case 4:
                return R.layout.player_text_menu_item_sencond_up;
            case 5:
                return R.layout.layout_item_hightlights;
            default:
                return R.layout.player_text_menu_item_first;
        }
    }

    /**
     * Callbacks fired by menu actions. onPlay(false) is sent when a blocking dialog opens and
     * onPlay(true) when it closes. onEpisodeSelector gets the combined index across paired tabs.
     * onDanmakuStateChange gets true for position 0.
     */
    public interface MenuListener {
        void onMenuShow(boolean shown);

        void onEpisodeSelector(int index);

        void onPlay(boolean play);

        void onMoreClick(int index);

        void onQualityChanged(int index);

        void onQualityLoginChanged(int index);

        void onDanmakuStateChange(boolean enabled);

        void onPayEpClick();

        void onVideoSpeedChanged(int index);

        void onVideoRatioChanged(int index);

        void onSwitchLiveLine(int index);

        void onAdvanceClick();

        void onUpFollowClick(boolean followed);
    }
}
