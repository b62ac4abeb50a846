/*
 * Shows recharge denominations as cells in a section BaseAdapter. The caller's list is stored by
 * reference, not copied. Each item's bp, isSelect and isEnable decide the cell's amount text, unit
 * label, selected state and enabled state.
 */
package com.bilibili.lib.pay.recharge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bilibili.lib.pay.recharge.api.RechargeDenomination;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.galrator.tv.yst.R;

import java.util.ArrayList;

import tv.danmaku.bili.widget.section.adapter.BaseAdapter;
import tv.danmaku.bili.widget.section.holder.BaseViewHolder;

class RechargeValueAdpater extends BaseAdapter {
    /**
     * May be null, in which case getItemCount reports zero and no cell is bound.
     */
    private ArrayList<RechargeDenomination.RechargeValue> rechargeValues;

    public static class RechargeValueHolder extends BaseViewHolder {
        public TintTextView bcoinValue;
        public RelativeLayout itemLayout;
        public TintTextView unitView;

        public RechargeValueHolder(View view, RechargeValueAdpater adpater) {
            super(view, adpater);
            this.bcoinValue = (TintTextView) view.findViewById(R.id.bcoin_value);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.item);
            this.unitView = (TintTextView) view.findViewById(R.id.unit);
        }

        /**
         * Inflates the cell with attachToRoot false, because the RecyclerView attaches the view
         * itself.
         */
        public static RechargeValueHolder create(ViewGroup parent, RechargeValueAdpater adapter) {
            return new RechargeValueHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bili_app_item_recharge_pay, parent, false), adapter);
        }
    }

    public RechargeValueAdpater(ArrayList<RechargeDenomination.RechargeValue> rechargeValues) {
        this.rechargeValues = rechargeValues;
    }

    @Override
    public void bindHolder(BaseViewHolder holder, int position, View view) {
        if (holder instanceof RechargeValueHolder) {
            RechargeValueHolder valueHolder = (RechargeValueHolder) holder;
            // Indexes the list by the holder's adapter position rather than by the position
            // argument.
            int adapterPosition = holder.getAdapterPosition();
            RechargeDenomination.RechargeValue denomination = this.rechargeValues.get(adapterPosition);
            // A positive bp shows the number, so bp 50 shows "50". A bp of zero or less shows the
            // custom-amount string instead.
            valueHolder.bcoinValue.setText(denomination.bp > 0 ? String.valueOf(denomination.bp) : view.getResources().getString(R.string.pay_recharge_value_custom));
            // 0 is View.VISIBLE and 8 is View.GONE, so the unit label only appears next to a
            // positive amount and takes no space otherwise.
            valueHolder.unitView.setVisibility(denomination.bp > 0 ? 0 : 8);
            valueHolder.itemLayout.setSelected(denomination.isSelect);
            valueHolder.itemLayout.setEnabled(denomination.isEnable);
        }
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        return RechargeValueHolder.create(viewGroup, this);
    }

    @Override
    public int getItemCount() {
        return this.rechargeValues == null ? 0 : this.rechargeValues.size();
    }
}
