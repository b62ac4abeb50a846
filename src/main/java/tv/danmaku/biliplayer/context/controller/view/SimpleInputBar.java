/*
 * Inflates the simple input bar layout as its only child during construction, then calls
 * setupViews, a hook that does nothing in this class. Here getText returns an empty string, and
 * setText and setOnSendListener ignore their arguments, so any real behaviour has to come from
 * overrides. setTextHint applies the hint from InputHintProvider to an EditText on API levels
 * above 19, but only when the hint is non-empty.
 */
package tv.danmaku.biliplayer.context.controller.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import bl.InputHintProvider;
import bl.PlayerResources;

public class SimpleInputBar extends FrameLayout {

    /**
     * Root of the inflated layout; the cast in inflateView throws ClassCastException if the
     * layout's root is not a LinearLayout.
     */
    private LinearLayout inputBarView;

    public SimpleInputBar(@NonNull Context context) {
        // Chains to the three-argument constructor with defStyleAttr 0, so each constructor path
        // inflates the view exactly once.
        this(context, null);
    }

    public SimpleInputBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleInputBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SimpleInputBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView(context);
    }

    private void setTextHint(@NonNull EditText editText) {
        // On API 19 and below, and when the provider returns null or an empty string, the EditText
        // keeps the hint it already had from its layout.
        if (Build.VERSION.SDK_INT > 19) {
            String hint = InputHintProvider.getHint();
            if (!TextUtils.isEmpty(hint)) {
                editText.setHint(hint);
            }
        }
    }

    protected void inflateView(Context context) {
        // Inflating with attachToRoot false takes layout params from this parent without attaching
        // the view; addView then attaches it explicitly.
        inputBarView = (LinearLayout) LayoutInflater.from(context).inflate(PlayerResources.bili_player_controller_simple_input_bar, this, false);
        addView(inputBarView);
        // Runs inside the constructor, so a subclass override runs before the subclass's own field
        // initialisers have been applied.
        setupViews(context);
    }

    protected void setupViews(Context context) {

    }

    public CharSequence getText() {
        return "";
    }

    public void setText(CharSequence text) {
    }

    public void setOnSendListener(OnSendListener listener) {
    }

    public interface OnSendListener {
    }

}
