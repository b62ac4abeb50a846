/*
 * An inline menu panel that inflates the super-menu layout into itself and acts as a
 * MenuContainer. Its MenuPresenter, made in initView during construction, receives the item click
 * listener, spmid, scene and share callback. The same presenter is set as the click listener of
 * the MenuViewAdapter. dismiss hides the panel and then notifies the visibility listener.
 */
package com.bilibili.app.comm.supermenu.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import bl.ActivityUtils;
import bl.MenuContainer;
import bl.MenuGroup;
import bl.MenuItemClickListener;
import bl.MenuPresenter;
import bl.MenuVisibilityListener;
import bl.ShareActions;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.galrator.tv.yst.R;

import java.util.ArrayList;
import java.util.List;

public class MenuView extends FrameLayout implements MenuContainer {

    private LinearLayout recycler;
    private MenuViewAdapter adapter;

    private TintTextView titleView;

    private MenuPresenter presenter;

    @Nullable
    private MenuVisibilityListener visibilityListener;

    private String spmid;
    private String scene;

    @Nullable
    private String primaryTitle;

    /**
     * setMenus stores the given list without copying it, so later changes to the caller's list are
     * seen here.
     */
    private List<MenuGroup> menus = new ArrayList<>();

    public MenuView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setMenus(List<MenuGroup> menus) {
        this.menus = menus;
    }

    public void setOnMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        presenter.setItemClickListener(menuItemClickListener);
    }

    public void setOnMenuVisibilityChangeListener(MenuVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * spmid and scene are kept here and also forwarded, so the presenter's value follows each
     * call.
     */
    public void setSpmid(String spmid) {
        this.spmid = spmid;
        presenter.setSpmid(spmid);
    }

    public void setScene(String scene) {
        this.scene = scene;
        presenter.setScene(scene);
    }

    public void setPrimaryTitle(String primaryTitle) {
        this.primaryTitle = primaryTitle;
    }

    @Override
    public void dismiss() {
        // The view is hidden before the listener runs, so the listener sees it already gone.
        setVisibility(View.GONE);
        if (visibilityListener != null) {
            visibilityListener.onDismiss();
        }
    }


    public void setShareCallBack(ShareActions.ShareActionCallback shareCallBack){
        // The activity is looked up from this view's context at the time of the call.
        presenter.setShareCallback(ActivityUtils.getActivity(getContext()), shareCallBack);
    }
    private void initView() {
        addView(inflate(getContext(), R.layout.bili_app_view_super_menu, null));
        recycler = (LinearLayout) findViewById(R.id.recycler);
        titleView = (TintTextView) findViewById(R.id.title);
        adapter = new MenuViewAdapter();
        presenter = new MenuPresenter(this);
        // The adapter gets the presenter before any holder exists, and each holder keeps the
        // listener it was created with.
        adapter.setClickListener(presenter);
    }
}
