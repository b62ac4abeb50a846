/*
 * A linear layout that places an inflated bar at index 0, ahead of any children declared in XML,
 * and sets the title text inside that bar. The constructor creates the bar, and a guard makes sure
 * it is added only once.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import bl.IdRes;
import bl.PlayerResources;

public class SidePanel extends LinearLayout {

    private LinearLayout panel;
    private TextView titleView;

    public SidePanel(Context context) {
        super(context);
        init(context);
    }

    public SidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SidePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflatePanel();
    }

    private void inflatePanel() {
        if (panel != null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, then inserted at position 0 with addViewInLayout, which does
        // not request a layout pass.
        panel = (LinearLayout) inflater.inflate(PlayerResources.bili_app_player_view_closeable_bar, this, false);
        addViewInLayout(panel, 0, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        titleView = (TextView) panel.findViewById(IdRes.title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // panel is already set by the constructor, so this call normally returns at once.
        inflatePanel();
    }

    public void setTilte(String title) {
        // titleView is found inside the bar by IdRes.title, so the bar layout must contain that
        // TextView.
        titleView.setText(title);
    }

    public void setTilte(int titleId) {
        titleView.setText(getResources().getString(titleId));
    }
}
