package tv.danmaku.bili.widget.section.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tv.danmaku.bili.widget.section.adapter.BaseAdapter;

/**
 * A row of a BaseAdapter; it keeps the adapter it belongs to.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final BaseAdapter adapter;

    public BaseViewHolder(View itemView, BaseAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }
}
