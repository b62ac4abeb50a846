/*
 * A post-payment fragment confirms a battery gift, takes a short comment, offers a share panel,
 * and shows the payer's rank for the recipient. onViewCreated reads Params from the arguments,
 * wires the views and builds the description. onActivityCreated requests the rank, and onResume
 * snapshots the head view into a private JPEG whose Task every share click waits on. A rank of 1–3
 * shows an animated overlay, then re-snapshots the whole window into the same file and replaces
 * that Task. A successful comment commit hands the image path to ChargeCommitSuccessWindow and
 * keeps the file, which onDestroyView otherwise deletes.
 */
package com.bilibili.comm.charge.charge;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bilibili.lib.account.AccountHelper;
import bl.ActivityUtils;
import com.bilibili.okretro.BiliApiDataCallback;
import bl.ChargeRankLoader;
import com.bilibili.lib.crashreport.CrashReporter;
import com.bilibili.okretro.ServiceGenerator;
import bl.ShareActions;
import bl.ShareParamsBuilder;
import bl.ShareResult;
import bl.SpanHelper;
import bl.StatusBarUtils;
import bl.StreamHelper;
import bolts.Continuation;
import bolts.Task;
import com.bilibili.droid.ToastHelper;

import com.bilibili.api.BiliApiException;
import com.bilibili.comm.charge.api.ChargeApiService;
import com.bilibili.comm.charge.api.ChargeRankResult;
import com.bilibili.lib.router.Router;
import com.bilibili.lib.sharewrapper.selector.SharePlatform;
import com.bilibili.lib.sharewrapper.selector.SharePlatformPanel;
import com.bilibili.lib.ui.BaseFragment;
import com.bilibili.lib.ui.StubSingleFragmentActivity;
import com.bilibili.magicasakura.widgets.TintProgressDialog;
import com.galrator.tv.yst.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import tv.danmaku.android.log.BLog;

/**
 * 充电成功弹窗
 */
public class ChargeSuccessWindow extends BaseFragment implements View.OnClickListener {
    /**
     * Created at field initialisation, so it is bound to the looper of the thread that constructs
     * the fragment. It carries the delayed re-snapshot and overlay-hide runnables, which
     * onDestroyView and the rank close button remove.
     */
    private Handler handler = new Handler();

    private View headView;
    private TextView textNumView;
    private ImageView closeButton;
    private EditText commentEdit;
    private View submitButton;
    private SharePlatformPanel sharePanel;
    /**
     * Inflated at most once, by ensureRankLayout; until then rankLayout and the rank views below
     * stay null.
     */
    private ViewStub rankLayoutStub;
    private ViewGroup rankLayout;
    private ImageView rankAnimView;
    private ImageView rankTitleIcon;
    private TextView rankText;
    /**
     * Stays null until the overlay is inflated, so before that the comparison in onClick cannot
     * match any clicked view.
     */
    @Nullable
    private ImageView rankCloseButton;
    private ScrollView scrollView;

    @Nullable
    private TintProgressDialog progressDialog;

    @Nullable
    private InputMethodManager inputMethodManager;
    @Nullable
    private ShareActions shareHelper;
    /**
     * Holds the latest share-image save; it stays null until the first post in saveShareImage
     * runs, and share clicks are dropped while it is null. The rank animation replaces it with a
     * full-window capture.
     */
    @Nullable
    private Task<File> tempFileTask;
    /**
     * Set to false only after a successful comment commit, so the next window can still open the
     * image.
     */
    private boolean deleteTempFile = true;

    private Params params;
    /**
     * Stored on the first non-null rank response, even one without a "mine" entry, so loadRank
     * skips every later request.
     */
    @Nullable
    private ChargeRankResult rankResult;

    /**
     * The timestamp is taken when the fragment instance is created, so each instance writes,
     * shares and deletes its own file in app-private storage under this one name.
     */
    private final String shareImageName = String.format("share_charge_%s.jpg", System.currentTimeMillis());

