/*
 * A screen for topping up a B-coin balance. It loads panel data through the presenter and shows
 * the balance, the preset denominations and an optional custom-amount field, and keeps the chosen
 * product id and amount in shared fields. When the pay button is pressed, those fields become an
 * order. The presenter then calls back into this activity to start payment, show the query,
 * success or failure dialogs, and record a numeric recharge state. That state is sent back as the
 * activity result and to any registered recharge callback when the screen closes.
 */
package com.bilibili.lib.bilipay.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bl.ActivityUtils;
import com.bilibili.droid.thread.HandlerThreads;
import bl.KeyboardUtils;
import com.galrator.tv.yst.widget.LoadingDialog;
import bl.NumberUtils;
import bl.RechargeContract;
import bl.RechargeDialog;
import bl.RechargePresenter;
import bl.RechargeRepository;
import bl.ReportUtils;
import com.bilibili.droid.ToastHelper;
import bl.TraceUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.lib.bilipay.BiliPay;
import com.bilibili.lib.bilipay.domain.bean.recharge.RechargeDenominationInfo;
import com.bilibili.lib.bilipay.domain.bean.recharge.RechargePanelInfo;
import com.bilibili.lib.bilipay.domain.bean.recharge.RechargeUserDefineInfo;
import com.bilibili.lib.bilipay.domain.cashier.channel.PaymentChannel;
import com.bilibili.lib.bilipay.ui.base.hybrid.BilipayBaseWebActivity;
import com.bilibili.lib.bilipay.ui.base.view.BilipayBaseToolbarActivity;
import com.bilibili.lib.bilipay.ui.widget.SuffixEditText;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.galrator.tv.yst.R;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.bili.widget.recycler.FullyGridLayoutManager;

