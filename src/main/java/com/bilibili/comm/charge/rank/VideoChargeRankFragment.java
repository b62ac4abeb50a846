/*
 * Shows a charge ranking list for one video in a RecyclerView and loads it once through
 * ChargeRankLoader, keyed by author id and av id taken from the fragment arguments. onCreate
 * builds the shared rankItems list and a RankLoadCallback that points back at the fragment.
 * onRecyclerViewCreated wraps a RankAdapter over that same list in a HeaderFooterAdapter with a
 * loading footer, then starts the request. The callback fills rankItems, or shows empty tips, and
 * the wrapper is notified. The first three rows use TopRankViewHolder and the others use
 * RankViewHolder.
 */
package com.bilibili.comm.charge.rank;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.facebook.drawee.generic.RoundingParams;
import com.galrator.tv.yst.R;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.android.log.BLog;
import tv.danmaku.bili.widget.recycler.DividerDecoration;
import tv.danmaku.bili.widget.section.adapter.HeaderFooterAdapter;
import tv.danmaku.bili.widget.section.adapter.PageAdapter;

public class VideoChargeRankFragment extends BaseRecyclerViewFragment implements PageAdapter.Page {
    @Nullable
    private String avId;
    private long authorId;
    private boolean loading;
    private View loadingView;
    @Nullable
    private RankLoadCallback callback;
    /**
     * Created in onCreate and passed by reference to RankAdapter, so the callback fills the very
     * list the adapter reads. It outlives the view, so a recreated view reuses rows already
     * loaded.
     */
    private List<ChargeRankItem> rankItems;
    /**
     * The wrapper set on the RecyclerView. The callback must notify this adapter, not the inner
     * RankAdapter, because the wrapper maps positions and adds the footer.
     */
    private HeaderFooterAdapter adapter;


    /**
     * The keys written here must match the ones onCreate reads back.
     */
    public static VideoChargeRankFragment newInstance(@Nullable String avId, long authorId) {
        final VideoChargeRankFragment fragment = new VideoChargeRankFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("bundle_av_id", avId);
        bundle.putLong("bundle_author_id", authorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            avId = arguments.getString("bundle_av_id");
            authorId = arguments.getLong("bundle_author_id");
        }

        // The callback must be bound here, before onRecyclerViewCreated may call requestRank. An
        // unbound callback reports itself as cancelled.
        rankItems = new ArrayList<>();
        callback = new RankLoadCallback();
        callback.setFragment(this);
    }

