/*
 * Shows grouped menu entries in a dialog anchored to the bottom of the screen, and builds its rows
 * by hand from a MenuListAdapter instead of using a scrolling list. The constructor wires the
 * adapter to a MenuPresenter and registers the dialog as its own show, cancel and dismiss
 * listener. onCreate then finds the views and calls refresh, which picks separate or merged groups
 * by orientation and fills the LinearLayout with item views and dividers. Show and cancel are
 * reported through MenuReporter with the current spmid and scene, and visibility changes go to an
 * optional listener.
 */
package com.bilibili.app.comm.supermenu.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import bl.MenuContainer;
import bl.MenuGroup;
import bl.MenuGroupImpl;
import bl.MenuItem;
import bl.MenuListAdapter;
import bl.MenuPresenter;
import bl.MenuReporter;
import bl.MenuVisibilityListener;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.galrator.tv.yst.R;

import java.util.ArrayList;
import java.util.List;

public class MenuDialog extends AlertDialog implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener, DialogInterface.OnShowListener,
        View.OnClickListener, MenuContainer {

    private LinearLayout recycler;
    private TintTextView cancelButton;

    private View spaceView;
    private TintTextView titleView;

    /**
     * Read by refresh: a null or empty value hides the title row and tells the adapter not to show
     * titles.
     */
    @Nullable
    private String title;

    /**
     * Passed with spmid to every show and cancel report, and either may be null.
     */
    @Nullable
    private String scene;

    @Nullable
    private String spmid;

    @Nullable
    private MenuPresenter presenter;

    @Nullable
    private MenuVisibilityListener visibilityListener;

    /**
     * Created in the constructor, so it exists before onCreate first calls refresh.
     */
    private MenuListAdapter menuAdapter;

    /**
     * Shown as they are in portrait, and merged into a single group in landscape.
     */
    private List<MenuGroup> menus = new ArrayList<>();

    public MenuDialog(@NonNull Context context) {
        super(context);
        initialize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views must be found here before refresh runs, because refresh writes to all of them.
        setContentView(R.layout.bili_app_dialog_super_menu);
        recycler = (LinearLayout) findViewById(R.id.recycler);
        cancelButton = (TintTextView) findViewById(R.id.cancel);

        spaceView = findViewById(R.id.space);
        titleView = (TintTextView) findViewById(R.id.title);

        cancelButton.setOnClickListener(this);
        refresh();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (visibilityListener != null) {
            visibilityListener.onShow();
        }
        // Reported on every show, because this listener fires each time the dialog is shown.
        MenuReporter.INSTANCE.showEvent(spmid, scene).report();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (visibilityListener != null) {
            visibilityListener.onDismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Also reached from the cancel button through cancel(), after which the dialog dismisses,
        // so onDismiss follows.
        MenuReporter.INSTANCE.cancelEvent(spmid, scene).report();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        final Window window = getWindow();
        if (window != null) {
            // Applied on every start: the sheet sits at the bottom, spans the full width and wraps
            // its content in height.
            window.setWindowAnimations(R.style.socialize_shareboard_animation);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Rebuilds the whole content from title, orientation and menus, and needs the views found in
     * onCreate, so it can only run after onCreate.
     */
    public void refresh() {
        boolean hasTitle = !TextUtils.isEmpty(title);
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        menuAdapter.setShowTitle(hasTitle);

        int orientation = getContext().getResources().getConfiguration().orientation;
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

        // In landscape the spacer and the cancel button are hidden, and the groups are merged into
        // one.
        spaceView.setVisibility(landscape ? View.GONE : View.VISIBLE);
        cancelButton.setVisibility(landscape ? View.GONE : View.VISIBLE);
        if (landscape) {
            List<MenuGroup> mergedGroups = mergeMenus();
            menuAdapter.setMenus(mergedGroups);
        } else {
            menuAdapter.setMenus(menus);
        }

        // Old rows are removed first, so repeated refreshes don't stack duplicate views.
        recycler.removeAllViews();
        int itemCount = menuAdapter.getItemCount();
        for (int position = 0; position < itemCount; position++) {
            bindItem(position);
            // Dividers go only between rows: 3 rows give row, divider, row, divider, row, which is
            // 2 dividers and none after the last row.
            if (itemCount > 1 && position != itemCount - 1) {
                addDivider();
            }
        }
    }

    private void initialize() {
        menuAdapter = new MenuListAdapter();
        presenter = new MenuPresenter(this);
        menuAdapter.setPresenter(presenter);
        setOnShowListener(this);
        setOnCancelListener(this);
        setOnDismissListener(this);
    }

    // In landscape all groups are shown as one, titled by the first non-empty group title.
    private List<MenuGroup> mergeMenus() {
        // Always returns a one-element list; when menus is empty, that single group has no title
        // and no items.
        List<MenuGroup> mergedGroups = new ArrayList<>();
        MenuGroup group = new MenuGroupImpl(getContext());
        for (MenuGroup sourceGroup : menus) {
            // Once a title is set, later group titles are skipped, and items are appended in group
            // order with no duplicate check.
            if (TextUtils.isEmpty(group.getTitle())) {
                CharSequence sourceTitle = sourceGroup.getTitle();
                if (!TextUtils.isEmpty(sourceTitle)) {
                    group.setTitle(sourceTitle);
                }
            }
            for (MenuItem item : sourceGroup.getItems()) {
                group.addItem(item);
            }
        }
        mergedGroups.add(group);
        return mergedGroups;
    }

    private void bindItem(int position) {
        int type = menuAdapter.getItemViewType(position);
        MenuListAdapter.MenuListHolder holder = menuAdapter.createHolder(recycler, type);
        // The view is added to the LinearLayout before the adapter binds it.
        recycler.addView(holder.itemView);
        menuAdapter.bindHolder(holder, position);
    }

    private void addDivider() {
        Context context = recycler.getContext();
        Resources resources = recycler.getResources();
        // Half the density, truncated to whole pixels. Density 3.0 gives 1 px and density 2.0
        // gives 1 px. Below 2.0 the height is kept at 1 px.
        int size = Math.max(1, (int) (resources.getDisplayMetrics().density / 2));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        View divide = new View(context);
        divide.setBackgroundResource(R.color.daynight_color_divider_line_for_white);
        recycler.addView(divide, layoutParams);
    }
}
