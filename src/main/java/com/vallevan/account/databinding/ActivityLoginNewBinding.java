/*
 * Binds the login screen's layout to typed view fields. inflate builds the view tree from
 * LayoutResources.activity_login_new and hands the root to bind. bind looks up eighteen child
 * views by id and passes them, together with the root, to the private constructor. A binding is
 * only returned once every lookup has succeeded; the first view that is missing ends in a
 * NullPointerException naming its id. The root is an UpDownSwitchView, and the usv field holds
 * that same root object, so callers can reach it through either name.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.LayoutResources;

import com.galrator.tv.yst.widget.DrawEditText;
import com.galrator.tv.yst.widget.DrawRelativeLayout;
import com.galrator.tv.yst.widget.UpDownSwitchView;

public final class ActivityLoginNewBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot as an UpDownSwitchView. bind's cast throws
     * ClassCastException if the layout's root is of any other type.
     */
    @NonNull
    private final UpDownSwitchView rootView;

    @NonNull
    public final ImageView barcode;

    @NonNull
    public final Button btGetCode;

    @NonNull
    public final DrawEditText captcha;

    @NonNull
    public final DrawRelativeLayout captchaAction;

    @NonNull
    public final ImageView captchaImage;

    @NonNull
    public final ProgressBar captchaLoading;

    @NonNull
    public final LinearLayout captchaRefresh;

    @NonNull
    public final LinearLayout captchaRoot;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final DrawEditText name;

    @NonNull
    public final DrawEditText password;

    @NonNull
    public final DrawRelativeLayout qrErrorHolder;

    @NonNull
    public final ImageView qrErrorRefresh;

    @NonNull
    public final TextView qrErrorTips;

    @NonNull
    public final ProgressBar qrLoading;

    @NonNull
    public final RecyclerView rvKeyPad;

    @NonNull
    public final TextView tvPhone;

    /**
     * Not looked up by id. bind fills it with the root view itself, so usv and getRoot() are the
     * same object.
     */
    @NonNull
    public final UpDownSwitchView usv;

    @NonNull
    public final LinearLayout vPassWordLogin;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null. It only stores the references.
     */
    private ActivityLoginNewBinding(@NonNull UpDownSwitchView rootView, @NonNull ImageView barcode,
            @NonNull Button btGetCode, @NonNull DrawEditText captcha,
            @NonNull DrawRelativeLayout captchaAction, @NonNull ImageView captchaImage,
            @NonNull ProgressBar captchaLoading, @NonNull LinearLayout captchaRefresh,
            @NonNull LinearLayout captchaRoot, @NonNull Button loginButton,
            @NonNull DrawEditText name, @NonNull DrawEditText password,
            @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
            @NonNull TextView qrErrorTips, @NonNull ProgressBar qrLoading,
            @NonNull RecyclerView rvKeyPad, @NonNull TextView tvPhone,
            @NonNull UpDownSwitchView usv, @NonNull LinearLayout vPassWordLogin) {
        this.rootView = rootView;
        this.barcode = barcode;
        this.btGetCode = btGetCode;
        this.captcha = captcha;
        this.captchaAction = captchaAction;
        this.captchaImage = captchaImage;
        this.captchaLoading = captchaLoading;
        this.captchaRefresh = captchaRefresh;
        this.captchaRoot = captchaRoot;
        this.loginButton = loginButton;
        this.name = name;
        this.password = password;
        this.qrErrorHolder = qrErrorHolder;
        this.qrErrorRefresh = qrErrorRefresh;
        this.qrErrorTips = qrErrorTips;
        this.qrLoading = qrLoading;
        this.rvKeyPad = rvKeyPad;
        this.tvPhone = tvPhone;
        this.usv = usv;
        this.vPassWordLogin = vPassWordLogin;
    }

    @Override
    @NonNull
    public UpDownSwitchView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The root therefore gets no layout params from
     * a container, and the caller must add getRoot() somewhere or set it as content.
     */
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only so it can build layout params for the root; false
     * keeps the inflater from attaching. When attachToParent is true, addView does the attaching
     * instead, which requires parent to be non-null.
     */
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.activity_login_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If a view is missing, the exception is thrown with
        // the root already attached to parent.
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is an UpDownSwitchView containing all eighteen ids,
     * including one inflated elsewhere. Lookups run in the order of the fields and stop at the
     * first id that is not found.
     */
    @NonNull
    public static ActivityLoginNewBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // Each break leaves this block, skips the return and falls through to the exception. The
        // return at the end is the only normal exit.
        missingId: {
            // id is assigned before each lookup. If both barcode and captcha were absent, the
            // break here would leave id at ViewIds.barcode, and the message would name barcode
            // only.
            id = ViewIds.barcode;
            ImageView barcode = ViewBindings.findChildViewById(rootView, id);
            if (barcode == null) {
                break missingId;
            }

            id = ViewIds.bt_get_code;
            Button btGetCode = ViewBindings.findChildViewById(rootView, id);
            if (btGetCode == null) {
                break missingId;
            }

            id = ViewIds.captcha;
            DrawEditText captcha = ViewBindings.findChildViewById(rootView, id);
            if (captcha == null) {
                break missingId;
            }

            id = ViewIds.captcha_action;
            DrawRelativeLayout captchaAction = ViewBindings.findChildViewById(rootView, id);
            if (captchaAction == null) {
                break missingId;
            }

            id = ViewIds.captcha_image;
            ImageView captchaImage = ViewBindings.findChildViewById(rootView, id);
            if (captchaImage == null) {
                break missingId;
            }

            id = ViewIds.captcha_loading;
            ProgressBar captchaLoading = ViewBindings.findChildViewById(rootView, id);
            if (captchaLoading == null) {
                break missingId;
            }

            id = ViewIds.captcha_refresh;
            LinearLayout captchaRefresh = ViewBindings.findChildViewById(rootView, id);
            if (captchaRefresh == null) {
                break missingId;
            }

            id = ViewIds.captcha_root;
            LinearLayout captchaRoot = ViewBindings.findChildViewById(rootView, id);
            if (captchaRoot == null) {
                break missingId;
            }

            id = ViewIds.login_button;
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = ViewIds.name;
            DrawEditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = ViewIds.password;
            DrawEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = ViewIds.qr_error_holder;
            DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
            if (qrErrorHolder == null) {
                break missingId;
            }

            id = ViewIds.qr_error_refresh;
            ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
            if (qrErrorRefresh == null) {
                break missingId;
            }

            id = ViewIds.qr_error_tips;
            TextView qrErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (qrErrorTips == null) {
                break missingId;
            }

            id = ViewIds.qr_loading;
            ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
            if (qrLoading == null) {
                break missingId;
            }

            id = ViewIds.rv_key_pad;
            RecyclerView rvKeyPad = ViewBindings.findChildViewById(rootView, id);
            if (rvKeyPad == null) {
                break missingId;
            }

            id = ViewIds.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            // usv needs no lookup because it is the root cast to UpDownSwitchView. It is the same
            // object the constructor stores as rootView.
            UpDownSwitchView usv = (UpDownSwitchView) rootView;

            id = ViewIds.v_pass_word_login;
            LinearLayout vPassWordLogin = ViewBindings.findChildViewById(rootView, id);
            if (vPassWordLogin == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned non-null views.
            return new ActivityLoginNewBinding((UpDownSwitchView) rootView, barcode, btGetCode,
                    captcha, captchaAction, captchaImage, captchaLoading, captchaRefresh,
                    captchaRoot, loginButton, name, password, qrErrorHolder, qrErrorRefresh,
                    qrErrorTips, qrLoading, rvKeyPad, tvPhone, usv, vPassWordLogin);
        }
        // getResourceName turns the int id into its full resource name, in the form
        // package:id/entry, so the message is readable. If the id is not in the resources, it
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
