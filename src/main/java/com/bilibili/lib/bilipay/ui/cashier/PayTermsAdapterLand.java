/*
 * Shows one channel's installment terms in landscape as rows of title and description. Binding
 * stores each row's position in its item view's tag. A click reads the tag back, records that
 * entry's term number in selectedTerm, rebinds the list and notifies the OnItemClickListener. It
 * then reports an analytics event with the chosen term.
 */
package com.bilibili.lib.bilipay.ui.cashier;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bl.Analytics;

import com.alibaba.fastjson.JSON;
import com.bilibili.lib.bilipay.domain.bean.cashier.PayEachTermParam;
import com.galrator.tv.yst.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTermsAdapterLand extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int selectedPosition = 0;
    private OnItemClickListener itemClickListener = null;
    private List<PayEachTermParam> terms;
    private int selectedTerm;

    public PayTermsAdapterLand(Context context, List<PayEachTermParam> terms) {
        this.context = context;
        this.terms = terms;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayStageItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bilipay_pay_term_item_view_land, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PayStageItemViewHolder) {
            if (terms != null) {
                // The tag is rewritten on every bind because recycled holders move between
                // positions. onClick uses it both as the index into terms and as the position
                // passed to the listener.
                holder.itemView.setTag(position);
                PayEachTermParam eachTermInfo = terms.get(position);
                ((PayStageItemViewHolder) holder).titleView.setText(eachTermInfo.termTitle);
                ((PayStageItemViewHolder) holder).descView.setText(eachTermInfo.termDesc);
            }
        }
    }

    @Override
    public int getItemCount() {
        return terms != null ? terms.size() : 0;
    }

    public class PayStageItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout container;
        private TextView titleView;
        private TextView descView;

        public PayStageItemViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.stage_item_container);
            titleView = (TextView) itemView.findViewById(R.id.stage_title);
            descView = (TextView) itemView.findViewById(R.id.stage_desc);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selectedPosition = (int) v.getTag();
            PayEachTermParam eachTermInfo = terms.get(selectedPosition);
            // selectedTerm is taken here at click time, not during binding.
            selectedTerm = eachTermInfo.term;
            notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, (int) v.getTag());
            }
            Map<String, Integer> term = new HashMap<>(16);
            term.put("term", selectedTerm);
            // Example: choosing an entry whose term is 6 sends the JSON {"term":6} as the event
            // payload.
            Analytics.reportEvent("app_channel_term_select", JSON.toJSONString(term));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
