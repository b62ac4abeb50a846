/*
 * Binds the activity_auth_code layout to typed fields for a button-like text view, a container, a
 * key pad list and a tip text. inflate loads the layout without attaching it, optionally adds it
 * to the parent, then calls bind. bind resolves each child by ID in a fixed order and stops at the
 * first one absent. The root must be a LinearLayout; getRoot hands back that same object.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ActivityAuthCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btGetCode;

    @NonNull
    public final LinearLayout llAuthCode;

    @NonNull
    public final RecyclerView rvKeyPad;

    @NonNull
    public final TextView tvTip;

    /**
     * Only bind calls this, after every argument has passed its null check. btGetCode and tvTip
     * are both TextView, so swapping them would still compile.
     */
    private ActivityAuthCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView btGetCode, @NonNull LinearLayout llAuthCode, @NonNull RecyclerView rvKeyPad, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btGetCode = btGetCode;
        this.llAuthCode = llAuthCode;
        this.rvKeyPad = rvKeyPad;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent, which leaves the root without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root, not the parent.
        // When attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.activity_auth_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthCodeBinding bind(@NonNull View rootView) {
        // Every required view must be present; otherwise the missing ID is reported.
        int id;
        // Lookups run bt_get_code, ll_auth_code, rv_key_pad, tv_tip. If both the first and last
        // are missing, the message names bt_get_code, because id holds the ID that failed when the
        // block is left.
        missingId: {
            id = R.id.bt_get_code;
            TextView btGetCode = rootView.findViewById(id);
            if (btGetCode == null) {
                break missingId;
            }

            id = R.id.ll_auth_code;
            LinearLayout llAuthCode = rootView.findViewById(id);
            if (llAuthCode == null) {
                break missingId;
            }

            id = R.id.rv_key_pad;
            RecyclerView rvKeyPad = rootView.findViewById(id);
            if (rvKeyPad == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a wrong root type surfaces
            // as ClassCastException rather than the missing-view error.
            return new ActivityAuthCodeBinding((LinearLayout) rootView, btGetCode, llAuthCode,
                    rvKeyPad, tvTip);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
