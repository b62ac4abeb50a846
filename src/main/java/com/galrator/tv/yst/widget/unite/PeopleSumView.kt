/*
 * Shows a people-count text with a leading icon and keeps it in step with the player's event bus.
 * A short vertical divider can be placed before the text. Construction builds the child views
 * once. After the view is attached, a posted task looks up the player for the host activity and
 * reads the starting text from the player view model's data repository. It then registers for the
 * people-sum event and sets the text. Each later event replaces the text, and the whole view hides
 * itself whenever the text is empty. Detaching unregisters from the bus and drops the reference,
 * so attaching again registers again.
 */
package com.galrator.tv.yst.widget.unite

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.DimenRes2
import app.core.DrawableIds8
import app.core.ResourceIds4
import com.galrator.tv.yst.font.calligraphy.CalligraphyConfig
import com.galrator.tv.yst.font.calligraphy.CalligraphyUtils
import com.galrator.tv.yst.player.facade.PlayerGetter
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.res2Drawable
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver

/**
 * needVerticalLine adds the divider before the text. tvAlignBottom pins the text to the bottom
 * with fixed left and bottom padding instead of centering it. colorStateList, when given, colors
 * both the text and the divider; otherwise fixed resource colors are used.
 */
class PeopleSumView(context: Context?, private val needVerticalLine: Boolean, private val tvAlignBottom: Boolean = false, private val colorStateList: ColorStateList? = null) : LinearLayout(context), PlayerEventReceiver {

