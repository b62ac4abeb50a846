/*
 * Gives typed, non-null access to the views of the topic video layout: a FrameLayout root holding
 * a player view, cover images, title and message text, a TvRecyclerView and several container
 * layouts. The inflate overloads load TabLayoutIds.fragment_topic_video and pass the resulting
 * root to bind. bind looks up thirteen children by their TabViewIds ids in a fixed order and
 * throws through missingId at the first one absent. The root itself fills two slots: the private
 * rootView returned by getRoot, and the public loadingViewContent.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.MainPlayView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.vallevan.tab.TabLayoutIds;
import com.vallevan.tab.TabViewIds;

/**
 * ViewBinding for {@code R.layout.fragment_topic_video}.
 */
public final class FragmentTopicVideoBinding implements ViewBinding {

    /**
     * Same object as loadingViewContent; bind passes the cast root for both.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout ctsVFrame;

    @NonNull
    public final TextView expandBtn;

    @NonNull
    public final SimpleDraweeView ivTitleIcon;

    @NonNull
    public final BoldTextView ivTitleText;

    @NonNull
    public final LinearLayout llTitleCover;

    /**
     * Not looked up by id: it is the layout root, so it is always the same object as getRoot().
     */
    @NonNull
    public final FrameLayout loadingViewContent;

    @NonNull
    public final MainPlayView mainPlayView;

    @NonNull
    public final SimpleDraweeView movieCover;

    @NonNull
    public final TvRecyclerView recyclerView;

    @NonNull
    public final FrameLayout topicVideoLayout;

    @NonNull
    public final BoldTextView tvGroupTitle;

    @NonNull
    public final TextView tvMsgSubtitle;

    @NonNull
    public final TextView tvMsgTitle;

    @NonNull
    public final LinearLayout viewMoreLayout;

    private FragmentTopicVideoBinding(@NonNull FrameLayout rootView,
                                      @NonNull FrameLayout ctsVFrame,
                                      @NonNull TextView expandBtn,
                                      @NonNull SimpleDraweeView ivTitleIcon,
                                      @NonNull BoldTextView ivTitleText,
                                      @NonNull LinearLayout llTitleCover,
                                      @NonNull FrameLayout loadingViewContent,
                                      @NonNull MainPlayView mainPlayView,
                                      @NonNull SimpleDraweeView movieCover,
                                      @NonNull TvRecyclerView recyclerView,
                                      @NonNull FrameLayout topicVideoLayout,
                                      @NonNull BoldTextView tvGroupTitle,
                                      @NonNull TextView tvMsgSubtitle,
                                      @NonNull TextView tvMsgTitle,
                                      @NonNull LinearLayout viewMoreLayout) {
        this.rootView = rootView;
        this.ctsVFrame = ctsVFrame;
        this.expandBtn = expandBtn;
        this.ivTitleIcon = ivTitleIcon;
        this.ivTitleText = ivTitleText;
        this.llTitleCover = llTitleCover;
        this.loadingViewContent = loadingViewContent;
        this.mainPlayView = mainPlayView;
        this.movieCover = movieCover;
        this.recyclerView = recyclerView;
        this.topicVideoLayout = topicVideoLayout;
        this.tvGroupTitle = tvGroupTitle;
        this.tvMsgSubtitle = tvMsgSubtitle;
        this.tvMsgTitle = tvMsgTitle;
        this.viewMoreLayout = viewMoreLayout;
    }

    /**
     * Inflates {@code R.layout.fragment_topic_video} into a new {@link FragmentTopicVideoBinding}.
     */
    @NonNull
    public static FragmentTopicVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): there is no container, so nothing is
        // attached and the view is left for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflation never attaches by itself; passing parent only lets the inflater size the root
        // for that container. Attaching is done below with addView, so a true attachToParent with
        // a null parent fails there with a NullPointerException.
        View root = inflater.inflate(TabLayoutIds.fragment_topic_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the {@code fragment_topic_video} layout passed in {@code rootView}.
     */
    @NonNull
    public static FragmentTopicVideoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so missingId always receives the id that just
        // failed. The earlier a view appears here, the earlier its absence is reported. For
        // example, if both expand_btn and movie_cover are missing, the message names expand_btn.
        int id = TabViewIds.cts_v_frame;
        FrameLayout ctsVFrame = rootView.findViewById(id);
        if (ctsVFrame == null) {
            return missingId(rootView, id);
        }

        id = TabViewIds.expand_btn;
        TextView expandBtn = rootView.findViewById(id);
        if (expandBtn == null) {
            return missingId(rootView, id);
        }

        id = TabViewIds.iv_title_icon;
        SimpleDraweeView ivTitleIcon = rootView.findViewById(id);
        if (ivTitleIcon == null) {
            return missingId(rootView, id);
        }

        id = TabViewIds.iv_title_text;
        BoldTextView ivTitleText = rootView.findViewById(id);
        if (ivTitleText == null) {
            return missingId(rootView, id);
        }

        id = TabViewIds.ll_title_cover;
        LinearLayout llTitleCover = rootView.findViewById(id);
        if (llTitleCover == null) {
            return missingId(rootView, id);
        }

        // The root is reused rather than looked up, and the cast requires a FrameLayout root.
        // Because it sits after the first five lookups, a missing id among those is reported
        // before a wrong root type is.
        FrameLayout loadingViewContent = (FrameLayout) rootView;

        id = TabViewIds.main_play_view;
        MainPlayView mainPlayView = rootView.findViewById(id);
        if (mainPlayView == null) {
            return missingId(rootView, id);
        }

        id = TabViewIds.movie_cover;
        SimpleDraweeView movieCover = rootView.findViewById(id);
        if (movieCover == null) {
            return missingId(rootView, id);
        }

        id = TabViewIds.recycler_view;
        TvRecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            return missingId(rootView, id);
        }

        id = TabViewIds.topic_video_layout;
        FrameLayout topicVideoLayout = rootView.findViewById(id);
        if (topicVideoLayout == null) {
            return missingId(rootView, id);
        }

        id = TabViewIds.tv_group_title;
        BoldTextView tvGroupTitle = rootView.findViewById(id);
        if (tvGroupTitle == null) {
            return missingId(rootView, id);
        }

        id = TabViewIds.tv_msg_subtitle;
        TextView tvMsgSubtitle = rootView.findViewById(id);
        if (tvMsgSubtitle == null) {
            return missingId(rootView, id);
        }

        id = TabViewIds.tv_msg_title;
        TextView tvMsgTitle = rootView.findViewById(id);
        if (tvMsgTitle == null) {
            return missingId(rootView, id);
        }

        id = TabViewIds.view_more_layout;
        LinearLayout viewMoreLayout = rootView.findViewById(id);
        if (viewMoreLayout == null) {
            return missingId(rootView, id);
        }

        // loadingViewContent is passed twice: first as the private root, then as the public field
        // of that name. Arguments must follow the constructor's parameter order exactly. Several
        // parameters share a type (three FrameLayouts, three TextViews, two SimpleDraweeViews, two
        // BoldTextViews), so the compiler would not catch a swap.
        return new FragmentTopicVideoBinding(loadingViewContent, ctsVFrame, expandBtn, ivTitleIcon,
                ivTitleText, llTitleCover, loadingViewContent, mainPlayView, movieCover,
                recyclerView, topicVideoLayout, tvGroupTitle, tvMsgSubtitle, tvMsgTitle, viewMoreLayout);
    }

    @NonNull
    private static FragmentTopicVideoBinding missingId(@NonNull View root, int missingId) {
        // Converts the id to its resource name for the exception text and always throws, so its
        // declared return value is never produced.
        String missingIdName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
