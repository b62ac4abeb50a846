package com.bilibili.dynamicview2.view.render

import android.os.SystemClock
import androidx.core.os.TraceCompat
import android.view.View
import app.glue.RenderFactory
import app.glue.Tracer
import app.glue.rendererOf
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.tags.createOrNull
import com.bilibili.dynamicview2.tags.createWithSupplier
import com.bilibili.dynamicview2.view.render.exposure.ExposureTracker
import com.bilibili.dynamicview2.view.widget.DynamicViewContainer
import kotlin.random.Random

private val exposureHelperKey = createWithSupplier { ExposureTracker() }
private val renderFactoryKey = createWithSupplier { RenderFactory() }
private val containerViewKey = createOrNull<DynamicViewContainer?>()

fun DynamicContext.getContainerView() = containerViewKey.get(this)
fun DynamicContext.setContainerView(view: DynamicViewContainer?) {
    containerViewKey.set(this, view)
}

fun DynamicContext.getExposureHelper() = exposureHelperKey.get(this)

fun DynamicContext.getSapNodeRenderFactory() = renderFactoryKey.get(this)

/**
 * Does nothing when no container is bound.
 */
fun DynamicContext.onVisibleAreaChanged() {
    getContainerView()?.run {
        this@onVisibleAreaChanged.getExposureHelper().trackExposures(this@onVisibleAreaChanged, this)
    }
}


fun DynamicContext.bindView(view: DynamicViewContainer) {
    // unbind previous
    view.attachedDynamicContext?.setContainerView(null)

    // set to current
    setContainerView(view)
    view.attachedDynamicContext = this
    val sapNode = this.sapNode
    // With no node the container is emptied but stays linked to this context.
    if (sapNode == null) {
        view.removeAllViews()
        return
    }

    val sTime = SystemClock.elapsedRealtime();
    val traceName = "DynamicContextBindView"
    // A random cookie pairs this begin with its end, since sections with the same name can overlap
    // across binds.
    val cookie = Random.nextInt();
    TraceCompat.beginAsyncSection(traceName, cookie)

    // reuse the existing child renderer when it renders the same tag
    val childView = view.getChildAt(0)
    val childRenderer = childView?.rendererOf()
    // A matching tag rebinds in place and keeps the existing view tree; otherwise a new tree
    // replaces whatever the container held.
    if (childRenderer != null && childRenderer.sapNode.tag == sapNode.tag) {
        childRenderer.bindNode(this, sapNode)
    } else {

        val childRenderer = getSapNodeRenderFactory().create(sapNode, this)
        childRenderer.bindNode(this, sapNode)
        val childColumnView: View = childRenderer.rootView
        view.removeAllViews()
        view.addView(childColumnView)
    }
    // Posted to a later main-thread message, so the trace ends and exposures are checked after the
    // new children are added.
    view.post {
        TraceCompat.endAsyncSection(traceName, cookie)
        onVisibleAreaChanged()
        Tracer.trace("BindView", sTime)
    }
    onContainerBound(view)
}

fun DynamicContext.detachFromView() {
    val containerView = getContainerView()
    // Nothing is bound, so a repeated detach has no effect.
    if (containerView == null) return
    setContainerView(null)
    containerView.attachedDynamicContext = null
    containerView.debugLabel = null
    containerView.removeAllViews()
}
private fun DynamicContext.onContainerBound(view: DynamicViewContainer) {

}
