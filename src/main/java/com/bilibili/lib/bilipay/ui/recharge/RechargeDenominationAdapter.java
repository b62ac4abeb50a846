/*
 * Binds a list of recharge denominations to rows, choosing one of two row layouts per item by its
 * unavailable flag and tracking one selected index. The constructor seeds that index from the
 * items' default flags. getItemViewType maps each item to type 0 or 1, the a(ViewGroup, int)
 * override turns that type into the matching holder, and the a(BaseViewHolder, int, View) override
 * fills the holder's texts from the item at the holder's adapter position. Only available rows
 * reflect selectedPosition, through their container's selected state. setSelectedPosition stores a
 * new index without redrawing anything.
 */
package com.bilibili.lib.bilipay.ui.recharge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilibili.lib.bilipay.domain.bean.recharge.RechargeDenominationInfo;
import com.galrator.tv.yst.R;

import java.util.ArrayList;

import tv.danmaku.bili.widget.section.adapter.BaseAdapter;
import tv.danmaku.bili.widget.section.holder.BaseViewHolder;

public class RechargeDenominationAdapter extends BaseAdapter {

    /**
     * Held by reference; getItemCount reports zero when it is null.
     */
    private ArrayList<RechargeDenominationInfo> denominations;
    /**
     * Index of the selected denomination, or -1 when none is selected; compared with each
     * available row's adapter position during binding.
     */
    private int selectedPosition = -1;

    public RechargeDenominationAdapter(ArrayList<RechargeDenominationInfo> info) {
        super();
        this.denominations = info;
        // Scans every item and keeps the last one flagged isDefaultSelected, so flags [false,
        // true, true] give index 2 and no flags leave -1.
        if (info != null && info.size() > 0) {
            for (int i = 0; i < info.size(); i++) {
                if (info.get(i).isDefaultSelected) {
                    selectedPosition = i;
                }
            }
        } else {
            selectedPosition = -1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a sold-out item and type 0 an available one; a null list or a position past
        // the end falls through to the base class type.
        if (denominations != null && denominations.size() > position) {
            if (denominations.get(position).unavailable) {
                return 1;   //售罄的面额框
            }
            return 0;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return null == denominations ? 0 : denominations.size();
    }

    @Override
    public BaseViewHolder a(ViewGroup parent, int viewType) {
        // Type 1 gets the unavailable layout; every other type, including whatever the base class
        // returns, gets the available layout.
        if (1 == viewType) {
            return RechargeDenominationValueUnavailableHolder.create(parent, this);
        }
        return RechargeDenominationValueAvailableHolder.create(parent, this);
    }

    @Override
    public void a(BaseViewHolder holder, int position, View clickView) {
        if (holder instanceof RechargeDenominationValueAvailableHolder) {
            RechargeDenominationValueAvailableHolder desHolder = (RechargeDenominationValueAvailableHolder) holder;
            // The item is read at the holder's adapter position rather than at the position
            // argument.
            int adapterPosition = holder.getAdapterPosition();
            RechargeDenominationInfo denominationInfo = denominations.get(adapterPosition);
            desHolder.amountText.setText(denominationInfo.bCoinAmount);
            desHolder.suffixText.setText(denominationInfo.bCoinSufix);
            desHolder.valueDescText.setText(denominationInfo.correspondMoney);
            // Selection is shown only on available rows; while selectedPosition is -1 every row is
            // unselected.
            desHolder.container.setSelected(selectedPosition == adapterPosition);
        } else if (holder instanceof RechargeDenominationValueUnavailableHolder) {
            // Sold-out rows get the same three texts, but their container's selected state is not
            // set here.
            RechargeDenominationValueUnavailableHolder desHolder = (RechargeDenominationValueUnavailableHolder) holder;
            int adapterPosition = holder.getAdapterPosition();
            RechargeDenominationInfo denominationInfo = denominations.get(adapterPosition);
            desHolder.amountText.setText(denominationInfo.bCoinAmount);
            desHolder.suffixText.setText(denominationInfo.bCoinSufix);
            desHolder.valueDescText.setText(denominationInfo.correspondMoney);
        }
    }

    /**
     * Stores the index only; nothing is rebound, so rows show the new selection only after they
     * are bound again.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Both holder types look up the same view ids and differ only in the layout they inflate.
     */
    public static class RechargeDenominationValueAvailableHolder extends BaseViewHolder {
        public RelativeLayout container;
        private TextView amountText;
        private TextView suffixText;
        private TextView valueDescText;

        public RechargeDenominationValueAvailableHolder(View view, RechargeDenominationAdapter adapter) {
            super(view, adapter);
            container = (RelativeLayout) view.findViewById(R.id.item_container_recharge_denomination);
            amountText = (TextView) view.findViewById(R.id.item_bcoin_amount);
            suffixText = (TextView) view.findViewById(R.id.item_bcoin_suffix);
            valueDescText = (TextView) view.findViewById(R.id.item_bcoin_value_desc);
        }

        public static RechargeDenominationValueAvailableHolder create(ViewGroup parent, RechargeDenominationAdapter adapter) {
            // Inflates with attachToRoot false so the parent's layout params apply while the list
            // attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bilipay_item_bcoin_recharge_denomination_available, parent, false);
            return new RechargeDenominationValueAvailableHolder(view, adapter);
        }
    }

    public static class RechargeDenominationValueUnavailableHolder extends BaseViewHolder {
        public RelativeLayout container;
        private TextView amountText;
        private TextView suffixText;
        private TextView valueDescText;

        public RechargeDenominationValueUnavailableHolder(View view, RechargeDenominationAdapter adapter) {
            super(view, adapter);
            container = (RelativeLayout) view.findViewById(R.id.item_container_recharge_denomination);
            amountText = (TextView) view.findViewById(R.id.item_bcoin_amount);
            suffixText = (TextView) view.findViewById(R.id.item_bcoin_suffix);
            valueDescText = (TextView) view.findViewById(R.id.item_bcoin_value_desc);
        }

        public static RechargeDenominationValueUnavailableHolder create(ViewGroup parent, RechargeDenominationAdapter adapter) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bilipay_item_bcoin_recharge_denomination_unavailable, parent, false);
            return new RechargeDenominationValueUnavailableHolder(view, adapter);
        }
    }
}
