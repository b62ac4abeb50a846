package com.galrator.tv.yst.player.widget.base;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link BaseAdapter} for the remote: every row takes the focus, and focus moves on a row go to
 * the {@link OnItemFocusChangeListener}.
 */
public abstract class BaseTVAdapter<T> extends BaseAdapter<T> {

    public interface OnItemFocusChangeListener {
        void onItemFocusChange(View view, int position, boolean hasFocus);
    }

    private OnItemFocusChangeListener onItemFocusChangeListener;

    public BaseTVAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener onItemFocusChangeListener) {
        this.onItemFocusChangeListener = onItemFocusChangeListener;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setFocusable(true);
        return holder;
    }

    /**
     * The listener is set before bindItem, so a row that sets its own focus listener there keeps it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            int current = holder.getAdapterPosition();
            if (onItemFocusChangeListener != null && current != RecyclerView.NO_POSITION) {
                onItemFocusChangeListener.onItemFocusChange(v, current, hasFocus);
            }
        });
        super.onBindViewHolder(holder, position);
    }
}
