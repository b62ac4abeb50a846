/*
 * Shows an array of strings as a grid of radio buttons. One item at a time is checked. The grid
 * has three columns unless setSpanCount changes it. Each constructor creates one adapter and one
 * grid layout manager, and the adapter keeps the item array and the checked index. A tap reads the
 * button's text back from its tag and turns it into an index. It then rebinds the old and new
 * positions so only the new one draws checked, and reports both indices to the listener.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import bl.ArrayUtils;
import bl.PlayerResources;

import tv.danmaku.bili.widget.RecyclerView;

/**
 * 单选按钮网格列表
 */
public class RadioGridGroupV2 extends RecyclerView {

    /**
     * oldIndex is -1 on the first selection, since nothing is checked until a button is tapped.
     */
    public interface OnItemCheckedChangeListener {
        void onItemCheckedChange(int oldIndex, int newIndex);
    }


    private RadioItemAdapter adapter;
    private GridLayoutManager layoutManager;

    public RadioGridGroupV2(Context context) {
        super(context);
        setup();
    }

    public RadioGridGroupV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public RadioGridGroupV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }


    /**
     * Runs from every constructor, so the public setters can use adapter and layoutManager without
     * checks. The null guards keep a second call from replacing existing objects.
     */
    private void setup() {
        if (adapter == null) {
            adapter = new RadioItemAdapter();
        }
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(this.getContext(), 3);
        }
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    /**
     * Stops any fling before the array is swapped. The checked index is not reset, so the same
     * position shows as checked in the new data.
     */
    public void setData(String[] config) {
        stopScroll();
        adapter.setItems(config);
        adapter.notifyDataSetChanged();
    }

    public void setItemCheckedChangeListener(OnItemCheckedChangeListener listener) {
        adapter.setListener(listener);
    }

    public void setSpanCount(int spanCount) {
        layoutManager.setSpanCount(spanCount);
    }


    private static class RadioItemAdapter extends Adapter<RadioItemHolder> implements View.OnClickListener {
        /**
         * -1 means no item is checked; each row compares its position with this value when bound.
         */
        private int checkedIndex;
        private OnItemCheckedChangeListener listener;
        private String[] items;

        public RadioItemAdapter() {
            checkedIndex = -1;
        }

        @Override
        public void onBindViewHolder(RadioItemHolder holder, int position) {
            holder.bind(items[position], checkedIndex == position);
        }

        @Override
        public RadioItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return RadioItemHolder.create(parent, this);
        }

        public void setListener(OnItemCheckedChangeListener listener) {
            this.listener = listener;
        }

        public void setItems(String[] items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.length;
        }

        @Override
        public void onClick(View v) {
            // For items {"A","B","C"} with 0 checked, tapping C reads "C" from the tag, so
            // checkedIndex becomes ArrayUtils.indexOf's result, 2. Rows 0 and 2 are rebound, then
            // the listener gets (0, 2).
            String text = (String) v.getTag();
            int oldIndex = checkedIndex;
            checkedIndex = ArrayUtils.indexOf(items, text);
            notifyItemChanged(oldIndex);
            notifyItemChanged(checkedIndex);
            if (listener != null) {
                listener.onItemCheckedChange(oldIndex, checkedIndex);
            }
        }
    }

    private static class RadioItemHolder extends ViewHolder {
        private RadioButton button;
        private OnClickListener listener;

        public RadioItemHolder(View itemView, OnClickListener listener) {
            super(itemView);
            // The root of the inflated layout must be a RadioButton, or this cast fails.
            button = (RadioButton) itemView;
            this.listener = listener;
        }

        public static RadioItemHolder create(ViewGroup parent, OnClickListener listener) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(PlayerResources.biliplayer_danmaku_report_item, parent, false);
            return new RadioItemHolder(itemView, listener);
        }

        public void bind(String text, boolean isChecked) {
            button.setText(text);
            button.setChecked(isChecked);
            // The text is stored as the tag so the shared click handler can tell which item was
            // tapped without tracking positions.
            button.setTag(text);
            button.setOnClickListener(listener);
        }
    }

}
