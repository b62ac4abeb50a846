/*
 * Shows a ranked list of charge entries for one account id in a RecyclerView page. onCreate reads
 * the id from the arguments and builds the adapter and a callback that holds a back-reference to
 * the fragment. onActivityCreated starts the load through ChargeRankLoader with the signed-in
 * account's mid and this id, and shows a loading footer. The callback's onRankLoaded fills
 * RankAdapter, which keeps valid entries and may append the viewer's own rank at the end, and
 * onDestroy clears the back-reference so later results are dropped. Rows at positions 0 to 2 use
 * TopRankViewHolder, with a bordered avatar and a medal icon; the rest use RankViewHolder.
 */
package com.bilibili.comm.charge.rank;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bilibili.lib.account.AccountHelper;
import com.bilibili.lib.image.ImageLoader;
import bl.ActivityUtils;
import com.bilibili.okretro.BiliApiDataCallback;
import bl.ChargeRankLoader;
import bl.VipHelper;
import bl.SpaceRouter;
import bl.SpanHelper;

import com.bilibili.comm.charge.api.ChargeRankItem;
import com.bilibili.comm.charge.api.ChargeRankResult;
import com.bilibili.lib.account.model.AccountInfo;
import com.bilibili.lib.image.drawee.StaticImageView;
import com.bilibili.lib.ui.BaseRecyclerViewFragment;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.facebook.drawee.generic.RoundingParams;
import com.galrator.tv.yst.R;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.android.log.BLog;
import tv.danmaku.bili.widget.recycler.DividerDecoration;
import tv.danmaku.bili.widget.section.adapter.HeaderFooterAdapter;
import tv.danmaku.bili.widget.section.adapter.PageAdapter;

/**
 * 对up的充电排行页
 */
public class VideoAuthorRankFragment extends BaseRecyclerViewFragment implements PageAdapter.Page {

    /**
     * Read from the "mid" argument in onCreate and passed as the second argument to
     * ChargeRankLoader.loadAuthorRank; it stays 0 if no arguments were set.
     */
    private long mid;
    private RankAdapter rankAdapter;
    /**
     * Footer row shared by showLoading, showEmpty and hideLoading. It is null until
     * onRecyclerViewCreated runs, which is why those methods check for null.
     */
    private View loadingView;
    /**
     * Set to null in onDestroy after the fragment is detached from it, so a response that arrives
     * later finds no fragment and is ignored.
     */
    @Nullable
    private RankDataCallback callback;

    /**
     * Stores the id in the argument bundle rather than in a field, so it is still there when the
     * framework re-creates the fragment; onCreate reads it back.
     */
    public static VideoAuthorRankFragment newInstance(long mid) {
        VideoAuthorRankFragment fragment = new VideoAuthorRankFragment();
        Bundle args = new Bundle();
        args.putLong("mid", mid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            mid = data.getLong("mid");
        }
        // The adapter is created here, before the RecyclerView exists, so onRecyclerViewCreated
        // can wrap it and the callback can fill it.
        rankAdapter = new RankAdapter();
        callback = new RankDataCallback();
        callback.setFragment(this);
    }

    @Override
    public void onRecyclerViewCreated(RecyclerView view, @Nullable Bundle savedInstanceState) {
        super.onRecyclerViewCreated(view, savedInstanceState);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        view.setLayoutManager(layoutManager);

        loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.bili_app_layout_loading_view, view, false);


        // Wrapping in HeaderFooterAdapter places the loading view after the rank rows as a footer,
        // without RankAdapter having to count it.
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(rankAdapter);
        adapter.addFooterView(loadingView);

