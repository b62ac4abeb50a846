/*
 * Shows the account's blacklist in a RecyclerView, and a left swipe removes an entry from it.
 * onCreate sets up the loading view, the list and the swipe helper, then fetches the list with the
 * account access key. listCallback then fills the adapter or shows the empty or error state. A
 * swipe removes the row only on screen and shows a snackbar with an undo action. The server
 * request is sent only when the snackbar closes some other way, and if that request fails the
 * whole list is reloaded.
 */
package com.bilibili.relation.blacklist;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bl.Colors;
import bl.DateFormatter;
import bl.Drawables;
import bl.Ids;
import bl.Layouts;
import bl.Strings;

import com.bilibili.droid.ToastHelper;
import com.bilibili.lib.account.BiliAccount;
import com.bilibili.lib.image.ImageLoader;
import com.bilibili.lib.tribe.core.internal.ContextHelper;
import com.bilibili.lib.ui.BaseToolbarActivity;
import com.bilibili.okretro.ApiDataCallback;
import com.bilibili.relation.api.Attention;
import com.bilibili.relation.api.AttentionApi;
import com.bilibili.relation.api.AttentionList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.danmaku.bili.widget.LoadingImageView;
import tv.danmaku.bili.widget.recycler.DividerDecoration;

public class BlackListActivity extends BaseToolbarActivity {
    RecyclerView recyclerView;
    LoadingImageView loadingView;
    AttentionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.bili_app_activity_black_list);
        ensureToolbar();
        showBackButton();
        initLoadingView();
        initRecyclerView();
        initSwipeToDelete();
        // Loading comes last because listCallback writes into the adapter created by
        // initRecyclerView.
        loadBlackList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initLoadingView() {
        // The root view must be a FrameLayout for these casts. The top margin moves the indicator
        // down a third of the screen, e.g. 640px on a 1920px-tall display.
        loadingView = LoadingImageView.attachTo((FrameLayout) findViewById(Ids.root_layout));
        ((FrameLayout.LayoutParams)loadingView.getLayoutParams()).topMargin = getResources().getDisplayMetrics().heightPixels / 3;
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(Ids.recycler);
        adapter = new AttentionAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new DividerDecoration(this));
        recyclerView.setAdapter(adapter);
    }

    private void initSwipeToDelete() {
        // Zero drag directions and LEFT only, so rows can be swiped left but never reordered.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (!(viewHolder instanceof SwipeViewHolder)) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    return;
                }
                SwipeViewHolder holder = (SwipeViewHolder) viewHolder;
                // Only the inner info view moves with the finger. The outer item stays in place,
                // so the second layer behind it is uncovered as the row slides.
                ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, holder.infoHolder.itemView, dX, dY, actionState, isCurrentlyActive);
                // Any offset shows the layer behind. When the row is back at dX 0 that layer is
                // hidden again, so it never shows through a resting row.
                if (dX != 0) {
                    if (holder.contentLayout.getVisibility() != View.VISIBLE) {
                        holder.contentLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.contentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (!(viewHolder instanceof SwipeViewHolder)) {
                    super.clearView(recyclerView, viewHolder);
                    return;
                }
                SwipeViewHolder holder = (SwipeViewHolder) viewHolder;
                // Resets the info view's swipe offset, hides the layer behind and sets the row's
                // background back to the card color.
                ItemTouchHelper.Callback.getDefaultUIUtil().clearView(holder.infoHolder.itemView);
                holder.contentLayout.setVisibility(View.GONE);
                int bgColor = recyclerView.getContext().getResources().getColor(Colors.daynight_color_background_card);
                holder.infoHolder.itemView.setBackgroundColor(bgColor);
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
                // The adapter keeps this row and its index as the only undo candidate.
                final Attention attention = adapter.removeItem(viewHolder);
                String message = getApplicationContext().getResources().getString(Strings.blacklist_delete_message);
                // The string resource is a format pattern, and the removed user's name fills it.
                Snackbar snackbar = Snackbar.make(recyclerView, String.format(message, attention.uname), Snackbar.LENGTH_LONG);
                snackbar.setAction(Strings.blacklist_delete_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.restoreItem();
                    }
                });
                snackbar.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // ACTION means undo was tapped and the row is already back, so nothing
                        // goes to the server. Any other way of closing the snackbar (timeout,
                        // swipe away, a newer snackbar replacing it) commits the delete.
                        if (event == Snackbar.Callback.DISMISS_EVENT_ACTION) {
                            return;
                        }
                        deleteFromBlackList(attention.mid);
                    }
                });
                snackbar.show();
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(touchHelper);
    }

    private void loadBlackList() {
        showLoadingState();
        // The first load and the reload after a failed delete both report to the same
        // listCallback.
        AttentionApi.getBlackList(BiliAccount.get(this).getAccessKey(), listCallback);
    }

    private void deleteFromBlackList(long attentionMid) {
        // Once the activity is destroyed the callback is cancelled, so no toast appears. Errors
        // reload the list from the server, so the row comes back.
        AttentionApi.modifyRelation(BiliAccount.get(this).getAccessKey(), attentionMid, 81, new ApiDataCallback<Void>() {
            @Override
            public void onDataSuccess(@Nullable Void data) {
                ToastHelper.showToastShort(getApplicationContext(), Strings.blacklist_delete_message_success);
            }

            @Override
            public boolean isCancel() {
                return isActivityDestroyed();
            }

            @Override
            public void onError(Throwable t) {
                loadBlackList();
            }
        });
    }

    static class AttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * -1 together with a null removedItem means there is no pending removal to undo.
         */
        int selectedPosition = -1;
        Attention removedItem = null;
        List<Attention> items = new ArrayList<>();

        public void appendItems(List<Attention> attentionList) {
            items.addAll(attentionList);
            notifyDataSetChanged();
        }

        /**
         * Reads the holder's current adapter position rather than its bind position, so the index
         * is still right after earlier removals have shifted rows.
         */
        public Attention removeItem(RecyclerView.ViewHolder holder) {
            int pos = holder.getAdapterPosition();
            Attention item = items.get(pos);
            items.remove(pos);
            notifyItemRemoved(pos);
            selectedPosition = pos;
            removedItem = item;
            return item;
        }

        /**
         * Clears and then appends, which ends in a single notifyDataSetChanged for the whole list.
         */
        public void replaceItems(@NonNull List<Attention> attentionList) {
            items.clear();
            appendItems(attentionList);
        }

        /**
         * Call this only after removeItem. If selectedPosition is still -1, items.add(-1, ...)
         * throws IndexOutOfBoundsException. It clears both fields afterwards, so a second undo of
         * the same row is not possible.
         */
        public void restoreItem() {
            items.add(selectedPosition, removedItem);
            notifyItemInserted(selectedPosition);
            selectedPosition = -1;
            removedItem = null;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SwipeViewHolder viewHolder = (SwipeViewHolder) holder;
            InfoViewHolder infoView = viewHolder.infoHolder;
            Attention item = items.get(position);
            ImageLoader.getInstance().displayImage(item.face, infoView.avatarView);
            // mtime holds seconds and the formatter needs milliseconds. The cast to long comes
            // before the multiply because, e.g., 1,500,000,000 * 1000 in int arithmetic would
            // overflow.
            String dateString = DateFormatter.getInstance(holder.itemView.getResources().getString(Strings.blacklist_date_format), Locale.getDefault()).format(((long) item.mtime) * 1000);
            // The formatted date goes into the blacklist_modify_date pattern for the time label.
            infoView.timeText.setText(holder.itemView.getResources().getString(Strings.blacklist_modify_date, dateString));
            infoView.nameText.setText(item.uname);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SwipeViewHolder(parent);
        }
    }

    /**
     * Looks up the avatar, name and time views inside the info layer that the swipe item holds. It
     * is not handed to RecyclerView as a row on its own.
     */
    static class InfoViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameText;
        TextView timeText;

        public InfoViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(Ids.avatar);
            nameText = (TextView) itemView.findViewById(Ids.name);
            timeText = (TextView) itemView.findViewById(Ids.add_time);
        }
    }

    /**
     * Each row is one inflated swipe item with two layers. layout1 is the user info that moves
     * during a swipe, and layout2 is the layer that the movement uncovers.
     */
    static class SwipeViewHolder extends RecyclerView.ViewHolder {
        InfoViewHolder infoHolder;
        View contentLayout;

        public SwipeViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(Layouts.bili_app_layout_black_list_swipe_item, parent, false));
            infoHolder = new InfoViewHolder(itemView.findViewById(Ids.layout1));
            contentLayout = itemView.findViewById(Ids.layout2);
        }
    }

    /**
     * The loading view stays visible here, now showing the empty image and tips instead of the
     * spinner.
     */
    public void showEmptyState() {
        if (loadingView != null) {
            loadingView.hideLoading();
            loadingView.setImageResource(Drawables.img_holder_empty_style2);
            loadingView.showEmptyTips();
        }
    }

    public void showErrorState() {
        if (loadingView != null) {
            loadingView.showError();
        }
    }

    public void showLoadingState() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        }
    }

    /**
     * GONE takes the overlay away so the list under it can be seen.
     */
    public void hideLoadingState() {
        if (loadingView != null) {
            loadingView.hideLoading();
            loadingView.setVisibility(View.GONE);
        }
    }

    ApiDataCallback<AttentionList> listCallback = new ApiDataCallback<AttentionList>() {
        @Override
        public void onDataSuccess(AttentionList data) {
            // A null response, a null list and an empty list all give the empty state, and the
            // adapter is left as it was.
            if (data == null || data.list == null || data.list.size() == 0) {
                showEmptyState();
            } else {
                hideLoadingState();
                adapter.replaceItems(data.list);
            }
        }

        @Override
        public boolean isCancel() {
            // This load is dropped once the activity is finishing, which is earlier than the
            // destroyed check used by the delete callback.
            return isFinishing();
        }

        @Override
        public void onError(Throwable t) {
            showErrorState();
        }
    };

    private void superAttachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The incoming base context is wrapped by ContextHelper.wrapBaseContext before it is
        // passed on to the superclass.
        superAttachBaseContext(ContextHelper.wrapBaseContext(this, newBase));
    }
}