    /**
     * Created in addViews during init, so it is set from construction onward, but it is still
     * accessed with ?. throughout.
     */
    private var textView: TextView? = null
    /**
     * Set only in the posted attach task and cleared on detach, so unregistering targets the same
     * bus that registration used.
     */
    private var eventBus: PlayerEventBus? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Lets the parent's focus and press state flow into this layout, and from there into the
        // children that set the same flag, so their color selectors follow the enclosing card's
        // focus.
        isDuplicateParentStateEnabled = true
        addViews()
    }

    /**
     * The divider is added first so it sits to the left of the text in the horizontal layout.
     */
    private fun addViews() {
        if (needVerticalLine) {
            addView(buildVerticalLine())
        }

        textView = buildTextview()

        if (tvAlignBottom) {
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.BOTTOM
            // The padding is set on this layout rather than on the text, so it shifts the divider
            // as well.
            setPadding(res2Dimension(DimenRes2.px_90), 0, 0, res2Dimension(DimenRes2.px_60))
            addView(textView, layoutParams)
        } else {
            gravity = Gravity.CENTER_VERTICAL
            addView(textView)
        }

    }

    private fun buildTextview(): TextView {
        val textView = TextView(context)
        textView.isDuplicateParentStateEnabled = true
        textView.gravity = Gravity.CENTER_VERTICAL
        // The size is already in pixels from a dimension resource, so COMPLEX_UNIT_PX avoids
        // scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res2Dimension(DimenRes2.px_28).toFloat())
        val drawableLeft = res2Drawable(DrawableIds8.lib_selector_people_hot)
        // setCompoundDrawables draws nothing unless the drawable has bounds, hence the explicit
        // square size here.
        if (drawableLeft != null) {
            val drawableSize = res2Dimension(DimenRes2.px_36)
            drawableLeft.setBounds(0, 0, drawableSize, drawableSize)
        }
        textView.setCompoundDrawables(drawableLeft, null, null, null)
        textView.compoundDrawablePadding = res2Dimension(DimenRes2.px_7)
        if (colorStateList != null) {
            textView.setTextColor(colorStateList)
        } else {
            textView.setTextColor(res2Color(ResourceIds4.white_text_70))
        }
        CalligraphyUtils.applyFontToTextView(context, textView, CalligraphyConfig.get().fontPath)
        return textView
    }

    private fun buildVerticalLine(): View {
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val line = View(context)
        line.isDuplicateParentStateEnabled = true
        layoutParams.height = TvUtils.getDimensionPixelSize(DimenRes2.px_16)
        layoutParams.width = TvUtils.getDimensionPixelSize(DimenRes2.px_2)
        if (colorStateList != null) {
            line.background = createBackgroundSelector(colorStateList)
        } else {
            line.setBackgroundResource(ResourceIds4.white_text_40)
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        layoutParams.rightMargin = TvUtils.getDimensionPixelSize(DimenRes2.px_20)
        line.layoutParams = layoutParams
        return line
    }

    /**
     * Turns the text ColorStateList into a drawable selector, because a View background takes a
     * drawable. Only two states are sampled, focused and the empty state set, and any state
     * missing from the list falls back to white_text_40. The focused entry goes first because
     * StateListDrawable uses the first matching entry, and the empty set matches every state.
     */
    private fun createBackgroundSelector(colorStateList: ColorStateList): StateListDrawable {
        val unFocusedState = intArrayOf()
        val focusedState = intArrayOf(android.R.attr.state_focused)
        val white40 = ResourceIds4.white_text_40
        val unFocusedColor = colorStateList.getColorForState(unFocusedState, res2Color(white40))
        val focusedColor = colorStateList.getColorForState(focusedState, res2Color(white40))
        val stateListDrawable =StateListDrawable()
        stateListDrawable.addState(intArrayOf(android.R.attr.state_focused), ColorDrawable(focusedColor))
        stateListDrawable.addState(intArrayOf(), ColorDrawable(unFocusedColor))
        return stateListDrawable
    }


    /**
     * Returns null when the context is not a FragmentActivity. The caller turns null into empty
     * text, which hides the view.
     */
    private fun getPeopleSum(): String? {
        val activity = context as? FragmentActivity
        if (activity != null) {
            val playerViewModel = PlayerViewModel.get(activity)
            val playerDataRepository = playerViewModel.playerDataRepository
            BLog.d("PeopleSumView", "getPeopleSum() called, playerDataRepository = $playerDataRepository")
            return playerDataRepository.getPeopleSum()
        }
        return null
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so the work runs after the current message, by which time the view may already be
        // detached, hence the re-check.
        post {
            if (!isAttachedToWindow) return@post
            // The cast gives null for a non-Activity context; eventBus may then be null and no
            // updates get registered.
            val player = context.let {
                PlayerGetter.getPlayer(context as? Activity)
            }
            eventBus = player?.getPlayerEventBus()
            val peopleSumText = getPeopleSum() ?: ""
            BLog.d("PeopleSumView", "onAttachedToWindow() called, eventBus = $eventBus, needVerticalLine = $needVerticalLine, peopleSumText = $peopleSumText")
            // 10057: player event carrying an updated people-sum text
            eventBus?.register(this@PeopleSumView, *intArrayOf(BaseV2ExtraEvent.EVENT_PEOPLE_SUM))
            // The starting text comes from the repository, and later changes arrive only through
            // onEvent.
            textView?.text = peopleSumText
            // An empty or null people sum gives GONE, which removes the view, divider included,
            // from the layout.
            this@PeopleSumView.visibility =
                if (TextUtils.isEmpty(textView?.text)) GONE else VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BLog.d("PeopleSumView", "onDetachedFromWindow:  needVerticalLine = $needVerticalLine")
        // Unregistering here means the bus no longer holds this detached view as a receiver.
        eventBus?.unregister(this@PeopleSumView)
        eventBus = null
    }

    /**
     * Only the people-sum code is handled. args[0] is read as the new text, and args[1] as a map
     * that is only logged. A missing or non-String first argument sets null text and hides the
     * view. For example, onEvent(EVENT_PEOPLE_SUM, "") makes the view GONE.
     */
    override fun onEvent(code: Int, vararg args: Any) {
        when (code) {
            BaseV2ExtraEvent.EVENT_PEOPLE_SUM -> {
                val text = args.getOrNull(0) as? String
                val requestParam = args.getOrNull(1) as? Map<*, *>
                BLog.i("UniteCategoryLayout", "onEvent: text = $text, requestParam = ${requestParam?.toString()}, needVerticalLine = $needVerticalLine")
                textView?.text = text
                this@PeopleSumView.visibility =
                    if (TextUtils.isEmpty(text)) GONE else VISIBLE
            }
        }
    }

}
