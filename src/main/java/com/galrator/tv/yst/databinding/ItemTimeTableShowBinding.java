/*
 * Binds a time table show item: a LinearLayout root that holds a clickable ConstraintLayout, a
 * card, a horizontal cover image and text views for title, state, update time and button label.
 * Callers inflate the layout or pass an existing root to bind, which looks up seven children by ID
 * and builds the binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemTimeTableShowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout btnItemTimeTable;
    @NonNull
    public final ConstraintLayout clCard;
    /**
     * Same object as the private rootView, which bind stores in both fields; callers can reach it
     * here without calling getRoot.
     */
    @NonNull
    public final LinearLayout itemRootView;
    @NonNull
    public final BiliImageView ivHorizontalCover;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvButtonText;
    @NonNull
    public final BoldTextView tvState;
    @NonNull
    public final BoldTextView tvTitle;
    @NonNull
    public final BoldTextView tvUpdateTime;

    private ItemTimeTableShowBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout btnItemTimeTable, @NonNull ConstraintLayout clCard, @NonNull LinearLayout itemRootView, @NonNull BiliImageView ivHorizontalCover, @NonNull TextView tvButtonText, @NonNull BoldTextView tvState, @NonNull BoldTextView tvTitle, @NonNull BoldTextView tvUpdateTime) {
        this.rootView = rootView;
        this.btnItemTimeTable = btnItemTimeTable;
        this.clCard = clCard;
        this.itemRootView = itemRootView;
        this.ivHorizontalCover = ivHorizontalCover;
        this.tvButtonText = tvButtonText;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
        this.tvUpdateTime = tvUpdateTime;
    }

    @NonNull
    public static ItemTimeTableShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemTimeTableShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_time_table_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimeTableShowBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, on any null result, it holds the failing ID; for
        // example, with cl_card missing the error names cl_card.
        int id = R.id.btn_item_time_table;
        ConstraintLayout btnItemTimeTable = (ConstraintLayout) rootView.findViewById(id);
        if (btnItemTimeTable != null) {
            id = R.id.cl_card;
            ConstraintLayout clCard = (ConstraintLayout) rootView.findViewById(id);
            if (clCard != null) {
                // Taken from the root rather than by ID, so this step cannot fail with a missing
                // view, only with ClassCastException if the root is not a LinearLayout.
                LinearLayout itemRootView = (LinearLayout) rootView;
                id = R.id.iv_horizontal_cover;
                BiliImageView ivHorizontalCover = (BiliImageView) rootView.findViewById(id);
                if (ivHorizontalCover != null) {
                    id = R.id.tv_button_text;
                    TextView tvButtonText = (TextView) rootView.findViewById(id);
                    if (tvButtonText != null) {
                        id = R.id.tv_state;
                        BoldTextView tvState = (BoldTextView) rootView.findViewById(id);
                        if (tvState != null) {
                            id = R.id.tv_title;
                            BoldTextView tvTitle = (BoldTextView) rootView.findViewById(id);
                            if (tvTitle != null) {
                                id = R.id.tv_update_time;
                                BoldTextView tvUpdateTime = (BoldTextView) rootView.findViewById(id);
                                if (tvUpdateTime != null) {
                                    // Reached only when all seven ID lookups return views;
                                    // rootView and itemRootView then refer to the same
                                    // LinearLayout.
                                    return new ItemTimeTableShowBinding((LinearLayout) rootView, btnItemTimeTable, clCard, itemRootView, ivHorizontalCover, tvButtonText, tvState, tvTitle, tvUpdateTime);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a failed lookup; the ID left in id is turned into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