        final int leftMargin = (int) getResources().getDimension(R.dimen.charge_rank_left_margin);
        DividerDecoration decoration = new DividerDecoration(0) {
            @Override
            protected boolean shouldDrawDivider(RecyclerView.ViewHolder holder) {
                // The count comes from the layout manager, so it includes the footer. With 5 rank
                // rows plus the footer the count is 6, and only position 5, the footer, is
                // skipped.
                int totalItemCount = layoutManager.getItemCount();
                if (holder.getAdapterPosition() >= totalItemCount - 1) {//去掉最后一条的分割线
                    return false;
                }
                return super.shouldDrawDivider(holder);
            }
        };
        decoration.setLeftMargin(leftMargin);
        view.addItemDecoration(decoration);
        view.setAdapter(adapter);
        // Hidden right after attaching; onActivityCreated shows it again once the request starts.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onRecyclerViewCreated, so loadingView exists when showLoading is called. The
        // first argument is the signed-in account's mid and the second is the id from the
        // arguments.
        ChargeRankLoader.loadAuthorRank(AccountHelper.get(getApplicationContext()).getMid(), mid, callback);
        showLoading();
    }

    private void showLoading() {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) loadingView.findViewById(R.id.text1);
        textView.setText(getString(R.string.charge_loading));
        View loading = loadingView.findViewById(R.id.loading);
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same footer as showLoading, but with the no-data text and with the spinner hidden.
     */
    private void showEmpty() {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) loadingView.findViewById(R.id.text1);
        textView.setText(getString(R.string.charge_no_data_tips));
        View loading = loadingView.findViewById(R.id.loading);
        loading.setVisibility(View.GONE);
    }

    private void hideLoading() {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Breaking the callback's link here stops onRankLoaded and onError from touching a
        // destroyed fragment, and makes isCancel report true from then on.
        if (callback != null) {
            callback.setFragment(null);
            callback = null;
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }


    /**
     * Static, so it holds no implicit reference to the fragment; its only link is the fragment
     * field, which setFragment sets and clears.
     */
    static class RankDataCallback extends BiliApiDataCallback {

        @Nullable
        private VideoAuthorRankFragment fragment;

        private RankDataCallback() {
        }

        @Override
        public boolean isCancel() {
            // Reports cancelled once the fragment has been detached from the callback or is no
            // longer attached to an activity.
            return fragment == null || fragment.getActivity() == null;
        }

        @Override
        public void onDataSuccess(Object data) {
            // Casts the untyped payload; a payload of any other type would throw
            // ClassCastException here.
            onRankLoaded((ChargeRankResult) data);
        }

        @Override
        public void onError(Throwable error) {
            if (fragment == null) {
                return;
            }
            fragment.showErrorTips();
            fragment.hideLoading();
        }

        public void setFragment(@Nullable VideoAuthorRankFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * First resets the refresh, error and loading state. Then it either shows the empty tips
         * for a null or empty list, or replaces the adapter's rows.
         */
        public void onRankLoaded(ChargeRankResult result) {
            if (fragment == null) {
                return;
            }
            fragment.setRefreshCompleted();
            fragment.hideErrorTips();
            fragment.hideLoading();
            if (result == null || result.rankList == null || result.rankList.isEmpty()) {
                fragment.showEmptyTips();
                fragment.tipsView.setImageResource(R.drawable.ic_holder_empty);
                fragment.tipsView.setTipsText(R.string.video_pages_load_fail);
                return;
            }
            if (fragment.rankAdapter != null) {
                // Clearing first is needed because setData only appends; without it, a second
                // result would be stacked onto the first.
                fragment.rankAdapter.items.clear();
                fragment.rankAdapter.setData(result);
                fragment.rankAdapter.notifyDataSetChanged();
            }
            fragment.hideLoading();
        }
    }

    public class RankAdapter extends RecyclerView.Adapter {
        @Nullable
        private ChargeRankItem myRank;
        private List<ChargeRankItem> items = new ArrayList<>();

        RankAdapter() {
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindRankHolder((RankViewHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createRankHolder(parent, viewType);
        }

        public void setData(ChargeRankResult result) {
            // Skips null entries and entries with mid 0 or below, and keeps the server order.
            List<ChargeRankItem> list = result.rankList;
            if (list != null) {
                for (ChargeRankItem chargeRankItem : list) {
                    if (chargeRankItem == null || chargeRankItem.mid <= 0) {
                        continue;
                    }
                    items.add(chargeRankItem);
                }
            }
            myRank = result.mine;
            // The viewer's own entry is appended only when its rankOrder is greater than the
            // number of rows kept. For example, with 10 rows and rankOrder 25 it becomes row 11,
            // while with rankOrder 7 it is not appended.
            if (myRank != null && myRank.mid > 0 && myRank.rankOrder > items.size()) {
                ChargeRankItem chargeRankItem = buildMyRankItem(getApplicationContext(), myRank);
                items.add(chargeRankItem);
            }
        }

        /**
         * Copies the rank fields from the server entry and takes avatar and name from the local
         * account info, leaving them null when no account info is available. Message and reply
         * fields are not copied, so this row shows the default message and no reply line.
         */
        private ChargeRankItem buildMyRankItem(Context context, ChargeRankItem chargeRankItem) {
            ChargeRankItem myItem = new ChargeRankItem();
            myItem.rankOrder = chargeRankItem.rankOrder;
            myItem.mid = chargeRankItem.mid;
            myItem.payMid = chargeRankItem.payMid;
            myItem.vipInfo = chargeRankItem.vipInfo;
            myItem.trend = chargeRankItem.trend;
            AccountInfo info = AccountHelper.get(context).getAccountInfo();
            if (info != null) {
                myItem.avatar = info.getAvatar();
                myItem.name = info.getUserName();
            }
            return myItem;
        }

        @NonNull
        public RankViewHolder createRankHolder(@NonNull ViewGroup parent, int viewType) {
            // Both view types inflate the same layout. Type 2014, which getItemViewType returns
            // for positions 0 to 2, gets a TopRankViewHolder.
            if (2015 == viewType) {
                return RankViewHolder.create(parent, R.layout.bili_app_list_item_videodetail_contract_rank);
            }
            if (2014 == viewType) {
                return TopRankViewHolder.create2(parent, R.layout.bili_app_list_item_videodetail_contract_rank);
            }
            return RankViewHolder.create(parent, R.layout.bili_app_list_item_videodetail_contract_rank);
        }

        public void bindRankHolder(@NonNull RankViewHolder holder, int position) {
            // The position indexes items directly, and item is stored on the holder before binding
            // so that click handlers read this row's entry.
            ChargeRankItem item = items.get(position);
            holder.item = item;
            if (item != null)
                holder.bind(item, position);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        // 前三名使用带头像边框的样式
        @Override
        public int getItemViewType(int position) {
            if (position >= 0 && position < 3) {
                return 2014;
            }
            return 2015;
        }
    }

    /**
     * Holds one rank row. Its item field is reassigned on every bind, so onClick and the reply
     * spans act on the entry currently shown, even after the holder is recycled.
     */
    static class RankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        ChargeRankItem item;
        TextView rankView;
        StaticImageView avatarView;
        TextView nameView;
        TextView messageView;
        TextView replyView;
        TintTextView bbView;

        RankViewHolder(View itemView) {
            super(itemView);
            rankView = (TextView) itemView.findViewById(R.id.rank);
            avatarView = (StaticImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            messageView = (TextView) itemView.findViewById(R.id.message);
            bbView = (TintTextView) itemView.findViewById(R.id.bbtxt);
            replyView = (TextView) itemView.findViewById(R.id.reply);
            itemView.setOnClickListener(this);
        }

        public static RankViewHolder create(ViewGroup parent, int res) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
            RankViewHolder holder = new RankViewHolder(itemView);
            return holder;
        }

        @Override
        public void onClick(View v) {
            if (item != null) {
                // Clicks on the viewer's own entry, or on entries whose payMid is not positive, do
                // nothing; otherwise payMid and name are passed to SpaceRouter.openSpace.
                if (AccountHelper.get(v.getContext()).getMid() == item.payMid || item.payMid <= 0) {
                    return;
                }
                SpaceRouter.openSpace(v.getContext(), item.payMid, item.name);
            }
        }

        public void bind(ChargeRankItem item, int position) {
            if (item == null) {
                return;
            }
            bindItem(item, position);
        }

        /**
         * Fills in the rank number, name, message, avatar and trend, then recolors the row for the
         * viewer's own entry and for VIP status, and builds the reply line.
         */
        void bindItem(ChargeRankItem item, int position) {
            if (item == null || position < 0) {
                return;
            }
            final Context context = itemView.getContext();
            rankView.setText(String.valueOf(item.rankOrder));
            nameView.setText(item.name);

            if (TextUtils.isEmpty(item.message)) {
                messageView.setText(R.string.charge_rank_message_default);
            } else {
                messageView.setText(item.message);
            }

            ImageLoader.getInstance().displayImage(item.avatar, avatarView);

            bindTrend(item);

            long currentUserId = AccountHelper.get(context).getMid();

            boolean isMine = currentUserId == item.payMid;    //是否mine

            boolean isUp = AccountHelper.get(context).getMid() == item.mid;//是否是up
            // The viewer's own row gets the video_charge_me suffix, and both name and rank use the
            // secondary theme color.
            if (isMine) {
                final String name = item.name + context.getString(R.string.video_charge_me);
                nameView.setText(name);
                int colorId = ActivityUtils.getColor(context, R.color.theme_color_secondary);
                nameView.setTextColor(colorId);
                rankView.setTextColor(colorId);
            } else {
                nameView.setTextColor(ActivityUtils.getAttrColor(rankView.getContext(), android.R.attr.textColorPrimary));
                nameView.setText(item.name);
                rankView.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
            }

            // Runs after the mine/other coloring, so on a VIP entry the VIP name color replaces
            // the color set above, including on the viewer's own row.
            if (VipHelper.isVip(item.vipInfo)) {
                nameView.setTypeface(VipHelper.getVipTypeface());
                nameView.setTextColor(VipHelper.getVipNameColor(context));
            } else {
                nameView.setTypeface(Typeface.DEFAULT);
            }

            // The reply line appears only when replyName, name and replyMsg are all non-empty, and
            // only to the viewer who paid or to the account whose mid equals item.mid. Otherwise
            // it is cleared and hidden, so a recycled row does not keep an old reply.
            if (!TextUtils.isEmpty(item.replyName)
                    && !TextUtils.isEmpty(item.name)
                    && !TextUtils.isEmpty(item.replyMsg) && (isMine || isUp)) {
                // Builds replyName, then 回复, then "@" plus name, then ":" and replyMsg. Both names
                // are colored and clickable.
                SpannableStringBuilder spBuilder = new SpannableStringBuilder();

                final int colorId = ActivityUtils.getColor(context, R.color.theme_color_secondary);
                SpanHelper.appendSpan(item.replyName, new ForegroundColorSpan(colorId), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, spBuilder);
                spBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (RankViewHolder.this.item == null) {
                            return;
                        }
                        long mid = 0L;
                        try {
                            // replyMid is a string; if it cannot be parsed, openSpace is not
                            // called.
                            mid = Long.valueOf(RankViewHolder.this.item.replyMid);
                        } catch (NumberFormatException e) {
                            BLog.d("RankHolder", e.getMessage());
                            return;
                        }
                        SpaceRouter.openSpace(context, mid, RankViewHolder.this.item.replyName);
                    }
                }, 0, item.replyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spBuilder.append("回复");
                // start is read before appending, so the span covers exactly "@" plus the name.
                // For example, a 3-character replyName gives start 5, and a 4-character name gives
                // end 10.
                int start = spBuilder.length();
                final String name = "@" + item.name;
                int end = start + name.length();
                SpanHelper.appendSpan(name, new ForegroundColorSpan(colorId), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, spBuilder);
                spBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (RankViewHolder.this.item == null) {
                            return;
                        }
                        SpaceRouter.openSpace(context, RankViewHolder.this.item.payMid, RankViewHolder.this.item.name);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spBuilder.append(":").append(item.replyMsg);
                replyView.setText(spBuilder);
                replyView.setVisibility(View.VISIBLE);
                // LinkMovementMethod is what lets the ClickableSpans receive taps.
                replyView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                replyView.setText(null);
                replyView.setVisibility(View.GONE);
            }
        }

        /**
         * Picks the end-side icon from trend: 2 gives down, 1 gives up, 0 gives equal. Any other
         * value hides the view, though the up icon is still set. Any text is cleared.
         */
        void bindTrend(ChargeRankItem item) {
            @DrawableRes int res = R.drawable.ic_charge_trend_up;
            bbView.setVisibility(View.VISIBLE);
            if (item.trend == 2) {
                res = R.drawable.ic_charge_trend_down;
            } else if (item.trend == 1) {
                res = R.drawable.ic_charge_trend_up;
            } else if (item.trend == 0) {
                res = R.drawable.ic_charge_trend_equal;
            } else {
                bbView.setVisibility(View.GONE);
            }
            bbView.setText("");
            bbView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        }
    }

    /**
     * Used for the first three rows. It enlarges the avatar to 48dp, adds a 2dp colored circular
     * border and replaces the rank number with a medal icon.
     */
    static class TopRankViewHolder extends RankViewHolder {
        private int iconSize;
        private int borderWidth;

        TopRankViewHolder(View itemView) {
            super(itemView);
            // Converts 48dp and 2dp to pixels once per holder; for example, at density 2.0 they
            // become 96 and 4.
            iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, avatarView.getResources().getDisplayMetrics());
            borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, avatarView.getResources().getDisplayMetrics());
        }

        public static TopRankViewHolder create2(ViewGroup parent, int res) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
            TopRankViewHolder holder = new TopRankViewHolder(itemView);
            return holder;
        }

        @Override
        public void bind(ChargeRankItem item, int position) {
            // Runs the shared bindItem first, so the rank text and trend it sets can then be
            // overridden by the medal icon and the count.
            bindItem(item, position);
            ViewGroup.LayoutParams lp = avatarView.getLayoutParams();
            lp.width = iconSize;
            lp.height = iconSize;
            RoundingParams editParams = avatarView.getHierarchy().getRoundingParams();
            // Without rounding params in the hierarchy, the row keeps the base rank number and
            // trend from bindItem; only the avatar size has changed.
            if (editParams == null) {
                return;
            }
            if (position == 0) {
                editParams.setBorder(avatarView.getResources().getColor(R.color.yellow_light), borderWidth).setRoundAsCircle(true);
                avatarView.getHierarchy().setRoundingParams(editParams);
                setRankIcon(R.drawable.icon_rank_num_1);
                bindElecNum(item);
            } else if (position == 1) {
                editParams.setBorder(avatarView.getResources().getColor(R.color.gray_light), borderWidth).setRoundAsCircle(true);
                avatarView.getHierarchy().setRoundingParams(editParams);
                setRankIcon(R.drawable.icon_rank_num_2);
                bindElecNum(item);
            } else if (position == 2) {
                editParams.setBorder(avatarView.getResources().getColor(R.color.pink_light), borderWidth).setRoundAsCircle(true);
                avatarView.getHierarchy().setRoundingParams(editParams);
                setRankIcon(R.drawable.icon_rank_num_3);
                bindElecNum(item);
            }
        }

        private void bindElecNum(ChargeRankItem item) {
            // A positive elecNum replaces the trend icon with formatted count text; zero or below
            // falls back to bindTrend.
            if (item.elecNum <= 0) {
                bindTrend(item);
            } else {
                bbView.setVisibility(View.VISIBLE);
                bbView.setText(itemView.getResources().getString(R.string.video_elec_num_fmt, String.valueOf(item.elecNum)));
                bbView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        private void setRankIcon(@DrawableRes int res) {
            // Clears the rank number set by bindItem, so only the start-side icon shows.
            rankView.setText("");
            rankView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        }
    }
}