    @Override
    public void onRecyclerViewCreated(RecyclerView recyclerView, @Nullable Bundle savedInstanceState) {
        super.onRecyclerViewCreated(recyclerView, savedInstanceState);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        final RankAdapter rankAdapter = new RankAdapter(rankItems);
        adapter = new HeaderFooterAdapter(rankAdapter);
        // The loading footer is attached through the wrapper, so it follows the last rank row and
        // lives outside rankItems.
        loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.bili_app_layout_loading_view, recyclerView, false);
        adapter.addFooterView(loadingView);
        final int margin = (int) getResources().getDimension(R.dimen.charge_rank_left_margin);
        final DividerDecoration decoration = new DividerDecoration(0) {
            @Override
            protected boolean shouldDrawDivider(RecyclerView.ViewHolder holder) {
                // no divider below the last item
                int total = layoutManager.getItemCount();
                return holder.getAdapterPosition() < total - 1 && super.shouldDrawDivider(holder);
            }
        };
        decoration.setLeftMargin(margin);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        // A fresh list is empty and triggers a load. When the view is recreated while rankItems
        // still holds data, no new request is sent.
        if (rankAdapter.getItemCount() == 0) {
            requestRank(authorId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here makes isCancel report true and turns onError and handleRankResult into
        // no-ops, so a late response cannot touch a destroyed fragment.
        if (callback != null) {
            callback.setFragment(null);
            callback = null;
        }
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
    }

    private boolean isLoading() {
        return loading;
    }

    private void showLoading() {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) loadingView.findViewById(R.id.text1);
        textView.setText(getString(R.string.charge_loading));
        loadingView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) loadingView.findViewById(R.id.text1);
        textView.setText(getString(R.string.charge_no_data_tips));
        loadingView.findViewById(R.id.loading).setVisibility(View.GONE);
    }

    private void hideLoading() {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
    }

    private void requestRank(long authorId) {
        // Returns early while the flag is set. Both callback paths clear the flag when a response
        // arrives.
        if (isLoading()) {
            return;
        }
        showLoading();
        // The footer spinner is shown before the check, so with an empty avId or a detached
        // callback it stays visible and no request goes out.
        if (!TextUtils.isEmpty(avId) && callback != null) {
            ChargeRankLoader.loadRank(authorId, avId, callback);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Static, so it holds no implicit reference to the fragment. Its only link to the fragment is
     * the field that setFragment sets and clears.
     */
    static class RankLoadCallback extends BiliApiDataCallback {
        @Nullable
        private VideoChargeRankFragment fragment;

        private RankLoadCallback() {
        }

        @Override
        public boolean isCancel() {
            // Also true after the fragment has left its activity, not only after onDestroy has
            // cleared the reference.
            return fragment == null || fragment.getActivity() == null;
        }

        @Override
        public void onDataSuccess(Object rankInfo) {
            // The payload is cast without a check, so any other type throws ClassCastException
            // here.
            handleRankResult((ChargeRankResult) rankInfo);
        }

        @Override
        public void onError(Throwable error) {
            if (fragment == null) {
                return;
            }
            // Clears the loading flag before updating the UI, so a later requestRank can run
            // again.
            fragment.setLoading(false);
            fragment.hideLoading();
            fragment.setRefreshCompleted();
            fragment.showErrorTips();
        }

        public void handleRankResult(ChargeRankResult mine) {
            if (fragment == null) {
                return;
            }
            fragment.setLoading(false);
            fragment.setRefreshCompleted();
            fragment.hideErrorTips();
            fragment.hideLoading();

            // A null result, a null list or an empty list all take the empty-tips branch below. A
            // list with only invalid entries still takes this branch and ends up with zero rows.
            if (mine != null
                    && mine.rankList != null
                    && !mine.rankList.isEmpty()) {
                // Clears old rows first, so a repeated response replaces the list and does not
                // append to it.
                fragment.rankItems.clear();
                for (ChargeRankItem item : mine.rankList) {
                    // Null entries and ids of zero or less are dropped, so the list size can be
                    // smaller than rankList.
                    if (item == null || item.mid <= 0) {
                        continue;
                    }
                    fragment.rankItems.add(item);
                }
                // append the current user's own entry when it ranks below the listed ones
                if (mine.mine != null) {
                    // The size used here is taken after filtering. With 10 rows kept, an entry
                    // with rankOrder 25 becomes an 11th row that shows 25. An entry with rankOrder
                    // 5 is assumed to be in the list already and is not added.
                    if (mine.mine.mid > 0 && mine.mine.rankOrder > fragment.rankItems.size()) {
                        ChargeRankItem me = buildSelfItem(fragment.getAppContext(), mine.mine);
                        fragment.rankItems.add(me);
                    }
                }

                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.showEmptyTips();
                fragment.tipsView.setImageResource(R.drawable.ic_holder_empty);
                fragment.tipsView.setTipsText(R.string.video_pages_load_fail);
            }
        }

        /**
         * Copies the rank fields from the server entry, but takes the avatar and name from the
         * signed-in account. With no account info, both stay at the new item's defaults.
         */
        private ChargeRankItem buildSelfItem(Context context, ChargeRankItem mine) {
            ChargeRankItem me = new ChargeRankItem();
            me.rankOrder = mine.rankOrder;
            me.mid = mine.mid;
            me.payMid = mine.payMid;
            me.vipInfo = mine.vipInfo;
            me.trend = mine.trend;
            AccountInfo accountInfo = AccountHelper.get(context).getAccountInfo();
            if (accountInfo != null) {
                me.avatar = accountInfo.getAvatar();
                me.name = accountInfo.getUserName();
            }
            return me;
        }

        public void setFragment(@Nullable VideoChargeRankFragment fragment) {
            this.fragment = fragment;
        }
    }


    static class TopRankViewHolder extends RankViewHolder {
        /**
         * Avatar edge in pixels, from 48dp. At a display density of 2.0 this is 96.
         */
        private int rankSize;
        /**
         * Border width in pixels, from 2dp. At a density of 2.0 this is 4.
         */
        private int strokeWidth;

        static TopRankViewHolder createTop(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.bili_app_list_item_videodetail_contract_rank,
                    parent,
                    false);
            return new TopRankViewHolder(itemView);
        }

        TopRankViewHolder(View itemView) {
            super(itemView);
            rankSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    48,
                    avatarView.getResources().getDisplayMetrics());
            strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    2,
                    avatarView.getResources().getDisplayMetrics());
        }

        @Override
        public void bind(ChargeRankItem item, int position) {
            bindContent(item, position);
            // The avatar's existing layout params object is resized in place to the top-rank size.
            ViewGroup.LayoutParams lp = avatarView.getLayoutParams();
            lp.width = rankSize;
            lp.height = rankSize;
            // Runs after bindContent, so it overrides the rank number and trend icon that
            // bindContent set.
            applyRankStyle(item, position);
        }

        private void applyRankStyle(ChargeRankItem item, int position) {
            // If the avatar hierarchy has no rounding params, the method returns early. In that
            // case no border or medal is set, and the numeric rank text from bindContent stays.
            RoundingParams roundingParams = avatarView.getHierarchy().getRoundingParams();
            if (roundingParams == null) {
                return;
            }
            Context context = avatarView.getContext();
            if (context == null) {
                return;
            }
            // Positions 0, 1 and 2 each get their own border color and medal icon. RankAdapter
            // gives this holder only those positions, so the branches cover every case.
            if (position == 0) {
                roundingParams.setBorder(ContextCompat.getColor(context, R.color.yellow_light), strokeWidth)
                        .a(true);
                rankView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rank_num_1, 0, 0, 0);
                bindElecNum(item);
            } else if (position == 1) {
                roundingParams.setBorder(ContextCompat.getColor(context, R.color.gray_light), strokeWidth)
                        .a(true);
                rankView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rank_num_2, 0, 0, 0);
                bindElecNum(item);
            } else if (position == 2) {
                roundingParams.setBorder(ContextCompat.getColor(context, R.color.pink_light), strokeWidth)
                        .a(true);
                rankView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rank_num_3, 0, 0, 0);
                bindElecNum(item);
            }
            // Clears the number, so only the medal drawable identifies the rank.
            rankView.setText("");
            // The modified params are set back on the hierarchy so the new border takes effect.
            avatarView.getHierarchy().setRoundingParams(roundingParams);
        }


        /**
         * Shows the charge count as text with no drawable. When the count is zero or less, it
         * falls back to the trend icon instead.
         */
        private void bindElecNum(ChargeRankItem item) {
            if (item.elecNum <= 0) {
                bindTrend(item);
            } else {
                bbText.setVisibility(View.VISIBLE);
                bbText.setText(itemView.getResources().getString(R.string.video_elec_num_fmt, String.valueOf(item.elecNum)));
                bbText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    static class RankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView rankView;
        StaticImageView avatarView;
        TextView nameView;
        TextView messageView;
        TextView bbText;
        TextView replyView;
        @Nullable
        ChargeRankItem item;

        static RankViewHolder create(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bili_app_list_item_videodetail_contract_rank,
                    parent,
                    false);
            return new RankViewHolder(itemView);
        }

        RankViewHolder(View itemView) {
            super(itemView);
            rankView = (TextView) itemView.findViewById(R.id.rank);
            avatarView = (StaticImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            messageView = (TextView) itemView.findViewById(R.id.message);
            bbText = (TextView) itemView.findViewById(R.id.bbtxt);
            replyView = (TextView) itemView.findViewById(R.id.reply);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The check uses mid, but the profile opened is the payMid one.
            if (item != null && item.mid > 0) {
                SpaceRouter.openSpace(v.getContext(), item.payMid, item.name);
            }
        }

        public void bind(ChargeRankItem item, int position) {
            bindContent(item, position);
        }

        void bindContent(ChargeRankItem item, int position) {
            // A null item or negative position leaves the recycled views exactly as they were
            // before.
            if (item == null || position < 0) {
                return;
            }
            Context context = itemView.getContext();
            this.item = item;
            this.rankView.setText(String.valueOf(item.rankOrder));
            nameView.setText(item.name);
            if (TextUtils.isEmpty(item.message)) {
                messageView.setText(R.string.charge_rank_message_default);
            } else {
                messageView.setText(item.message);
            }
            ImageLoader.getInstance().displayImage(item.avatar, this.avatarView);
            bindTrend(item);

            // The signed-in id is compared with payMid to mark the viewer's own row, and with mid
            // to detect the author.
            boolean isMine = AccountHelper.get(context).getMid() == item.payMid;
            boolean isAuthor = AccountHelper.get(context).getMid() == item.mid;

            // Both branches set the name and both text colors, so a recycled holder carries no
            // leftover styling from an earlier row.
            if (isMine) {
                String suffix = context.getString(R.string.video_charge_me);
                nameView.setText(item.name + suffix);
                int accent = ActivityUtils.getColor(context, R.color.theme_color_secondary);
                nameView.setTextColor(accent);
                rankView.setTextColor(accent);
            } else {
                rankView.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
                nameView.setText(item.name);
                nameView.setTextColor(ActivityUtils.getAttrColor(context, android.R.attr.textColorPrimary));
            }
            // Runs after the own-row styling, so on a VIP row the VIP color replaces the accent
            // color on the name. The rank number keeps the accent color.
            if (VipHelper.isVip(item.vipInfo)) {
                nameView.setTypeface(VipHelper.getVipTypeface());
                nameView.setTextColor(VipHelper.getVipNameColor(context));
            } else {
                // The typeface is reset explicitly, because a recycled holder may still have the
                // VIP typeface.
                nameView.setTypeface(Typeface.DEFAULT);
            }

            // The reply is shown only when the viewer is the payer or the author, and when the
            // reply name, the name and the reply message are all non-empty.
            if (TextUtils.isEmpty(item.replyName) || TextUtils.isEmpty(item.name) || TextUtils.isEmpty(item.replyMsg)
                    || (!isMine && !isAuthor)) {
                replyView.setText(null);
                replyView.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                int secondColor = ActivityUtils.getColor(context, R.color.theme_color_secondary);
                // The builder starts empty, so the reply name spans from 0 to its length. The
                // clickable span below uses that same range.
                SpanHelper.appendSpan(item.replyName, new ForegroundColorSpan(secondColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, spannableString);
                // The span captures the item and context of this bind, not the holder's current
                // field.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        long replyMid;
                        // replyMid is held as a string. A value that cannot be parsed, including
                        // null, opens no profile.
                        try {
                            replyMid = Long.valueOf(item.replyMid);
                        } catch (NumberFormatException e) {
                            BLog.d("RankHolder", e.getMessage());
                            return;
                        }
                        SpaceRouter.openSpace(context, replyMid, item.replyName);

                    }
                }, 0, item.replyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // pivot is the builder length after this connector, and that is where the author
                // name starts. With a 3-character reply name and a 2-character connector, pivot is
                // 5 and "@" plus a 3-character name covers 5 to 9.
                spannableString.append("回复");
                int pivot = spannableString.length();
                String authorName = "@" + item.name;
                SpanHelper.appendSpan(authorName, new ForegroundColorSpan(secondColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, spannableString);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        SpaceRouter.openSpace(context, item.payMid, item.name);
                    }
                }, pivot, pivot + authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(":").append(item.replyMsg);
                replyView.setText(spannableString);
                replyView.setVisibility(View.VISIBLE);
                // Without LinkMovementMethod, the TextView does not pass taps to the
                // ClickableSpans.
                replyView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        void bindTrend(ChargeRankItem item) {
            // trend: 2 down, 1 up, 0 unchanged
            int succImg = R.drawable.ic_charge_trend_up;
            bbText.setVisibility(View.VISIBLE);
            if (item.trend == 2) {
                succImg = R.drawable.ic_charge_trend_down;
            } else if (item.trend == 1) {
                succImg = R.drawable.ic_charge_trend_up;
            } else if (item.trend == 0) {
                succImg = R.drawable.ic_charge_trend_equal;
            } else {
                bbText.setVisibility(View.GONE);
            }
            // The view shows only the icon, so any text left from an earlier elec count is
            // cleared.
            bbText.setText("");
            bbText.setCompoundDrawablesWithIntrinsicBounds(0, 0, succImg, 0);
        }
    }


    static class RankAdapter extends RecyclerView.Adapter {
        /**
         * The same list object the fragment owns. It is never copied, so changes show up after the
         * wrapper is notified.
         */
        private List<ChargeRankItem> items;

        RankAdapter(List<ChargeRankItem> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast covers both holder types, because TopRankViewHolder extends RankViewHolder.
            // The call then reaches whichever bind override the holder has.
            bindItem((RankViewHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createRankViewHolder(parent, viewType);
        }

        @NonNull
        public RankViewHolder createRankViewHolder(@NonNull ViewGroup parent, int viewType) {
            final RankViewHolder holder;
            // 2015 gives a regular holder and 2014 gives a top holder. Any other value falls back
            // to a regular holder.
            if (2015 == viewType) {
                holder = RankViewHolder.create(parent);
            } else if (2014 == viewType) {
                holder = TopRankViewHolder.createTop(parent);
            } else {
                holder = RankViewHolder.create(parent);
            }
            return holder;
        }

        public void bindItem(@NonNull RankViewHolder holder, int position) {
            // Positions here come from the wrapper as indexes into items, so they must stay within
            // items.size().
            ChargeRankItem item = items.get(position);
            if (item == null) {
                return;
            }
            holder.bind(item, position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // the first three ranks use the highlighted layout
            if (position >= 0 && position < 3) {
                return 2014;
            } else {
                return 2015;
            }
        }
    }
}
