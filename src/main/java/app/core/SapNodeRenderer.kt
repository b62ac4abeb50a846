/*
 * Renders one SapNode into an Android view that a DynamicViewRenderer interpreter creates. The
 * constructor wraps that view in a NodeContainerLayout unless the view is already a NodeViewHost,
 * and links the host back to this renderer. bindNode records the context and node and registers a
 * configuration callback. When something has changed, it runs applyAll, which pushes styles,
 * listeners and node data onto the views. Click, focus and key handlers evaluate script buffers
 * through the context's jsRunner, each prefixed with the current isFocused value. Every apply step
 * reads sapNode, so a node must be bound before any of them runs.
 */
package app.core

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.core.os.TraceCompat
import com.bilibili.dynamicview2.ClickEvent
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.bilibili.dynamicview2.resource.StateResources
import com.bilibili.dynamicview2.resource.parseString
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.dynamicview2.view.render.registerConfigurationChangeCallback
import com.bilibili.dynamicview2.view.render.unregisterConfigurationChangeCallback
import com.bilibili.dynamicview2.view.widget.FlexLayout
import com.bilibili.dynamicview2.view.widget.NodeContainerLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import okio.Buffer

class SapNodeRenderer<T : View>(
    private var dynamicContext: DynamicContext,
    private val interpreter: DynamicViewRenderer<T>
) {
    /**
     * Only bindNode sets this. Reading it before the first bind throws, which is why onLayoutReady
     * checks isInitialized first.
     */
    lateinit var sapNode: SapNode
        private set

    /** False until the first bindNode. */
    val isNodeBound: Boolean
        get() = ::sapNode.isInitialized
    /**
     * Records whether configChangeCallback is registered on the current dynamicContext. This lets
     * bindNode register the callback once per context and unregister it from the old context when
     * the context is swapped.
     */
    private var configCallbackRegistered = false
    /**
     * The callback holds this renderer only through a WeakReference, so registering it on the
     * context does not by itself keep the renderer reachable.
     */
    private val configChangeCallback = WeakRefreshCallback(this)

    /**
     * When the created view is its own host, nodeContainer, view and rootView are all the same
     * object. Otherwise the first and last are the wrapper.
     */
    val nodeContainer: NodeViewHost
    private val view: T
    val rootView: View

    init {
        TraceCompat.beginSection("SapNodeRendererInit")
        try {
            val context = dynamicContext.context
            // create the target view
            val createdView = interpreter.createView(dynamicContext, context)
            // wrap with container if needed
            val (wrapperHost, wrapperRoot) = if (createdView is NodeViewHost) {
                val host = createdView
                host to createdView
            } else {
                val wrapper = NodeContainerLayout(context)
                wrapper to wrapper.also {
                    // The inner view copies pressed and focused state from the wrapper. The
                    // wrapper is rootView, and rootView is the view that receives clicks, focus
                    // and keys.
                    createdView.isDuplicateParentStateEnabled = true
                    it.addView(createdView)
                }
            }
            // assign fields
            nodeContainer = wrapperHost
            view = createdView
            rootView = wrapperRoot
            // connect renderer
            nodeContainer.nodeViewRenderer = this
            // onLayoutReady returns without doing anything until a node has been bound.
            nodeContainer.nodeViewHelper.setStateListener {
                onLayoutReady(this, createdView)
            }
        } finally {
            TraceCompat.endSection()
        }
    }

    /**
     * Builds the script for key handlers. It declares isFocused from rootView and event as the
     * JSON of the payload, then appends the handler at top level, unlike buildWrappedScript.
     */
    private fun buildEventScript(rawJs: String, event: JsonObject): Buffer {
        val js = Buffer()
        js.writeUtf8("var isFocused = ")
            .writeUtf8(StyleParser.booleanToString(rootView.isFocused))
            .writeUtf8(";\n")
        js.writeUtf8("var event = ")
            .also { gson.toJson(event, BufferWriters.asWriter(it)) }
            .writeUtf8(";\n")
        js.writeUtf8(rawJs)
        return js
    }

    /**
     * Requires a bound node. autoFocus runs after bindFocus because requestFocus does nothing on a
     * view that is not yet focusable. applyNodeData runs last and hands the node to the
     * interpreter.
     */
    private fun applyAll() {
        applyPadding(view)
        applyBorder(nodeContainer)
        applyOpacity()
        applyBackground(view)
        applyVisibility()
        bindExposure()
        bindClick()
        bindFocus()
        autoFocus()
        bindKeyEvents()
        applyNodeData()
    }

    /**
     * Builds the payload that handlers see as event, for example {"keyAction": …, "keyCode": [19,
     * 20]} for a binding whose codes are 19 and 20.
     */
    private fun serializeKeyEvent(binding: KeyEventBinding): JsonObject {
        val obj = JsonObject()
        obj.addProperty("keyAction", binding.keyAction)
        val arr = JsonArray()
        for (code in binding.keyCodes) {
            arr.add(code)
        }
        obj.add("keyCode", arr)
        return obj
    }

    private fun applyOpacity() {
        // Without an opacity style, the helper's alpha is left as it is.
        val opacity = sapNode.styles["opacity"] ?: return
        val resource = ResourceResolver.parseFloatStrings(dynamicContext, opacity)
        nodeContainer.nodeViewHelper.setAlphaResource(resource)
    }

    private fun applyBackground(view: View) {
        val bgAttr = sapNode.styles["background"]
        // An empty background falls back to background-color: with background "" and
        // background-color set, the color is used. With neither style, the drawable is cleared, so
        // a reused view does not keep the previous node's background.
        val bgColor = ((if (bgAttr.isNullOrEmpty()) null else bgAttr) ?: sapNode.styles["background-color"])
        view.background = if (bgColor != null) dynamicContext.parseDrawable(bgColor) else null
    }

    private fun bindClick() {
        val clickJs: String? = sapNode.events.getString("click")
        val atClickJs: String? = sapNode.events.getString("@click")

        // The listener is installed when either click or @click is non-empty. Otherwise, a root
        // that is still clickable is switched to non-clickable.
        if (!clickJs.isNullOrEmpty() || !atClickJs.isNullOrEmpty()) {
            rootView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The two scripts are captured at bind time, but sapNode is read when the
                    // click happens. Each click runs the node's click handler, then dispatches a
                    // ClickEvent with the tag, the props, click as a Uri, the report name and the
                    // extension data, and finally evaluates @click.
                    ClickHandlerFactory.createClickHandler(sapNode)?.invoke()

                    val id = ReportProps(sapNode.propsMap).tag
                    val clickValue = ReportProps(sapNode.propsMap).reportClickName

                    val reportData = mutableMapOf<String, String>()
                    val extConfig = ReportProps(sapNode.propsMap).reportClickData
                    if (extConfig != null) {
                        ExposureHelper.putExtensionsFrom(extConfig, reportData)
                    }

                    val props = sapNode.props
                    // A click value that is empty but not null still becomes an empty Uri; only
                    // @click is evaluated as script.
                    val uri = if (clickJs != null) Uri.parse(clickJs) else null
                    val clickEvent = ClickEvent(id, props, uri, clickValue, reportData)
                    dynamicContext.dispatchClickEvent(clickEvent)

                    if (!atClickJs.isNullOrEmpty()) {
                        dynamicContext.jsRunner.evaluateBuffer(buildWrappedScript(atClickJs))
                    }
                }
            })
        } else if (rootView.isClickable) {
            rootView.isClickable = false
        }
    }

    /**
     * Without exposure info, the view's exposure listener is cleared. Otherwise the monitor cached
     * on the node is reused, or a new one that calls runExposure is created and cached, so
     * rebinding the same node keeps a single monitor.
     */
    private fun bindExposure() {
        val info = ExposureHelper.getExposureInfo(sapNode)
        if (info == null) {
            ExposureListeners.bindExposureListener(view, null)
        } else {
            val entry: com.bilibili.dynamicview2.internal.exposure.ExposureMonitor = ExposureHelper.getExposureEntry(sapNode)
                ?: createExposureTracker { runExposure(info, this) }.also {
                    ExposureHelper.setExposureEntry(sapNode, it)
                }
            ExposureListeners.bindExposureListener(view, entry)
        }
    }

    private fun bindFocus() {
        // The focusable prop drives both focusable and focusable-in-touch-mode.
        val focusable = ReportProps(sapNode.propsMap).isFocusable
        rootView.isFocusable = focusable
        rootView.isFocusableInTouchMode = focusable
        rootView.isDuplicateParentStateEnabled = ReportProps(sapNode.propsMap).duplicateParentState

        val focusJs: String? = sapNode.events.getString("@focus")
        // The @focus listener is stored under firstId, so replacing or removing it leaves the
        // debug logger under secondId untouched. The script runs on every focus change; hasFocus
        // is ignored, and the script reads rootView.isFocused instead.
        if (focusJs.isNullOrEmpty()) {
            rootView.removeFocusListener(ViewIds5.firstId)
        } else {
            rootView.setFocusListener(ViewIds5.firstId, object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    dynamicContext.jsRunner.evaluateBuffer(buildWrappedScript(focusJs))
                }
            })
        }

        if (DynamicViewCoreConfiguration.debugConfig.isEnabled) {
            rootView.setFocusListener(ViewIds5.secondId, FocusLogger)
        }
    }

    private fun bindKeyEvents() {
        val bindings = ArrayList<Pair<KeyEventBinding, String>>()
        // Every event entry is tried as a key expression, and entries the parser rejects are
        // skipped. Bindings keep the order of the entries, and the listener fires only the first
        // binding that matches.
        for ((expr, handler) in sapNode.events) {
            val binding = KeyEventParser.parseExpression(dynamicContext, expr)
            if (binding != null) {
                bindings.add(binding to handler.toString())
            }
        }
        // With no bindings, the key listener is cleared so a previous node's key handlers stop
        // firing.
        if (bindings.isEmpty()) {
            rootView.setOnKeyListener(null)
        } else {
            rootView.setOnKeyListener(KeyEventListener(bindings, this))
        }
    }

    private fun applyPadding(view: View) {
        // Padding is reset to zero first so values from a previously bound node do not stay, and a
        // FlexLayout keeps that zero padding. padding sets all four sides, then each side-specific
        // style overrides its own side. For example, padding 8 with padding-left 4 gives 4 on the
        // left and 8 on the other sides, after templateDimensionToPx and rounding. A value that
        // fails to parse counts as 0.
        view.setPadding(0, 0, 0, 0)
        if (view is FlexLayout) return

        val styles = sapNode.styles
        val rawPadding = styles["padding"]
        if (rawPadding != null) {
            val dp = rawPadding.parseFloatOrDefault(dynamicContext, 0f, "PaddingFormatException", rawPadding)
            val px = dynamicContext.templateDimensionToPx(dp).roundToInt()
            view.setPadding(px, px, px, px)
        }

        val left = styles["padding-left"]
        if (left != null) {
            val dp = left.parseFloatOrDefault(dynamicContext, 0f, "PaddingLeftFormatException", left)
            view.setPadding(dynamicContext.templateDimensionToPx(dp).roundToInt(), view.paddingTop, view.paddingRight, view.paddingBottom)
        }
        val right = styles["padding-right"]
        if (right != null) {
            val dp = right.parseFloatOrDefault(dynamicContext, 0f, "PaddingRightFormatException", right)
            view.setPadding(view.paddingLeft, view.paddingTop, dynamicContext.templateDimensionToPx(dp).roundToInt(), view.paddingBottom)
        }
        val top = styles["padding-top"]
        if (top != null) {
            val dp = top.parseFloatOrDefault(dynamicContext, 0f, "PaddingTopFormatException", top)
            view.setPadding(view.paddingLeft, dynamicContext.templateDimensionToPx(dp).roundToInt(), view.paddingRight, view.paddingBottom)
        }
        val bottom = styles["padding-bottom"]
        if (bottom != null) {
            val dp = bottom.parseFloatOrDefault(dynamicContext, 0f, "PaddingBottomFormatException", bottom)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, dynamicContext.templateDimensionToPx(dp).roundToInt())
        }
    }

    private fun applyBorder(container: NodeViewHost) {
        val radii = StyleParser.parseBorderRadii(sapNode, dynamicContext)
        container.nodeViewHelper.setCornerRadii(radii[0], radii[1], radii[2], radii[3])

        val widthAttr = StyleAttributes(sapNode.stylesMap).getBorderWidth()
        val widthResource = widthAttr?.let { ResourceResolver.parseFloatStrings(dynamicContext, it) }
        // Each state's width is converted from template units to px. With no border width, null is
        // passed to the helper.
        val widthPx = widthResource?.let { res ->
            StateResources(res.states, res.resources.map { dynamicContext.templateDimensionToPx(it.toFloat()) })
        }
        container.nodeViewHelper.setBorderWidthResource(widthPx)

        val colorAttr = StyleAttributes(sapNode.stylesMap).getBorderColor()
        val colorResource = colorAttr?.let { dynamicContext.parseColorStatefulResource(it) }
        container.nodeViewHelper.setBorderColorResource(colorResource)
    }

    private fun autoFocus() {
        // Focus is requested only once per node. The flag stored on the node stops later rebinds
        // or configuration refreshes from pulling focus back.
        if (StyleAttributes(sapNode.stylesMap).isRequestFocus()) {
            if (!ExposureHelper.isFocusRequested(sapNode)) {
                rootView.requestFocus()
                ExposureHelper.setFocusRequested(sapNode, true)
            }
        }
    }

    /**
     * Returns null, leaving visibility unchanged, when there is no visibility style or no state
     * entry matches the inner view's drawable state. A matching value that parses as true (the
     * default when parsing fails) gives VISIBLE, and false gives INVISIBLE; GONE is never
     * produced.
     */
    private fun resolveVisibility(): Int? {
        val visibility = sapNode.styles["visibility"] ?: return null
        val parsed = dynamicContext.parseString(visibility)
        val state = parsed?.findMatching(view.drawableState)
        return state?.let {
            if (StyleParser.parseBoolean(it, true)) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun applyVisibility() {
        val visibility = resolveVisibility()
        if (visibility != null) {
            rootView.visibility = visibility
        }
    }

    /**
     * Wraps the handler in an immediately invoked function so its var declarations stay local to
     * each run. isFocused is read while the script is built, which is when the event fires.
     */
    private fun buildWrappedScript(rawJs: String): Buffer {
        val js = Buffer()
        js.writeUtf8("(function() {\n")
        js.writeUtf8("var isFocused = ")
            .writeUtf8(StyleParser.booleanToString(rootView.isFocused))
            .writeUtf8(";\n")
        js.writeUtf8(rawJs).writeUtf8("\n")
        js.writeUtf8("})()")
        return js
    }

    /**
     * Public so callers can re-run the interpreter binding without repeating the style steps; it
     * is also the last step of applyAll.
     */
    fun applyNodeData() {
        TraceCompat.beginSection("SapNodeRendererApplySapNodeData")
        try {
            interpreter.bindView(dynamicContext, view, sapNode)
            interpreter.unbindView(dynamicContext, view, sapNode)
        } finally {
            TraceCompat.endSection()
        }
    }

    /**
     * A new context moves the configuration callback to that context and forces a reapply. The
     * node is reapplied when none was bound before, when the current node has children, or when
     * the new node differs by equals. For example, rebinding an equal leaf node in the same
     * context does nothing.
     */
    fun bindNode(dynamicContext: DynamicContext, sapNode: SapNode) {
        TraceCompat.beginSection("SapNodeRendererBindNode")
        try {
            var requiresApply = false

            if (this.dynamicContext !== dynamicContext) {
                if (configCallbackRegistered) {
                    this.dynamicContext.unregisterConfigurationChangeCallback(configChangeCallback)
                    configCallbackRegistered = false
                }
                this.dynamicContext = dynamicContext
                requiresApply = true
            }

            // This also covers the first bind, when no callback is registered yet.
            if (!configCallbackRegistered) {
                dynamicContext.registerConfigurationChangeCallback(configChangeCallback)
                configCallbackRegistered = true
            }

            if (!::sapNode.isInitialized || this.sapNode.children.isNotEmpty() || this.sapNode != sapNode) {
                requiresApply = true
                this.sapNode = sapNode
            }

            if (requiresApply) {
                applyAll()
            }
        } finally {
            TraceCompat.endSection()
        }
    }

    /**
     * On a configuration change, it reapplies everything and then refreshes drawable state so
     * state-dependent resources redraw. Once the renderer has been collected, both calls do
     * nothing.
     */
    private class WeakRefreshCallback(renderer: SapNodeRenderer<*>) : () -> Unit {
        private val renderer = WeakReference(renderer)
        override fun invoke() {
            renderer.get()?.applyAll()
            renderer.get()?.rootView?.refreshDrawableState()
        }
    }

    private object FocusLogger : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            DynamicViewLog.debug("View $v has focus: $hasFocus")
        }
    }

    private class KeyEventListener(
        private val bindings: List<Pair<KeyEventBinding, String>>,
        private val owner: SapNodeRenderer<*>
    ) : View.OnKeyListener {
        /**
         * Only the first matching binding runs, and its event is consumed by returning true.
         * Unmatched keys return false so default handling continues. The script runs unwrapped,
         * with event set to the serialized binding rather than the raw KeyEvent.
         */
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            val matched = bindings.firstOrNull { it.first.matches(event) } ?: return false
            val script = matched.second
            val payload = owner.serializeKeyEvent(matched.first)
            owner.dynamicContext.jsRunner.evaluateBuffer(owner.buildEventScript(script, payload))
            return true
        }
    }

    private companion object {
        private fun <T : View> onLayoutReady(renderer: SapNodeRenderer<T>, view: T) {
            // nothing to refresh until a node has been bound
            if (!renderer::sapNode.isInitialized) return
            // Re-evaluates only visibility and the interpreter's unbindView, not a full applyAll.
            renderer.applyVisibility()
            renderer.interpreter.unbindView(renderer.dynamicContext, view, renderer.sapNode)
        }

        private fun runExposure(exposureInfo: ExposureInfo, renderer: SapNodeRenderer<*>) {
            // Uses the renderer's dynamicContext as it is when the exposure fires, which bindNode
            // may have replaced since the tracker was created.
            exposureInfo.dispatchExposure(renderer.dynamicContext)
        }
    }
}
