/*
 * Shows a charge dialog where the user picks one of several battery options or types a custom
 * count, sees the current month's top chargers, and starts payment. The constructor copies launch
 * arguments from a Bundle, and onCreate may overwrite some of them from saved state before it
 * inflates the layout and wires the views. It then binds the theme's options and the rank section,
 * and pre-selects the first option. Option clicks and custom input both end in showPrompt, which
 * sets selectedNums. The pay button later forwards that value to ChargeLauncher, so elecList,
 * selectedNums and chargeRankResult are the state the methods share.
 */
package com.bilibili.comm.charge.charge;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilibili.lib.account.AccountHelper;
import bl.ActivityUtils;
import bl.ImageCacheHelper;
import bl.ChargeLauncher;
import com.bilibili.lib.image.ImageLoader;
import bl.NumberFormatUtils;
import bl.SpaceRouter;
import bl.SpanHelper;
import com.bilibili.droid.ToastHelper;

import com.bilibili.api.utils.ThumbImageUriGetter;
import com.bilibili.comm.charge.api.ChargeElec;
import com.bilibili.comm.charge.api.ChargeRankItem;
import com.bilibili.comm.charge.api.ChargeRankResult;
import com.bilibili.comm.charge.api.ChargeTheme;
import com.bilibili.comm.charge.rank.VideoChargeRankActivity;
import com.bilibili.lib.image.ScalableImageView;
import com.galrator.tv.yst.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ChargePayDialog extends BaseSmoothTransPayDialog implements View.OnClickListener {
    private static final int FAKE_CUSTOMIZE_MIN_NUMS = 20;
    private FragmentActivity activity;
    private View touchOutsideView;

    private int avid;
    private int from;
    private int authorId;
    private int fakeAvid;
    private int requestId;
    private String callback;
    private boolean showSuccess;
    /**
     * Five option rows in layout order; highlightOption selects a row by its index in this list.
     */
    private List<LinearLayout> optionViews = new ArrayList();
    /**
     * Four avatar slots in layout order; showRankAvatars fills them by position, so at most four
     * chargers can appear.
     */
    private List<ImageView> rankAvatarViews = new ArrayList();
    private ChargeRankResult chargeRankResult;
    @Nullable
    private List<ChargeElec> elecList;
    private View contentView;
    private View chargeLayout;
    private LinearLayout optionsLayout;
    private TextView promptView;
    private ViewGroup rankAvatarLayout;
    private TextView numInMonthView;
    private TextView faqView;
    private View payView;
    private View payRankView;
    private ScalableImageView powerView;
    private String authorName;
    /**
     * Count handed to payment. showPrompt sets it, adjustForKeyboard resets it to 0 when there are
     * no options, and the pay click does nothing while it is 0 or below.
     */
    private int selectedNums;
    private View closeView;
    private View chooseLayout;
    private View rankBriefLayout;
    private View rankNoneLayout;
    private View arrowRightView;
    private View inputLayout;
    private EditText inputView;
    private View cancelView;
    private View confirmView;
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Drop a leading zero
            if (start == 0 && s.length() >= 1 && s.charAt(0) == '0') {
                SpannableStringBuilder.valueOf(s).delete(0, 1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Confirm is enabled only while the input holds something other than whitespace.
            confirmView.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        }
    };

    /**
     * Ints missing from the bundle default to 0 and showSuccess defaults to true. A null bundle
     * would throw here.
     */
    public ChargePayDialog(FragmentActivity activity, Bundle bundle) {
        super(activity);
        this.activity = activity;
        authorId = bundle.getInt("author_id", 0);
        authorName = bundle.getString("authorName");
        avid = bundle.getInt("avid");
        fakeAvid = bundle.getInt("fake_avid");
        from = bundle.getInt("from");
        showSuccess = bundle.getBoolean("showSuccess", true);
        callback = bundle.getString("callback");
        chargeRankResult = bundle.getParcelable("charge_rank");
        requestId = bundle.getInt("request_id");
    }

    /**
     * The dialog is always built and returned, but it is shown only if the activity is not
     * finishing, so a caller may get back an instance that was never shown.
     */
    public static ChargePayDialog show(FragmentActivity activity, Bundle bundle) {
        ChargePayDialog dialog = new ChargePayDialog(activity, bundle);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation only these four values come from saved state, and missing keys become -1
        // rather than 0. Every other field keeps what the constructor read from the launch bundle.
        if (savedInstanceState != null) {
            from = savedInstanceState.getInt("charge_from", -1);
            avid = savedInstanceState.getInt("charge_avid", -1);
            authorId = savedInstanceState.getInt("charge_mid", -1);
            chargeRankResult = savedInstanceState.getParcelable("charge_result");
        }
        // The layout must be inflated before initViews looks up views. Options must be bound
        // before adjustForKeyboard(0) reads elecList to highlight and prompt for the first entry.
        setContentView(R.layout.bili_app_dialog_charge_pay);
        initViews();
        fixContentHeight();
        adjustForKeyboard(0);
    }

    /**
     * These overrides hand the base class the views it works with: the footer, the container that
     * takes outside touches, the toolbar, the input field and the edit panel.
     */
    @Override
    protected View getFooterView() {
        return contentView;
    }

    @Override
    protected View getContentContainer() {
        return touchOutsideView;
    }

    @Override
    protected View getToolbarView() {
        return chargeLayout;
    }

    @Override
    protected EditText getEditText() {
        return inputView;
    }

    @Override
    protected View getEditPanel() {
        return inputLayout;
    }

    private void initViews() {
        chooseLayout = findViewById(R.id.charge_choose_layout);
        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(this);
        optionsLayout = (LinearLayout) findViewById(R.id.charge_options_layout);
        optionViews.add((LinearLayout) findViewById(R.id.charge_options_1));
        optionViews.add((LinearLayout) findViewById(R.id.charge_options_2));
        optionViews.add((LinearLayout) findViewById(R.id.charge_options_3));
        optionViews.add((LinearLayout) findViewById(R.id.charge_options_4));
        optionViews.add((LinearLayout) findViewById(R.id.charge_options_5));
        promptView = (TextView) findViewById(R.id.charge_prompt);

        rankBriefLayout = findViewById(R.id.charge_rank_brief_layout);
        rankAvatarLayout = (ViewGroup) findViewById(R.id.charge_rank_avatar_layout);
        rankAvatarViews.add((ImageView) findViewById(R.id.charge_rank_1));
        rankAvatarViews.add((ImageView) findViewById(R.id.charge_rank_2));
        rankAvatarViews.add((ImageView) findViewById(R.id.charge_rank_3));
        rankAvatarViews.add((ImageView) findViewById(R.id.charge_rank_4));
        numInMonthView = (TextView) findViewById(R.id.charge_num_in_month);
        rankNoneLayout = findViewById(R.id.charge_rank_none_layout);

        powerView = (ScalableImageView) findViewById(R.id.power);
        faqView = (TextView) findViewById(R.id.faq);
        faqView.setOnClickListener(this);
        payRankView = findViewById(R.id.charge_pay_rank);
        payRankView.setOnClickListener(this);
        payView = findViewById(R.id.charge_pay);
        payView.setOnClickListener(this);
        arrowRightView = findViewById(R.id.arrow_right);

        chargeLayout = findViewById(R.id.charge_layout);
        inputLayout = findViewById(R.id.input_layout);
        inputView = (EditText) findViewById(R.id.input);
        cancelView = findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
        confirmView = findViewById(R.id.confirm);
        confirmView.setOnClickListener(this);
        // Removing the watcher before adding it keeps a single registration if initViews ever runs
        // again.
        inputView.removeTextChangedListener(inputWatcher);
        inputView.addTextChangedListener(inputWatcher);

        touchOutsideView = findViewById(R.id.touch_outside);
        touchOutsideView.setOnClickListener(this);
        contentView = findViewById(R.id.content_view);

        // The FAQ text is rebuilt from a plain string, so any spans it had are dropped and the
        // whole text is underlined.
        SpannableString faqSS = new SpannableString(faqView.getText().toString());
        faqSS.setSpan(new UnderlineSpan(), 0, faqSS.length(), 0);
        faqView.setText(faqSS);
        faqView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void fixContentHeight() {
        // With no rank result, nothing is bound. The options stay as laid out and
        // adjustForKeyboard finds elecList null.
        if (chargeRankResult == null) {
            return;
        }

        ChargeTheme theme = chargeRankResult.chargeTheme;
        if (theme == null) {
            // A missing theme falls back to the default one, so options can still be bound.
            theme = ChargeTheme.getDefaultCharge();
        }
        powerView.setBackgroundResource(R.drawable.ic_charge_power);

        // Options are bound only on the first call. An empty theme list is still assigned, so
        // later calls skip binding too.
        if (elecList == null) {
            elecList = theme.list;
            if (elecList != null && !elecList.isEmpty()) {
                bindElecOptions();
            }
        }

        // The rank section needs a positive rankCount and a non-empty rankList. Otherwise the
        // "none" layout shows and the rank link and arrow are hidden.
        if (chargeRankResult.rankCount > 0 && chargeRankResult.rankList != null && chargeRankResult.rankList.size() > 0) {
            rankNoneLayout.setVisibility(View.GONE);

            payRankView.setVisibility(View.VISIBLE);
            arrowRightView.setVisibility(View.VISIBLE);

            rankAvatarLayout.setVisibility(View.VISIBLE);
            numInMonthView.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // Only four avatars fit, so a prefix marks larger counts. For example, rankCount 12
            // gives the prefix, then "12人" in the secondary theme color, then the trailing phrase.
            if (chargeRankResult.rankCount > 4) {
                ssb.append("等");
            }
            ForegroundColorSpan fcs = new ForegroundColorSpan(ActivityUtils.getColor(getContext(), R.color.theme_color_secondary));
            String countText = NumberFormatUtils.format(chargeRankResult.rankCount, "0") + "人";
            SpanHelper.appendSpan(countText, fcs, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, ssb);
            ssb.append("本月为TA充电");
            numInMonthView.setText(ssb);
            updateRankAvatars();
        } else {
            rankNoneLayout.setVisibility(View.VISIBLE);


            payRankView.setVisibility(View.GONE);
            arrowRightView.setVisibility(View.GONE);

            rankAvatarLayout.setVisibility(View.GONE);
            numInMonthView.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the option layout's children and pairs child i with sorted entry i, so elecList must
     * hold at least as many entries as the layout has children. Each child gets the entry as its
     * default tag, its index under a second key, and the shared click listener.
     */
    private void bindElecOptions() {
        if (elecList == null) {
            return;
        }

        Collections.sort(elecList, elecComparator);
        int count = optionsLayout.getChildCount();
        for (int i = 0; i < count; ++i) {
            View optionView = optionsLayout.getChildAt(i);
            if (optionView == null) {
                continue;
            }
            ChargeElec element = elecList.get(i);
            optionView.setTag(element);
            // The option index is kept under a separate tag key
            optionView.setTag(33554433, Integer.valueOf(i));
            optionView.setOnClickListener(optionClickListener);
            //只支持判断第 2,3,4 个商品替换
            if (!(optionView instanceof LinearLayout)) {
                continue;
            }

            LinearLayout optionLayout = (LinearLayout) optionView;
            int chargeCount = optionLayout.getChildCount();
            // Inside a row, each TextView child gets the option title. Each FrameLayout child's
            // first child is cast to ScalableImageView and gets a battery background.
            for (int j = 0; j < chargeCount; ++j) {
                View childView = optionLayout.getChildAt(j);
                if (childView instanceof TextView) {
                    TextView textView = (TextView) childView;
                    textView.setText(element.mTitle);
                } else if (childView instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) childView;
                    ScalableImageView scalableImageView = (ScalableImageView) frameLayout.getChildAt(0);

                    if (null != scalableImageView) {
                        int fakeResId;
                        // Picks the battery drawable by sorted position. Index 1, 2 or 3 gets its
                        // own drawable, and 0 or 4 gets the default. With counts 1, 5, 10, 50 and
                        // a custom entry, 10 sits at index 2 and gets ic_battery_450.
                        switch (i) {
                            case 1:
                                fakeResId = R.drawable.ic_battery_120;
                                break;
                            case 2:
                                fakeResId = R.drawable.ic_battery_450;
                                break;
                            case 3:
                                fakeResId = R.drawable.ic_battery_800;
                                break;
                            default:
                                fakeResId = R.drawable.ic_battery_default;
                                break;
                        }

                        scalableImageView.setBackgroundResource(fakeResId);
                    }
                }
            }
        }
    }

    @Override
    protected void setEditMode(boolean editMode) {
        if (editMode) {
            // The hint is set only when entering edit mode, using the custom option's minimum,
            // which is 20 when the list has no custom entry.
            inputView.setHint(getContext().getString(R.string.charge_battery_custom_number_hint, getCustomElec().mMinNums));
        }

        super.setEditMode(editMode);
    }

    @Override
    protected void onKeyboardVisibilityChanged(boolean visible) {
        super.onKeyboardVisibilityChanged(visible);
        // When the keyboard hides, the pay button is asked to lay itself out again.
        if (!visible) {
            payView.requestLayout();
        }
    }

    private ChargeElec getCustomElec() {
        ChargeElec result = null;
        if (elecList != null) {
            for (ChargeElec elec : elecList) {
                if (elec.mIsCustomize) {
                    result = elec;
                    break;
                }
            }
        }

        if (result == null) {
            result = new ChargeElec(FAKE_CUSTOMIZE_MIN_NUMS);
        }

        return result;
    }

    /**
     * Accepts the typed count only if it is not empty and reaches the custom minimum. With a
     * minimum of 20, "50" sets mNums to 50, updates the prompt and leaves edit mode. "15" or empty
     * input only shows the minimum-limit toast and stays in edit mode.
     */
    private void submitCustomNums() {
        String inputStr = inputView.getText().toString();
        ChargeElec customElec = getCustomElec();
        if (!TextUtils.isEmpty(inputStr)) {
            int nums = Integer.parseInt(inputView.getText().toString());
            if (nums >= customElec.mMinNums) {
                customElec.mNums = nums;
                showPrompt(customElec);
                setEditMode(false);
                return;
            }
        }

        ToastHelper.showToastShort(getContext(),
                getContext().getString(R.string.charge_min_limit, customElec.mMinNums));
    }

    /**
     * The row is highlighted before the branch, so a custom row stays highlighted while its input
     * panel is open. A row with no entry tag also opens the input.
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            highlightOption((Integer) v.getTag(33554433));
            ChargeElec element = (ChargeElec) v.getTag();
            if (element == null || element.mIsCustomize) {
                ChargePayDialog.this.setEditMode(true);
            } else {
                showPrompt(element);
            }
        }
    };

    private void updateRankAvatars() {
        // myRank is 0 when the result has no own entry, so showMine is then false.
        int myRank = chargeRankResult.mine == null ? 0 : chargeRankResult.mine.rankOrder;
        boolean moreThan4 = chargeRankResult.rankCount > 4;
        // Examples: rankCount 10 and myRank 7 give {0, 1, 2, -1}. rankCount 10 and myRank 2 give
        // {0, 1, 2, 3}. rankCount 3 gives {0, 1, 2}. Slot counts follow rankCount, so rankList
        // must hold that many entries.
        boolean showMine = moreThan4 && myRank > 4;
        int[] ranks;
        if (showMine) {
            // First three users plus the current user (-1)
            ranks = new int[]{0, 1, 2, -1};
        } else {
            int count = moreThan4 ? 4 : chargeRankResult.rankCount;
            ranks = new int[count];
            for (int i = 0; i < count; ++i) {
                ranks[i] = i;
            }
        }

        showRankAvatars(ranks);
    }

    /**
     * Fills one slot per entry in ranks, where -1 means the current user's own entry. Slots past
     * the array are hidden, so ranks may hold at most four entries.
     */
    private void showRankAvatars(int[] ranks) {
        if (ranks == null || ranks.length <= 0) {
            return;
        }
        if (chargeRankResult == null || chargeRankResult.rankList == null) {
            return;
        }

        int size = ranks.length;
        for (int i = 0; i < size; ++i) {
            ImageView avatarView = rankAvatarViews.get(i);
            avatarView.setVisibility(View.VISIBLE);

            ChargeRankItem rankItem;
            if (ranks[i] == -1) {
                rankItem = chargeRankResult.mine;
            } else {
                rankItem = chargeRankResult.rankList.get(ranks[i]);
            }
            // A slot whose entry or avatar is missing stays visible but gets no image loaded.
            if (rankItem == null || rankItem.avatar == null) {
                continue;
            }

            // Requests a 60 by 60 thumbnail URI for the avatar, then loads it through the image
            // cache into the slot.
            String url = ThumbImageUriGetter.INSTANCE.getUri(rankItem.avatar, 60, 60, true);
            ImageLoader.getInstance().displayImage(ImageCacheHelper.getInstance().get(url), avatarView);
        }

        for (int i = size; i < 4; ++i) {
            rankAvatarViews.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * A negative index is ignored. Otherwise the row is highlighted, and with options present the
     * prompt shows for that entry, so the index must lie within elecList. onCreate calls this with
     * 0.
     */
    private void adjustForKeyboard(int optionIndex) {
        if (optionIndex < 0) {
            return;
        }
        highlightOption(optionIndex);
        if (elecList == null || elecList.isEmpty()) {
            selectedNums = 0;
        } else {
            showPrompt(elecList.get(optionIndex));
        }
    }

    /**
     * The parameter shadows the from field. Every row whose index differs is deselected, so an
     * out-of-range index clears all rows.
     */
    private void highlightOption(int from) {
        for (int i = 0; i < optionViews.size(); ++i) {
            View optionView = optionViews.get(i);
            optionView.setSelected(i == from);
        }
    }

    /**
     * selectedNums is updated even when promptView is null. The prompt is hidden when either the
     * money or the experience string is exactly "0".
     */
    private void showPrompt(ChargeElec elec) {
        if (elec != null) {
            selectedNums = elec.mNums;
            if (promptView != null) {
                String rmb = elec.getRmb();
                String exp = elec.getExP();
                if (!"0".equals(rmb) && !"0".equals(exp)) {
                    promptView.setVisibility(View.VISIBLE);
                    String tpl = activity.getString(R.string.charge_prompt_section, elec.getRmb(), elec.getExP());
                    int colorSecondary = ActivityUtils.getColor(getContext(), R.color.theme_color_secondary);
                    // The template's pink literal is replaced with the secondary theme color as
                    // #RRGGBB. The mask drops alpha, so 0xFF00A1D6 becomes "#00A1D6".
                    String fromColor = "#fb7299";
                    String toColor = String.format("#%06X", 0xFFFFFF & colorSecondary);
                    tpl = tpl.replace(fromColor, toColor);
                    promptView.setText(Html.fromHtml(tpl));
                } else {
                    promptView.setVisibility(View.GONE);
                }
            }
        }
    }

    @NonNull
    @Override
    public Bundle onSaveInstanceState() {
        Bundle outState = super.onSaveInstanceState();
        outState.putInt("charge_from", from);
        outState.putInt("charge_avid", avid);
        outState.putInt("charge_mid", authorId);
        outState.putParcelable("charge_result", chargeRankResult);
        return outState;
    }

    @Override
    public void onClick(View v) {
        if (v == faqView) {
            SpaceRouter.openWeb(activity, activity.getString(R.string.charge_help));
        } else if (v == payRankView) {
            activity.startActivity(VideoChargeRankActivity.createIntent(activity, authorId, String.valueOf(avid), 0));
        } else if (v == payView) {
            // A user who is not logged in is sent to login and no payment starts. A later click
            // must be made to pay.
            if (!AccountHelper.getInstance(activity).isLogin()) {
                SpaceRouter.login(activity);
            } else {
                if (selectedNums > 0) {
                    // The rate stays 0 unless a theme exists and showNetworkTheme is true for it.
                    float rmbRate = 0.0f;
                    if (chargeRankResult != null && chargeRankResult.chargeTheme != null
                            && chargeRankResult.chargeTheme.showNetworkTheme()) {
                        rmbRate = chargeRankResult.chargeTheme.mRmbRate;
                    }

                    Bundle args = new SpaceRouter.ChargeArgsBuilder()
                            .mid(authorId)
                            .name(authorName)
                            .avid(avid)
                            .fakeAvid(fakeAvid)
                            .nums(selectedNums)
                            .requestId(requestId)
                            .rate(rmbRate)
                            .from(from)
                            .showSuccess(showSuccess)
                            .callback(callback)
                            .build();
                    ChargeLauncher launcher = new ChargeLauncher(activity);
                    launcher.show(args);
                }
            }
        } else if (v == closeView || v == touchOutsideView) {
            dismiss();
        } else if (v == cancelView) {
            ChargePayDialog.this.setEditMode(false);
        } else if (v == confirmView) {
            submitCustomNums();
        }
    }

    // Custom option goes last, the rest by ascending amount
    static final Comparator<ChargeElec> elecComparator = new Comparator<ChargeElec>() {
        @Override
        public int compare(ChargeElec lhs, ChargeElec rhs) {
            if (lhs.mIsCustomize) {
                return 1;
            }
            if (rhs.mIsCustomize) {
                return -1;
            }
            // The count difference orders the non-custom options ascending. For example, 10
            // against 50 gives -40, so 10 sorts first.
            return lhs.mNums - rhs.mNums;
        }
    };
}
