/*
 * Lists payment channels in portrait. Each row has a radio button, a logo, a name with an optional
 * quote, and an optional redirect link; only the checked row also shows a horizontal list of
 * installment terms. Binding writes the row position into the item view's tag, and a row click
 * reads it into selectedPosition, rebinds every row and notifies the OnItemClickListener. Each
 * bind of the checked row also stores that row's terms adapter in termsAdapter, which
 * getSelectedTerm reads, so the chosen term is known only after the checked row is bound. A click
 * needs both the adapter-wide flag and the holder's flag.
 */
package com.bilibili.lib.bilipay.ui.cashier;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import bl.Analytics;
import com.bilibili.lib.image.ImageLoader;
import bl.NightModeHelper;

import com.alibaba.fastjson.JSON;
import com.bilibili.lib.bilipay.domain.bean.cashier.ChannelInfo;
import com.bilibili.lib.bilipay.ui.base.hybrid.BilipayBaseWebActivity;
import com.bilibili.lib.bilipay.ui.widget.BilipayImageView;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.galrator.tv.yst.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CashierChannelAdapterPort extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Terms adapter of the checked row, replaced whenever the checked row is bound.
     */
    private PayTermsAdapterPort termsAdapter;
    private boolean itemsClickEnabled = true;
    /**
     * 0 checks the first channel before any click. setSelectedPosition changes this value without
     * rebinding, so the radio buttons move only when the adapter is next notified.
     */
    private int selectedPosition = 0;
    private OnItemClickListener itemClickListener = null;
    private ArrayList<ChannelInfo> channels;
    private ListItemViewHolder lastHolder;
    /**
     * A value of 1 swaps the radio button drawable; any other value keeps the layout's own.
     */
    private int styleType;

    public CashierChannelAdapterPort(Context context, ArrayList<ChannelInfo> channels, int style) {
        this.context = context;
        this.channels = channels;
        this.styleType = style;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        lastHolder = new ListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bilipay_item_pay_view_port, parent, false));
        return lastHolder;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListItemViewHolder) {
            if (channels != null) {
                holder.itemView.setTag(position);
                ChannelInfo itemInfo = channels.get(position);
                if (!TextUtils.isEmpty(itemInfo.payChannelName)) {
                    String channelName = itemInfo.payChannelName;
                    // The quote is appended with no separator, so the name "Card" and the quote
                    // "(-5%)" show as "Card(-5%)".
                    if (!TextUtils.isEmpty(itemInfo.channelQuote)) {
                        channelName = channelName + itemInfo.channelQuote;
                    }
                    ((ListItemViewHolder) holder).nameView.setText(channelName);
                } else {
                    ((ListItemViewHolder) holder).nameView.setText("");
                }
                ImageLoader.getInstance().displayImage(itemInfo.payChannelLogo, ((ListItemViewHolder) holder).logoView);
                // The redirect area shows only when a description exists, and it becomes tappable
                // only when a URL exists as well.
                if (!TextUtils.isEmpty(itemInfo.channelRedirectDesc)) {
                    ((ListItemViewHolder) holder).channelJumpInfo.setVisibility(View.VISIBLE);
                    ((ListItemViewHolder) holder).channelJumpTitle.setVisibility(View.VISIBLE);
                    ((ListItemViewHolder) holder).channelJumpTitle.setText(itemInfo.channelRedirectDesc);
                    // With a URL, the title gets back the colors saved from the layout and the
                    // arrow and tap handler are set. Without one, the title switches to the
                    // supplementary color, the arrow is hidden and the listener is cleared, so a
                    // recycled row keeps no link or color from an earlier channel.
                    if (!TextUtils.isEmpty(itemInfo.channelRedirectUrl)) {
                        ((ListItemViewHolder) holder).channelJumpTitle.setTextColor(((ListItemViewHolder) holder).channelJumpTitleColors);
                        ((ListItemViewHolder) holder).channelJumpArrow.setVisibility(View.VISIBLE);
                        ((ListItemViewHolder) holder).channelJumpInfo.setOnClickListener((v) -> {
                            // A tap reports an analytics event that carries the URL as JSON, then
                            // opens the URL in BilipayBaseWebActivity through the "load_url"
                            // extra.
                            Map<String, String> params = new HashMap<>(16);
                            params.put("channelurl", itemInfo.channelRedirectUrl);
                            Analytics.reportEvent("app_cashier_channel_url", JSON.toJSONString(params));
                            Intent intent = new Intent(context, BilipayBaseWebActivity.class);
                            intent.putExtra("load_url", itemInfo.channelRedirectUrl);
                            context.startActivity(intent);
                        });
                    } else {
                        ((ListItemViewHolder) holder).channelJumpTitle.setTextColor(context.getResources().getColor(R.color.daynight_color_text_supplementary_dark));
                        ((ListItemViewHolder) holder).channelJumpArrow.setVisibility(View.GONE);
                        ((ListItemViewHolder) holder).channelJumpInfo.setOnClickListener(null);
                    }
                } else {
                    ((ListItemViewHolder) holder).channelJumpInfo.setVisibility(View.GONE);
                }
                // A fresh terms adapter is built on every bind, and it starts at its first entry,
                // so rebinding after a channel click resets each terms list to its first term.
                if (itemInfo.eachTermPriceList != null && itemInfo.eachTermPriceList.size() > 0) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((ListItemViewHolder) holder).payStages.setLayoutManager(linearLayoutManager);
                    PayTermsAdapterPort rowTermsAdapter = new PayTermsAdapterPort(context, itemInfo.eachTermPriceList);
                    ((ListItemViewHolder) holder).payStages.setAdapter(rowTermsAdapter);
                    if (selectedPosition == position) {
                        termsAdapter = rowTermsAdapter;
                    }
                    ((ListItemViewHolder) holder).payStages.setVisibility(View.VISIBLE);
                } else {
                    // A checked row with no terms drops the adapter kept from an earlier checked
                    // row.
                    if (selectedPosition == position) {
                        termsAdapter = null;
                    }
                    ((ListItemViewHolder) holder).payStages.setVisibility(View.GONE);
                }
                // Unchecked rows hide their terms list even when it has entries, so only the
                // checked channel shows terms.
                if (selectedPosition == position) {
                    ((ListItemViewHolder) holder).checkButton.setChecked(true);
                } else {
                    ((ListItemViewHolder) holder).checkButton.setChecked(false);
                    ((ListItemViewHolder) holder).payStages.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return channels != null ? channels.size() : 0;
    }

    /**
     * 0 unless the checked channel has a non-empty terms list and has been bound.
     */
    public int getSelectedTerm(){
        if(termsAdapter != null){
            return termsAdapter.getSelectedTerm();
        }
        return 0;
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView nameView;
        protected BilipayImageView logoView;
        protected RadioButton checkButton;
        protected RecyclerView payStages;
        protected boolean clickEnabled = true;
        protected LinearLayout channelJumpInfo;
        protected TextView channelJumpTitle;
        protected TintImageView channelJumpArrow;
        protected ColorStateList channelJumpTitleColors;

        public ListItemViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_payname);
            logoView = (BilipayImageView) itemView.findViewById(R.id.iv_pay);
            logoView.setFitNightMode(NightModeHelper.isNightMode(itemView.getContext()));
            checkButton = (RadioButton) itemView.findViewById(R.id.check_button);
            channelJumpInfo = (LinearLayout) itemView.findViewById(R.id.ll_channel_jump_info);
            channelJumpTitle = (TextView) itemView.findViewById(R.id.tv_channel_jump_title);
            // The layout's text colors are saved once, so a later bind can restore them after the
            // row was drawn in the supplementary color.
            channelJumpTitleColors = channelJumpTitle.getTextColors();
            channelJumpArrow = (TintImageView) itemView.findViewById(R.id.iv_channel_jump_arrow);
            if(styleType == 1){
                // 修改成项目方的样式
                checkButton.setButtonDrawable(R.drawable.bilipay_style_radiobutton_subject);
            }
            payStages = (RecyclerView) itemView.findViewById(R.id.pay_stages);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both flags must be true. The adapter's setClickEnabled turns every row off at once
            // through itemsClickEnabled.
            if (clickEnabled && itemsClickEnabled) {
                selectedPosition = (int) v.getTag();
                // Rebinding all rows moves the radio check to the clicked row, shows that row's
                // terms list and hides the previous one.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, (int) v.getTag());
                }
            }
        }

        public void setClickEnabled(boolean isEnabled) {
            clickEnabled = isEnabled;
        }

        public boolean isClickEnabled() {
            return clickEnabled;
        }

    }

    public void setClickEnabled(boolean isEnabled) {
        itemsClickEnabled = isEnabled;
        if (lastHolder != null) {
            lastHolder.setClickEnabled(isEnabled);
        }
    }

    public boolean isClickEnabled() {
        if (lastHolder != null) {
            // Returns false until the first holder exists.
            return lastHolder.isClickEnabled() && itemsClickEnabled;
        }
        return false;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
