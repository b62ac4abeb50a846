/*
 * Shows payment channels in a landscape RecyclerView with one highlighted row. onBindViewHolder
 * writes each row's position into its item view's tag. A row click reads that tag back into
 * selectedPosition, rebinds every row with notifyDataSetChanged, then notifies the
 * OnItemClickListener. A click goes through only while both the adapter-wide flag and the holder's
 * own flag are true.
 */
package com.bilibili.lib.bilipay.ui.cashier;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bilibili.lib.image.ImageLoader;
import bl.NightModeHelper;

import com.bilibili.lib.bilipay.domain.bean.cashier.ChannelInfo;
import com.bilibili.lib.bilipay.ui.widget.BilipayImageView;
import com.galrator.tv.yst.R;

import java.util.ArrayList;

public class CashierChannelAdapterLand extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * -1 matches no row, so nothing is highlighted until the first click.
     */
    private int selectedPosition = -1;
    private OnItemClickListener itemClickListener = null;
    private ArrayList<ChannelInfo> channels;
    /**
     * Only the most recently created holder is kept. The adapter-level click toggle below applies
     * to every row through rowsClickEnabled.
     */
    private ListItemViewHolder lastHolder;
    private boolean rowsClickEnabled = true;

    public CashierChannelAdapterLand(Context context, ArrayList<ChannelInfo> channels) {
        this.context = context;
        this.channels = channels;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        lastHolder = new ListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bilipay_item_pay_view_land, parent, false));
        return lastHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListItemViewHolder) {
            if (channels != null) {
                // The tag is the only link from a clicked view back to its row, so it is rewritten
                // on every bind as holders are recycled across positions.
                holder.itemView.setTag(position);
                ChannelInfo itemInfo = channels.get(position);
                // A missing name clears the text, so a recycled row does not keep an earlier
                // channel's name.
                if (!TextUtils.isEmpty(itemInfo.payChannelName)) {
                    String channelName = itemInfo.payChannelName;
                    ((ListItemViewHolder) holder).nameView.setText(channelName);
                } else {
                    ((ListItemViewHolder) holder).nameView.setText("");
                }
                ImageLoader.getInstance().displayImage(itemInfo.payChannelLogo, ((ListItemViewHolder) holder).logoView);
                // The highlight is the selected state of both logo and name, set or cleared on
                // every bind.
                if (selectedPosition == position) {
                    ((ListItemViewHolder) holder).logoView.setSelected(true);
                    ((ListItemViewHolder) holder).nameView.setSelected(true);
                } else {
                    ((ListItemViewHolder) holder).logoView.setSelected(false);
                    ((ListItemViewHolder) holder).nameView.setSelected(false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return channels != null ? channels.size() : 0;
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView nameView;
        protected BilipayImageView logoView;
        protected boolean clickEnabled = true;

        public ListItemViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_payname);
            logoView = (BilipayImageView) itemView.findViewById(R.id.iv_pay);
            // Night-mode fitting is read once from the row's context when the holder is created.
            logoView.setFitNightMode(NightModeHelper.isNightMode(itemView.getContext()));

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Example: after the adapter's setClickEnabled(false), rowsClickEnabled is false, and
            // every row ignores clicks even though its own clickEnabled is still true.
            if (clickEnabled && rowsClickEnabled) {
                selectedPosition = (int) v.getTag();
                // Rebinding all rows is what moves the highlight from the old row to the clicked
                // one.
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
        rowsClickEnabled = isEnabled;
        if (lastHolder != null) {
            lastHolder.setClickEnabled(isEnabled);
        }
    }

    public boolean isClickEnabled() {
        // Returns false before any holder has been created, even when rowsClickEnabled is true.
        if (lastHolder != null) {
            return lastHolder.isClickEnabled() && rowsClickEnabled;
        }
        return false;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
