/*
 * A ConstraintLayout that passes layer switches to an attached LayoutLayerAttachable and tracks
 * which layer it shows. setLayerAttachable hands this view to the attachable as its container and
 * then restores the current layer without animation. Switch requests are ignored when that layer
 * is already shown or while an animation runs. currentLayer changes only through the listener
 * wrapper, so setOnSwitchListener has to come after setLayerAttachable; called earlier, the
 * listener is dropped.
 */
package com.vallevan.lib.tab.switcher

import com.vallevan.lib.tab.switcher.LayeringSwitcher.Companion.LAYER_LEFT
import com.vallevan.lib.tab.switcher.LayeringSwitcher.Companion.LAYER_RIGHT
import com.vallevan.lib.tab.switcher.LayeringSwitcher.SwitchListener
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallevan.lib.util.orFalse

class LayeredConstraintLayout : ConstraintLayout, LayeringSwitcher {

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context!!, attrs, defStyleAttr)


    private var attachable: LayoutLayerAttachable? = null

    var currentLayer = LAYER_LEFT
        private set


    private fun restoreLayer() {
        if (currentLayer == LAYER_LEFT) {
            switchLeft(false)
        } else {
            switchRight(false)
        }
    }


    /**
     * 设置左右可滑动布局
     * @param attachable LayoutLayerAttachable 可滑动布局的代理类
     * @param offset Int 层级切换时的滑动距离
     */
    fun setLayerAttachable(attachable: LayoutLayerAttachable, offset: Int) {
        this.attachable = attachable
        attachable.attach(this, offset)
        restoreLayer()
    }

    override fun switchLeft(animated: Boolean) {
        if (currentLayer == LAYER_LEFT) {
            return
        }
        // A request made during an animation is dropped, not queued.
        if (attachable?.isAnimating().orFalse()) {
            return
        }
        attachable?.switchLeft(animated)
    }

    override fun switchRight(animated: Boolean) {
        if (currentLayer == LAYER_RIGHT) {
            return
        }
        if (attachable?.isAnimating().orFalse()) {
            return
        }
        attachable?.switchRight(animated)
    }

    override fun isAnimating(): Boolean {
        return attachable?.isAnimating().orFalse()
    }

    override fun setOnSwitchListener(listener: SwitchListener) {
        attachable?.setOnSwitchListener(object : SwitchListener {
            override fun onSwitch(layer: Int, animated: Boolean) {
                // Set before the caller's listener runs, so the listener already sees the new
                // currentLayer.
                currentLayer = layer
                listener.onSwitch(layer, animated)
            }
        })
    }



}
