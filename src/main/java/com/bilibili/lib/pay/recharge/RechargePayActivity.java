/*
 * Lets the user top up a balance by picking an amount and a payment channel, in two modes chosen
 * by the "isPreCharge" extra. A pre-charge covers the shortfall between an order's amount and the
 * wallet's total balance; a plain charge shows the account's avatar and name instead. onCreate
 * reads the extras, fills the header, then asks RechargePresenter for amounts and channels, which
 * renderDenominations and showDenominations turn into a four-column grid with an amount and the
 * first channel preselected. submitRecharge creates an order and hands the returned pay parameters
 * to Alipay or WeChat by channel id, and the presenter reports back through onPayResult. The
 * fields payAmount, rechargeValue, selectedChannelId and rechargeOrderNo carry state between these
 * steps.
 */
package com.bilibili.lib.pay.recharge;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilibili.lib.account.AccountHelper;
import bl.ActivityUtils;
import bl.AuthChecker;
import com.bilibili.lib.crashreport.CrashReporter;
import com.bilibili.lib.image.ImageLoader;
import bl.KeyboardUtils;
import bl.PayActivityHelper;
import bl.PaySuccessDialog;
import bl.MoneyFormatter;
import bl.RechargePresenter;
import bl.RechargeReporter;
import bl.RechargeResult;
import bolts.Task;
import com.bilibili.droid.ToastHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.api.BiliConfig;
import com.bilibili.lib.account.model.AccountInfo;
import com.bilibili.lib.pay.recharge.api.RechargeDenomination;
import com.bilibili.lib.pay.recharge.api.WalletInfo;
import com.bilibili.lib.router.Router;
import com.bilibili.lib.ui.BaseToolbarActivity;
import com.bilibili.magicasakura.widgets.TintRadioButton;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.galrator.tv.yst.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import tv.danmaku.bili.widget.LoadingImageView;
import tv.danmaku.bili.widget.recycler.FullyGridLayoutManager;
import tv.danmaku.bili.widget.section.adapter.BaseAdapter;
import tv.danmaku.bili.widget.section.holder.BaseViewHolder;

public class RechargePayActivity extends BaseToolbarActivity implements View.OnClickListener, RechargePresenter.PayResultListener {


    RecyclerView recyclerView;

    private boolean isPreCharge;

    /**
     * Server amounts, at most seven, followed by one custom-amount entry; grid positions index
     * straight into this list.
     */
    private ArrayList<RechargeDenomination.RechargeValue> denominations = new ArrayList<>();
    /**
     * Amount chosen for the order, set only through setPayAmount; submitRecharge sends it and
     * onPayResult returns it to the caller.
     */
    private float rechargeValue;

    /**
     * Channels kept after filtering; position i pairs with channelLayouts[i] and channelChecks[i]
     * in clickChannel.
     */
    private ArrayList<RechargeDenomination.RechargeChannel> channels = new ArrayList<>();
    /**
     * Stays 0 until a channel is clicked; 1 leads to payByAlipay and 3 to payByWechat.
     */
    private int selectedChannelId;

    private RechargePresenter presenter;

    /**
     * Set when an order is created and read in onPayResult to confirm the payment and fill the
     * result.
     */
    private String rechargeOrderNo;

    private int fromType;

    /**
     * In both arrays, index 0 holds the R.id.alipay views and index 1 the R.id.wechat views.
     */
    LinearLayout[] channelLayouts;
    TintRadioButton[] channelChecks;


    NestedScrollView contentView;
    LoadingImageView loadingView;
    TintTextView payMoneyView;

    /**
     * Shortfall to cover in pre-charge mode and 0 otherwise; amounts below it are disabled and
     * custom amounts below it are refused.
     */
    private double payAmount;


    TintTextView restBcoinView;
    TintTextView couponView;

    private RechargeOrderInfo orderInfo;
    private WalletInfo walletInfo;

    RelativeLayout prechargeHeader;

    ImageView avatarView;
    TintTextView nameView;

    RelativeLayout chargeHeader;

    TextView agreementView;

