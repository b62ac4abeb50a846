/*
 * Binds the views of a layout rooted in a ScrollView to typed final fields: eighteen CheckBoxes,
 * three EditTexts, one TextView, three ImageViews and three LinearLayouts, all required. Both
 * inflate methods end in bind, and bind is also usable on a root inflated elsewhere. bind searches
 * for each child in declaration order and stops at the first absence, throwing with that id's full
 * resource name. A binding is built only once all twenty-eight children are found, so no field of
 * a constructed binding is ever null.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class ActivityEnvConfigBinding implements ViewBinding {
  /**
   * The ScrollView that bind receives, cast from a plain View; getRoot hands this same object
   * back.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This and the following CheckBox fields are references only; the binding never reads or sets
   * their checked state, so a field's value at any moment is whatever the view currently shows.
   */
  @NonNull
  public final CheckBox cbBilispyColorCustom;

  @NonNull
  public final CheckBox cbChenmeiyu01;

  @NonNull
  public final CheckBox cbCloseEventCheck;

  @NonNull
  public final CheckBox cbCloseEventToast;

  @NonNull
  public final CheckBox cbDynamicDebug;

  @NonNull
  public final CheckBox cbEnableLeakCanary;

  @NonNull
  public final CheckBox cbGrpc;

  @NonNull
  public final CheckBox cbGuran;

  @NonNull
  public final CheckBox cbHuanglongqin;

  @NonNull
  public final CheckBox cbJianghao08;

  @NonNull
  public final CheckBox cbReport;

  @NonNull
  public final CheckBox cbSuojuncheng;

  @NonNull
  public final CheckBox chronosDanmaku;

  @NonNull
  public final CheckBox dfmDanmaku;

  @NonNull
  public final ImageView dotPre;

  @NonNull
  public final ImageView dotRelease;

  @NonNull
  public final ImageView dotUat;

  @NonNull
  public final CheckBox dynamicDanmaku;

  /**
   * The three EditText fields hold live views, so text read through them reflects what is typed at
   * read time, not at bind time.
   */
  @NonNull
  public final EditText etBilispyColor;

  @NonNull
  public final EditText etServerIp;

  @NonNull
  public final EditText etTemplateName;

  @NonNull
  public final TextView ioCanaryTv;

  @NonNull
  public final CheckBox liteAsync;

  @NonNull
  public final CheckBox liteDanmaku;

  @NonNull
  public final CheckBox liteFixedDuration;

  @NonNull
  public final LinearLayout llPre;

  @NonNull
  public final LinearLayout llRelease;

  @NonNull
  public final LinearLayout llUat;

  /**
   * Many parameters share the CheckBox type, so swapping two would still compile but would attach
   * fields to the wrong views; the argument list in bind must keep this exact order.
   */
  private ActivityEnvConfigBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox cbBilispyColorCustom, @NonNull CheckBox cbChenmeiyu01,
      @NonNull CheckBox cbCloseEventCheck, @NonNull CheckBox cbCloseEventToast,
      @NonNull CheckBox cbDynamicDebug, @NonNull CheckBox cbEnableLeakCanary,
      @NonNull CheckBox cbGrpc, @NonNull CheckBox cbGuran, @NonNull CheckBox cbHuanglongqin,
      @NonNull CheckBox cbJianghao08, @NonNull CheckBox cbReport, @NonNull CheckBox cbSuojuncheng,
      @NonNull CheckBox chronosDanmaku, @NonNull CheckBox dfmDanmaku, @NonNull ImageView dotPre,
      @NonNull ImageView dotRelease, @NonNull ImageView dotUat, @NonNull CheckBox dynamicDanmaku,
      @NonNull EditText etBilispyColor, @NonNull EditText etServerIp,
      @NonNull EditText etTemplateName, @NonNull TextView ioCanaryTv, @NonNull CheckBox liteAsync,
      @NonNull CheckBox liteDanmaku, @NonNull CheckBox liteFixedDuration,
      @NonNull LinearLayout llPre, @NonNull LinearLayout llRelease, @NonNull LinearLayout llUat) {
    this.rootView = rootView;
    this.cbBilispyColorCustom = cbBilispyColorCustom;
    this.cbChenmeiyu01 = cbChenmeiyu01;
    this.cbCloseEventCheck = cbCloseEventCheck;
    this.cbCloseEventToast = cbCloseEventToast;
    this.cbDynamicDebug = cbDynamicDebug;
    this.cbEnableLeakCanary = cbEnableLeakCanary;
    this.cbGrpc = cbGrpc;
    this.cbGuran = cbGuran;
    this.cbHuanglongqin = cbHuanglongqin;
    this.cbJianghao08 = cbJianghao08;
    this.cbReport = cbReport;
    this.cbSuojuncheng = cbSuojuncheng;
    this.chronosDanmaku = chronosDanmaku;
    this.dfmDanmaku = dfmDanmaku;
    this.dotPre = dotPre;
    this.dotRelease = dotRelease;
    this.dotUat = dotUat;
    this.dynamicDanmaku = dynamicDanmaku;
    this.etBilispyColor = etBilispyColor;
    this.etServerIp = etServerIp;
    this.etTemplateName = etTemplateName;
    this.ioCanaryTv = ioCanaryTv;
    this.liteAsync = liteAsync;
    this.liteDanmaku = liteDanmaku;
    this.liteFixedDuration = liteFixedDuration;
    this.llPre = llPre;
    this.llRelease = llRelease;
    this.llUat = llUat;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnvConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes from the XML are not applied until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the next step
    // so the returned view stays the layout's own ScrollView.
    View root = inflater.inflate(R.layout.activity_env_config, parent, false);
    // attachToParent set to true with a null parent fails on the dereference below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnvConfigBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first one not found is reported.
    int id;
    // Each lookup writes id before searching, so a break leaves id naming the view that was not
    // found. Because the checks stop at the first absence, a layout missing both cb_report and
    // ll_uat reports only cb_report. The search looks only under the root, never at the root
    // itself.
    missingId: {
      id = R.id.cb_bilispy_color_custom;
      CheckBox cbBilispyColorCustom = ViewBindings.findChildViewById(rootView, id);
      if (cbBilispyColorCustom == null) {
        break missingId;
      }

      id = R.id.cb_chenmeiyu01;
      CheckBox cbChenmeiyu01 = ViewBindings.findChildViewById(rootView, id);
      if (cbChenmeiyu01 == null) {
        break missingId;
      }

      id = R.id.cb_close_event_check;
      CheckBox cbCloseEventCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCloseEventCheck == null) {
        break missingId;
      }

      id = R.id.cb_close_event_toast;
      CheckBox cbCloseEventToast = ViewBindings.findChildViewById(rootView, id);
      if (cbCloseEventToast == null) {
        break missingId;
      }

      id = R.id.cb_dynamic_debug;
      CheckBox cbDynamicDebug = ViewBindings.findChildViewById(rootView, id);
      if (cbDynamicDebug == null) {
        break missingId;
      }

      // This id is declared in camelCase, unlike the snake_case ids around it, so its resource
      // name matches the field name exactly; ioCanaryTv below follows the same pattern.
      id = R.id.cbEnableLeakCanary;
      CheckBox cbEnableLeakCanary = ViewBindings.findChildViewById(rootView, id);
      if (cbEnableLeakCanary == null) {
        break missingId;
      }

      id = R.id.cb_grpc;
      CheckBox cbGrpc = ViewBindings.findChildViewById(rootView, id);
      if (cbGrpc == null) {
        break missingId;
      }

      id = R.id.cb_guran;
      CheckBox cbGuran = ViewBindings.findChildViewById(rootView, id);
      if (cbGuran == null) {
        break missingId;
      }

      id = R.id.cb_huanglongqin;
      CheckBox cbHuanglongqin = ViewBindings.findChildViewById(rootView, id);
      if (cbHuanglongqin == null) {
        break missingId;
      }

      id = R.id.cb_jianghao08;
      CheckBox cbJianghao08 = ViewBindings.findChildViewById(rootView, id);
      if (cbJianghao08 == null) {
        break missingId;
      }

      id = R.id.cb_report;
      CheckBox cbReport = ViewBindings.findChildViewById(rootView, id);
      if (cbReport == null) {
        break missingId;
      }

      id = R.id.cb_suojuncheng;
      CheckBox cbSuojuncheng = ViewBindings.findChildViewById(rootView, id);
      if (cbSuojuncheng == null) {
        break missingId;
      }

      id = R.id.chronos_danmaku;
      CheckBox chronosDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (chronosDanmaku == null) {
        break missingId;
      }

      id = R.id.dfm_danmaku;
      CheckBox dfmDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (dfmDanmaku == null) {
        break missingId;
      }

      // The generic lookup is cast to ImageView at this assignment, so a view of another class
      // under this id raises ClassCastException here instead of reaching the missing-id error.
      id = R.id.dot_pre;
      ImageView dotPre = ViewBindings.findChildViewById(rootView, id);
      if (dotPre == null) {
        break missingId;
      }

      id = R.id.dot_release;
      ImageView dotRelease = ViewBindings.findChildViewById(rootView, id);
      if (dotRelease == null) {
        break missingId;
      }

      id = R.id.dot_uat;
      ImageView dotUat = ViewBindings.findChildViewById(rootView, id);
      if (dotUat == null) {
        break missingId;
      }

      id = R.id.dynamic_danmaku;
      CheckBox dynamicDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (dynamicDanmaku == null) {
        break missingId;
      }

      id = R.id.et_bilispy_color;
      EditText etBilispyColor = ViewBindings.findChildViewById(rootView, id);
      if (etBilispyColor == null) {
        break missingId;
      }

      id = R.id.et_server_ip;
      EditText etServerIp = ViewBindings.findChildViewById(rootView, id);
      if (etServerIp == null) {
        break missingId;
      }

      id = R.id.et_template_name;
      EditText etTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (etTemplateName == null) {
        break missingId;
      }

      id = R.id.ioCanaryTv;
      TextView ioCanaryTv = ViewBindings.findChildViewById(rootView, id);
      if (ioCanaryTv == null) {
        break missingId;
      }

      id = R.id.lite_async;
      CheckBox liteAsync = ViewBindings.findChildViewById(rootView, id);
      if (liteAsync == null) {
        break missingId;
      }

      id = R.id.lite_danmaku;
      CheckBox liteDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (liteDanmaku == null) {
        break missingId;
      }

      id = R.id.lite_fixed_duration;
      CheckBox liteFixedDuration = ViewBindings.findChildViewById(rootView, id);
      if (liteFixedDuration == null) {
        break missingId;
      }

      // The three LinearLayouts are the last lookups, so their absence is reported only when every
      // earlier child is present.
      id = R.id.ll_pre;
      LinearLayout llPre = ViewBindings.findChildViewById(rootView, id);
      if (llPre == null) {
        break missingId;
      }

      id = R.id.ll_release;
      LinearLayout llRelease = ViewBindings.findChildViewById(rootView, id);
      if (llRelease == null) {
        break missingId;
      }

      id = R.id.ll_uat;
      LinearLayout llUat = ViewBindings.findChildViewById(rootView, id);
      if (llUat == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed; the cast requires the layout's top
      // view to be a ScrollView.
      return new ActivityEnvConfigBinding((ScrollView) rootView, cbBilispyColorCustom,
          cbChenmeiyu01, cbCloseEventCheck, cbCloseEventToast, cbDynamicDebug, cbEnableLeakCanary,
          cbGrpc, cbGuran, cbHuanglongqin, cbJianghao08, cbReport, cbSuojuncheng, chronosDanmaku,
          dfmDanmaku, dotPre, dotRelease, dotUat, dynamicDanmaku, etBilispyColor, etServerIp,
          etTemplateName, ioCanaryTv, liteAsync, liteDanmaku, liteFixedDuration, llPre, llRelease,
          llUat);
    }
    // The full package:type/entry name is appended to the message, so a missing et_server_ip
    // yields a message ending in ":id/et_server_ip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