    private TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int maxCount = 25;
            // Counts down from 25, and empty text shows the full 25; for example, "abc" gives 25 -
            // 3 = 22.
            int len = TextUtils.isEmpty(s) ? maxCount : maxCount - s.length();
            textNumView.setText(textNumView.getResources().getString(R.string.charge_comment_text_num, len));
        }
    };

    /**
     * Stores params under the key "params", which onViewCreated reads back, and launches the stub
     * host activity with this fragment class.
     */
    public static void start2(Context context, Params params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("params", params);
        context.startActivity(StubSingleFragmentActivity.a(
                context, ChargeSuccessWindow.class, bundle));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity act = getActivity();
        if (act != null) {
            inputMethodManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Locks the host activity to portrait while this fragment exists.
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bili_app_fragment_charge_success_window, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headView = view.findViewById(R.id.head);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_charge_success_cover);
        TextView descView = (TextView) view.findViewById(R.id.desc);

        textNumView = (TextView) view.findViewById(R.id.text_num);
        // The first counter value equals the maximum, matching what the watcher shows for empty
        // text.
        textNumView.setText(textNumView.getResources().getString(R.string.charge_comment_text_num, 25));

        closeButton = (ImageView) view.findViewById(R.id.close);
        commentEdit = (EditText) view.findViewById(R.id.edit);
        commentEdit.addTextChangedListener(commentWatcher);
        submitButton = view.findViewById(R.id.submit);
        sharePanel = (SharePlatformPanel) view.findViewById(R.id.selector);

        rankLayoutStub = (ViewStub) view.findViewById(R.id.rank_layout);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);

        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The share panel is built before the argument checks, so it exists even when the activity
        // is about to finish on bad params.
        initSharePlatforms();

        Activity act = getActivity();
        // Returning here leaves params null; loadRank then skips its request, and shareHelper
        // stays null.
        if (act == null) {
            return;
        }
        Bundle args = getArguments();
        if (args == null) {
            ToastHelper.showToastShort(getActivity(), "invalid params");
            act.finish();
            return;
        }

        params = args.getParcelable("params");
        if (params == null) {
            ToastHelper.showToastShort(act, "invalid params");
            act.finish();
            return;
        }
        SpannableStringBuilder desc = new SpannableStringBuilder("您已成功为");
        int color = ActivityUtils.getColor(getActivity(), R.color.theme_color_secondary);
        // The "TA" fallback is written back into params, so the rank text, the share text and the
        // next window all see it.
        if (TextUtils.isEmpty(params.upName)) {
            params.upName = "TA";
        }
        // The name and the experience gain are coloured with the theme's secondary colour. For
        // example, upName "A", 5 batteries and expValue "10" produce
        // "您已成功为A赠送5个电池，感谢您对TA的支持，经验值+10".
        SpanHelper.appendWithSpan(params.upName, new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, desc);
        desc.append(String.format("赠送%s个电池，感谢您对TA的支持", params.batteryCount));
        // The experience suffix is added only when expValue is non-empty and not the literal "0".
        if (!TextUtils.isEmpty(params.expValue) && !TextUtils.equals("0", params.expValue)) {
            desc.append("，经验值");
            SpanHelper.appendWithSpan("+" + params.expValue, new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, desc);
        }
        descView.setText(desc);

        // Created only after valid params are read; the share click callback checks for null
        // because of the early returns above.
        shareHelper = new ShareActions(act, shareListener);
    }

    /**
     * Registers six platform keys, and getShareContent switches on these same keys. With three
     * columns the panel shows two rows.
     */
    private void initSharePlatforms() {
        List<SharePlatform> data = new ArrayList<>();
        data.add(new SharePlatform("QQ", R.string.bili_socialize_text_qq_key, R.drawable.bili_socialize_qq_chat));
        data.add(new SharePlatform("WEIXIN", R.string.bili_socialize_text_weixin_key, R.drawable.bili_socialize_wx_chat));
        data.add(new SharePlatform("QZONE", R.string.bili_socialize_text_qq_zone_key, R.drawable.bili_socialize_qq_zone));
        data.add(new SharePlatform("WEIXIN_MONMENT", R.string.bili_socialize_text_weixin_circle_key, R.drawable.bili_socialize_wx_moment));
        data.add(new SharePlatform("SINA", R.string.bili_socialize_text_sina, R.drawable.bili_socialize_sina));
        data.add(new SharePlatform("COPY", R.string.bili_socialize_text_copy_url, R.drawable.bili_socialize_copy));
        sharePanel.a(data);
        sharePanel.setNumColumns(3);
        sharePanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click before the first image save has been scheduled is dropped, not queued.
                if (tempFileTask == null) {
                    return;
                }
                final SharePlatform platform = (SharePlatform) parent.getItemAtPosition(position);
                // share only after the share image has been saved
                tempFileTask.continueWith(new Continuation<File, Void>() {
                    @Override
                    public Void then(Task<File> task) throws Exception {
                        BLog.d("ChargeSuccessWindow", "start share");
                        if (shareHelper != null) {
                            shareHelper.share(
                                    platform,
                                    shareListener.getShareContent(platform.c)
                            );
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recomputed on every start so the close button clears the status bar that
        // setTranslucentStatus lets content draw under.
        adjustTopMargin(closeButton);
        Window window = getActivity().getWindow();

        StatusBarUtils.setTranslucentStatus(window);
        // Clearing these flags lets the window take focus and show the keyboard for the comment
        // field. The soft-input mode keeps the keyboard hidden at first and resizes the layout
        // when it opens.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The rank request starts here, after onViewCreated has read params, because loadRank
        // needs params.upId.
        loadRank();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The head view is captured only on the first resume; later resumes reuse the existing
        // task, or the one the rank animation installed.
        if (tempFileTask == null) {
            saveShareImage(headView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending re-snapshot and overlay-hide runnables so they do not run against
        // destroyed views.
        handler.removeCallbacksAndMessages(null);
        // The image is removed on every teardown except after a successful commit, which sets
        // deleteTempFile to false.
        if (deleteTempFile) {
            File file = getShareImageFile();
            if (file != null && file.exists()) {
                try {
                    boolean deleted = file.delete();
                    BLog.d("ChargeSuccessWindow", "delete temp file:" + deleted);
                } catch (Exception e) {
                    BLog.d("ChargeSuccessWindow", "delete temp file:" + e.getMessage());
                }
            }
        }
    }

    /**
     * Requests the rank of the signed-in account's mid for params.upId. It does nothing once a
     * result is stored or when params was never read.
     */
    private void loadRank() {
        if (rankResult == null && params != null) {
            ChargeRankLoader.loadRank(
                    AccountHelper.get(e())
                            .getMid(),
                    params.upId,
                    new BiliApiDataCallback<ChargeRankResult>() {
                        @Override
                        public void onDataSuccess(@Nullable ChargeRankResult data) {
                            onRankLoaded(data);
                        }

                        @Override
                        public boolean isCancel() {
                            // Reports cancellation once the fragment has no activity.
                            return getActivity() == null;
                        }

                        @Override
                        public void onError(Throwable err) {
                            BLog.d("ChargeSuccessWindow", "reload rank failed", err);
                        }

                        public void onRankLoaded(@Nullable ChargeRankResult result) {
                            BLog.d("ChargeSuccessWindow", "reload rank success");
                            if (result != null) {
                                rankResult = result;
                                // Without a "mine" entry the result is still kept, but no overlay
                                // is shown.
                                if (rankResult.mine == null) {
                                    BLog.d("ChargeSuccessWindow", "load rank success, mine null");
                                    return;
                                }
                                int order = rankResult.mine.rankOrder;
                                BLog.dfmt("ChargeSuccessWindow", "load rank success, rank order(%d)", order);
                                // Only orders 1 to 3 show the overlay; 0, negative values and 4 or
                                // more are just logged.
                                if (order >= 1 && order <= 3) {
                                    showRankResult(order);
                                }
                            }
                        }
                    }
            );
        } else {
            BLog.d("ChargeSuccessWindow", "skip load rank");
        }
    }

    /**
     * Orders 2 and 3 pick their own icon and animation, and every other value falls through to the
     * top-1 resources. The only caller passes 1 to 3.
     */
    private void showRankResult(int order) {
        ensureRankLayout();
        int titleIconRes;
        int animRes;
        if (order == 2) {
            titleIconRes = R.drawable.ic_charge_top2;
            animRes = R.drawable.charge_top2;
        } else if (order == 3) {
            titleIconRes = R.drawable.ic_charge_top3;
            animRes = R.drawable.charge_top3;
        } else {
            titleIconRes = R.drawable.ic_charge_top1;
            animRes = R.drawable.charge_top1;
        }
        rankTitleIcon.setImageResource(titleIconRes);
        rankAnimView.setImageResource(animRes);
        // The rank string is formatted with the display name (already defaulted to "TA") and the
        // numeric order.
        rankText.setText(getString(R.string.charge_rank_anim_desc, params.upName, order));
        rankLayout.setVisibility(View.VISIBLE);

        // Three identical 500 ms scale-ins grow from zero to full size around each view's centre.
        // Only the third has a listener, and it drives all the follow-up steps.
        Animation titleIconAnim = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        titleIconAnim.setDuration(500);
        titleIconAnim.setInterpolator(new AccelerateInterpolator());
        rankTitleIcon.setAnimation(titleIconAnim);
        titleIconAnim.start();

        Animation rankTextAnim = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rankTextAnim.setDuration(500);
        rankTextAnim.setInterpolator(new AccelerateInterpolator());
        rankText.setAnimation(rankTextAnim);
        rankTextAnim.start();

        Animation rankAnimAnim = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rankAnimAnim.setDuration(500);
        rankAnimAnim.setInterpolator(new AccelerateInterpolator());
        rankAnimView.setAnimation(rankAnimAnim);
        rankAnimAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation can end after the fragment detaches, so everything below is
                // skipped once there is no activity.
                Activity act = getActivity();
                if (act == null) {
                    return;
                }
                BLog.d("ChargeSuccessWindow", "scale anim finish");
                // Dropping focus, hiding the keyboard and scrolling to the top happen before the
                // window capture scheduled below, so the snapshot shows the overlay without the
                // keyboard.
                commentEdit.clearFocus();
                hideKeyboard();
                scrollView.scrollTo(0, 0);

                // Setting the same resource again and calling start is what makes a frame
                // animation play; any other drawable is just shown.
                showRankImage(animRes);

                final Window window = getActivity().getWindow();
                // After 500 ms the whole decor view is captured, and this replaces tempFileTask,
                // so later shares send the rank image instead of the head view.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BLog.d("ChargeSuccessWindow", "start save congratulation");
                        saveShareImage(window.getDecorView());
                    }
                }, 500);

                // The overlay hides itself after 3000 ms unless the rank close button has already
                // removed this runnable.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rankLayout.setVisibility(View.GONE);
                    }
                }, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rankAnimAnim.start();
    }

    /**
     * The top margin is 16 dp, plus the status bar height on API 19 and later. For example,
     * density 3 with a 72 px status bar gives 48 + 72 = 120 px. The layout params are changed in
     * place.
     */
    private void adjustTopMargin(View htv) {
        int margin = (int) (getResources().getDisplayMetrics().density * 16.0F);
        int headTop = (Build.VERSION.SDK_INT >= 19 ? StatusBarUtils.getStatusBarHeight(getActivity()) : 0) + margin;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) htv.getLayoutParams();
        lp.topMargin = headTop;
    }

    /**
     * Uses the comment field's window token; this does nothing if no InputMethodManager was
     * obtained in onCreate.
     */
    protected final void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0, null);
        }
    }

    private void showRankImage(@DrawableRes int resId) {
        rankAnimView.setImageResource(resId);
        Drawable d = rankAnimView.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).start();
        }
    }

    /**
     * A ViewStub can be inflated only once, so the first call inflates and wires the overlay and
     * later calls only hide it before it is re-filled.
     */
    private void ensureRankLayout() {
        if (rankLayout != null) {
            rankLayout.setVisibility(View.GONE);
            return;
        }
        rankLayout = (ViewGroup) rankLayoutStub.inflate();
        rankLayout.setVisibility(View.GONE);
        // Clicks on the overlay background reach onClick but match no branch, so they stop there
        // without reaching the views beneath.
        rankLayout.setOnClickListener(this);
        rankAnimView = (ImageView) rankLayout.findViewById(R.id.anim);
        rankTitleIcon = (ImageView) rankLayout.findViewById(R.id.title_icon);
        rankText = (TextView) rankLayout.findViewById(R.id.rank);
        rankCloseButton = (ImageView) rankLayout.findViewById(R.id.close2);
        rankCloseButton.setOnClickListener(this);
        adjustTopMargin(rankCloseButton);
    }

    /**
     * The posted runnable runs after the view's pending layout and drawing. It then starts a
     * background Task that renders the drawing cache into the private file.
     */
    private void saveShareImage(final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                tempFileTask = Task.callInBackground(new Callable<File>() {
                    @Nullable
                    @Override
                    public File call() throws Exception {
                        // The task returns null when the fragment has detached or the drawing
                        // cache is null.
                        if (getActivity() == null) {
                            return null;
                        }
                        view.buildDrawingCache();
                        FileOutputStream out = null;
                        try {
                            out = getActivity().openFileOutput(shareImageName, Context.MODE_PRIVATE);
                            Bitmap bmp = view.getDrawingCache();
                            if (bmp != null) {
                                // The image is JPEG at quality 70, written over any earlier file
                                // of the same name.
                                bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
                                view.destroyDrawingCache();
                                BLog.d("ChargeSuccessWindow", "save share image success");
                            } else {
                                BLog.d("ChargeSuccessWindow", "save share image, null cache bmp");
                                return null;
                            }
                        } catch (Exception e) {
                            BLog.d("ChargeSuccessWindow", "save share image", e);
                            CrashReporter.INSTANCE.postCaughtException(e);
                        } finally {
                            if (out != null) {
                                StreamHelper.closeQuietly(out);
                            }
                        }
                        // The path is also returned after a caught exception, so the file may be
                        // missing or partial; getShareContent checks only that it exists.
                        return getActivity().getFileStreamPath(shareImageName);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        Activity act = getActivity();
        if (act == null) {
            return;
        }
        if (closeButton == v) {
            act.finish();
        } else if (submitButton == v) {
            submitComment();
        } else if (rankCloseButton == v) {
            // This removes every pending runnable, which includes the re-snapshot if it is still
            // within its 500 ms delay.
            handler.removeCallbacksAndMessages(null);
            if (rankLayout != null) {
                rankLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty comment after trimming shakes the field and shows a warning toast. Otherwise a
     * blocking progress dialog is shown and the comment is posted with the order id and the access
     * key.
     */
    private void submitComment() {
        String comment = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            // The keyframes swing the field horizontally with shrinking amplitude (25, then 15,
            // then 6 px) over 800 ms and end at rest.
            Animator animator = ObjectAnimator.ofFloat(commentEdit, "translationX",
                    0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
            animator.setDuration(800);
            animator.start();

            ToastHelper.showToastShort(getActivity(), R.string.charge_comment_input_warn);
            return;
        }
        // The dialog is created once and reused for later submits; touching outside it does not
        // dismiss it.
        if (progressDialog == null) {
            progressDialog = new TintProgressDialog(getContext());
            progressDialog.a(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(getString(R.string.charge_submitting));
        progressDialog.show();

        // orderId is read before the local map shadows the field name; inside the callback the
        // field is reached through ChargeSuccessWindow.this.params. A null orderId is sent as the
        // text "null".
        String orderId = params.orderId;
        final HashMap<String, String> params = new HashMap<>();
        params.put("order_id", String.valueOf(orderId));
        params.put("message", String.valueOf(comment));
        params.put("access_key", getAccessKey(e()));
        ServiceGenerator.createService(ChargeApiService.class)
                .elecCommit(params)
                .enqueue(new BiliApiDataCallback<Void>() {
                    @Override
                    public void onDataSuccess(Void data) {
                        handleCommitSuccess(data);
                    }

                    @Override
                    public boolean isCancel() {
                        return getActivity() == null;
                    }

                    // Closes the dialog and forwards upId, name, share URL and the current image
                    // path (null if there is no activity) to ChargeCommitSuccessWindow, then
                    // finishes this activity.
                    public void handleCommitSuccess(Void data) {
                        Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        File image = getShareImageFile();
                        ChargeCommitSuccessWindow.Params param = new ChargeCommitSuccessWindow.Params(
                                ChargeSuccessWindow.this.params.upId,
                                ChargeSuccessWindow.this.params.upName,
                                ChargeSuccessWindow.this.params.shareUrl,
                                image == null ? null : image.getAbsolutePath()
                        );
                        ChargeCommitSuccessWindow.start(act, param);
                        // Keeps the image so the next window can read it after onDestroyView runs.
                        deleteTempFile = false;
                        act.finish();
                    }

                    @Override
                    public void onError(Throwable err) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String msg = null;
                        if (err instanceof BiliApiException) {
                            int errorCode = ((BiliApiException) err).mCode;
                            msg = err.getMessage();
                            // These two API error codes open the authority dialog route, passing
                            // the code and message, instead of showing a toast.
                            if (errorCode == 61001 || errorCode == 61002) {
                                Router.global()
                                        .with(getActivity())
                                        .with("errorCode", errorCode)
                                        .with("errorMsg", TextUtils.isEmpty(msg) ? "" : msg)
                                        .call("action://main/authority-dialog");
                                return;
                            }
                        }
                        // Non-API errors, and API errors with an empty message, fall back to the
                        // generic failure string.
                        if (TextUtils.isEmpty(msg)) {
                            msg = getString(R.string.charge_commit_fail);
                        }
                        ToastHelper.showToastShort(e(), msg);
                    }
                });
    }

    private static String getAccessKey(Context context) {
        return AccountHelper.get(context)
                .getAccessKey();
    }

    /**
     * Resolves the name inside the activity's private files directory. It returns null without an
     * activity, and the file may not exist yet.
     */
    @Nullable
    private File getShareImageFile() {
        if (getActivity() != null) {
            return getActivity().getFileStreamPath(shareImageName);
        }
        return null;
    }

    /**
     * Builds the share bundle for each platform key. It reads params when a share runs, so it
     * relies on onViewCreated having read them.
     */
    ShareActions.ShareActionCallback shareListener = new ShareActions.SimpleShareActionCallback() {
        @Override
        public Bundle getShareContent(String key) {
            File imgFile = getShareImageFile();
            String shareUrl = params.shareUrl;
            String text = getString(R.string.charge_share_content, String.valueOf(params.upName));
            String title = getString(R.string.charge_share_title);
            String desc;
            switch (key) {
                // Swaps the two fields: the title string becomes the description and the share
                // text becomes the title.
                case "WEIXIN_MONMENT": {
                    // moments show the title as content and the content as title
                    desc = title;
                    title = text;
                }
                break;
                case "SINA": {
                    desc = "#充电计划# " + text + " #biliili#";
                }
                break;
                // Appends the URL to the text; this key is not in the panel list built by
                // initSharePlatforms.
                case "GENERIC": {
                    desc = text + " " + shareUrl;
                }
                break;
                case "COPY": {
                    desc = shareUrl;
                }
                break;
                default: {
                    desc = text;
                }
                break;
            }
            // The image path is attached only if the snapshot file currently exists; otherwise it
            // is null.
            return new ShareParamsBuilder()
                    .setTitle(title)
                    .setContent(desc)
                    .setTargetUrl(shareUrl)
                    .setImagePath(imgFile != null && imgFile.exists() ? imgFile.getAbsolutePath() : null)
                    .setType("type_web")
                    .build();
        }

        @Override
        public void onShareSuccess(String key, ShareResult platform) {
            super.onShareSuccess(key, platform);
            ToastHelper.showToastShort(e(), R.string.br_bili_share_sdk_share_success);
        }

        @Override
        public void onShareFail(String key, ShareResult platform) {
            super.onShareFail(key, platform);
            ToastHelper.showToastShort(e(), R.string.br_bili_share_sdk_share_failed);
        }
    };

    /**
     * Carries the charge result between screens; start2 stores it in the arguments and
     * onViewCreated reads it back.
     */
    public static class Params implements Parcelable {
        @Nullable
        public String orderId;
        public int number;

        public long upId;
        @Nullable
        public String upName;
        @Nullable
        public String expValue;
        public int batteryCount;
        @Nullable
        public String shareUrl;

        public Params(@Nullable String orderId, int number, long upId, @Nullable String upName, @Nullable String expValue, int batteryCount, @Nullable String shareUrl) {
            this.orderId = orderId;
            this.number = number;
            this.upId = upId;
            this.upName = upName;
            this.expValue = expValue;
            this.batteryCount = batteryCount;
            this.shareUrl = shareUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in Params(Parcel) exactly, or fields
            // will be read into the wrong slots.
            dest.writeString(this.orderId);
            dest.writeInt(this.number);
            dest.writeLong(this.upId);
            dest.writeString(this.upName);
            dest.writeString(this.expValue);
            dest.writeInt(this.batteryCount);
            dest.writeString(this.shareUrl);
        }

        public Params() {
        }

        protected Params(Parcel in) {
            this.orderId = in.readString();
            this.number = in.readInt();
            this.upId = in.readLong();
            this.upName = in.readString();
            this.expValue = in.readString();
            this.batteryCount = in.readInt();
            this.shareUrl = in.readString();
        }

        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }
}