    private RechargeValueAdpater valueAdapter;
    private AlertDialog customDialog;
    private EditText customInput;
    private PaySuccessDialog successDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PayActivityHelper.prepareRechargeActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bili_app_activity_recharge_pay);

         // Views are bound first because updateHeader and the loading view below use them.
         initViews();
        ensureToolbar();
        showBackButton();
        getSupportActionBar().setTitle(R.string.pay_recharge_title);

         isPreCharge = getIntent().getBooleanExtra("isPreCharge", false);

         String orderInfoJson = getIntent().getStringExtra("orderInfo");

        if (!TextUtils.isEmpty(orderInfoJson)) {
            orderInfo = JSON.parseObject(orderInfoJson, RechargeOrderInfo.class);
        }

         String walletInfoJson = getIntent().getStringExtra("userWallet");
        if (!TextUtils.isEmpty(walletInfoJson)) {
            walletInfo = JSON.parseObject(walletInfoJson, WalletInfo.class);
        }

         fromType = getIntent().getIntExtra("from", -1);

        // Pre-charge mode needs both the order and the wallet, since updateHeader subtracts one
        // from the other. The early return also leaves presenter null, which onDestroy allows for.
        if (isPreCharge && (orderInfo == null || walletInfo == null)) {
            finish();
            return;
        }

        // Must run before loadDenominations, because the payAmount it sets is the threshold
        // renderDenominations uses to enable amounts.
        updateHeader();

        presenter = new RechargePresenter(this);


        presenter.setPayResultListener(this);


        // The loading view is hidden and the content shown in showDenominations once the amounts
        // arrive.
        loadingView.showLoading();

        loadDenominations();
    }

    private void initViews() {


         recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        channelLayouts = new LinearLayout[2];
        channelLayouts[0] = (LinearLayout) findViewById(R.id.alipay);
        channelLayouts[1] = (LinearLayout) findViewById(R.id.wechat);
        channelLayouts[0].setOnClickListener(this);
        channelLayouts[1].setOnClickListener(this);

        channelChecks = new TintRadioButton[2];
        channelChecks[0] = (TintRadioButton) findViewById(R.id.check_alipay);
        channelChecks[1] = (TintRadioButton) findViewById(R.id.check_wechat);


        contentView = (NestedScrollView) findViewById(R.id.content);
        loadingView = (LoadingImageView) findViewById(R.id.loading);

        payMoneyView = (TintTextView) findViewById(R.id.pay_money);


        restBcoinView = (TintTextView) findViewById(R.id.rest_bcoin);
        couponView = (TintTextView) findViewById(R.id.coupon);

        prechargeHeader = (RelativeLayout) findViewById(R.id.header_precharge);

        avatarView = (ImageView) findViewById(R.id.avatar);
        nameView = (TintTextView) findViewById(R.id.name);

        chargeHeader = (RelativeLayout) findViewById(R.id.header_charge);


        agreementView = (TextView) findViewById(R.id.agreement);
        agreementView.setOnClickListener(this);
        findViewById(R.id.recharge_ensure).setOnClickListener(this);

         if (isBChannelConfig()) {
            channelLayouts[1].setVisibility(View.GONE);
        }
    }

    private boolean isBChannelConfig() {
        return "android_b".equals(BiliConfig.getChannel());
    }

    private void updateHeader() {
        if (isPreCharge) {
            chargeHeader.setVisibility(View.GONE);

            // Example: an order of 10 with a total balance of 3.5 gives payAmount 6.5, which is
            // formatted and shown with the amount part enlarged to 20dp and tinted.
            payAmount = MoneyFormatter.round(orderInfo.amount - walletInfo.getTotalBalance());
            String moneyStr = MoneyFormatter.format(String.valueOf(payAmount));
            String content = getString(R.string.pay_recharge_rest_bcoin, moneyStr);
            SpannableString moneyContent = new SpannableString(content);
            moneyContent.setSpan(
                    new AbsoluteSizeSpan(20, true),
                    content.indexOf(moneyStr), content.indexOf(moneyStr) + moneyStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            moneyContent.setSpan(
                    new ForegroundColorSpan(ActivityUtils.getColor(this, R.color.selector_text_pink)),
                    content.indexOf(moneyStr), content.indexOf(moneyStr) + moneyStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            restBcoinView.setText(moneyContent);

            float couponBalance = walletInfo.getCouponBalance();
            // A zero coupon balance hides the coupon line.
            if (couponBalance == 0) {
                couponView.setVisibility(View.GONE);
            } else {
                couponView.setVisibility(View.VISIBLE);
                String c = getString(R.string.pay_recharge_coupon, MoneyFormatter.format(String.valueOf(couponBalance)));
                couponView.setText(c);
            }
        } else {
            prechargeHeader.setVisibility(View.GONE);

            AccountInfo accountInfo = AccountHelper.get(this).getAccountInfo();
            // Without account info the plain-charge header keeps its layout defaults.
            if (accountInfo != null) {
                ImageLoader.getInstance().displayImage(accountInfo.getAvatar(), avatarView);
                nameView.setText(accountInfo.getUserName());
            }
        }
    }

    private void loadDenominations() {
        presenter.loadDenomination(loadingView, new RechargePresenter.DenominationCallback() {
            @Override
            public void onSuccess(RechargeDenomination rechargeDenomination) {
                // Amounts are rendered before the channels are refreshed, and the grid is shown
                // only after both lists are filled.
                renderDenominations(rechargeDenomination.denominationList);


                channels.clear();
                // Under the "android_b" channel config only channel 1 is kept, matching the hidden
                // WeChat row. Otherwise channels 1 and 3 are kept in the server's order, which
                // clickChannel relies on to pair them with the Alipay and WeChat rows.
                for (RechargeDenomination.RechargeChannel channel : rechargeDenomination.channelList) {
                    if (isBChannelConfig()) {
                         if (channel.id == 1) {
                            channels.add(channel);
                        }
                    } else {
                         if (channel.id == 1 || channel.id == 3) {
                            channels.add(channel);
                        }
                    }

                }

                showDenominations();
            }

            @Override
            public void onError(Throwable e) {


                // Only authorization failures are routed to the auth-status page; other errors get
                // no handling here.
                if (AuthChecker.isAuthError(e)) {
                    Router.global().with(RechargePayActivity.this).open("action://main/auth-status-error");
                }
            }
        });
    }

    private void renderDenominations(ArrayList<RechargeDenomination.RechargeValue> originDenominations) {
        denominations.clear();

        ArrayList<RechargeDenomination.RechargeValue> enableDenominations = new ArrayList<>();

        // At most seven server amounts are shown; with the custom entry that makes eight cells,
        // two full rows of the four-column grid.
        int size = Math.min(originDenominations.size(), 7);

        boolean hasDefault = false;
         for (int i = 0; i < size; i++) {
            RechargeDenomination.RechargeValue rechargeValue = originDenominations.get(i);


            // In plain-charge mode payAmount is 0, so every amount of 0 or more is enabled.
            rechargeValue.isEnable = rechargeValue.money >= payAmount;

             if (rechargeValue.isEnable) {
                enableDenominations.add(rechargeValue);
            }

             // hasDefault is set only for a default that is also enabled.
             if (rechargeValue.isDefault == 1 && rechargeValue.isEnable) {
                hasDefault = true;
            }

            denominations.add(rechargeValue);
        }



        // Last entry stands for a custom amount entered by the user
        RechargeDenomination.RechargeValue customRechargeValue = new RechargeDenomination.RechargeValue();
        // A bp of -1 marks the custom entry; the grid click handler treats any bp of 0 or less as
        // a request to open the custom-amount dialog.
        customRechargeValue.bp = -1;
        customRechargeValue.money = -1;
        customRechargeValue.isEnable = true;
        denominations.add(customRechargeValue);




         // Selection order is the enabled default (the last one when several are flagged), then
         // the first enabled amount, then the custom entry preset to payAmount. Example: payAmount
         // 6.5 with amounts 5, 10 and 20 and no default disables 5 and selects 10.
         if (enableDenominations.size() > 0) {
            if (hasDefault) {
                RechargeDenomination.RechargeValue rechargeValue = null;
                for (RechargeDenomination.RechargeValue denomination : enableDenominations) {
                    if (denomination.isDefault == 1) {
                        rechargeValue = denomination;
                    }
                }

                if (rechargeValue != null) {
                    rechargeValue.isSelect = true;
                    setPayAmount(rechargeValue.money);
                }
            } else {
                 enableDenominations.get(0).isSelect = true;
                setPayAmount(enableDenominations.get(0).money);
            }
        } else {
             // Reached only when no server amount is enabled, for instance when every amount is
             // below the pre-charge shortfall; the shortfall itself becomes the recharge value.
             customRechargeValue.isSelect = true;
            setPayAmount((float) payAmount);
        }
    }

    private void showDenominations() {
        try {

              contentView.setVisibility(View.VISIBLE);
            loadingView.hideLoading();

             // With the item animator removed, notifyDataSetChanged redraws selections without
             // change animations.
             recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));
            recyclerView.setItemAnimator(null);
            valueAdapter = new RechargeValueAdpater(denominations);
            recyclerView.setAdapter(valueAdapter);


            // Listeners are attached once per created holder and read the holder's adapter
            // position at click time, so recycled holders index the entry they currently show.
            valueAdapter.setHolderCallback(new BaseAdapter.HolderCallback() {
                @Override
                public void onHolderCreated(BaseViewHolder holder) {
                    if (holder instanceof RechargeValueAdpater.RechargeValueHolder) {
                        final RechargeValueAdpater.RechargeValueHolder valueHolder = (RechargeValueAdpater.RechargeValueHolder) holder;
                        valueHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int adapterPostion = valueHolder.getAdapterPosition();

                                RechargeDenomination.RechargeValue rechargeValue = denominations.get(adapterPostion);
                                 // Disabled or already selected amounts are ignored; otherwise the
                                 // clicked entry becomes the only selected one.
                                 if (rechargeValue.bp > 0) {
                                    if (!rechargeValue.isEnable) {
                                        return;
                                    }

                                     if (rechargeValue.isSelect) {
                                        return;
                                    }

                                    for (int i = 0; i < denominations.size(); i++) {
                                        denominations.get(i).isSelect = adapterPostion == i;

                                    }

                                    valueAdapter.notifyDataSetChanged();

                                    setPayAmount(rechargeValue.money);
                                } else {
                                     showCustomAmountDialog();
                                }

                            }
                        });
                    }
                }
            });



             // Goes through onClick and clickChannel, so the first channel row starts selected and
             // selectedChannelId is set.
             channelLayouts[0].performClick();

             if (isPreCharge) {

            }
        } catch (Exception e) {
            // Any exception while building the grid is posted to the crash reporter instead of
            // ending the activity.
            CrashReporter.INSTANCE.postCaughtException(e);
        }
    }

    private void setPayAmount(float money) {
        // The raw float text is shown, so 10 appears as "10.0".
        payMoneyView.setText(String.valueOf(money));
        this.rechargeValue = money;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.agreement) {
            openLicense();
        } else if (id == R.id.alipay || id == R.id.wechat) {
            clickChannel(v);
        } else if (id == R.id.recharge_ensure) {
            submitRecharge();
        }
    }


    public void openLicense() {
        Router.global().with(this).with("uri", "https://pay.example/doc/license.html").open("action://main/uri-resolver/");
    }

    public void clickChannel(View channelLayout) {
        // Before channels have loaded, channel clicks do nothing.
        if (channels == null || channels.size() == 0) {
            return;
        }

        try {

             for (int i = 0; i < channelLayouts.length; i++) {
                // Every layout is walked, and channel i is marked selected only when its layout is
                // the clicked one; the catch posts any exception to the crash reporter.
                boolean select = channelLayouts[i] == channelLayout;
                channels.get(i).isSelect = select;
                channelChecks[i].setChecked(select);
                if (select) {
                    selectedChannelId = channels.get(i).id;
                }
            }

        } catch (Exception e) {
            CrashReporter.INSTANCE.postCaughtException(e);
        }


    }

    public void submitRecharge() {

         // Does nothing until amounts and channels have loaded.
         if (denominations == null || denominations.size() == 0
                || channels == null || channels.size() == 0) {

            return;
        }


        if (isPreCharge) {
              // The pre-charge order is tied to the original order number. Both branches keep the
              // returned order number for onPayResult and launch a payment only when pay
              // parameters came back and the channel is 1 or 3.
              presenter.createPreRechargeOrder(rechargeValue, selectedChannelId, orderInfo.orderNo, new RechargePresenter.OrderCallback() {
                @Override
                public void onSuccess(RechargeResult rechargeResult) {

                    String result = rechargeResult.payParams;
                    rechargeOrderNo = rechargeResult.orderNo;
                    if (!TextUtils.isEmpty(result)) {
                        if (selectedChannelId == 1) {
                            presenter.payByAlipay(result);
                        } else if (selectedChannelId == 3) {
                            presenter.payByWechat(result);
                        }
                    }

                     // The reporter's last argument is "0" on the success path and "1" on the
                     // error path, here and in the calls below.
                     RechargeReporter.reportOrderRecharge(RechargePayActivity.this, orderInfo.from, 258, "0", "0");
                }

                @Override
                public void onError(Throwable e) {


                     RechargeReporter.reportOrderRecharge(RechargePayActivity.this, orderInfo.from, 258, "0", "1");
                }
            });
        } else {

              presenter.createRechargeOrder(rechargeValue, selectedChannelId, new RechargePresenter.OrderCallback() {
                @Override
                public void onSuccess(RechargeResult rechargeResult) {

                    String result = rechargeResult.payParams;
                    rechargeOrderNo = rechargeResult.orderNo;
                    if (!TextUtils.isEmpty(result)) {
                        if (selectedChannelId == 1) {
                            presenter.payByAlipay(result);
                        } else if (selectedChannelId == 3) {
                            presenter.payByWechat(result);
                        }
                    }

                     RechargeReporter.reportRecharge(RechargePayActivity.this, fromType, 257, "0", "0");
                }

                @Override
                public void onError(Throwable e) {


                    // Unlike the pre-charge branch, a failed plain order sends auth errors to the
                    // auth-status page.
                    if (AuthChecker.isAuthError(e)) {
                        Router.global().with(RechargePayActivity.this).open("action://main/auth-status-error");
                    }


                     RechargeReporter.reportRecharge(RechargePayActivity.this, fromType, 257, "0", "1");
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

         if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }

    }


    @Override
    protected void onDestroy() {

        // presenter is null when onCreate finished the activity before creating it.
        if (presenter != null) {
            presenter.destroy();
        }

        super.onDestroy();
    }


    @Override
    public void onPayResult(final int payMethod, final int resultCode, final String resultMsg, final boolean cancel, final boolean success, final String payResult) {
         // Successful payments are confirmed with the server on a background thread, and the code
         // below proceeds without waiting for that call.
         Task.callInBackground(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                 if (!success) {
                    return null;
                }

                JSONObject jsonObject = null;
                 // Method 1 confirms with payResult and method 2 with resultMsg; for other methods
                 // nothing is sent.
                 if (payMethod == 1) {
                    jsonObject = presenter.confirmPayResult(rechargeOrderNo, resultCode, payResult);
                } else if (payMethod == 2) {
                    jsonObject = presenter.confirmPayResult(rechargeOrderNo, resultCode, resultMsg);
                }

                return jsonObject;
            }
        });

        if (isPreCharge) {
             // In pre-charge mode a success returns the amount, pay method and order number to the
             // caller and closes; RechargeSwitchActivity reads these same extra keys. Failures and
             // cancels are both reported with "1".
             if (success) {
                Intent intent = new Intent();
                intent.putExtra("rechargeValue", rechargeValue);
                intent.putExtra("payMethod", payMethod);
                intent.putExtra("rechargeOrderNo", rechargeOrderNo);
                setResult(Activity.RESULT_OK, intent);
                finish();

                 RechargeReporter.reportOrderRecharge(RechargePayActivity.this,
                        orderInfo.from, 259, "0", "0");
            } else {
                 RechargeReporter.reportOrderRecharge(RechargePayActivity.this,
                        orderInfo.from, 259, "0", "1");
            }
        } else {
            // In plain mode the activity stays open behind the success dialog, with the result
            // already set for when it closes; a cancel is not reported.
            if (success) {
                showSuccessDialog();

                 RechargeReporter.reportRecharge(RechargePayActivity.this,
                        fromType, 259, "0", "0");

                 Intent intent = new Intent();
                intent.putExtra("rechargeValue", rechargeValue);
                intent.putExtra("payMethod", payMethod);
                intent.putExtra("rechargeOrderNo", rechargeOrderNo);
                setResult(Activity.RESULT_OK, intent);
            } else {
                 if (!cancel) {
                    RechargeReporter.reportRecharge(RechargePayActivity.this,
                            fromType, 259, "0", "1");
                }
            }
        }
    }

    private void showCustomAmountDialog() {
        // The dialog and its input are built once and reused, and the watcher is attached only at
        // creation, so it is never added twice.
        if (customDialog == null) {
            Activity activity = ActivityUtils.getActivity(RechargePayActivity.this);
            View customView = LayoutInflater.from(activity)
                    .inflate(R.layout.bili_app_layout_bp_edit_dialog, null);

            ((TextView) customView.findViewById(R.id.title)).setText(R.string.pay_value_custom_title);
            customInput = (EditText) customView.findViewById(R.id.edit_text);
            customDialog = new AlertDialog.Builder(activity)
                    .setView(customView)
                    .setNegativeButton(R.string.pay_cancel, null)
                    .setPositiveButton(R.string.pay_ensure, null)
                    .create();
            customInput.addTextChangedListener(customInputWatcher);
        }


        // Clearing the input runs the watcher. getButton is called only after show, once the
        // dialog's buttons exist, and the confirm button starts disabled until text is typed.
        customInput.getText().clear();
        customDialog.show();
        customDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);



        // Setting the listener on the button itself replaces the builder's default, so the dialog
        // stays open when the amount is refused and is dismissed only below.
        customDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = ActivityUtils.getActivity(RechargePayActivity.this);

                // The input is parsed as a whole number.
                int money = Integer.parseInt(customInput.getText().toString());


                // Example: with a shortfall of 6.5, entering 6 is refused and the toast shows
                // "7.0", the rounded-up shortfall.
                if (isPreCharge && money < payAmount) {
                    ToastHelper.showToastShort(RechargePayActivity.this, getString(R.string.pay_recharge_not_enough_tip, String.valueOf(Math.ceil(payAmount))));
                    return;
                }


                KeyboardUtils.hideSoftInput(activity, activity.getCurrentFocus(), 0);
                setPayAmount(money);

                // The custom entry is the last list item, so it becomes the only selected one.
                for (int i = 0; i < denominations.size(); i++) {
                    denominations.get(i).isSelect = denominations.size() - 1 == i;
                }
                valueAdapter.notifyDataSetChanged();

                customDialog.dismiss();
            }
        });
    }


    private TextWatcher customInputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
             if (start == 0 && s.length() >= 1 && s.charAt(0) == '0') {
                SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(s);
                spannableStringBuilder.delete(0, 1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The confirm button is enabled only while the input holds non-blank text.
            customDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        }
    };

    private void showSuccessDialog() {

          // Created once and reused; the content always shows the latest rechargeValue.
          if (successDialog == null) {
              successDialog = new PaySuccessDialog(this);
          }

         Resources resources = this.getResources();

        String text1 = resources.getString(R.string.pay_recharge_success_dialog_content,
                MoneyFormatter.format(String.valueOf(rechargeValue)));
        successDialog.setContent(text1).show();
    }
}
