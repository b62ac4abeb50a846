/*
 * A search box that inflates a plate layout holding a QueryText editor and a close button, then
 * routes all editor events back into this view. Typed text flows through the text watcher into
 * onQueryChanged, which stores the query, toggles the close button and tells the
 * QueryTextListener. An editor action goes to submitQuery, which asks the listener first and
 * otherwise starts an ACTION_SEARCH activity described by the SearchableInfo. Focus changes
 * reported by QueryText call onQueryFocusChanged, which filters and shows or hides the soft
 * keyboard through posted runnables. The clearingFocus flag ties clearFocus and requestFocus
 * together.
 */
package tv.danmaku.bili.widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bl.ColorRes2;
import bl.DimenRes;
import bl.IdRes;
import bl.LayoutRes;
import bl.StyleableRes;

import java.lang.reflect.Method;

public class SearchView extends FrameLayout {
    /**
     * Shared by all instances, so the reflective method lookup in SoftInputHelper runs once, when
     * the class is initialised.
     */
    static final SoftInputHelper imeHelper = new SoftInputHelper();

    private ImageView closeButton;
    private int maxWidth;
    private boolean usePrivateImeOptions;

    private CharSequence query;
    private CharSequence queryHint;
    private QueryText queryTextView;
    /**
     * Previous text as a String, compared in onQueryChanged so the listener is not told twice
     * about the same text.
     */
    private CharSequence lastQueryText;
    private Filter filter;
    private SearchableInfo searchableInfo;
    /**
     * True only while clearFocus runs, so a requestFocus arriving during the clear returns false
     * instead of giving the editor focus back.
     */
    private boolean clearingFocus;
    private KeyPreImeListener keyPreImeListener;
    private QueryTextListener queryTextListener;
    private View plateView;
    /**
     * Posted rather than run directly, so the keyboard is asked for after the current focus or
     * click handling finishes; setImeVisibility(false) removes it if it is still pending.
     */
    private Runnable showImeRunnable = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imeHelper.showSoftInput(imm, SearchView.this, 0);
            }
        }
    };
    /**
     * Posted from focus and window-focus changes and removed in onDetachedFromWindow.
     */
    private Runnable focusUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            updateFocusBackground();
        }
    };

    /**
     * Clicking the editor itself runs filtering through onSearchSubmitted, not a search launch.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == closeButton) {
                clearOrCollapse();
            } else if (v == queryTextView) {
                onSearchSubmitted();
            }
        }
    };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onQueryChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Every editor action counts as a submit, whatever actionId is, and returning true consumes
     * it.
     */
    private final TextView.OnEditorActionListener editorActionListener =
            new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    SearchView.this.submitQuery();
                    return true;
                }
            };

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout must be inflated into this view before any findViewById below can find the
        // plate, editor and close button.
        LayoutInflater.from(context).inflate(
                LayoutRes.bili_app_view_channel_search_plate, this);
        plateView = findViewById(IdRes.search_plate);
        queryTextView = (QueryText) findViewById(IdRes.search_src_text);
        // Linked before any listener is attached, because QueryText.onFocusChanged calls straight
        // into searchView.
        queryTextView.setSearchView(this);

        closeButton = (ImageView) findViewById(IdRes.search_close_btn);
        closeButton.setOnClickListener(clickListener);
        queryTextView.setOnClickListener(clickListener);
        queryTextView.addTextChangedListener(textWatcher);
        queryTextView.setOnEditorActionListener(editorActionListener);
        applyHintColor(context);

        TypedArray a =
                context.obtainStyledAttributes(attrs, StyleableRes.SearchView, 0, 0);
        // -1 marks an absent attribute, so only values set in XML override the editor's own
        // defaults; the same sentinel is used for imeOptions and inputType.
        int maxWidth = a.getDimensionPixelSize(
                StyleableRes.SearchView_android_maxWidth, -1);
        if (maxWidth != -1) {
            setMaxWidth(maxWidth);
        }

        CharSequence queryHint = a.getText(StyleableRes.SearchView_queryHint);
        if (!TextUtils.isEmpty(queryHint)) {
            setQueryHint(queryHint);
        }
        int intputType = a.getInt(StyleableRes.SearchView_android_imeOptions, -1);
        if (intputType != -1) {
            setImeOptions(intputType);
        }

        int inputType = a.getInt(StyleableRes.SearchView_android_inputType, -1);
        if (inputType != -1) {
            setInputType(inputType);
        }

        Drawable closeCon = a.getDrawable(StyleableRes.SearchView_closeIcon);
        if (closeCon != null) {
            closeButton.setImageDrawable(closeCon);
            // Sets visibility and drawable state from the current text, which is empty here, so
            // the button starts hidden.
            updateCloseButton();
        }
        a.recycle();
    }

    private void applyHintColor(Context context) {
        if (isDarkThemeEnabled(context)) {
            queryTextView.setHintTextColor(getResources().getColor(ColorRes2.search_view_hint_text_color));
        }
    }

    /**
     * USER_QUERY carries the text last seen by onQueryChanged, while QUERY carries the query
     * argument. NEW_TASK is needed when getContext is not an Activity. KEYCODE_UNKNOWN, which is
     * 0, means no action key, so launchSearch passing 0 leaves out ACTION_KEY and ACTION_MSG. The
     * target component comes from searchableInfo, so callers must check it is set.
     */
    private Intent createSearchIntent(String action, Uri data, String extraData, String query,
            int actionKey, String actionMsg) {

        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (data != null) {
            intent.setData(data);
        }
        intent.putExtra(SearchManager.USER_QUERY, this.query);
        if (query != null) {
            intent.putExtra(SearchManager.QUERY, query);
        }
        if (extraData != null) {
            intent.putExtra(SearchManager.EXTRA_DATA_KEY, extraData);
        }
        if (actionKey != KeyEvent.KEYCODE_UNKNOWN) {
            intent.putExtra(SearchManager.ACTION_KEY, actionKey);
            intent.putExtra(SearchManager.ACTION_MSG, actionMsg);
        }
        intent.setComponent(searchableInfo.getSearchActivity());
        return intent;
    }

    private int getPreferredWidth() {
        return getContext()
                .getResources()
                .getDimensionPixelSize(DimenRes.abc_search_view_preferred_width);
    }

    public int getImeOptions() {
        return queryTextView.getImeOptions();
    }

    public int getInputType() {
        return queryTextView.getInputType();
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public CharSequence getQuery() {
        return query;
    }

    /**
     * An explicit hint wins; otherwise the SearchableInfo hint resource is used, where id 0 means
     * it has none.
     */
    public CharSequence getQueryHint() {
        if (queryHint != null) {
            return queryHint;
        } else if (searchableInfo != null && searchableInfo.getHintId() != 0) {
            return getContext().getString(searchableInfo.getHintId());
        } else {
            return null;
        }
    }

    public QueryText getQueryTextView() {
        return queryTextView;
    }

    /**
     * Reads an int from private preferences, defaulting to 2, and returns true only when it equals
     * 1.
     */
    private static boolean isDarkThemeEnabled(Context context) {
        return context.getSharedPreferences("bili_preference", Context.MODE_PRIVATE)
                .getInt("theme_entries_current_key", 2) == 1;
    }

    private void launchSearch(int actionKey, String actionMsg, String query) {
        Intent intent =
                createSearchIntent(Intent.ACTION_SEARCH, null, null, query, actionKey, actionMsg);
        getContext().startActivity(intent);
    }

    /**
     * A listener returning true has handled the submit and skips the default launch. The launch
     * needs SearchableInfo and text that is not blank after trimming, so "  " launches nothing.
     * The keyboard is hidden only after a launch.
     */
    private void submitQuery() {
        String query = queryTextView.getText().toString();

        if (queryTextListener == null || !queryTextListener.onQueryTextSubmit(query)) {
            if (searchableInfo != null && query != null
                    && TextUtils.getTrimmedLength(query) > 0) {
                launchSearch(0, null, query);
                setImeVisibility(false);
            }
        }
    }

    void onSearchSubmitted() {
        String query = queryTextView.getText().toString();
        // Filtering runs only when a listener is set and returns false from onQueryIntercepted;
        // with no listener nothing is filtered.
        if (queryTextListener != null && !queryTextListener.onQueryIntercepted(query)) {
            performFiltering(query);
        }
    }

    private void performFiltering(CharSequence text) {
        if (filter != null) {
            filter.filter(text);
        }
    }

    /**
     * The first press empties the text and keeps the keyboard up, and a press on an empty box
     * drops focus and hides the keyboard.
     */
    void clearOrCollapse() {
        if (!TextUtils.isEmpty(queryTextView.getText())) {
            queryTextView.setText("");
            queryTextView.requestFocus();
            setImeVisibility(true);
        } else {
            clearFocus();
        }
    }

    @Override
    public void clearFocus() {
        // Set before the keyboard is hidden and focus is cleared, and reset only after the editor
        // has also lost focus.
        clearingFocus = true;
        setImeVisibility(false);
        super.clearFocus();
        queryTextView.clearFocus();
        clearingFocus = false;
    }

    void onQueryChanged(CharSequence s) {
        // Stores the editor's current text, read back by getQuery and used as USER_QUERY in search
        // intents.
        query = queryTextView.getText();
        updateCloseButton();

        // Text equal to the last seen string is not reported again, for example when setText is
        // called with an unchanged value.
        if (queryTextListener != null && !TextUtils.equals(s, lastQueryText)) {
            queryTextListener.onQueryTextChange(s.toString());
        }

        lastQueryText = s.toString();
    }

    /**
     * Gaining focus runs filtering with the current text and then requests the keyboard; losing
     * focus hides it. The background refresh is posted so it reads the settled focus state.
     */
    void onQueryFocusChanged() {
        scheduleFocusUpdate();
        if (queryTextView.hasFocus()) {
            onSearchSubmitted();
            setImeVisibility(true);
        } else {
            setImeVisibility(false);
        }
    }

    private void scheduleFocusUpdate() {
        post(focusUpdateRunnable);
    }

    private void updateCloseButton() {
        boolean hasText = !TextUtils.isEmpty(queryTextView.getText());
        closeButton.setVisibility(hasText ? VISIBLE : GONE);
        final Drawable closeButtonImg = closeButton.getDrawable();
        // Enabled versus empty state lets a state-list close drawable draw differently when there
        // is text.
        closeButtonImg.setState(hasText ? ENABLED_STATE_SET : EMPTY_STATE_SET);
    }

    private void updateFocusBackground() {
        boolean focused = queryTextView.hasFocus();
        // Without a plate background there is no focus state to show, so nothing is redrawn.
        if (plateView.getBackground() == null) {
            return;
        }
        plateView.getBackground().setState(focused ? FOCUSED_STATE_SET : EMPTY_STATE_SET);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending background refresh so it does not run after the view leaves the window.
        removeCallbacks(focusUpdateRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        scheduleFocusUpdate();
    }

    /**
     * Showing is posted; hiding first removes any pending show, so a queued request cannot reopen
     * the keyboard just after it is hidden.
     */
    private void setImeVisibility(boolean visible) {
        if (visible) {
            post(showImeRunnable);
        } else {
            removeCallbacks(showImeRunnable);
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    /**
     * Uses the same order as getQueryHint. SearchableInfo with hint id 0 leaves the current hint
     * as it is, and with neither source set the hint is cleared to "".
     */
    private void updateHint() {
        if (queryHint != null) {
            queryTextView.setHint(queryHint);
        } else if (searchableInfo != null) {
            String hint = null;
            int hintId = searchableInfo.getHintId();

            if (hintId != 0) {
                hint = getContext().getString(hintId);
            }

            if (hint != null) {
                queryTextView.setHint(hint);
            }
        } else {
            queryTextView.setHint("");
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (clearingFocus) {
            return false;
        } else if (!isFocusable()) {
            return false;
        }
        return queryTextView.requestFocus(direction, previouslyFocusedRect);
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public void setImeOptions(int imeOptions) {
        queryTextView.setImeOptions(imeOptions);
    }

    public void setInputType(int inputType) {
        queryTextView.setInputType(inputType);
    }

    public void setMaxWidth(int maxpixels) {
        maxWidth = maxpixels;
        requestLayout();
    }

    /**
     * Kept here and forwarded to the editor, which does the back-key handling.
     */
    public void setOnKeyPreImeListener(KeyPreImeListener listener) {
        keyPreImeListener = listener;
        if (queryTextView != null) {
            queryTextView.setOnKeyPreImeListener(listener);
        }
    }

    public void setOnQueryTextListener(QueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setQuery(@Nullable CharSequence query) {
        // Equal text as a String returns early, so the watcher does not fire again and the cursor
        // stays where it is. Otherwise null clears the box, and the cursor goes to the end, so
        // "abc" puts the selection at 3.
        if (query != null && this.query != null && query.toString().equals(this.query.toString())) {
            return;
        } else {
            queryTextView.setText(query);
            int len = TextUtils.isEmpty(query) ? 0 : query.length();
            queryTextView.setSelection(len);
        }
    }

    public void setQueryHint(CharSequence hint) {
        queryHint = hint;
        updateHint();
    }

    /**
     * A non-null SearchableInfo refreshes the hint, so an explicit queryHint still takes priority.
     */
    public void setSearchableInfo(SearchableInfo searchInfo) {
        searchableInfo = searchInfo;
        if (searchableInfo != null) {
            updateHint();
            searchInfo.getSuggestThreshold();
        }
        usePrivateImeOptions = shouldUsePrivateImeOptions();

        if (usePrivateImeOptions) {
            queryTextView.setPrivateImeOptions("nm");
        }
    }

    public void setSubmitButtonEnabled(boolean enabled) {

    }

    private boolean shouldUsePrivateImeOptions() {
        return false;
    }

    public interface KeyPreImeListener {
        boolean onKeyPreIme2(int keyCode, KeyEvent event);
    }

    public interface QueryTextListener {
        boolean onQueryIntercepted(String query);

        boolean onQueryTextChange(String newText);

        boolean onQueryTextSubmit(String query);
    }

    /**
     * Looks up showSoftInputUnchecked on InputMethodManager by name; if the lookup fails,
     * showMethod stays null and only the public call is used.
     */
    private static class SoftInputHelper {
        private Method showMethod;

        SoftInputHelper() {
            try {
                showMethod = InputMethodManager.class.getMethod("showSoftInputUnchecked", int.class, ResultReceiver.class);
                showMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
        }

        /**
         * Invokes the looked-up method with the flag and a null ResultReceiver; any exception from
         * it falls back to the public showSoftInput for the given view.
         */
        void showSoftInput(InputMethodManager imm, View v, int flag) {
            if (showMethod != null) {
                try {
                    showMethod.invoke(imm, flag, null);
                    return;
                } catch (Exception e) {
                }
            }
            imm.showSoftInput(v, flag);
        }
    }

    /**
     * The editor inside the plate; setSearchView must be called before it can receive focus, since
     * focus changes are reported to searchView.
     */
    public static class QueryText extends AppCompatEditText {
        KeyPreImeListener keyPreImeListener;
        private SearchView searchView;

        public QueryText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onFocusChanged(boolean focused, int direction,
                Rect previouslyFocusedRect) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
            searchView.onQueryFocusChanged();
        }

        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            // A first back press (ACTION_DOWN, repeat 0) starts tracking and is consumed. The
            // matching tracked ACTION_UP clears focus and hides the keyboard. Repeats and
            // untracked ups fall through to the superclass.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    KeyEvent.DispatcherState dispatcherState = getKeyDispatcherState();
                    if (dispatcherState != null) {
                        dispatcherState.startTracking(event, this);
                    }
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    KeyEvent.DispatcherState dispatcherState = getKeyDispatcherState();
                    if (dispatcherState != null) {
                        dispatcherState.handleUpEvent(event);
                    }
                    if (event.isTracking()) {
                        searchView.clearFocus();
                        searchView.setImeVisibility(false);
                        // The event is passed on (false) only when a listener is set and declines
                        // it; otherwise it stays consumed.
                        if (keyPreImeListener != null && !keyPreImeListener.onKeyPreIme2(keyCode, event)) {
                            return false;
                        }
                        return true;
                    }
                }
            }
            return super.onKeyPreIme(keyCode, event);
        }

        public void setOnKeyPreImeListener(KeyPreImeListener keyPreImeListener) {
            this.keyPreImeListener = keyPreImeListener;
        }

        void setSearchView(SearchView searchView) {
            this.searchView = searchView;
        }
    }
}