public class RechargeBpayActivity extends BilipayBaseToolbarActivity implements View.OnClickListener,
        RechargeContract.ViewCallback {

    /**
     * Assigned in createHeaderView; every view lookup in bindViews goes through it.
     */
    private View rootView2;
    private NestedScrollView pageContent;
    private TintTextView topBarTitle;
    private TintTextView remainderAmountText;
    private TintLinearLayout noticeContainer;
    private TintTextView noticeText;
    private RecyclerView rechargeList;
    private TintLinearLayout customArea;
    private SuffixEditText customEditText;
    private TintView editTextUnderline;
    private TintTextView customHintText;
    private TintImageView forbidIcon;
    private TintTextView protocolTitle;
    private TintLinearLayout rechargeButton;
    private TintTextView payText;

    private LoadingDialog loadingDialog;

    /**
     * Stays null until showRechargeInfo receives a non-null panel; onClick and
     * showMinAmountWarning read needRechargeBp from it.
     */
    private RechargePanelInfo panelInfo;
    /**
     * True once the custom field has been edited or focused, and false once a preset denomination
     * is chosen; it decides whether onClick runs the minimum-amount check.
     */
    private boolean isCustomMode;
    /**
     * Set by the custom-amount checks; onClick submits when this or a denomination selection
     * holds.
     */
    private boolean customAmountValid;
    /**
     * The amount sent as "bp" in the order. It comes from the chosen denomination, or it is the
     * custom amount scaled to two decimals.
     */
    private BigDecimal selectedBp;
    private boolean defaultSelected;
    private int maxCustomBp;
    private int defaultAmount;
    private String selectedProductId;
    private String instructionUrl;
    private RechargeContract.Presenter presenter;
    private boolean payInProgress;
    /**
     * Read from the launching intent and echoed back in every result intent; -1 when none was
     * passed.
     */
    private int callbackId = -1;
    /**
     * Request data for the panel and the payment: accessKey, traceId, customerId and cookie are
     * read from it.
     */
    private JSONObject rechargeInfo;
    private ArrayList<RechargeDenominationInfo> denominationList;

    private RechargeDenominationAdapter denominationAdapter;
    /**
     * Index into denominationList; -1 means no preset is chosen, which also happens whenever the
     * custom amount takes over.
     */
    private int selectedIndex = -1;
    /**
     * Set by the presenter; onBackPressed reads 0 as cancelled, 1 as succeeded and 2 as failed.
     */
    private int rechargeState = 0;

    private RechargeDialog successDialog;
    private RechargeDialog failDialog;
    private JSONObject rechargeResult;
    /**
     * Taken from the intent and passed to the presenter; together with a positive needRechargeBp
     * it turns on the minimum-amount check in onClick.
     */
    private boolean rechargeAndPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews reads rootView2, which createHeaderView assigns, so that inflation has to
        // happen inside super.onCreate before the lookups below.
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            callbackId = getIntent().getIntExtra("callbackId", -1);
            rechargeAndPayment = getIntent().getBooleanExtra("rechargeAndPayment", false);
            String rechargeInfoJson = getIntent().getStringExtra("rechargeInfo");
            if (!TextUtils.isEmpty(rechargeInfoJson)) {
                rechargeInfo = JSON.parseObject(rechargeInfoJson);
            } else {
                rechargeInfo = new JSONObject();
            }
            // A missing accessKey in the JSON falls back to the separate "default_accessKey"
            // extra.
            if (TextUtils.isEmpty(rechargeInfo.getString("accessKey"))) {
                rechargeInfo.put("accessKey", getIntent().getStringExtra("default_accessKey"));
            }
            // A traceId is made from the current time only when the caller gave none, so a
            // caller-supplied id is kept.
            if (TextUtils.isEmpty(rechargeInfo.getString("traceId"))) {
                rechargeInfo.put("traceId", TraceUtils.generate(String.valueOf(System.currentTimeMillis())));
            }
        } else {
            rechargeInfo = new JSONObject();
        }
        rechargeResult = new JSONObject();
        bindViews();
        // The presenter reaches this activity through setPresenter; the next line uses that field,
        // so the assignment must have happened by the time start returns.
        new RechargePresenter(this, new RechargeRepository(this), rechargeAndPayment).start();
        presenter.requestRechargeInfo(rechargeInfo);

        // Reports the customer id with the page view; a missing id is put in as null.
        Map<String, Object> map = new HashMap<>(2);
        map.put("customer", rechargeInfo.getString("customerId"));
        ReportUtils.report("app_customer_rechargeBcoins", JSON.toJSONString(map));
    }

    @Override
    protected View createHeaderView(@NonNull ViewGroup viewGroup) {
        rootView2 = getLayoutInflater().inflate(R.layout.bilipay_activity_recharge_bpay, viewGroup);
        return rootView2;
    }

    private void bindViews() {
        pageContent = rootView2.findViewById(R.id.recharge_page_content);
        topBarTitle = rootView2.findViewById(R.id.nav_top_bar_title);
        remainderAmountText = rootView2.findViewById(R.id.remainder_amount);
        noticeContainer = rootView2.findViewById(R.id.notice_container);
        noticeText = rootView2.findViewById(R.id.notice_text);
        rechargeList = rootView2.findViewById(R.id.recharge_list);
        customArea = rootView2.findViewById(R.id.custom_area);
        customEditText = rootView2.findViewById(R.id.custom_edit_text);
        editTextUnderline = rootView2.findViewById(R.id.edit_text_underline);
        customHintText = rootView2.findViewById(R.id.recharge_custom_hint);
        forbidIcon = rootView2.findViewById(R.id.icon_forbid);
        protocolTitle = rootView2.findViewById(R.id.protocol_title);
        rechargeButton = rootView2.findViewById(R.id.recharge_btn);
        payText = rootView2.findViewById(R.id.pay_tv);
        rechargeButton.setOnClickListener(this);
    }

    @Override
    protected void onTagClick(String tag) {
        loadRechargeInfo();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.recharge_bcoin_title);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.recharge_btn) {
            Map<String, Object> map = new HashMap<>(16);
            map.put("payamount", selectedBp);
            ReportUtils.reportClick("app_wallet_panel_amount_pay", JSON.toJSONString(map));
            // In recharge-and-pay mode, a custom amount below the required top-up is marked
            // invalid here, before the validity test below reads it.
            if (isCustomMode && rechargeAndPayment && panelInfo.needRechargeBp > 0) {
                if (customEditText != null && customEditText.getText() != null) {
                    showMinAmountWarning(customEditText.getText().toString());
                }
            }
            // A custom amount that passed its checks, or any chosen preset, lets the order go out
            // with the currently selected product and amount.
            if (customAmountValid || selectedIndex > -1) {
                JSONObject object = presenter.createPayParams();
                object.put("bp", selectedBp);
                object.put("productId", selectedProductId);
                // The platform type and an empty signature are fixed values added to the
                // presenter's base params.
                object.put("platformType", 2);
                object.put("sign", "");
                presenter.submitOrder(object);
            } else {
                showMessage(getString(R.string.pay_recharge_denomination_error_msg));
            }
        }
    }

    @Override
    public void setPresenter(RechargeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRechargeInfo(RechargePanelInfo rechargePanelInfo) {
        // A null panel leaves the screen as it was, with no selection changes.
        if (rechargePanelInfo == null) {
            return;
        }
        panelInfo = rechargePanelInfo;
        instructionUrl = rechargePanelInfo.instructionUrl;

        // A remainBp that is empty or not numeric is shown as 0.
        BigDecimal remainBpBd = new BigDecimal(0);
        if (!TextUtils.isEmpty(rechargePanelInfo.remainBp) && NumberUtils.isNumeric(rechargePanelInfo.remainBp)) {
            remainBpBd = new BigDecimal(rechargePanelInfo.remainBp);
        }
        remainderAmountText.setText(NumberUtils.format(remainBpBd, "0"));

        if (!TextUtils.isEmpty(rechargePanelInfo.rechargeBpTip)) {
            noticeContainer.setVisibility(View.VISIBLE);
            noticeText.setText(rechargePanelInfo.rechargeBpTip);
        } else {
            noticeContainer.setVisibility(View.GONE);
        }

        denominationList = (ArrayList<RechargeDenominationInfo>) rechargePanelInfo.rechargeDenominationInfoList;
        // Order matters: setupDenominations picks the adapter's preselected item first.
        // setupUserDefine may then type a default custom amount, which resets selectedIndex to -1.
        // In that case the check below skips the preset button text and keeps the custom one.
        setupDenominations(denominationList);
        setupUserDefine(rechargePanelInfo.userDefine);
        setProtocolText(rechargePanelInfo.protocol);
        if (denominationList != null && denominationList.size() > 0 && selectedIndex >= 0) {
            // 设置默认Button文案
            setPayButtonText(denominationList.get(selectedIndex).payShow);
        }
    }

    /**
     * An empty or null list leaves the grid and the adapter untouched, so denominationAdapter can
     * stay null.
     */
    private void setupDenominations(final ArrayList<RechargeDenominationInfo> list) {
        if (list != null && list.size() > 0) {
            rechargeList.setLayoutManager(new FullyGridLayoutManager(this, 3));
            denominationAdapter = new RechargeDenominationAdapter(list);
            // The adapter decides the initial selection; a negative position leaves the previous
            // product and amount fields as they were.
            selectedIndex = denominationAdapter.getSelectedPosition();
            if (selectedIndex >= 0) {
                selectedProductId = list.get(selectedIndex).productId;
                selectedBp = list.get(selectedIndex).bp;
                isCustomMode = false;
            }
            rechargeList.setAdapter(denominationAdapter);
            // Click handlers are attached as holders bind, and only to holders for available
            // values, so other holders get no click handler here.
            denominationAdapter.setOnHolderBind(holder -> {
                if (holder instanceof RechargeDenominationAdapter.RechargeDenominationValueAvailableHolder) {
                    RechargeDenominationAdapter.RechargeDenominationValueAvailableHolder valueHolder = (RechargeDenominationAdapter.RechargeDenominationValueAvailableHolder) holder;
                    valueHolder.container.setOnClickListener(view -> {
                        KeyboardUtils.hideKeyboard(RechargeBpayActivity.this, rechargeList, 0);
                        int position = valueHolder.getAdapterPosition();
                        // getAdapterPosition is -1 while the holder is not laid out, so such a
                        // click changes nothing. The report below still runs, with the previous
                        // selectedBp.
                        if (position >= 0) {
                            denominationAdapter.setSelectedPosition(position);
                            denominationAdapter.notifyDataSetChanged();
                            selectedIndex = position;
                            selectedBp = list.get(selectedIndex).bp;
                            selectedProductId = list.get(selectedIndex).productId;
                            // Moving focus to the grid and clearing the custom field's focus keeps
                            // the focus listener from switching back to custom mode.
                            rechargeList.requestFocus();
                            if (customEditText != null) {
                                customEditText.clearFocus();
                            }
                            isCustomMode = false;
                            setPayButtonText(list.get(position).payShow);
                        }
                        Map<String, Object> map = new HashMap<>(16);
                        map.put("selectamount", selectedBp);
                        ReportUtils.reportClick("app_wallet_panel_amount_select", JSON.toJSONString(map));
                    });
                }
            });
        }
    }

    /**
     * A null user-define block hides the custom area and leaves maxCustomBp at its previous value,
     * which is 0 at first.
     */
    private void setupUserDefine(final RechargeUserDefineInfo rechargeUserDefineInfo) {
        if (rechargeUserDefineInfo == null) {
            if (customArea != null) {
                customArea.setVisibility(View.GONE);
            }
        } else {
            if (customArea != null) {
                customArea.setVisibility(View.VISIBLE);
            }
            maxCustomBp = rechargeUserDefineInfo.maxUserDefineBp;
            customEditText.setHint(getString(R.string.recharge_custom_amount_hint, maxCustomBp));
            customEditText.setSuffixTextAlpha(127);
            customEditText.setSuffixTextColor(customEditText.getTextColors());
            customEditText.setSuffix(" " + getString(R.string.pay_bcoin_suffix));
            // Focusing the field recomputes the custom selection, so tapping back into it takes
            // the selection away from the preset grid again.
            customEditText.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    onCustomAmountChanged(rechargeUserDefineInfo, customEditText.getText().toString());
                }
            });
            customEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A leading zero clears the whole field. That setText calls this watcher again
                    // with empty text, which marks the amount invalid before the outer call goes
                    // on with the now-empty text.
                    if (s.toString().startsWith("0")) {
                        customEditText.setText("");
                    }
                    onCustomAmountChanged(rechargeUserDefineInfo, customEditText.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            defaultSelected = rechargeUserDefineInfo.defaultSelect;
            // The default amount is capped at the maximum: max 5000 with defaultBp 100 gives 100,
            // and defaultBp 8000 gives 5000.
            defaultAmount = maxCustomBp > rechargeUserDefineInfo.defaultBp ? rechargeUserDefineInfo.defaultBp : maxCustomBp;
            if (defaultSelected && defaultAmount > 0 && !TextUtils.isEmpty(String.valueOf(defaultAmount))) {
                // Setting the text goes through the watcher and focusing goes through the focus
                // listener, so the default amount is selected and validated as if the user had
                // typed it.
                customEditText.setText(String.valueOf(defaultAmount));
                customEditText.requestFocus();
                customEditText.setSelection(String.valueOf(defaultAmount).length());
            }
        }
    }

    /**
     * Empty input returns early without changing customAmountValid.
     */
    private void showMinAmountWarning(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }

        int textAmount = Integer.parseInt(charSequence.toString());
        // The warning shows only when the amount is below both the needed top-up and the maximum:
        // with need 30 and max 5000, 10 is flagged and 40 changes nothing. A flagged amount blocks
        // the order in onClick.
        if (textAmount < panelInfo.needRechargeBp && textAmount < maxCustomBp) {
            editTextUnderline.setBackgroundColor(getResources().getColor(R.color.theme_color_secondary));
            customHintText.setVisibility(View.VISIBLE);
            forbidIcon.setVisibility(View.VISIBLE);
            customHintText.setText(getString(R.string.recharge_custom_hint_warning_min, panelInfo.needRechargeBp));
            customAmountValid = false;
        }
    }

    private void onCustomAmountChanged(final RechargeUserDefineInfo rechargeUserDefineInfo, CharSequence charSequence) {
        // Any custom edit or focus switches the order to the user-define product and clears the
        // preset highlight.
        selectedProductId = rechargeUserDefineInfo.userDefineProductId;
        selectedIndex = -1;
        // denominationAdapter exists only after a non-empty denomination list has been shown.
        if (denominationAdapter != null) {
            denominationAdapter.setSelectedPosition(selectedIndex);
            denominationAdapter.notifyDataSetChanged();
        }
        isCustomMode = true;
        if (TextUtils.isEmpty(charSequence)) {
            customAmountValid = false;
            selectedBp = new BigDecimal(BigInteger.ZERO);
            setPayButtonText(getResources().getText(R.string.pay_recharge_user_define_text).toString());

        } else {
            int textAmount = Integer.parseInt(charSequence.toString());
            // The maximum itself is allowed: with max 5000, 5000 passes and 5001 shows the max
            // warning.
            if (textAmount > maxCustomBp) {
                editTextUnderline.setBackgroundColor(getResources().getColor(R.color.theme_color_secondary));
                customHintText.setVisibility(View.VISIBLE);
                forbidIcon.setVisibility(View.VISIBLE);
                customHintText.setText(getString(R.string.recharge_custom_hint_warning_max, maxCustomBp));
                customAmountValid = false;
            } else {
                editTextUnderline.setBackgroundColor(getResources().getColor(R.color.bilipay_default_selected_pink_color));
                customHintText.setVisibility(View.INVISIBLE);
                forbidIcon.setVisibility(View.GONE);
                customAmountValid = true;
            }
            // ROUND_UP at scale 2 only adds decimals to a whole amount, so 60 becomes 60.00.
            selectedBp = new BigDecimal(textAmount).setScale(2, BigDecimal.ROUND_UP);
            // The button shows the price for the amount, even when that amount is over the limit.
            setPayButtonText(formatPayShow(rechargeUserDefineInfo, new BigDecimal(textAmount)));
        }
    }

    /**
     * Turns a B-coin amount into the price text. The amount is divided by rate and rounded up to a
     * whole number, then divided by 100 and rounded up to two decimals. With the default rate
     * 0.01, 60 gives 6000 and then 60.00. With rate 0.1, 60 gives 600 and then 6.00. The result is
     * appended to payShow.
     */
    private String formatPayShow(RechargeUserDefineInfo rechargeUserDefineInfo, BigDecimal bigDecimal) {
        if (rechargeUserDefineInfo == null) {
            return String.valueOf(bigDecimal);
        }
        BigDecimal rate = rechargeUserDefineInfo.rate == null ? new BigDecimal("0.01") : rechargeUserDefineInfo.rate;
        // Rounding mode 0 is BigDecimal.ROUND_UP, so any remainder rounds away from zero.
        BigDecimal returnBigdecimal = bigDecimal.divide(rate, 0, 0).divide(new BigDecimal(100), 2, 0);
        return rechargeUserDefineInfo.payShow + returnBigdecimal;
    }

    private void setProtocolText(String rechargeProtocol) {
        // An empty protocol hides the line entirely.
        if (!TextUtils.isEmpty(rechargeProtocol)) {
            protocolTitle.setVisibility(View.VISIBLE);
            applyProtocolLinks(protocolTitle, rechargeProtocol, false, getResources().getColor(R.color.theme_color_secondary));
        } else {
            protocolTitle.setVisibility(View.GONE);
        }
    }

    private void setPayButtonText(String text) {
        payText.setText(text);
    }

    /**
     * 解析协议中携带的HTML标签，并将其中的链接替换为ProtocolUrlSpan
     */
    private void applyProtocolLinks(TextView tv, String str, boolean isUnderline, int linkColor) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // 增加超链接跳转支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv.setText(Html.fromHtml(str));
        }
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml gives styled text whose URL spans would open links directly. Those spans
        // are read here so they can be replaced.
        CharSequence text = tv.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Clearing every span drops any other HTML styling too; only the links are added back,
            // as ProtocolUrlSpan over the same character ranges.
            style.clearSpans();
            for (URLSpan url : urls) {
                ProtocolUrlSpan protocolUrlSpan = new ProtocolUrlSpan(RechargeBpayActivity.this, url.getURL(), isUnderline, linkColor);
                style.setSpan(protocolUrlSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tv.setText(style);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        tipsView.showError();
    }

    @Override
    public void showLoading() {
        tipsView.showLoading();
    }

    @Override
    public void hideLoading() {
        tipsView.hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        // An empty message from the presenter is shown as a generic server error instead.
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToastShort(this, msg);
        } else {
            ToastHelper.showToastShort(this, getString(R.string.pay_server_error));
        }
    }

    @Override
    public void submitPayment(JSONObject paymentParams) {
        // payInProgress blocks a second payment until resetPaying or a dialog button clears it.
        if (!payInProgress) {
            payInProgress = true;
            // Credentials come from the launch data rather than from the presenter's params.
            paymentParams.put("accessKey", rechargeInfo.getString("accessKey"));
            paymentParams.put("cookie", rechargeInfo.getString("cookie"));
            String paymentParamsJson = JSON.toJSONString(paymentParams);
            presenter.startPay(RechargeBpayActivity.this, paymentParamsJson);
        }
    }

    @Override
    public void setRechargeState(int rechargeState) {
        this.rechargeState = rechargeState;
    }

    @Override
    public void loadRechargeInfo() {
        presenter.requestRechargeInfo(rechargeInfo);
    }

    @Override
    public void showQueryLoading() {
        // A finishing activity gets no dialog. The first call only creates the dialog through
        // LoadingDialog.create, and later calls show the same instance again.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this,
                    getString(R.string.pay_recharge_querying), false);
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideQueryLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSuccessDialog() {
        if (successDialog == null) {
            // Built once: the amount in the message is formatted with selectedBp at that moment,
            // and later calls reuse the same dialog.
            successDialog = new RechargeDialog.Builder(this)
                    .setTitle(getString(R.string.pay_recharge_suc))
                    .setMessage(getString(R.string.pay_recharge_amount, selectedBp))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.pay_recharge_ok))
                    .setCloseVisible(false)
                    .setPositiveListener(view -> {
                        successDialog.dismiss();
                        payInProgress = false;
                        Intent intent = new Intent();
                        intent.putExtra("callbackId", callbackId);
                        intent.putExtra("msg", "充值成功");
                        intent.putExtra("rechargeResultCode", PaymentChannel.PayStatus.SUC.code());
                        rechargeResult.put("rechargeState", rechargeState);
                        intent.putExtra("rechargeResult", JSON.toJSONString(rechargeResult));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        // popRechargeCallback is given the intent that started this screen.
                        BiliPay.BiliPayRechargeCallback callback = BiliPay.popRechargeCallback(getIntent());
                        if (callback != null) {
                            callback.onRechargeResult(PaymentChannel.PayStatus.SUC.code(), "充值成功",
                                    JSON.toJSONString(rechargeResult));
                        }
                    })
                    .build();
        }
        if (!isFinishing()) {
            successDialog.show();
        }
    }

    @Override
    public void showFailDialog() {
        if (failDialog == null) {
            failDialog = new RechargeDialog.Builder(this)
                    .setTitle(getString(R.string.pay_recharge_fail))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.pay_recharge_ok))
                    .setCloseVisible(true)
                    .setPositiveListener(view -> {
                        failDialog.dismiss();
                        payInProgress = false;
                    }).build();
        }
        if (!isFinishing()) {
            failDialog.show();
        }
    }

    @Override
    public void onRechargeSuccess() {
        showMessage(getString(R.string.pay_recharge_suc));
        // The 500 ms delay lets the success toast appear before the screen closes with RESULT_OK.
        // No recharge callback is called on this path.
        HandlerThreads.postDelayed(0, () -> {
            Intent intent = new Intent();
            intent.putExtra("callbackId", callbackId);
            intent.putExtra("msg", "充值成功");
            intent.putExtra("rechargeResultCode", PaymentChannel.PayStatus.SUC.code());
            rechargeResult.put("rechargeState", rechargeState);
            intent.putExtra("rechargeResult", JSON.toJSONString(rechargeResult));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }, 500L);
    }

    @Override
    public void resetPaying() {
        payInProgress = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialogs here keeps them from outliving the window. Releasing the
        // presenter ends its work for this screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (successDialog != null) {
            successDialog.dismiss();
        }
        if (failDialog != null) {
            failDialog.dismiss();
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("callbackId", callbackId);
        // Each state maps to a message and result code. Any other value adds neither, but the
        // result JSON is still sent.
        switch (rechargeState) {
            case 0:
                intent.putExtra("msg", "取消充值");
                intent.putExtra("rechargeResultCode", PaymentChannel.PayStatus.RECHARGE_CANCEL.code());
                break;
            case 1:
                intent.putExtra("msg", "充值成功");
                intent.putExtra("rechargeResultCode", PaymentChannel.PayStatus.SUC.code());
                break;
            case 2:
                intent.putExtra("msg", "充值失败");
                intent.putExtra("rechargeResultCode", PaymentChannel.PayStatus.RECHARGE_FAIL.code());
                break;
            default:
        }
        rechargeResult.put("rechargeState", rechargeState);
        intent.putExtra("rechargeResult", JSON.toJSONString(rechargeResult));
        // The result code is RESULT_CANCELED even when rechargeState is 1; callers read
        // rechargeResultCode and rechargeResult for the outcome.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
        BiliPay.BiliPayRechargeCallback callback = BiliPay.popRechargeCallback(getIntent());
        if (callback != null) {
            // Popping the callback removes it for this intent. State 1 then hands nothing to it on
            // this path, since the success dialog path reports that outcome.
            switch (rechargeState) {
                case 0:
                    callback.onRechargeResult(PaymentChannel.PayStatus.RECHARGE_CANCEL.code(),
                            "取消充值", JSON.toJSONString(rechargeResult));
                    break;
                case 2:
                    callback.onRechargeResult(PaymentChannel.PayStatus.RECHARGE_FAIL.code(),
                            "充值失败", JSON.toJSONString(rechargeResult));
                    break;
                default:
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recharge, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.recharge_introduce) {
            Intent instructionIntent = new Intent(this, BilipayBaseWebActivity.class);
            // instructionUrl is whatever the last shown panel supplied.
            instructionIntent.putExtra("load_url", instructionUrl);
            instructionIntent.putExtra("page_title", getString(R.string.recharge_menu_introduce));
            startActivity(instructionIntent);
            ReportUtils.reportClick("app_wallet_panel_introduction", "");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A link span that opens protocol pages inside the in-app web activity rather than through the
     * default URL handling. It also applies the given underline and color.
     */
    static class ProtocolUrlSpan extends URLSpan {
        /**
         * Held weakly so the span, which the TextView keeps, does not keep the activity alive
         * after it is destroyed.
         */
        private WeakReference<Activity> activityRef;
        private String url;
        private boolean underlined = true;
        private int linkColor;

        public ProtocolUrlSpan(Activity activity, String url, boolean underlined, int color) {
            super(url);
            activityRef = new WeakReference<>(activity);
            this.url = url;
            this.underlined = underlined;
            linkColor = color;
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(underlined);
            textPaint.setColor(linkColor);
            // The background color is looked up through the activity each time the link is drawn.
            textPaint.bgColor = ActivityUtils.getColor(activityRef.get(), R.color.daynight_color_background);
        }

        @Override
        public void onClick(View widget) {
            openProtocolPage(url);
            ReportUtils.reportClick("app_wallet_panel_contract", "");
        }

        private void openProtocolPage(String url) {
            // Once the activity has been collected, clicks do nothing.
            if (activityRef != null && activityRef.get() != null) {
                Activity activity = activityRef.get();
                Intent intent = new Intent(activity, BilipayBaseWebActivity.class);
                intent.putExtra("load_url", url);
                intent.putExtra("page_title", activity.getString(R.string.recharge_bcoin_protocol_title));
                activity.startActivity(intent);
            }
        }
    }
}
