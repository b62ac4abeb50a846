/*
 * Binds one inflated layout to six typed fields: an ad layer, a title layout, three FrameLayout
 * containers and a play view, all under a FrameLayout root. Callers either inflate the layout here
 * or pass an existing root to bind. bind resolves each id once and fails fast if any is absent, so
 * every public field is non-null once construction succeeds.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.IdvAdLayer;
import com.galrator.tv.yst.widget.MainPlayView;
import com.galrator.tv.yst.widget.unite.UnitTitleLayout;
import com.vallevan.tab.MainFeedIds;
import com.vallevan.tab.MainFeedLayouts;

public final class FragmentMainFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IdvAdLayer adLayer;

  @NonNull
  public final UnitTitleLayout cardTitle;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flFullKeyTip;

  @NonNull
  public final FrameLayout flNoFullKeyTip;

  @NonNull
  public final MainPlayView playView;

  private FragmentMainFeedBinding(@NonNull FrameLayout rootView, @NonNull IdvAdLayer adLayer,
      @NonNull UnitTitleLayout cardTitle, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flFullKeyTip, @NonNull FrameLayout flNoFullKeyTip,
      @NonNull MainPlayView playView) {
    this.rootView = rootView;
    this.adLayer = adLayer;
    this.cardTitle = cardTitle;
    this.flContent = flContent;
    this.flFullKeyTip = flFullKeyTip;
    this.flNoFullKeyTip = flNoFullKeyTip;
    this.playView = playView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root parent-based layout parameters. The
    // following addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(MainFeedLayouts.fragment_main_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFeedBinding bind(@NonNull View rootView) {
    // Holds the most recently searched id, so the exception after the block names exactly the view
    // whose lookup returned null.
    int id;
    missingId: {
      id = MainFeedIds.ad_layer;
      // Lookups run in the order the fields are declared. If several views are missing, only the
      // earliest one in this order is reported.
      IdvAdLayer adLayer = rootView.findViewById(id);
      if (adLayer == null) {
        break missingId;
      }

      id = MainFeedIds.card_title;
      UnitTitleLayout cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = MainFeedIds.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = MainFeedIds.fl_full_key_tip;
      FrameLayout flFullKeyTip = rootView.findViewById(id);
      if (flFullKeyTip == null) {
        break missingId;
      }

      id = MainFeedIds.fl_no_full_key_tip;
      FrameLayout flNoFullKeyTip = rootView.findViewById(id);
      if (flNoFullKeyTip == null) {
        break missingId;
      }

      id = MainFeedIds.play_view;
      MainPlayView playView = rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentMainFeedBinding((FrameLayout) rootView, adLayer, cardTitle, flContent,
          flFullKeyTip, flNoFullKeyTip, playView);
    }
    // Throwing here, rather than storing a null, makes a layout that lacks any of the six ids fail
    // when it is bound instead of at a later field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
