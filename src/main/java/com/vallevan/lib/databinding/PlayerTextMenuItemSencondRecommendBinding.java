/*
 * Wraps a FrameLayout root holding one required PlayerMenuSecondViewRecommend child. inflate
 * builds the tree from the layout resource and hands its root to bind. bind finds that child by
 * id, fails with the id's resource name when it is absent, and otherwise returns a binding holding
 * both views.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.player.feature.menu.PlayerMenuSecondViewRecommend;

public final class PlayerTextMenuItemSencondRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root; its type is checked only at the generic assignment, so a view of
   * another class with this id fails with ClassCastException.
   */
  @NonNull
  public final PlayerMenuSecondViewRecommend playerMenuSecondRecommend;

  private PlayerTextMenuItemSencondRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerMenuSecondViewRecommend playerMenuSecondRecommend) {
    this.rootView = rootView;
    this.playerMenuSecondRecommend = playerMenuSecondRecommend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTextMenuItemSencondRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTextMenuItemSencondRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the view detached while letting it take layout params from
    // the parent; the addView below attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(LayoutRes3.player_text_menu_item_sencond_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTextMenuItemSencondRecommendBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = IdRes3.player_menu_second_recommend;
      PlayerMenuSecondViewRecommend playerMenuSecondRecommend = ViewBindings.findChildViewById(rootView, id);
      if (playerMenuSecondRecommend == null) {
        break missingId;
      }

      return new PlayerTextMenuItemSencondRecommendBinding((FrameLayout) rootView,
          playerMenuSecondRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
