/*
 * Shows, in a RecyclerView, a ranking of users who charged the account given by the mid argument.
 * onCreate reads the mid and creates RankAdapter, and onRecyclerViewCreated wraps the adapter in a
 * HeaderFooterAdapter with a loading footer. onActivityCreated then requests the list through
 * ChargeRankLoader, and handleResult either shows a no-data footer or fills the adapter.
 * RankAdapter keeps the list and the viewer's own entry, adds the viewer as an extra row when
 * their rank falls past the end of the list, and binds each row through RankHolder; a click on a
 * row opens another payer's space page. The fragment also supplies page-view tracking data.
 */
package com.bilibili.comm.charge.rank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bilibili.lib.account.AccountHelper;
import bl.ActivityUtils;
import com.bilibili.okretro.BiliApiDataCallback;
import bl.ChargeRankLoader;
import app.core.PvTrackerUtils;
import bl.PageStatsProvider;
import bl.SpaceRouter;
import bl.VipHelper;

import com.bilibili.comm.charge.api.ChargeRankItem;
import com.bilibili.comm.charge.api.ChargeRankResult;
import com.bilibili.lib.account.model.AccountInfo;
import com.bilibili.lib.account.model.VipUserInfo;
import com.bilibili.lib.image.drawee.StaticImageView;
import com.bilibili.lib.ui.StubSingleFragmentWithToolbarActivity;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.galrator.tv.yst.ui.base.BaseRecyclerViewFragment;
import com.galrator.tv.yst.R;

import java.util.List;

import tv.danmaku.bili.widget.recycler.DividerDecoration;
import tv.danmaku.bili.widget.section.adapter.HeaderFooterAdapter;

public class ChargeRankListFragment extends BaseRecyclerViewFragment implements PageStatsProvider {
    /**
     * Id of the account whose ranking is shown, taken from the mid argument; it stays 0 when no
     * arguments were given.
     */
    long mid;
    RankAdapter adapter;
    /**
     * Footer row that serves both as the loading indicator and as the no-data message; dividers
     * are not drawn for it.
     */
    View loadingView;

    public static class RankAdapter extends RecyclerView.Adapter {

        @Nullable
        protected List<ChargeRankItem> rankList;
        @Nullable
        ChargeRankItem mine; //我的排名

