/*
 * View binding for the publish dialog layout, giving typed access to the root ConstraintLayout and
 * four required children: a barrier, a confirm image, a confirm text and an
 * InputBoxPlugin.TextField. The inflate overloads inflate the layout and call bind, which looks up
 * each child in a fixed order. If any child is absent, bind stops at that child and throws a
 * NullPointerException naming it, so a usable binding always has every field set.
 */
package com.bilibili.comm.chronoscommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ChronosIds;
import app.core.LayoutRes7;

import com.bilibili.common.chronoscommon.plugins.InputBoxPlugin;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;

/**
 * A view binding class for the layout:
 * <code>chronos_publish_dialog_layout.xml</code>.
 */
public final class ChronosPublishDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TintImageView confirmIv;

  @NonNull
  public final TintTextView confirmTv;

  @NonNull
  public final InputBoxPlugin.TextField editText;

  private ChronosPublishDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull Barrier barrier,
      @NonNull TintImageView confirmIv, @NonNull TintTextView confirmTv,
      @NonNull InputBoxPlugin.TextField editText) {
    this.rootView = rootView;
    this.background = background;
    this.barrier = barrier;
    this.confirmIv = confirmIv;
    this.confirmTv = confirmTv;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ChronosPublishDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId:
    {
      // The background field is not looked up: it is the root view itself, so background and
      // getRoot return the same object.
      final ConstraintLayout background = (ConstraintLayout) rootView;
      // id is reassigned before each lookup, so on failure it still holds the id of the view that
      // was not found; for example, if confirm_tv is missing, id equals ChronosIds.confirm_tv when
      // control leaves the block.
      id = ChronosIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }
      id = ChronosIds.confirm_iv;
      TintImageView confirmIv = ViewBindings.findChildViewById(rootView, id);
      if (confirmIv == null) {
        break missingId;
      }
      id = ChronosIds.confirm_tv;
      TintTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }
      id = ChronosIds.edit_text;
      InputBoxPlugin.TextField editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      return new ChronosPublishDialogLayoutBinding((ConstraintLayout) rootView, background, barrier,
          confirmIv, confirmTv, editText);
    }
    // getResourceName turns the failing id into its full resource name for the message, and throws
    // Resources.NotFoundException if that id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChronosPublishDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChronosPublishDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflation pattern as the other bindings: the parent supplies layout params, attaching
    // is done manually, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutRes7.chronos_publish_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
