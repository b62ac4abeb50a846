/*
 * Binds a time table title row: a LinearLayout root holding a date TextView and a line view. The
 * inflate methods inflate the row and pass it to bind, which finds both children by ID or throws a
 * NullPointerException naming the first one missing.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ItemTimeTableTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final View viewTitleLine;

    private ItemTimeTableTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull View viewTitleLine) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.viewTitleLine = viewTitleLine;
    }

    @NonNull
    public static ItemTimeTableTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemTimeTableTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_time_table_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimeTableTitleBinding bind(@NonNull View rootView) {
        // tv_date is looked up first, so if both views are absent the error names tv_date rather
        // than view_title_line.
        int id = R.id.tv_date;
        TextView tvDate = (TextView) rootView.findViewById(id);
        if (tvDate != null) {
            id = R.id.view_title_line;
            View viewTitleLine = rootView.findViewById(id);
            if (viewTitleLine != null) {
                return new ItemTimeTableTitleBinding((LinearLayout) rootView, tvDate, viewTitleLine);
            }
        }
        // Reached only when a lookup returned null; id holds the ID of that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
