/*
 * Abstract vertical list widget on TvRecyclerView. Every constructor chains to the three-argument
 * one, which builds a BaseTVAdapter from the subclass's layout id and routes each bind to the
 * subclass's bindItem. setData stores the list both here and in the adapter, and this local copy
 * lets bindItem skip stale positions. Click and focus listeners go straight to the adapter.
 */
package com.galrator.tv.yst.player.widget.base;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.galrator.tv.yst.widget.TvRecyclerView;

import java.util.List;

public abstract class SimpleRecyclerView<T> extends TvRecyclerView {

    private BaseTVAdapter adapter;

    private List<T> data;

    public SimpleRecyclerView(Context context) {
        this(context, null);
    }

    public SimpleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAdapter(context);
    }

    private void initAdapter(Context context) {
        // getLayoutResId runs inside the constructor chain, before subclass field initializers, so
        // implementations must not depend on instance fields.
        adapter = new BaseTVAdapter<T>(context, getLayoutResId()) {

            @Override
            public void bindItem(RecyclerHolder holder, int position, T item) {
                // skip positions outside the current data
                if (data == null || position < 0 || position >= data.size()) {
                    return;
                }
                // The subclass signature takes the item before the position.
                SimpleRecyclerView.this.bindItem(holder, item, position);
            }
        };

        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 获取布局id
     */
    public abstract int getLayoutResId();

    /**
     * 绑定item
     */
    public abstract void bindItem(RecyclerHolder holder ,T item, int position);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // The adapter must get this same list, because bindItem bounds-checks positions against
        // this field.
        this.data = data;
        adapter.setData(data);
    }

    public void setOnItemClickListener(BaseAdapter.OnItemClickListener itemClickListener) {
        adapter.setOnItemClickListener(itemClickListener);
    }

    public void setOnItemFocusChangeListener(BaseTVAdapter.OnItemFocusChangeListener itemFocusChangeListener) {
        adapter.setOnItemFocusChangeListener(itemFocusChangeListener);
    }
}
