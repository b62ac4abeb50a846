/*
 * Inflates a menu-item layout into this FrameLayout and keeps references to its dot image and text
 * label; callers change the dot's background through setDotBg.
 */
package com.galrator.tv.yst.player.feature.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bl.IdRes2;
import bl.LayoutIds;

public class PlayerMenuInteraction extends FrameLayout {
    protected ImageView dotImage;
    protected TextView label;


    public PlayerMenuInteraction(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerMenuInteraction(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerMenuInteraction(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public void initView() {
        // With attachToRoot true, inflate returns the root passed in, which is this view, so the
        // clipping flags below apply to this FrameLayout and let its children draw outside its
        // bounds.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.player_menu_interaction, this, true);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(false);
            ((ViewGroup) view).setClipToPadding(false);
        }
        // Binding has to follow inflation because findViewById searches the children just added;
        // called earlier, both fields would stay null.
        bindViews();
    }

    public void bindViews() {
        dotImage = findViewById(IdRes2.dot);
        label = findViewById(IdRes2.title);
    }

    /**
     * Expects bindViews to have found the dot view, since dotImage is used here without a null
     * check.
     */
    public void setDotBg(int drawableId) {
        dotImage.setBackgroundResource(drawableId);
    }



}