        RankAdapter() {
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((RankHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createRankHolder(parent, viewType);
        }

        /**
         * Replaces the data with the result's list and the viewer's entry. Only an entry whose
         * rankOrder exceeds the list size is appended. For example, with 20 items and
         * mine.rankOrder 35, a 21st row showing rank 35 is added; with rankOrder 12 nothing is
         * added. The result's own list is changed in place, and callers must call
         * notifyDataSetChanged afterwards.
         */
        public void updateData(@NonNull ChargeRankResult result, Context context) {
            rankList = result.rankList;
            mine = result.mine;
            if (mine != null && rankList != null && mine.rankOrder > rankList.size()) {
                rankList.add(buildSelfItem(context, mine));
            }
        }

        @NonNull
        public RankHolder createRankHolder(@NonNull ViewGroup parent, int viewType) {
            return RankHolder.create(parent, R.layout.bili_app_list_item_space_author_pay_rank);
        }

        public void bindHolder(@NonNull RankHolder holder, int position) {
            if (rankList == null) {
                return;
            }
            // A null item is stored so that clicks on the row do nothing, and the row's views are
            // left as they were last bound.
            ChargeRankItem item = rankList.get(position);
            holder.item = item;
            if (item == null) {
                return;
            }
            Context context = holder.itemView.getContext();
            int rank = item.rankOrder;
            if (!TextUtils.isEmpty(item.avatar)) {
                holder.avatarView.setImageURI(Uri.parse(item.avatar));
            } else {
                // Clears the image explicitly so a reused row does not keep the previous user's
                // avatar.
                holder.avatarView.setImageURI((Uri) null);
            }
            {

                float ringSize;
                float ringStrokeWidth;
                int ringStrokeColor;
                GenericDraweeHierarchy hierarchy = holder.avatarView.getHierarchy();
                RoundingParams params = hierarchy == null ? null : hierarchy.getRoundingParams();
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                // Default rank colour; ranks 1 to 3 replace it with their ring colour below.
                holder.rankText.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
                // The top three get a 42dp avatar with a 2dp coloured ring, and every other rank
                // gets 34dp with a 0.7dp grey ring. applyDimension converts dp to pixels, so 42dp
                // at density 2.0 gives 84px.
                if (rank == 1) {
                    ringSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, displayMetrics);
                    ringStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);
                    ringStrokeColor = ContextCompat.getColor(context, R.color.br_yellow_dark);
                    holder.rankText.setTextColor(ringStrokeColor);
                } else if (rank == 2) {
                    ringSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, displayMetrics);
                    ringStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);
                    ringStrokeColor = ContextCompat.getColor(context, R.color.br_green_light);
                    holder.rankText.setTextColor(ringStrokeColor);
                } else if (rank == 3) {
                    ringSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, displayMetrics);
                    ringStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);
                    ringStrokeColor = ContextCompat.getColor(context, R.color.br_blue);
                    holder.rankText.setTextColor(ringStrokeColor);
                } else {
                    ringSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, displayMetrics);
                    ringStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.7f, displayMetrics);
                    ringStrokeColor = ContextCompat.getColor(context, R.color.gray_light_1);
                }
                // The hierarchy or its rounding params may be absent, in which case only the size
                // changes.
                if (params != null) {
                    //设置描边
                    params.setBorder(ringStrokeColor, ringStrokeWidth);
                }
                //设置头像大小
                ViewGroup.LayoutParams lp = holder.avatarView.getLayoutParams();
                // Width and height both take the truncated pixel size, which keeps the avatar
                // square.
                lp.width = lp.height = (int) ringSize;
                holder.avatarView.requestLayout();
            }
            holder.messageText.setVisibility(View.GONE);
            holder.rankText.setText(String.valueOf(rank));
            holder.nameText.setText(item.name);
            // Background, colours and typeface are reset on every bind because holders are reused
            // for other rows.
            holder.itemView.setBackgroundResource(0);
            final boolean isSelf = isSelf(item, context);
            // The viewer's own row uses the theme colour for both name and rank, replacing any
            // top-three rank colour, and gets a marker after the name.
            if (isSelf) {
                int color = ActivityUtils.getColor(context, R.color.theme_color_secondary);
                holder.nameText.setTextColor(color);
                holder.rankText.setTextColor(color);
                holder.nameText.setText(item.name + "（我）");
            } else {
                holder.nameText.setTextColor(ActivityUtils.getAttrColor(context, android.R.attr.textColorPrimary));
            }
            // Runs after the self check, so a VIP viewer's name takes the VIP colour but keeps the
            // marker.
            if (VipHelper.isVip(item.vipInfo)) {
                holder.nameText.setTypeface(VipHelper.getVipTypeface());
                holder.nameText.setTextColor(VipHelper.getVipNameColor(holder.itemView.getContext()));
            } else {
                holder.nameText.setTypeface(Typeface.DEFAULT);
            }
        }

        @Override
        public int getItemCount() {
            return rankList == null ? 0 : rankList.size();
        }

        /**
         * False when no account is logged in; the match is made on payMid, the payer's id.
         */
        private boolean isSelf(ChargeRankItem item, Context context) {
            AccountInfo myInfo = currentAccount(context);
            return myInfo != null && myInfo.getMid() == item.payMid;
        }

        private AccountInfo currentAccount(Context context) {
            return AccountHelper.get(context).getAccountInfo();
        }

        /**
         * Builds a new row for the viewer from the server entry's rank and ids. If an account is
         * logged in, it then fills avatar, name and payMid from that account. VIP data goes into a
         * new VipUserInfo that holds only type, status and end time.
         */
        private ChargeRankItem buildSelfItem(Context context, ChargeRankItem item) {
            ChargeRankItem self = new ChargeRankItem();
            self.rankOrder = item.rankOrder;
            self.mid = item.mid;
            self.payMid = item.payMid;
            AccountInfo myInfo = currentAccount(context);
            if (myInfo != null) {
                self.avatar = myInfo.getAvatar();
                self.name = myInfo.getUserName();
                self.payMid = myInfo.getMid();
                VipUserInfo vip = myInfo.getVipInfo();
                if (vip != null) {
                    VipUserInfo copyVip = new VipUserInfo();
                    copyVip.setVipType(vip.getVipType());
                    copyVip.setVipStatus(vip.getVipStatus());
                    copyVip.setEndTime(vip.getEndTime());
                    self.vipInfo = copyVip;
                }
            }
            return self;
        }
    }

    public static class RankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView rankText;
        public StaticImageView avatarView;
        public TextView nameText;
        public TextView messageText;
        @Nullable
        ChargeRankItem item;

        public RankHolder(View itemView) {
            super(itemView);
            rankText = (TextView) itemView.findViewById(R.id.rank);
            avatarView = (StaticImageView) itemView.findViewById(R.id.avatar);
            nameText = (TextView) itemView.findViewById(R.id.name);
            messageText = (TextView) itemView.findViewById(R.id.message);
            itemView.setOnClickListener(this);
        }

        public static RankHolder create(ViewGroup parent, int layoutId) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new RankHolder(view);
        }

        @Override
        public void onClick(View view) {
            if (item != null) {
                long mid = AccountHelper.get(view.getContext()).getMid();
                if (mid != item.payMid && item.payMid > 0) {
                    SpaceRouter.openSpace(view.getContext(), item.payMid, item.name);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mid = bundle.getLong("mid");
        }
        // Created here so that it exists before onRecyclerViewCreated wraps it.
        adapter = new RankAdapter();
    }

    @Override
    public void onRecyclerViewCreated(final RecyclerView recyclerview, @Nullable Bundle savedInstanceState) {
        super.onRecyclerViewCreated(recyclerview, savedInstanceState);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerview.setLayoutManager(mLayoutManager);
        // The decoration reads loadingView at draw time, after it is assigned below, and skips the
        // divider for the footer.
        recyclerview.addItemDecoration(new DividerDecoration() {
            @Override
            protected boolean shouldDrawDivider(RecyclerView.ViewHolder viewHolder) {
                return viewHolder.itemView != loadingView;
            }
        });
        loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.bili_app_layout_loading_view, recyclerview, false);
        // Rank rows come from RankAdapter, and the wrapper adds loadingView as the single footer
        // after them.
        HeaderFooterAdapter hfa = new HeaderFooterAdapter(adapter);
        hfa.addFooterView(loadingView);
        recyclerview.setAdapter(hfa);
        // The footer stays hidden until a load finishes with an empty list.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        getActivity().setTitle("充电排行榜");
        setRefreshing();
        // Passes the viewer's account id and the ranked account's id; the results arrive through
        // the callback below.
        ChargeRankLoader.loadRankList(AccountHelper.get(getApplicationContext()).getMid(), mid, new BiliApiDataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                ChargeRankResult result = (ChargeRankResult) data;
                handleResult(result);
            }

            @Override
            public boolean isCancel() {
                // Reports the request as cancelled once the fragment has lost its activity.
                return getActivity() == null;
            }

            @Override
            public void onError(Throwable e) {
                // The refresh ends in the error state, and the adapter keeps whatever it already
                // held.
                setRefreshError();
            }

            public void handleResult(ChargeRankResult result) {
                setRefreshComplete();
                // A null or empty list turns the footer into a no-data message with its spinner
                // hidden, and the adapter is left untouched.
                if (result.rankList == null || result.rankList.isEmpty()) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.findViewById(R.id.loading).setVisibility(View.GONE);
                    ((TextView) loadingView.findViewById(R.id.text1)).setText(R.string.charge_no_data_tips);
                    return;
                }
                loadingView.setVisibility(View.GONE);
                adapter.updateData(result, getActivity());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Puts mid under the key that onCreate reads and hosts this fragment in a toolbar activity.
     */
    public static Intent newIntent(Context context, long mid) {
        Bundle bundle = new Bundle();
        bundle.putLong("mid", mid);
        return StubSingleFragmentWithToolbarActivity.createIntent(context, ChargeRankListFragment.class, bundle);
    }

    @Override
    public Bundle getPvExtra() {
        Bundle bundle = new Bundle();
        // The ranked account's id is reported as a string under up_mid.
        bundle.putString("up_mid", String.valueOf(mid));
        return bundle;
    }

    @Override
    public String getPvEventId() {
        return "main.chargelist.0.0.pv";
    }

    @Override
    public boolean shouldReport() {
        return PvTrackerUtils.isTrackable(this);
    }
}
