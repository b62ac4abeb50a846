/*
 * A compound view that shows a title and two linked horizontal lists, a section list and an
 * episode list, both filled from one caller-supplied LinkageAdapter. The caller implements
 * separate create, bind and count methods for each list, and setAdapter wraps them in
 * SectionAdapter and EpAdapter. The episode index to highlight is stored by setSectionEp but
 * applied only inside setAdapter, so it must be set before the adapter. The inner adapters forward
 * every call and fall back to an empty list when no LinkageAdapter is given.
 */
package com.galrator.tv.yst.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bl.IdRes2;
import bl.LayoutIds;

import com.galrator.tv.yst.player.utils.ViewUtils;

public class LinkageRecyclerView extends LinearLayout {

    private RecyclerView epsRecyclerView; //剧集列表
    private RecyclerView sectionsRecyclerView;
    private TextView title;

    private LinkageAdapter lAdapter;

    /**
     * Episode index applied by setAdapter; it stays 0 unless setSectionEp receives a positive
     * value.
     */
    private int position = 0;//默认显示第一集

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkageRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(LayoutIds.linkageRecycler, this, true);
        title = view.findViewById(IdRes2.linkageTitle);
        sectionsRecyclerView = view.findViewById(IdRes2.linkageSections);
        epsRecyclerView = view.findViewById(IdRes2.linkageEps);
        // 禁用view缓存,在 setAdapter 之前调用
        epsRecyclerView.setItemViewCacheSize(0);
        // Both lists scroll horizontally in normal, non-reversed order.
        sectionsRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        epsRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    /**
     * Only the episode list is refreshed; the section list is left as is, and nothing happens
     * before an adapter is set.
     */
    public void notifyDataSetChanged() {
        if (epsRecyclerView != null && epsRecyclerView.getAdapter() != null)
            epsRecyclerView.getAdapter().notifyDataSetChanged();

    }

    /**
     * Creates fresh wrapper adapters on each call, then applies the stored position: for example,
     * position 5 selects item 5 and scrolls to 4, while position 0 scrolls to 0 instead of -1.
     */
    public void setAdapter(LinkageAdapter lAdapter) {
        this.lAdapter = lAdapter;

        sectionsRecyclerView.setAdapter(new SectionAdapter(lAdapter));

        EpAdapter adapter = new EpAdapter(this.lAdapter);
        epsRecyclerView.setAdapter(adapter);

        // 把剧集选中到对应位置
        ViewUtils.setViewSelected(null, epsRecyclerView, position);
        // 滚动到选中集的前一个位置
        epsRecyclerView.scrollToPosition((position-1>=0?position-1:0));
        // Makes the episode list rebind after the selection and scroll above.
        notifyDataSetChanged();
    }

    /**
     * Applies the given View visibility constant, such as View.GONE, to the section list; the
     * title text view is left untouched.
     */
    public void setTitleVisible(int visibility) {
        if (sectionsRecyclerView != null){
            sectionsRecyclerView.setVisibility(visibility);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Adds nothing to the parent's key handling.
        return super.dispatchKeyEvent(event);
    }

    public RecyclerView getEpsRecyclerView() {
        return epsRecyclerView;
    }

    public RecyclerView getSectionsRecyclerView() {
        return sectionsRecyclerView;
    }

    public TextView getTitle() {
        return title;
    }

    public void setSectionEp(int position){
        // Values of 0 or below are ignored, so once a positive index is set this method cannot
        // move it back to the first episode; the new value takes effect only on the next
        // setAdapter.
        if(position>0){
            this.position = position;
        }
    }

    public void setTitletext(String title){
        this.title.setText(title);
    }

    /**
     * Implemented by the caller to supply both lists: the First methods back the section list and
     * the Sec methods back the episode list, with counts and positions kept separate for each.
     */
    public interface LinkageAdapter{
        RecyclerView.ViewHolder onCreateFirstViewHolder(@NonNull ViewGroup parent, int viewType);
        void onBindFirstViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);
        RecyclerView.ViewHolder onCreateSecViewHolder(@NonNull ViewGroup parent, int viewType);
        void onBindSecViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);
        int getFirstItemCount();
        int getSecItemCount();
    }

    public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LinkageAdapter linkageAdapter;

        public SectionAdapter(LinkageAdapter linkageAdapter) {

            this.linkageAdapter = linkageAdapter;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // With no LinkageAdapter, getItemCount returns 0, so RecyclerView never asks for
            // holders and this null return is not reached.
            if (linkageAdapter != null)
                return linkageAdapter.onCreateFirstViewHolder(parent,viewType);
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (linkageAdapter != null)
                linkageAdapter.onBindFirstViewHolder(holder,position);
        }

        @Override
        public int getItemCount() {
            if (linkageAdapter != null)
                return linkageAdapter.getFirstItemCount();
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the default type, so the section list has a single view type and
            // onCreateFirstViewHolder always receives viewType 0.
            return super.getItemViewType(position);
        }
            }

    /**
     * Mirrors SectionAdapter for the episode list by forwarding to the Sec methods; it keeps the
     * default view type, which is also 0.
     */
    public class EpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private LinkageAdapter linkageAdapter;

        public EpAdapter(LinkageAdapter linkageAdapter) {
            this.linkageAdapter = linkageAdapter;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(linkageAdapter!=null)
                return linkageAdapter.onCreateSecViewHolder(parent, viewType);
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(linkageAdapter !=null)
            linkageAdapter.onBindSecViewHolder(holder,position);
        }

        @Override
        public int getItemCount() {
            if(linkageAdapter !=null)
                return linkageAdapter.getSecItemCount();
            return 0;
        }

    }
}
