/*
 * Binds the time table layout: a LinearLayout root that holds two TvRecyclerView lists, one for
 * dates and one for content. The inflate methods inflate the layout and pass the root to bind,
 * which finds both lists by ID and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentTimeTableBinding implements ViewBinding {
    @NonNull
    public final TvRecyclerView rcvContent;
    @NonNull
    public final TvRecyclerView rcvDate;
    @NonNull
    private final LinearLayout rootView;

    private FragmentTimeTableBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView rcvContent, @NonNull TvRecyclerView rcvDate) {
        this.rootView = rootView;
        this.rcvContent = rcvContent;
        this.rcvDate = rcvDate;
    }

    @NonNull
    public static FragmentTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentTimeTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_time_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTimeTableBinding bind(@NonNull View rootView) {
        // id is updated before each lookup; if rcv_content is missing, the error names
        // rcv_content, and rcv_date is never looked up.
        int id = R.id.rcv_content;
        TvRecyclerView rcvContent = (TvRecyclerView) rootView.findViewById(id);
        if (rcvContent != null) {
            id = R.id.rcv_date;
            TvRecyclerView rcvDate = (TvRecyclerView) rootView.findViewById(id);
            if (rcvDate != null) {
                // The root is cast to LinearLayout here, so a root of any other type throws
                // ClassCastException even when both lists were found.
                return new FragmentTimeTableBinding((LinearLayout) rootView, rcvContent, rcvDate);
            }
        }
        // id still holds the ID of the lookup that failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
