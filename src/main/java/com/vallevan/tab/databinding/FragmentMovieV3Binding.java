/*
 * Gives typed access to the movie screen layout: a FrameLayout root and sixteen named children
 * covering the title, playback, cover, score, list and message areas. Both inflate overloads
 * inflate the layout and then delegate to bind, which is also usable on a root inflated elsewhere.
 * bind looks up the children one at a time and either returns a fully populated instance or
 * throws, naming the first ID it could not find. No state is shared or changed after construction,
 * since all fields are final.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.MainPlayView;
import com.galrator.tv.yst.widget.TvRecyclerView;

/**
 * View binding for the movie fragment layout (v3)
 */
public final class FragmentMovieV3Binding implements ViewBinding {
    /**
     * Private so that the root is exposed only through getRoot. bind sets it by casting the view
     * it was given, so a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout ctsVFrame;

    @NonNull
    public final SimpleDraweeView ivTitleIcon;

    @NonNull
    public final BoldTextView ivTitleText;

    @NonNull
    public final LinearLayout llTitleCover;

    @NonNull
    public final FrameLayout loadingViewContent;

    /**
     * Like the other custom-typed fields (BoldTextView, TvRecyclerView), the declared type is
     * enforced by the cast at the lookup site. A layout view of another type fails with a
     * ClassCastException rather than being reported as missing.
     */
    @NonNull
    public final MainPlayView mainPlayView;

    @NonNull
    public final FrameLayout mainPlayViewContainer;

    @NonNull
    public final SimpleDraweeView movieCover;

    @NonNull
    public final TextView movieScore;

    @NonNull
    public final TvRecyclerView recyclerView;

    @NonNull
    public final FrameLayout topicVideoLayout;

    @NonNull
    public final BoldTextView tvGroupTitle;

    @NonNull
    public final TextView tvMsgSubtitle;

    @NonNull
    public final TextView tvMsgSubtitle2;

    @NonNull
    public final TextView tvMsgTitle;

    @NonNull
    public final LinearLayout tvMsgTitleContainer;

