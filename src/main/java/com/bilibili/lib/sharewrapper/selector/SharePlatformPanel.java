/*
 * Shows a list of SharePlatform entries as an auto-fit grid of SharePlatformView cells. The
 * constructor reads an optional drawable padding from styled attributes and connects an
 * ArrayAdapter to the panel's own platforms list. setPlatforms therefore only has to replace that
 * list's contents and notify the adapter. Each cell takes its icon and title from the matching
 * SharePlatform.
 */
package com.bilibili.lib.sharewrapper.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import bl.ExtendedGridView;

import com.galrator.tv.yst.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StyleableAttrs;

public class SharePlatformPanel extends ExtendedGridView {

    private ArrayAdapter adapter;
    private List<SharePlatform> platforms = new ArrayList<>();
    private float drawablePadding;


    public SharePlatformPanel(Context context) {
        this(context, null);
    }

    public SharePlatformPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePlatformPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SharePlatformPanel);
        // -1 means the attribute was not set, and getView then leaves the cell's own compound
        // drawable padding untouched.
        drawablePadding = a.getDimension(0, -1);
        a.recycle();

        // The adapter is backed directly by the platforms field, so that list must be changed
        // through setPlatforms for the grid to refresh. Layout id 0 is never used because getView
        // is overridden.
        adapter = new ArrayAdapter<SharePlatform>(getContext(), 0, platforms) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // A new cell is inflated on every call; the incoming convertView is not reused.
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.bili_socialize_share_platform_item, parent, false);

                SharePlatformView tv = (SharePlatformView) convertView.findViewById(R.id.bili_socialize_share_pltform_name);
                if (drawablePadding != -1) {
                    tv.setCompoundDrawablePadding((int) drawablePadding);
                }
                SharePlatform info = getItem(position);
                convertView.setBackgroundDrawable(null);
                tv.setTopIcon(info.iconRes);
                tv.setText(info.titleRes);

                return convertView;
            }
        };

        setNumColumns(GridView.AUTO_FIT);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setColumnWidth(getResources().getDimensionPixelSize(R.dimen.bili_socialize_shareboard_size));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setSelector(R.drawable.bg_socialize_platform);
        setAdapter(adapter);
    }

    public void setPlatforms(List<SharePlatform> plats) {
        // A null list is ignored and keeps the current entries, while an empty list clears the
        // grid.
        if (plats == null) {
            return;
        }
        platforms.clear();
        platforms.addAll(plats);
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies only to cells created by later getView calls; cells already shown are not updated.
     */
    public void setDrawablePadding(float drawablePadding) {
        this.drawablePadding = drawablePadding;
    }
}
