/*
 * A RelativeLayout that builds optional left and right text labels from styled attributes and puts
 * a FrameLayout holder between them. The first SeekBar added as a child is moved into that holder
 * instead of the box. The right label tracks the bar: for a TicksSeekBar it shows the current
 * section label through the section listener, and for a plain SeekBar it shows the numeric
 * progress through the change listener. setEnabled passes the state to the labels and greys out
 * the bar's progress and thumb drawables.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bl.IdRes;
import bl.PlayerStyleIds;
import bl.PlayerStyleable;

public class MinMaxLabelSeekBarBox extends RelativeLayout implements SeekBar.OnSeekBarChangeListener, TicksSeekBar.OnSectionChangedListener {

  /**
   * Right label, created by default because lsbShowMaxLabel defaults to true; every value update
   * writes here, so it is null only when that attribute is false.
   */
  private TextView maxLabel;

  /**
   * Left label, created only when lsbShowMinLabel is true; its text is never updated after
   * construction.
   */
  private TextView minLabel;

  /**
   * The first SeekBar passed to addView; any later SeekBar is added to the box itself.
   */
  private SeekBar seekBar;

  private FrameLayout seekBarHolder;

  public MinMaxLabelSeekBarBox(Context context) {
    super(context);
    readAttributes(context, null);
  }

  public MinMaxLabelSeekBarBox(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  public MinMaxLabelSeekBarBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  private void readAttributes(Context context, AttributeSet attrs) {

    String minLabelText = null;
    String maxLabelText = null;
    boolean showMinLabel = false;
    boolean showMaxLabel = true;

    ColorStateList labelColor = null;

    // The TypedArray must be recycled even if reading throws, hence the finally.
    TypedArray a = context.obtainStyledAttributes(attrs, PlayerStyleable.MinMaxLabelSeekbar);
    try {

      showMinLabel = a.getBoolean(PlayerStyleable.MinMaxLabelSeekbar__lsbShowMinLabel, false);
      showMaxLabel = a.getBoolean(PlayerStyleable.MinMaxLabelSeekbar__lsbShowMaxLabel, true);

      labelColor = a.getColorStateList(PlayerStyleable.MinMaxLabelSeekbar__lsbLabelColor);
      maxLabelText = a.getString(PlayerStyleable.MinMaxLabelSeekbar__lsbMaxLabelText);
      minLabelText = a.getString(PlayerStyleable.MinMaxLabelSeekbar__lsbMinLabelText);


    } finally {
      a.recycle();
    }


    if (showMinLabel) {
      // The style is given both as the theme wrapper and as defStyleRes so that its attributes
      // reach the TextView.
      minLabel = new TextView(new ContextThemeWrapper(context, PlayerStyleIds.BPlayer_PlayerOptionsPannelItemLabel_Left), null, PlayerStyleIds
          .BPlayer_PlayerOptionsPannelItemLabel_Left);
      // The holder's RIGHT_OF and LEFT_OF rules refer to the labels by these ids.
      minLabel.setId(IdRes.label_left);
      minLabel.setFocusable(false);
      LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      params.addRule(RelativeLayout.CENTER_VERTICAL);
      minLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      if (labelColor != null) {
        minLabel.setTextColor(labelColor);
      }
      minLabel.setText(minLabelText);
      // This goes through the overridden addView, but a TextView is not a SeekBar, so it falls
      // through to super.
      this.addView(minLabel, params);
    }

    if (showMaxLabel) {
      maxLabel = new TextView(new ContextThemeWrapper(context, PlayerStyleIds.BPlayer_PlayerOptionsPannelItemLabel_Gray), null,
          PlayerStyleIds.BPlayer_PlayerOptionsPannelItemLabel_Gray);
      maxLabel.setId(IdRes.label_right);
      maxLabel.setFocusable(false);
      LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      params.addRule(RelativeLayout.CENTER_VERTICAL);
      maxLabel.setGravity(Gravity.CENTER);
      if (labelColor != null) {
        maxLabel.setTextColor(labelColor);
      }
      // This is only the initial text; adding a SeekBar replaces it with the bar's current value.
      maxLabel.setText(maxLabelText);

      this.addView(maxLabel, params);
    }

    seekBarHolder = new FrameLayout(context);
    // The holder is MATCH_PARENT but narrowed by the rules below, so with both labels it spans
    // from the left label's right edge to the right label's left edge.
    LayoutParams holderLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    holderLp.addRule(RelativeLayout.CENTER_VERTICAL);
    if (minLabel != null) {
      holderLp.addRule(RelativeLayout.RIGHT_OF, IdRes.label_left);
    }
    if (maxLabel != null) {
      holderLp.addRule(RelativeLayout.LEFT_OF, IdRes.label_right);
    }

    this.addView(seekBarHolder, holderLp);

  }

  @Override
  public void onSectionChanged(int progress, String label) {
    if (maxLabel != null) {
      maxLabel.setText(label);
    }
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    // seekBarHolder is already non-null here because every constructor calls readAttributes before
    // inflation adds children.
    if (seekBar == null && SeekBar.class.isInstance(child)) {
      seekBar = (SeekBar) child;
      if (TicksSeekBar.class.isInstance(seekBar)) {
        ((TicksSeekBar) seekBar).setOnSectionChangedListener(this);
        if (maxLabel != null) {
          maxLabel.setText(((TicksSeekBar) seekBar).getCurrentLabel());
        }
      } else {
        seekBar.setOnSeekBarChangeListener(this);
        if (maxLabel != null) {
          maxLabel.setText(String.valueOf(seekBar.getProgress()));
        }
      }
      seekBar.setFocusable(true);
      // The requested index is ignored, and the bar goes into the holder with its original params.
      seekBarHolder.addView(child, params);
      seekBarHolder.setSelected(true);
      // Returning here stops the bar from also being added to the box.
      return;
    }
    super.addView(child, index, params);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // The progress is shown as plain text; for example, progress 42 becomes "42".
    if (maxLabel != null) {
      maxLabel.setText(String.valueOf(progress));
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);

    if (minLabel != null) {
      minLabel.setEnabled(enabled);
    }
    if (maxLabel != null) {
      maxLabel.setEnabled(enabled);
    }
    if(seekBar != null) {
      Drawable progressDrawable = seekBar.getProgressDrawable();
      // mutate gives this bar its own drawable state, so the color filter does not reach other
      // users of the same drawable.
      if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT ) {
        progressDrawable.mutate();
      }
      Drawable thumb = null;
      if(TicksSeekBar.class.isInstance(seekBar)) {
        thumb = ((TicksSeekBar)seekBar).getThumb();
      } else {
        // SeekBar.getThumb exists only from JELLY_BEAN onward, so older versions return here with
        // only the labels updated.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
          return;
        }
        thumb = seekBar.getThumb();
      }
      thumb.mutate();
      if(!enabled) {
        // SRC_IN paints the grey over the drawable's shape and keeps its alpha.
        progressDrawable.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_IN);
        thumb.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_IN);
      } else {
        thumb.clearColorFilter();
        progressDrawable.clearColorFilter();
      }

      // The drawables are set back so the bar applies the changed filters.
      seekBar.setProgressDrawable(progressDrawable);
      seekBar.setThumb(thumb);
    }
  }

  public void setLabelTextGravity(int gravity) {
    // The max label must exist, so this must not be called when lsbShowMaxLabel is false.
    maxLabel.setGravity(gravity);
  }

}
