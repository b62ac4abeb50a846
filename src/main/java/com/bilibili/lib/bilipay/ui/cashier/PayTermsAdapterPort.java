/*
 * Shows one channel's installment terms in portrait and tracks the chosen one for
 * CashierChannelAdapterPort, which reads getSelectedTerm. A click stores the row index in
 * selectedPosition and rebinds the list. During binding, the selected row marks its container,
 * title and description as selected and copies its term number into selectedTerm. Each choice is
 * also reported as an analytics event.
 */
package com.bilibili.lib.bilipay.ui.cashier;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import bl.Analytics;

import com.alibaba.fastjson.JSON;
import com.bilibili.lib.bilipay.domain.bean.cashier.PayEachTermParam;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.galrator.tv.yst.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTermsAdapterPort extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts at 0, so the first term is selected once the list is bound.
     */
    private int selectedPosition = 0;
    private OnItemClickListener itemClickListener = null;
    private List<PayEachTermParam> terms;
    private int selectedTerm;

    public PayTermsAdapterPort(Context context, List<PayEachTermParam> terms) {
        this.context = context;
        this.terms = terms;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayStageItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bilipay_pay_term_item_view_port, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PayStageItemViewHolder) {
            if (terms != null) {
                holder.itemView.setTag(position);
                PayEachTermParam eachTermInfo = terms.get(position);
                ((PayStageItemViewHolder) holder).titleView.setText(eachTermInfo.termTitle);
                ((PayStageItemViewHolder) holder).descView.setText(eachTermInfo.termDesc);
                if (selectedPosition == position) {
                    // selectedTerm changes only here, so a click is reflected only after
                    // notifyDataSetChanged has rebound the selected row.
                    selectedTerm = eachTermInfo.term;
                    ((PayStageItemViewHolder) holder).container.setSelected(true);
                    ((PayStageItemViewHolder) holder).titleView.setSelected(true);
                    ((PayStageItemViewHolder) holder).descView.setSelected(true);
                } else {
                    ((PayStageItemViewHolder) holder).container.setSelected(false);
                    ((PayStageItemViewHolder) holder).titleView.setSelected(false);
                    ((PayStageItemViewHolder) holder).descView.setSelected(false);
                }
            }
        }
    }

    public int getSelectedTerm(){
        // Returns 0 until the selected row has been bound, for example for a new adapter whose
        // list has not yet been laid out.
        return selectedTerm;
    }

    @Override
    public int getItemCount() {
        return terms != null ? terms.size() : 0;
    }

    public class PayStageItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout container;
        private TintTextView titleView;
        private TintTextView descView;

        public PayStageItemViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.stage_item_container);
            titleView = (TintTextView) itemView.findViewById(R.id.stage_title);
            descView = (TintTextView) itemView.findViewById(R.id.stage_desc);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selectedPosition = (int) v.getTag();
            PayEachTermParam eachTermInfo = terms.get(selectedPosition);
            notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, (int) v.getTag());
            }

            Map<String, Integer> term = new HashMap<>(16);
            // The reported term is read from the clicked entry because selectedTerm has not been
            // updated yet at this point; a term of 12 gives {"term":12}.
            term.put("term", eachTermInfo.term);
            Analytics.reportEvent("app_channel_term_select", JSON.toJSONString(term));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