    /**
     * Private, so instances come only from bind, which has already rejected every null argument.
     */
    private FragmentMovieV3Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout ctsVFrame,
            @NonNull SimpleDraweeView ivTitleIcon, @NonNull BoldTextView ivTitleText,
            @NonNull LinearLayout llTitleCover, @NonNull FrameLayout loadingViewContent,
            @NonNull MainPlayView mainPlayView, @NonNull FrameLayout mainPlayViewContainer,
            @NonNull SimpleDraweeView movieCover, @NonNull TextView movieScore, @NonNull TvRecyclerView recyclerView,
            @NonNull FrameLayout topicVideoLayout, @NonNull BoldTextView tvGroupTitle, @NonNull TextView tvMsgSubtitle,
            @NonNull TextView tvMsgSubtitle2, @NonNull TextView tvMsgTitle, @NonNull LinearLayout tvMsgTitleContainer) {
        this.rootView = rootView;
        this.ctsVFrame = ctsVFrame;
        this.ivTitleIcon = ivTitleIcon;
        this.ivTitleText = ivTitleText;
        this.llTitleCover = llTitleCover;
        this.loadingViewContent = loadingViewContent;
        this.mainPlayView = mainPlayView;
        this.mainPlayViewContainer = mainPlayViewContainer;
        this.movieCover = movieCover;
        this.movieScore = movieScore;
        this.recyclerView = recyclerView;
        this.topicVideoLayout = topicVideoLayout;
        this.tvGroupTitle = tvGroupTitle;
        this.tvMsgSubtitle = tvMsgSubtitle;
        this.tvMsgSubtitle2 = tvMsgSubtitle2;
        this.tvMsgTitle = tvMsgTitle;
        this.tvMsgTitleContainer = tvMsgTitleContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMovieV3Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attach. The root is left
        // detached with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMovieV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is handed to the inflater only for layout params. Attachment is deferred so
        // that root is always the inflated top view itself.
        View root = inflater.inflate(LayoutIds.fragment_movie_v3, parent, false);
        if (attachToParent) {
            // With attachToParent true, the parent must be non-null, or addView throws a
            // NullPointerException despite the @Nullable mark.
            parent.addView(root);
        }
        // The lookup happens after the optional attach, so the same bind path serves attached and
        // detached roots.
        return bind(root);
    }

    @NonNull
    public static FragmentMovieV3Binding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Every lookup first records its ID in id. A break out of this labeled block skips the
        // return and lands on the error path with id naming the absent view. For example, if
        // cts_v_frame exists but iv_title_icon does not, id holds iv_title_icon when the block
        // exits.
        missingId: {
            id = IdRes6.cts_v_frame;
            FrameLayout ctsVFrame = ViewBindings.findChildViewById(rootView, id);
            if (ctsVFrame == null) {
                break missingId;
            }

            id = IdRes6.iv_title_icon;
            SimpleDraweeView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleIcon == null) {
                break missingId;
            }

            id = IdRes6.iv_title_text;
            BoldTextView ivTitleText = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleText == null) {
                break missingId;
            }

            id = IdRes6.ll_title_cover;
            LinearLayout llTitleCover = ViewBindings.findChildViewById(rootView, id);
            if (llTitleCover == null) {
                break missingId;
            }

            id = IdRes6.loading_view_content;
            FrameLayout loadingViewContent = ViewBindings.findChildViewById(rootView, id);
            if (loadingViewContent == null) {
                break missingId;
            }

            id = IdRes6.main_play_view;
            MainPlayView mainPlayView = ViewBindings.findChildViewById(rootView, id);
            if (mainPlayView == null) {
                break missingId;
            }

            id = IdRes6.main_play_view_container;
            FrameLayout mainPlayViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainPlayViewContainer == null) {
                break missingId;
            }

            id = IdRes6.movie_cover;
            SimpleDraweeView movieCover = ViewBindings.findChildViewById(rootView, id);
            if (movieCover == null) {
                break missingId;
            }

            id = IdRes6.movie_score;
            TextView movieScore = ViewBindings.findChildViewById(rootView, id);
            if (movieScore == null) {
                break missingId;
            }

            id = IdRes6.recycler_view;
            TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = IdRes6.topic_video_layout;
            FrameLayout topicVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (topicVideoLayout == null) {
                break missingId;
            }

            id = IdRes6.tv_group_title;
            BoldTextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupTitle == null) {
                break missingId;
            }

            id = IdRes6.tv_msg_subtitle;
            TextView tvMsgSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgSubtitle == null) {
                break missingId;
            }

            id = IdRes6.tv_msg_subtitle2;
            TextView tvMsgSubtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgSubtitle2 == null) {
                break missingId;
            }

            id = IdRes6.tv_msg_title;
            TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTitle == null) {
                break missingId;
            }

            id = IdRes6.tv_msg_title_container;
            LinearLayout tvMsgTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTitleContainer == null) {
                break missingId;
            }

            // Runs only after all sixteen lookups succeed. Only here is the root cast to
            // FrameLayout, so a wrong root type is detected after the children are found.
            return new FragmentMovieV3Binding((FrameLayout) rootView, ctsVFrame, ivTitleIcon, ivTitleText,
                    llTitleCover, loadingViewContent, mainPlayView, mainPlayViewContainer, movieCover, movieScore,
                    recyclerView, topicVideoLayout, tvGroupTitle, tvMsgSubtitle, tvMsgSubtitle2, tvMsgTitle,
                    tvMsgTitleContainer);
        }
        // getResourceName gives the readable package:type/entry name for the message. An ID
        // unknown to the resources makes this line throw Resources.NotFoundException before the
        // intended exception.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException carrying the resource name,
        // raised at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
