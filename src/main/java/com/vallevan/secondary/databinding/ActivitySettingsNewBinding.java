/*
 * Holds typed references to the views of the settings screen layout, so callers reach them as
 * fields instead of repeated id lookups. A binding is built either by inflate, which creates the
 * layout and hands its root to bind, or by calling bind on a root that is already inflated. bind
 * looks up each required child by id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names it. Only when every view is present does it call the
 * private constructor. The root FrameLayout is stored twice, as the root and as the frame field,
 * so both refer to one object.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

import com.galrator.tv.yst.widget.TvRecyclerView;

/**
 * Instances cannot change once built: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class ActivitySettingsNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it with the view it was given, cast to FrameLayout, so it is
   * the same object as frame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout debugLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout layoutAutoStart;

  @NonNull
  public final LinearLayout llLongPressOk;

  @NonNull
  public final LinearLayout llP2pUpload;

  @NonNull
  public final LinearLayout llPeopleNumDisplay;

  @NonNull
  public final LinearLayout llSettingAutoplay;

  @NonNull
  public final LinearLayout llSettingList;

  @NonNull
  public final TvRecyclerView rvLongPressOk;

  @NonNull
  public final TvRecyclerView rvP2pUpload;

  @NonNull
  public final TvRecyclerView rvPeopleNumDisplay;

  @NonNull
  public final ScrollView scrollSettingContainer;

  @NonNull
  public final RecyclerView settingAutoStart;

  @NonNull
  public final TvRecyclerView settingFormat;

  @NonNull
  public final TvRecyclerView settingRv1;

  @NonNull
  public final TvRecyclerView settingRv11;

  @NonNull
  public final TvRecyclerView settingRv12;

  @NonNull
  public final TvRecyclerView settingRv13;

  @NonNull
  public final LinearLayout settingRv13Autoplay;

  @NonNull
  public final TvRecyclerView settingRv2;

  @NonNull
  public final TvRecyclerView settingRv3;

  @NonNull
  public final TvRecyclerView settingRvAutoplay;

  @NonNull
  public final TvRecyclerView switchDebug;

  @NonNull
  public final TextView tvUpload;

  /**
   * Takes the views in the same order as the field declarations, and bind passes the root
   * FrameLayout as both the first and the third argument.
   */
  private ActivitySettingsNewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout debugLayout,
      @NonNull FrameLayout frame, @NonNull LinearLayout layoutAutoStart,
      @NonNull LinearLayout llLongPressOk, @NonNull LinearLayout llP2pUpload,
      @NonNull LinearLayout llPeopleNumDisplay, @NonNull LinearLayout llSettingAutoplay,
      @NonNull LinearLayout llSettingList, @NonNull TvRecyclerView rvLongPressOk,
      @NonNull TvRecyclerView rvP2pUpload, @NonNull TvRecyclerView rvPeopleNumDisplay,
      @NonNull ScrollView scrollSettingContainer, @NonNull RecyclerView settingAutoStart,
      @NonNull TvRecyclerView settingFormat, @NonNull TvRecyclerView settingRv1,
      @NonNull TvRecyclerView settingRv11, @NonNull TvRecyclerView settingRv12,
      @NonNull TvRecyclerView settingRv13, @NonNull LinearLayout settingRv13Autoplay,
      @NonNull TvRecyclerView settingRv2, @NonNull TvRecyclerView settingRv3,
      @NonNull TvRecyclerView settingRvAutoplay, @NonNull TvRecyclerView switchDebug,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.debugLayout = debugLayout;
    this.frame = frame;
    this.layoutAutoStart = layoutAutoStart;
    this.llLongPressOk = llLongPressOk;
    this.llP2pUpload = llP2pUpload;
    this.llPeopleNumDisplay = llPeopleNumDisplay;
    this.llSettingAutoplay = llSettingAutoplay;
    this.llSettingList = llSettingList;
    this.rvLongPressOk = rvLongPressOk;
    this.rvP2pUpload = rvP2pUpload;
    this.rvPeopleNumDisplay = rvPeopleNumDisplay;
    this.scrollSettingContainer = scrollSettingContainer;
    this.settingAutoStart = settingAutoStart;
    this.settingFormat = settingFormat;
    this.settingRv1 = settingRv1;
    this.settingRv11 = settingRv11;
    this.settingRv12 = settingRv12;
    this.settingRv13 = settingRv13;
    this.settingRv13Autoplay = settingRv13Autoplay;
    this.settingRv2 = settingRv2;
    this.settingRv3 = settingRv3;
    this.settingRvAutoplay = settingRvAutoplay;
    this.switchDebug = switchDebug;
    this.tvUpload = tvUpload;
  }

  /**
   * Returns the view given to bind; when the binding comes from inflate, that is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, and the root
   * stays detached until the caller adds it.
   */
  @NonNull
  public static ActivitySettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivitySettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, then calling addView, lets the inflater use parent to
    // create layout params for root. bind still receives the layout root itself rather than the
    // parent, which inflate would return if it attached.
    View root = inflater.inflate(Layouts.activity_settings_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if a required child id is absent. Throws ClassCastException if the
   * root is not a FrameLayout, or if a found view is not of its field's type, because the generic
   * result of findChildViewById is cast on assignment.
   */
  @NonNull
  public static ActivitySettingsNewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id that failed, which
    // the message below reports.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, so only a complete set of views reaches the return.
    missingId: {
      id = Ids.debug_layout;
      // findChildViewById searches under rootView for a view with this id and returns null when
      // none matches, which triggers the break.
      LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }
      // The root view itself serves as the frame.
      FrameLayout frame = (FrameLayout) rootView;
      id = Ids.layout_auto_start;
      LinearLayout layoutAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoStart == null) {
        break missingId;
      }
      id = Ids.ll_long_press_ok;
      LinearLayout llLongPressOk = ViewBindings.findChildViewById(rootView, id);
      if (llLongPressOk == null) {
        break missingId;
      }
      id = Ids.ll_p2p_upload;
      LinearLayout llP2pUpload = ViewBindings.findChildViewById(rootView, id);
      if (llP2pUpload == null) {
        break missingId;
      }
      id = Ids.ll_people_num_display;
      LinearLayout llPeopleNumDisplay = ViewBindings.findChildViewById(rootView, id);
      if (llPeopleNumDisplay == null) {
        break missingId;
      }
      id = Ids.ll_setting_autoplay;
      LinearLayout llSettingAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (llSettingAutoplay == null) {
        break missingId;
      }
      id = Ids.ll_setting_list;
      LinearLayout llSettingList = ViewBindings.findChildViewById(rootView, id);
      if (llSettingList == null) {
        break missingId;
      }
      id = Ids.rv_long_press_ok;
      TvRecyclerView rvLongPressOk = ViewBindings.findChildViewById(rootView, id);
      if (rvLongPressOk == null) {
        break missingId;
      }
      id = Ids.rv_p2p_upload;
      TvRecyclerView rvP2pUpload = ViewBindings.findChildViewById(rootView, id);
      if (rvP2pUpload == null) {
        break missingId;
      }
      id = Ids.rv_people_num_display;
      TvRecyclerView rvPeopleNumDisplay = ViewBindings.findChildViewById(rootView, id);
      if (rvPeopleNumDisplay == null) {
        break missingId;
      }
      id = Ids.scroll_setting_container;
      ScrollView scrollSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollSettingContainer == null) {
        break missingId;
      }
      id = Ids.setting_auto_start;
      // Unlike the other lists, this one is typed as plain RecyclerView, so any RecyclerView
      // subclass under this id is accepted without a ClassCastException.
      RecyclerView settingAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (settingAutoStart == null) {
        break missingId;
      }
      id = Ids.setting_format;
      TvRecyclerView settingFormat = ViewBindings.findChildViewById(rootView, id);
      if (settingFormat == null) {
        break missingId;
      }
      id = Ids.setting_rv_1;
      TvRecyclerView settingRv1 = ViewBindings.findChildViewById(rootView, id);
      if (settingRv1 == null) {
        break missingId;
      }
      id = Ids.setting_rv_11;
      TvRecyclerView settingRv11 = ViewBindings.findChildViewById(rootView, id);
      if (settingRv11 == null) {
        break missingId;
      }
      id = Ids.setting_rv_12;
      TvRecyclerView settingRv12 = ViewBindings.findChildViewById(rootView, id);
      if (settingRv12 == null) {
        break missingId;
      }
      id = Ids.setting_rv_13;
      TvRecyclerView settingRv13 = ViewBindings.findChildViewById(rootView, id);
      if (settingRv13 == null) {
        break missingId;
      }
      id = Ids.setting_rv_13_autoplay;
      LinearLayout settingRv13Autoplay = ViewBindings.findChildViewById(rootView, id);
      if (settingRv13Autoplay == null) {
        break missingId;
      }
      id = Ids.setting_rv_2;
      TvRecyclerView settingRv2 = ViewBindings.findChildViewById(rootView, id);
      if (settingRv2 == null) {
        break missingId;
      }
      id = Ids.setting_rv_3;
      TvRecyclerView settingRv3 = ViewBindings.findChildViewById(rootView, id);
      if (settingRv3 == null) {
        break missingId;
      }
      id = Ids.setting_rv_autoplay;
      TvRecyclerView settingRvAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (settingRvAutoplay == null) {
        break missingId;
      }
      id = Ids.switch_debug;
      TvRecyclerView switchDebug = ViewBindings.findChildViewById(rootView, id);
      if (switchDebug == null) {
        break missingId;
      }
      id = Ids.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // frame is passed twice, once as rootView and once as the frame field, so getRoot() and
      // frame return the same object.
      return new ActivitySettingsNewBinding(frame, debugLayout, frame,
          layoutAutoStart, llLongPressOk, llP2pUpload, llPeopleNumDisplay, llSettingAutoplay,
          llSettingList, rvLongPressOk, rvP2pUpload, rvPeopleNumDisplay, scrollSettingContainer,
          settingAutoStart, settingFormat, settingRv1, settingRv11, settingRv12, settingRv13,
          settingRv13Autoplay, settingRv2, settingRv3, settingRvAutoplay, switchDebug, tvUpload);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, and later views are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
