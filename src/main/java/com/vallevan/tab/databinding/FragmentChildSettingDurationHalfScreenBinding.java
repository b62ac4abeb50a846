/*
 * Binds the duration half-screen layout to typed fields. inflate builds the tree from its layout
 * resource and hands the root to bind. bind resolves two included checkbox items through their own
 * binding class, then two containers and three text views, throwing with the name of the first
 * missing id. The LinearLayout root is exposed both through getRoot() and through the root field.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class FragmentChildSettingDurationHalfScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two separate bindings of the same included item layout, told apart only by the ids
   * child_await_finish_off and child_await_finish_on that bind looks them up under.
   */
  @NonNull
  public final LayoutChildSettingItemCheckboxBinding childAwaitFinishOff;

  @NonNull
  public final LayoutChildSettingItemCheckboxBinding childAwaitFinishOn;

  @NonNull
  public final LinearLayout llChildLockQuestionDifficulty;

  @NonNull
  public final LinearLayout llLimitButtonGroup;

  /**
   * Alias of rootView, set from the root cast in bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BoldTextView tvAwaitFinish;

  @NonNull
  public final TextView tvDurationSubtitle;

  @NonNull
  public final BoldTextView tvDurationTitle;

  private FragmentChildSettingDurationHalfScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutChildSettingItemCheckboxBinding childAwaitFinishOff,
      @NonNull LayoutChildSettingItemCheckboxBinding childAwaitFinishOn,
      @NonNull LinearLayout llChildLockQuestionDifficulty, @NonNull LinearLayout llLimitButtonGroup,
      @NonNull LinearLayout root, @NonNull BoldTextView tvAwaitFinish,
      @NonNull TextView tvDurationSubtitle, @NonNull BoldTextView tvDurationTitle) {
    this.rootView = rootView;
    this.childAwaitFinishOff = childAwaitFinishOff;
    this.childAwaitFinishOn = childAwaitFinishOn;
    this.llChildLockQuestionDifficulty = llChildLockQuestionDifficulty;
    this.llLimitButtonGroup = llLimitButtonGroup;
    this.root = root;
    this.tvAwaitFinish = tvAwaitFinish;
    this.tvDurationSubtitle = tvDurationSubtitle;
    this.tvDurationTitle = tvDurationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildSettingDurationHalfScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildSettingDurationHalfScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_child_setting_duration_half_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildSettingDurationHalfScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so if the off item is found but the on item is not,
    // the message names child_await_finish_on.
    missingId: {
      id = IdRes6.child_await_finish_off;
      View childAwaitFinishOff = ViewBindings.findChildViewById(rootView, id);
      if (childAwaitFinishOff == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the nested binding is always built from a view
      // known to exist.
      LayoutChildSettingItemCheckboxBinding binding_childAwaitFinishOff = LayoutChildSettingItemCheckboxBinding.bind(childAwaitFinishOff);

      id = IdRes6.child_await_finish_on;
      View childAwaitFinishOn = ViewBindings.findChildViewById(rootView, id);
      if (childAwaitFinishOn == null) {
        break missingId;
      }
      LayoutChildSettingItemCheckboxBinding binding_childAwaitFinishOn = LayoutChildSettingItemCheckboxBinding.bind(childAwaitFinishOn);

      id = IdRes6.ll_child_lock_question_difficulty;
      LinearLayout llChildLockQuestionDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (llChildLockQuestionDifficulty == null) {
        break missingId;
      }

      id = IdRes6.ll_limit_button_group;
      LinearLayout llLimitButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (llLimitButtonGroup == null) {
        break missingId;
      }

      // Needs no id and so cannot break; the root must be a LinearLayout or this throws
      // ClassCastException before the remaining lookups run.
      LinearLayout root = (LinearLayout) rootView;

      id = IdRes6.tv_await_finish;
      BoldTextView tvAwaitFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvAwaitFinish == null) {
        break missingId;
      }

      id = IdRes6.tv_duration_subtitle;
      TextView tvDurationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_duration_title;
      // Declared as BoldTextView to match the layout; a different widget class under this id fails
      // at this assignment with ClassCastException.
      BoldTextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      // Reached only when both includes and all five plain lookups succeeded.
      return new FragmentChildSettingDurationHalfScreenBinding((LinearLayout) rootView,
          binding_childAwaitFinishOff, binding_childAwaitFinishOn, llChildLockQuestionDifficulty,
          llLimitButtonGroup, root, tvAwaitFinish, tvDurationSubtitle, tvDurationTitle);
    }
    // Converts the failing numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
