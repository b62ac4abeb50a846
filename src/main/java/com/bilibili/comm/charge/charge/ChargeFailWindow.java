/*
 * Shows a full-screen dialog reporting a failed charge, including the order id and the current
 * account balance. newInstance stores the order id under "order", and showIn shows the dialog with
 * a fixed tag. onCreateDialog removes the title bar. onStart stretches the window to full screen
 * on a transparent background and pushes the close button below the status bar. Both the ok and
 * close buttons dismiss it.
 */
package com.bilibili.comm.charge.charge;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.lib.account.AccountHelper;
import bl.StatusBarUtils;

import com.galrator.tv.yst.R;

public class ChargeFailWindow extends DialogFragment implements View.OnClickListener {
    private TextView descView;
    private ImageView closeButton;
    private ImageView iconView;


    /**
     * orderId may be null; keeping it in the arguments lets it survive fragment recreation.
     */
    public static ChargeFailWindow newInstance(@Nullable String orderId) {
        ChargeFailWindow fragment = new ChargeFailWindow();
        Bundle args = createArguments(orderId);
        fragment.setArguments(args);
        return fragment;
    }

    private static Bundle createArguments(@Nullable String orderId) {
        Bundle args = new Bundle();
        args.putString("order", orderId);
        return args;
    }


    /**
     * The fixed tag lets callers find this dialog again by that tag in the FragmentManager.
     */
    public void showIn(FragmentManager manager) {
        String tag = "ChargeFailWindow";
        show(manager, tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bili_app_fragment_charge_fail_window, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        iconView = (ImageView) view.findViewById(R.id.icon);
        iconView.setImageResource(R.drawable.ic_charge_fail);
        descView = (TextView) view.findViewById(R.id.desc);
        closeButton = (ImageView) view.findViewById(R.id.close);

        Bundle args = getArguments();
        // Without arguments, the description keeps whatever text the layout defines.
        if (args != null) {
            String orderId = args.getString("order");
            // Fills charge_fmt_desc with the order id and the balance from AccountHelper turned
            // into a string.
            String description = getString(R.string.charge_fmt_desc, orderId, getBalanceText(getActivity()));
            descView.setText(description);
        }

        view.findViewById(R.id.ok).setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


    private static String getBalanceText(Context context) {
        return String.valueOf(AccountHelper.getInstance(context).getBalance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
            case R.id.close:
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
                // when clicked after the state is saved.
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must run before the dialog's content is added, which is why it is
            // called here rather than in onStart.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Same margin as the success page: 16dp plus the status bar height on KitKat and above.
        // For example, at density 3.0 with a 60 px bar, the topMargin is 108 px.
        final int margin = (int) (16 * getResources().getDisplayMetrics().density);
        int top = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            top = StatusBarUtils.getStatusBarHeight(getActivity());
        }
        ((ViewGroup.MarginLayoutParams) closeButton.getLayoutParams()).topMargin = margin + top;

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A fully transparent background lets the inflated layout alone define the look across
            // the full-screen window.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            StatusBarUtils.applyStatusBarStyle(window);
        }
    }


}
