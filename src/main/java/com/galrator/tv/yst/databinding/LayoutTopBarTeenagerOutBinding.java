/*
 * Binds the top bar item that holds a LinearLayout root, also exposed as viewTeenagerOut, and a
 * single TextView child found by ID. The inflate overloads build the tree and optionally attach
 * it; bind then resolves the text view or throws an exception naming its resource.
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
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class LayoutTopBarTeenagerOutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout viewTeenagerOut;

    @NonNull
    public final TextView viewTeenagerOutText;

    private LayoutTopBarTeenagerOutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout viewTeenagerOut, @NonNull TextView viewTeenagerOutText) {
        this.rootView = rootView;
        this.viewTeenagerOut = viewTeenagerOut;
        this.viewTeenagerOutText = viewTeenagerOutText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTopBarTeenagerOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTopBarTeenagerOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the inflater returns this layout's root; the explicit
        // addView then needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_top_bar_teenager_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTopBarTeenagerOutBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first child view that is missing.
        int id;
        missingId: {
            // The root itself serves as viewTeenagerOut, so no lookup is needed and nothing can
            // fail at this step; a root that is not a LinearLayout throws ClassCastException.
            LinearLayout viewTeenagerOut = (LinearLayout) rootView;

            id = R.id.view_teenager_out_text;
            TextView viewTeenagerOutText = ViewBindings.findChildViewById(rootView, id);
            if (viewTeenagerOutText == null) {
                break missingId;
            }

            // Because viewTeenagerOut and rootView are the same view, a listener or visibility
            // change set through one applies to the other.
            return new LayoutTopBarTeenagerOutBinding((LinearLayout) rootView, viewTeenagerOut,
                    viewTeenagerOutText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
