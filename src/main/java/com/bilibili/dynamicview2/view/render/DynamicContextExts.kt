/*
 * Attaches per-context state to DynamicContext through the property slots declared at the bottom
 * of the file, and uses that state to render the context's node into a DynamicViewContainer.
 * bindView links the context and the container in both directions. It then either rebinds the
 * container's existing child renderer or builds a new view through the renderer's factory, and
 * posts exposure tracking and a timing report for later. detachFromView undoes the link.
 * Configuration-change callbacks sit in a per-context list that the container triggers.
 */
package com.bilibili.dynamicview2.view.render

import android.os.SystemClock
import android.view.View

import androidx.core.os.TraceCompat

import app.core.DynamicContextProperty
import app.core.DynamicPerformanceReporter
import app.core.DynamicViewBinder
import app.core.NodeViewFactory
import app.core.StyleParser
import app.core.createEmptyProperty
import app.core.createSupplierProperty

import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.view.render.exposure.ExposureTracker
import com.bilibili.dynamicview2.view.widget.DynamicViewContainer

import kotlin.random.Random

private val DynamicContext.configurationChangeCallbacks: ArrayList<() -> Unit>
        get() = configurationChangeCallbacksProperty.getValue(this)

fun DynamicContext.getContainerView(): DynamicViewContainer? {
    return containerViewProperty.getValue(this)
}

fun DynamicContext.setContainerView(container: DynamicViewContainer?) {
    containerViewProperty.setValue(this, container)
}

fun DynamicContext.getViewRenderer(): DynamicViewBinder {
    return viewRendererProperty.getValue(this)
}

internal val DynamicContext.sapNodeRenderFactory: NodeViewFactory
        get() = sapNodeRenderFactoryProperty.getValue(this)

fun DynamicContext.getExposureHelper(): ExposureTracker = exposureHelperProperty.getValue(this)

/**
 * Does nothing while no container is bound; otherwise the context's exposure tracker checks the
 * bound container.
 */
fun DynamicContext.onVisibleAreaChanged() {
    getContainerView()?.run {
        this@onVisibleAreaChanged.getExposureHelper().trackExposures(this@onVisibleAreaChanged, this)
    }
}

// Hook invoked after a view has been bound; currently does nothing
private fun DynamicContext.onViewBound(container: DynamicViewContainer) {

}

/**
 * A container serves at most one context: whatever context the view held before loses its
 * container reference first, so it no longer points at a view it has lost.
 */
internal fun DynamicContext.bindView(view: DynamicViewContainer) {
    view.attachedDynamicContext?.setContainerView(null)
    setContainerView(view)
    view.attachedDynamicContext = this
    // With no node to show, the container is cleared and the method returns before the async trace
    // section starts, so no section is left open.
    val targetNode = getSapNode() ?: run {
        view.removeAllViews() // 执行解绑操作
        return
    }
    val startTime = SystemClock.elapsedRealtime()
    val traceValue = Random.nextInt()
    TraceCompat.beginAsyncSection("DynamicContextBindView", traceValue)
    // Reuse path: if the first child already carries a renderer whose node tag equals the
    // target's, that renderer is rebound in place. For example, old tag "card" and new tag "card"
    // rebinds, while any other tag discards the child and builds a fresh view.
    val childView = view.getChildAt(0)
    val firstSapNodeRenderer = childView?.let(StyleParser::findNodeRenderer)
    if (firstSapNodeRenderer != null && firstSapNodeRenderer.sapNode.tag == targetNode.tag) {
        firstSapNodeRenderer.bindNode(this, targetNode)
    } else {
        val sapNodeRenderer = sapNodeRenderFactory.createView(targetNode, this)
        sapNodeRenderer.bindNode(this, targetNode)
        val targetRootView: View = sapNodeRenderer.rootView
        view.removeAllViews()
        view.addView(targetRootView)
    }
    // Runs later from the view's message queue rather than inside this call. It ends the trace
    // section with the same random cookie that began it, then measures exposure and reports
    // elapsed time since startTime.
    view.post {
        TraceCompat.endAsyncSection("DynamicContextBindView", traceValue)
        onVisibleAreaChanged()
        DynamicPerformanceReporter.reportPerformance("BindView", startTime)
    }
    onViewBound(view)
}

/**
 * Inverse of bindView, and a no-op when no container is bound; it clears both links, the debug
 * label and all child views.
 */
internal fun DynamicContext.detachFromView() {
    val view = getContainerView() ?: return
    setContainerView(null)
    view.attachedDynamicContext = null
    view.debugLabel = null
    view.removeAllViews()
}

fun DynamicContext.registerConfigurationChangeCallback(callback: () -> Unit) {
    configurationChangeCallbacks.add(callback)
}

fun DynamicContext.unregisterConfigurationChangeCallback(callback: () -> Unit) {
    configurationChangeCallbacks.remove(callback)
}

fun DynamicContext.notifyConfigurationChange() {
    // Iterates over a copy, so a callback may register or unregister callbacks while the list is
    // being walked.
    ArrayList(configurationChangeCallbacks).forEach { it() }
}

private val sapNodeRenderFactoryProperty: DynamicContextProperty<NodeViewFactory> =
    createSupplierProperty { it.getViewRenderer().interpreters }

private val viewRendererProperty: DynamicContextProperty<DynamicViewBinder> =
    createSupplierProperty { obtainViewRenderer(context = it) }

private val exposureHelperProperty: DynamicContextProperty<ExposureTracker> =
    createSupplierProperty { ExposureTracker() }

private val containerViewProperty: DynamicContextProperty<DynamicViewContainer?> =
    createEmptyProperty()

private val configurationChangeCallbacksProperty: DynamicContextProperty<ArrayList<() -> Unit>> =
    createSupplierProperty { ArrayList() }

/**
 * The binder is created once and stored on the context, so later calls return the same instance; a
 * renderer of any other type fails with an error.
 */
private fun obtainViewRenderer(context: DynamicContext): DynamicViewBinder {
    return when (val renderer = context.renderer) {
        is DynamicViewBinder -> renderer
        null -> DynamicViewBinder().also { context.renderer = it }
        else -> error("Expecting ViewDynamicContextRenderer but found $renderer.")
    }
}
