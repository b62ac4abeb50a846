/*
 * A two-level list adapter. The outer adapter holds MenuGroups, and each GroupHolder owns a
 * horizontal RecyclerView whose MenuItemAdapter shows that group's visible items as MenuItemView
 * cells. The click listener set on the outer adapter is handed to each GroupHolder when it is
 * created, and from there to its item adapter and item holders. A click reads the MenuItem stored
 * as the cell's tag and forwards it. Group binding also sets layout margins and gravity by
 * orientation and by whether the group is the last one.
 */
package com.bilibili.app.comm.supermenu.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import bl.ItemBinder;
import bl.MenuGroup;
import bl.MenuItem;
import bl.MenuItemClickListener;

import com.galrator.tv.yst.R;

import java.util.ArrayList;
import java.util.List;

public class MenuViewAdapter extends RecyclerView.Adapter
{

    /**
     * A cell for one MenuItem, which is kept as the view tag so a click can recover the item
     * without a position lookup.
     */
    static class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        private MenuItemClickListener clickListener;
        private MenuItemView menuItem;

        MenuItemViewHolder(View itemView, @Nullable MenuItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            menuItem = (MenuItemView) itemView.findViewById(R.id.item);
            itemView.setOnClickListener(this);

        }

        public void bind(MenuItem item) {
            // A null item leaves the cell as it was.
            if (item == null) return;
            Drawable icon = item.getIcon();
            // When an item has no icon, the view keeps whatever top icon it already had.
            if (icon != null) {
                menuItem.setTopIcon(icon);
            }
            menuItem.setText(item.getText());
            // The tag is set last, and it is what onClick reads.
            itemView.setTag(item);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                Object tag = v.getTag();
                // A click on a view whose tag isn't a MenuItem, such as a view that was never
                // bound, is ignored.
                if (tag instanceof MenuItem) {
                    clickListener.onItemClick((MenuItem) tag);
                }
            }
        }

        public static MenuItemViewHolder create(ViewGroup parent,
                                                @Nullable MenuItemClickListener clickListener) {
            // The view is inflated without attaching it, because RecyclerView adds it to the
            // parent itself.
            return new MenuItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .bili_app_list_item_super_menu_view_menu, parent, false), clickListener);
        }
    }

    static class MenuItemAdapter extends RecyclerView.Adapter {
        @Nullable
        private MenuItemClickListener clickListener;

        private List<MenuItem> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((MenuItemViewHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @NonNull
        public MenuItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // viewType is ignored, so every cell uses the same layout and the same listener.
            return MenuItemViewHolder.create(parent, clickListener);
        }

        public void bindItemHolder(MenuItemViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            String key = getItem(position).getKey();
            // A null key maps to 0, and any other id is the key's String hashCode.
            return key == null ? 0 : key.hashCode();
        }

        private MenuItem getItem(int position) {
            return items.get(position);
        }

        public void setItems(List<MenuItem> items) {
            // The items are copied into this adapter's own list, so later changes to the caller's
            // list don't reach it. notifyDataSetChanged then rebinds every cell.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void setClickListener(@Nullable MenuItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {
        private Context context;
        private RecyclerView itemList;
        private RelativeLayout contentLayout;
        private MenuItemAdapter itemAdapter;
        /**
         * Each holder has one listener built with itself, and that listener is set on every item
         * of the bound group.
         */
        private MenuItem.ItemListener itemListener = new ItemBinder(this);
        @Nullable
        private MenuGroup currentGroup;

        GroupHolder(View itemView, @Nullable MenuItemClickListener clickListener) {
            super(itemView);
            context = itemView.getContext();
            itemList = (RecyclerView) itemView.findViewById(R.id.recycler);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            // Each group row holds a horizontal list, with nested scrolling turned off so it takes
            // no part in its parents' nested scrolling.
            itemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            itemList.setNestedScrollingEnabled(false);
            itemAdapter = new MenuItemAdapter();
            itemAdapter.setClickListener(clickListener);
            itemList.setAdapter(itemAdapter);
        }
        static GroupHolder create(ViewGroup parent,
                                  @Nullable MenuItemClickListener clickListener) {
            return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .bili_app_list_item_super_menu_view_group, parent, false), clickListener);
        }

        /**
         * Binds the visible items of the group and adjusts the layout to the orientation.
         * @param group group
         * @param isLastGroup is Last Group
         */
        void bind(MenuGroup group, boolean isLastGroup) {
            // A null group clears currentGroup but leaves the item adapter showing its previous
            // items.
            if (group == null) {
                currentGroup = null;
                return;
            }
            // currentGroup must be set before bindItems, which reads it.
            currentGroup = group;
            // Listeners are set on all items of the group, hidden ones included, while only
            // visible items are displayed.
            bindItems();
            itemAdapter.setItems(filterVisibleItems(group));

            if (context.getResources().getConfiguration().orientation == Configuration
                    .ORIENTATION_LANDSCAPE) {

                ViewGroup.LayoutParams layoutParams = itemList.getLayoutParams();
                // In landscape the margins are cleared only when the params are RelativeLayout
                // params, and the items are centered.
                if (layoutParams instanceof RelativeLayout.LayoutParams){
                    RelativeLayout.LayoutParams  realLayoutParams = (RelativeLayout.LayoutParams)layoutParams;
                    realLayoutParams.bottomMargin = 0;
                    realLayoutParams.topMargin = 0;
                }

                contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                //20dip
                // This cast is unchecked, so itemList must be a child of a RelativeLayout. The
                // 20dp margin is set only for the last group; other groups have the bottom
                // margin cleared.
                RelativeLayout.LayoutParams realLayoutParams = (RelativeLayout.LayoutParams) itemList.getLayoutParams();
                if (isLastGroup){
                    // setMargins also zeroes the left, top and right margins; at density 2.0,
                    // dpToPx(20) gives 40 px.
                    realLayoutParams.setMargins(0, 0, 0, dpToPx(20));
                } else {
                    // Only the bottom margin is reset here, so the other margins keep their
                    // current values.
                    realLayoutParams.bottomMargin = 0;
                }

                contentLayout.setGravity(Gravity.START);
            }
        }

        public static int dpToPx(int dp) {
            // Uses the system display metrics rather than this view's context, and truncates the
            // result: 20 dp at density 1.5 gives 30 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
        }

        private void bindItems() {
            if (currentGroup == null) return;
            List<MenuItem> items = currentGroup.getItems();
            for (MenuItem item : items) {
                item.setListener(itemListener);
            }
        }

        private List<MenuItem> filterVisibleItems(MenuGroup group) {
            List<MenuItem> visibleItems = new ArrayList<>();
            // Order is kept, and a group with no visible items gives an empty list.
            for (MenuItem item : group.getItems()) {
                if (item.isVisible()) {
                    visibleItems.add(item);
                }
            }
            return visibleItems;
        }
    }

    private List<MenuGroup> menus = new ArrayList<>();

    @Nullable
    private MenuItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroupHolder((GroupHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createGroupHolder(viewGroup, i);
    }

    public GroupHolder createGroupHolder( ViewGroup parent, int viewType) {
        // The listener is read at creation, so holders created before setClickListener keep the
        // earlier value, which may be null.
        return GroupHolder.create(parent, itemClickListener);
    }

    public void bindGroupHolder(GroupHolder holder, int position) {
        // With 3 groups, only position 2 is treated as the last group.
        holder.bind(getMenu(position), position == menus.size() - 1);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    private MenuGroup getMenu(int position) {
        return menus.get(position);
    }

    public void setClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
