/*
 * Binds the dialog_account_choose layout: a RecyclerView, a login title, a plain placeholder view
 * and the root FrameLayout. bind finds the three children by id and reuses the root as vRoot. It
 * throws, naming the first missing id, if any child is absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class DialogAccountChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final View vPlaceholder;

  @NonNull
  public final FrameLayout vRoot;

  private DialogAccountChooseBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView tvLoginTitle, @NonNull View vPlaceholder, @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvLoginTitle = tvLoginTitle;
    this.vPlaceholder = vPlaceholder;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_account_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = (TextView) rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.v_placeholder;
      // The placeholder is kept as a plain View with no cast, so any view type under this id is
      // accepted.
      View vPlaceholder = rootView.findViewById(id);
      if (vPlaceholder == null) {
        break missingId;
      }

      // vRoot is the root itself, not a searched child, so it cannot be missing, and rootView and
      // vRoot hold the same object; the cast requires the root to be a FrameLayout.
      FrameLayout vRoot = (FrameLayout) rootView;

      return new DialogAccountChooseBinding((FrameLayout) rootView, rv, tvLoginTitle, vPlaceholder, vRoot);
    }
    // Only reached through a break, so id names the first of rv, tv_login_title or v_placeholder
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
