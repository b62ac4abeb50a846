/*
 * Shows a popup listing the mode buttons of a ModesResponse for D-pad use, marking the current
 * mode and dimming the screen with an overlay around the anchor. show fills the rows, opens the
 * window, then adds the overlay. Focus goes to the current-mode row on a posted call, with one
 * retry 150 ms later if no row holds focus. The three callbacks and the pending retry live only
 * between show and dismiss. dismiss removes the overlay, cancels the retry, clears all callbacks
 * and runs onDismiss once.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.ModeButtonData
import com.galrator.tv.yst.api.ModesResponse
import tv.danmaku.android.log.BLog

class ModePanelPopupWindow(context: Context) : PopupWindow(context) {

    /**
     * Main-looper handler for the delayed focus retry; dismiss removes anything still pending on
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept so dismiss can cancel a retry that has not yet run.
     */
    private var focusRunnable: Runnable? = null
    private var onDismissCallback: (() -> Unit)? = null
    private var onOptionSelected: ((ModeButtonData) -> Unit)? = null
    private var onFocusReady: (() -> Unit)? = null

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.ystui_topbar_mode_panel, null)

    /**
     * Overlay added to the anchor's root view; it lives outside the popup, so dismiss must remove
     * it.
     */
    private var highlightView: View? = null

    init {
        setContentView(contentView)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Lets the popup take key events, so the back key reaches the content view's listener.
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = false
        inputMethodMode = INPUT_METHOD_NOT_NEEDED

        contentView.isFocusableInTouchMode = true
        // Back on key down goes through dismiss, so the overlay is removed and onDismiss still
        // fires.
        contentView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                true
            } else {
                false
            }
        }
    }

    fun show(
        anchor: View,
        currentModeTitle: String?,
        data: ModesResponse,
        onDismiss: () -> Unit,
        onOptionSelected: (ModeButtonData) -> Unit,
        onFocusReady: () -> Unit
    ) {
        // A second show while open is ignored, which keeps the first call's callbacks in place.
        if (isShowing) return
        onDismissCallback = onDismiss
        this.onOptionSelected = onOptionSelected
        this.onFocusReady = onFocusReady

        populateButtons(anchor.context, data, currentModeTitle)

        // Both offsets are dimension resources applied from the top-start corner of the anchor's
        // window.
        val xOffset = anchor.context.resources.getDimensionPixelSize(R.dimen.px_66)
        val yOffset = anchor.context.resources.getDimensionPixelSize(R.dimen.px_95)

        try {
            showAtLocation(
                anchor,
                Gravity.TOP or Gravity.START,
                xOffset,
                yOffset
            )
        } catch (e: Exception) {
            // If the window cannot open, the caller still gets onDismiss, and no overlay is added.
            BLog.e("ModePanelPopupWindow", "showAtLocation failed", e)
            onDismissCallback?.invoke()
            onDismissCallback = null
            return
        }

        showHighlight(anchor)
    }

    private fun populateButtons(context: Context, data: ModesResponse, currentModeTitle: String?) {
        val tvTitle = contentView.findViewById<TextView>(R.id.tvTitle)
        tvTitle?.text = data.title

        val containerButtons = contentView.findViewById<LinearLayout>(R.id.llButtons) ?: return
        // Clearing first keeps rows from piling up when the panel is shown again.
        containerButtons.removeAllViews()

        val buttons = data.buttons ?: emptyList()
        // Example: titles [A, B, C] with current "B" give 1; a null or unmatched title gives 0.
        val targetPosition = buttons.indexOfFirst { it.buttonTitle == currentModeTitle }
            .takeIf { it >= 0 } ?: 0

        val itemViews = mutableListOf<View>()

        buttons.forEachIndexed { index, buttonData ->
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.ystui_topbar_mode_panel_item, containerButtons, false)

            val tvItemTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvSubtitle = itemView.findViewById<TextView>(R.id.tvSubtitle)
            val ivIcon = itemView.findViewById<BiliImageView>(R.id.ivIcon)
            val ivSelected = itemView.findViewById<ImageView>(R.id.ivSelected)

            tvItemTitle.text = buttonData.buttonTitle
            val buttonSubtitle = buttonData.buttonSubtitle
            if (!buttonSubtitle.isNullOrEmpty()) {
                tvSubtitle.visibility = View.VISIBLE
                tvSubtitle.text = buttonSubtitle
            } else {
                tvSubtitle.visibility = View.GONE
            }

            // "selected" marks the current mode and is fixed per row; focus only changes the
            // styling.
            val selected = (index == targetPosition)
            applyItemStyle(tvItemTitle, tvSubtitle, ivIcon, ivSelected, buttonData, selected)

            // A focused row gets the focused style, and a row losing focus returns to its normal
            // look.
            itemView.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                updateItem(tvItemTitle, tvSubtitle, ivIcon, ivSelected, buttonData, selected, view, hasFocus)
            }

            itemView.setOnClickListener {
                onItemClick(buttonData, itemView)
            }

            containerButtons.addView(itemView)
            itemViews.add(itemView)
        }

        // nextFocus links need real ids, so rows without one get a generated id.
        itemViews.forEach { if (it.id == View.NO_ID) it.id = View.generateViewId() }
        itemViews.forEachIndexed { index, view ->
            view.nextFocusUpId = if (index == 0) view.id else itemViews[index - 1].id
            view.nextFocusDownId = if (index == itemViews.lastIndex) view.id else itemViews[index + 1].id
        }

        if (itemViews.isNotEmpty()) {
            // targetPosition lies in range here, since it indexes the buttons and every button
            // adds exactly one row.
            val focusTarget = itemViews[targetPosition]
            // Posted so focus is requested after the row is attached and laid out.
            focusTarget.post { requestFocusOnItem(focusTarget, itemViews) }
        }
    }

    private fun requestFocusOnItem(focusTarget: View, itemViews: List<View>) {
        val result = focusTarget.requestFocus()
        if (!result) {
            BLog.i("ModePanelFocusTrace", "requestFocus failed: hasWindowFocus=${focusTarget.hasWindowFocus()} hasFocus=${focusTarget.hasFocus()}")
        }
        // onFocusReady fires once after the first attempt, whether or not focus was taken.
        onFocusReady?.invoke()
        onFocusReady = null

        // The retry does nothing after dismiss, or if any row already holds focus.
        focusRunnable = Runnable {
            if (!isShowing) return@Runnable
            val hasAnyFocus = itemViews.any { it.hasFocus() }
            if (!hasAnyFocus) {
                val retryResult = focusTarget.requestFocus()
                BLog.i("ModePanelFocusTrace", "fallback requestFocus: result=$retryResult hasWindowFocus=${focusTarget.hasWindowFocus()} hasFocus=${focusTarget.hasFocus()}")
            }
            focusRunnable = null
        }
        handler.postDelayed(focusRunnable!!, 150L)
    }

    private fun onItemClick(buttonData: ModeButtonData, itemView: View) {
        // Clicking only calls the callback; the panel stays open unless that callback dismisses
        // it.
        onOptionSelected?.invoke(buttonData)
    }

    private fun showHighlight(anchorView: View) {
        // With no ViewGroup root, no overlay is shown.
        val rootViewGroup = anchorView.rootView as? ViewGroup ?: return

        val anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)

        val rootLoc = IntArray(2)
        rootViewGroup.getLocationOnScreen(rootLoc)

        // Example: anchor on screen at (200, 40), root at (0, 0), size 120×60 gives rect (200, 40,
        // 320, 100).
        val left = (anchorLoc[0] - rootLoc[0])
        val top = (anchorLoc[1] - rootLoc[1])
        val rect = RectF(
            left.toFloat(),
            top.toFloat(),
            (left + anchorView.width).toFloat(),
            (top + anchorView.height).toFloat()
        )
        val radius = anchorView.context.resources.getDimension(R.dimen.px_30)

        val overlay = HoleOverlayView(anchorView.context, rect, radius)
        rootViewGroup.addView(overlay, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ))
        highlightView = overlay
    }

    private fun removeHighlight() {
        highlightView?.let { v ->
            (v.parent as? ViewGroup)?.removeView(v)
        }
        highlightView = null
    }

    override fun dismiss() {
        // Callbacks are cleared before super.dismiss. A second dismiss therefore finds no
        // callback, and onDismiss runs at most once per show.
        removeHighlight()

        focusRunnable?.let { handler.removeCallbacks(it) }
        focusRunnable = null
        val callback = onDismissCallback
        onDismissCallback = null
        onOptionSelected = null
        onFocusReady = null

        // A failure in the platform dismiss is swallowed, so the callback below still runs.
        runCatching {
            super.dismiss()
        }
        callback?.invoke()
    }

    companion object {}

    private fun updateItem(
        tvTitle: TextView,
        tvSubtitle: TextView,
        ivIcon: BiliImageView,
        ivSelected: ImageView,
        buttonData: ModeButtonData,
        isCurrentModeItem: Boolean,
        itemView: View,
        isActiveFocusItem: Boolean
    ) {
        if (isActiveFocusItem) {
            applySelectedStyle(tvTitle, tvSubtitle, ivIcon, ivSelected, buttonData, isCurrentModeItem)
        } else {
            applyItemStyle(tvTitle, tvSubtitle, ivIcon, ivSelected, buttonData, isCurrentModeItem)
            // applySelectedStyle sets fake bold and applyItemStyle never clears it, so it is reset
            // here.
            tvTitle.paint.isFakeBoldText = false
        }

        tvTitle.invalidate()
    }

    /**
     * Unfocused look, used when rows are built and whenever a row loses focus. The subtitle colour
     * is the same for current and other modes.
     */
    private fun applyItemStyle(
        tvTitle: TextView,
        tvSubtitle: TextView,
        ivIcon: BiliImageView,
        ivSelected: ImageView,
        buttonData: ModeButtonData,
        isCurrentMode: Boolean
    ) {
        if (isCurrentMode) {
            // 当前模式：粉色文字 + 粉色icon + 显示选中标识
            tvTitle.setTextColor(Color.parseColor("#FFFF6186"))
            ivSelected.visibility = View.VISIBLE
            loadIcon(tvTitle.context, ivIcon, buttonData.iconPink)
        } else {
            // 非当前模式：灰色文字 + 默认icon + 隐藏选中标识
            tvTitle.setTextColor(Color.parseColor("#B3EEEEEE"))
            ivSelected.visibility = View.GONE
            loadIcon(tvTitle.context, ivIcon, buttonData.iconDefault)
        }
        tvSubtitle.setTextColor(Color.parseColor("#66EEEEEE"))
    }

    private fun applySelectedStyle(
        tvTitle: TextView,
        tvSubtitle: TextView,
        ivIcon: BiliImageView,
        ivSelected: ImageView,
        buttonData: ModeButtonData,
        isCurrentMode: Boolean
    ) {
        // Focused look: dark bold title and the focus icon. The check mark stays only on the
        // current-mode row.
        tvTitle.setTextColor(Color.parseColor("#FF212121"))
        tvTitle.paint.isFakeBoldText = true
        tvSubtitle.setTextColor(Color.parseColor("#B3212121"))
        loadIcon(tvTitle.context, ivIcon, buttonData.iconFocus)
        ivSelected.visibility = if (isCurrentMode) View.VISIBLE else View.GONE
    }

    /**
     * An empty URL leaves the icon INVISIBLE, so it keeps its space and rows stay aligned.
     */
    private fun loadIcon(context: Context, ivIcon: BiliImageView, iconUrl: String?) {
        if (iconUrl.isNullOrEmpty()) {
            ivIcon.visibility = View.INVISIBLE
            return
        }
        ivIcon.visibility = View.VISIBLE
        // A zero fade lets the icon swap at once when focus moves between rows.
        BiliImageLoader.with(context)
            .url(iconUrl)
            .fadeDuration(0)
            .into(ivIcon)
    }
}
