/*
 * Binds the activity_login_new layout, whose root is an UpDownSwitchView holding fields for QR
 * login, name/password login with a captcha, and a key pad. inflate loads the layout detached,
 * optionally adds it to a parent and passes the root to bind. bind looks up 18 children one by
 * one, casts the root for usv, and builds the instance through the private constructor. A missing
 * child stops binding at the first gap and throws with that child's resource name. The root's type
 * must match, or the cast throws ClassCastException.
 */
package com.galrator.tv.yst.databinding;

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

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.DrawEditText;
import com.galrator.tv.yst.widget.DrawRelativeLayout;
import com.galrator.tv.yst.widget.UpDownSwitchView;

public final class ActivityLoginNewBinding implements ViewBinding {
    /**
     * getRoot returns this with its custom type, so callers need no cast to use the switch view.
     */
    @NonNull
    private final UpDownSwitchView rootView;

    @NonNull
    public final ImageView barcode;

    @NonNull
    public final Button btGetCode;

    /**
     * captcha, name and password share the DrawEditText type and are told apart only by the IDs
     * used in bind.
     */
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

    /**
     * Holds the QR error widgets; qrErrorRefresh and qrErrorTips are looked up separately from the
     * root, not from this holder.
     */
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
     * Same object as rootView, taken by casting the root rather than by an ID lookup.
     */
    @NonNull
    public final UpDownSwitchView usv;

    @NonNull
    public final LinearLayout vPassWordLogin;

    /**
     * Arguments are assigned by position. Several neighbours share a type (captchaRefresh and
     * captchaRoot, name and password, barcode and captchaImage), so a reordering in bind's call
     * would compile yet wire fields to the wrong views.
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

    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes produce no LayoutParams until it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the root, not the parent, is returned and bound. If
        // attachToParent is true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_login_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginNewBinding bind(@NonNull View rootView) {
        // Every required view must be present; otherwise the missing ID is reported.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that was
        // missing. Lookups follow field order, and the first gap wins, e.g. if barcode and
        // tv_phone are both absent, the error names barcode.
        missingId: {
            id = R.id.barcode;
            ImageView barcode = rootView.findViewById(id);
            if (barcode == null) {
                break missingId;
            }

            id = R.id.bt_get_code;
            Button btGetCode = rootView.findViewById(id);
            if (btGetCode == null) {
                break missingId;
            }

            id = R.id.captcha;
            DrawEditText captcha = rootView.findViewById(id);
            if (captcha == null) {
                break missingId;
            }

            id = R.id.captcha_action;
            DrawRelativeLayout captchaAction = rootView.findViewById(id);
            if (captchaAction == null) {
                break missingId;
            }

            id = R.id.captcha_image;
            ImageView captchaImage = rootView.findViewById(id);
            if (captchaImage == null) {
                break missingId;
            }

            id = R.id.captcha_loading;
            ProgressBar captchaLoading = rootView.findViewById(id);
            if (captchaLoading == null) {
                break missingId;
            }

            id = R.id.captcha_refresh;
            LinearLayout captchaRefresh = rootView.findViewById(id);
            if (captchaRefresh == null) {
                break missingId;
            }

            id = R.id.captcha_root;
            LinearLayout captchaRoot = rootView.findViewById(id);
            if (captchaRoot == null) {
                break missingId;
            }

            // loginButton and btGetCode are both Button, so only these IDs keep them from being
            // confused.
            id = R.id.login_button;
            Button loginButton = rootView.findViewById(id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.name;
            DrawEditText name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.password;
            DrawEditText password = rootView.findViewById(id);
            if (password == null) {
                break missingId;
            }

            id = R.id.qr_error_holder;
            DrawRelativeLayout qrErrorHolder = rootView.findViewById(id);
            if (qrErrorHolder == null) {
                break missingId;
            }

            id = R.id.qr_error_refresh;
            ImageView qrErrorRefresh = rootView.findViewById(id);
            if (qrErrorRefresh == null) {
                break missingId;
            }

            id = R.id.qr_error_tips;
            TextView qrErrorTips = rootView.findViewById(id);
            if (qrErrorTips == null) {
                break missingId;
            }

            id = R.id.qr_loading;
            ProgressBar qrLoading = rootView.findViewById(id);
            if (qrLoading == null) {
                break missingId;
            }

            // The key pad list sits in the same tree as the login fields, so one bind covers both.
            id = R.id.rv_key_pad;
            RecyclerView rvKeyPad = rootView.findViewById(id);
            if (rvKeyPad == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            // This cast runs before the v_pass_word_login check. A non-UpDownSwitchView root
            // therefore throws ClassCastException even when that view is also missing.
            UpDownSwitchView usv = (UpDownSwitchView) rootView;

            id = R.id.v_pass_word_login;
            LinearLayout vPassWordLogin = rootView.findViewById(id);
            if (vPassWordLogin == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order exactly; usv and the
            // first argument are the same object.
            return new ActivityLoginNewBinding((UpDownSwitchView) rootView, barcode, btGetCode,
                    captcha, captchaAction, captchaImage, captchaLoading, captchaRefresh, captchaRoot,
                    loginButton, name, password, qrErrorHolder, qrErrorRefresh, qrErrorTips,
                    qrLoading, rvKeyPad, tvPhone, usv, vPassWordLogin);
        }
        // Reached only by a break; id then holds the ID of the last lookup, which returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
