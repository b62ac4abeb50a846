package com.galrator.tv.yst.player.widget.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrator.tv.yst.api.auth.AuthorContent;
import com.galrator.tv.yst.api.interactiondb.InteractionDolby;
import com.galrator.tv.yst.api.pay.PayContent;
import com.galrator.tv.yst.api.vip.BadgeContent;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items that share one row layout. Each row is bound through
 * {@link #bindItem} and a click on a row goes to the {@link OnItemClickListener}. The player menus'
 * beans ({@link MenuItem}, {@link Content}) are kept here too.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    protected final Context context;
    private final int layoutId;
    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;

    public BaseAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * The list is kept, not copied, so the caller's later changes show after a notify.
     */
    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Binds one row.
     */
    public abstract void bindItem(RecyclerHolder holder, int position, T item);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context ctx = context != null ? context : parent.getContext();
        return new RecyclerHolder(LayoutInflater.from(ctx).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        // The position is read at click time, so a row moved since binding reports where it is now.
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (onItemClickListener != null && current != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(recyclerView, v, current);
            }
        });
        bindItem(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * One entry of the player's bottom menu: a tab with its children, or a child row (an episode,
     * a quality, the owner card, an interaction button...). The type says which tab it is.
     */
    public static class MenuItem {
        public String title;
        public int selectedIndex;
        public List<MenuItem> children;
        public BadgeContent badge;
        public PayContent payContent;
        public AuthorContent author;
        public int type;
        /** Checked state of a toggle row (liked, coined, favourited, Dolby on). */
        public boolean selected;
        /** A coin row's most coins and the coins given so far; -1 on other rows. */
        public int max = -1;
        public int current = -1;
        public InteractionDolby.TypeMsgitem typeMsg;
        public InteractionDolby.DolbyMsg dolbyMsg;

        public MenuItem(String title, int selectedIndex, List<MenuItem> children) {
            this.title = title;
            this.selectedIndex = selectedIndex;
            this.children = children;
        }

        public MenuItem(String title, int selectedIndex, List<MenuItem> children, BadgeContent badge, PayContent payContent) {
            this(title, selectedIndex, children);
            this.badge = badge;
            this.payContent = payContent;
        }

        public MenuItem(String title, int selectedIndex, List<MenuItem> children, AuthorContent author) {
            this(title, selectedIndex, children);
            this.author = author;
        }

        public MenuItem(String title, boolean selected, int max, int current) {
            this(title, 0, null);
            this.selected = selected;
            this.max = max;
            this.current = current;
        }

        public MenuItem(String title, int selectedIndex, InteractionDolby.TypeMsgitem typeMsg, InteractionDolby.DolbyMsg dolbyMsg, boolean selected) {
            this(title, selectedIndex, null);
            this.typeMsg = typeMsg;
            this.dolbyMsg = dolbyMsg;
            this.selected = selected;
        }

        public MenuItem withType(int type) {
            this.type = type;
            return this;
        }
    }

    /**
     * One tab of the second bottom menu and, nested in items, its rows.
     */
    public static class Content {
        public int type;
        public String title;
        public int selectedPosition;
        public List<Content> items;
        public AuthorContent authorContent;
        public PayContent payContent;
    }
}
