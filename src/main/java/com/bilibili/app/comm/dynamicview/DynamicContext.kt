/*
 * Holds the state for one template: it turns DynamicModel into a SapNode tree, renders that tree
 * into a FrameLayout container, and offers parsers, reporting and event dispatch to the renders. A
 * container comes either from createView, which builds and fills a new FrameLayout, or from
 * bindView, which reuses a view that already holds a render. refreshView needs one of these to
 * have run first, because it returns false when there is no container. Each render stores its node
 * through setSapNode, which also sets whether the JS runner watches page visibility, and posts a
 * visible-area update to the container. Environment variables are shared copy-on-write between
 * copyEnvironmentVariables and putEnvironmentVariable.
 */
package com.bilibili.app.comm.dynamicview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.os.SystemClock
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.SparseArrayCompat
import androidx.lifecycle.Lifecycle
import bl.ColorParser
import bl.ColorParserManager
import bl.DensityUtils
import bl.DrawableParser
import bl.DrawableParserManager
import bl.ErrorReporter
import bl.InterpreterHelper
import bl.NodeRender
import bl.PerformanceReporter
import bl.ScrollStateHandler
import bl.StateValue
import bl.TextAttrParser
import bl.UrlParser
import com.bilibili.app.comm.dynamicview.expression.Expression
import com.bilibili.app.comm.dynamicview.interpreter.NodeInterpreter
import com.bilibili.app.comm.dynamicview.js.DynamicJsRunner
import com.bilibili.app.comm.dynamicview.sapling.SapNode
import com.bilibili.app.comm.dynamicview.sapling.SapNodeAccess
import com.bilibili.app.comm.dynamicview.sapling.SapPropReader
import com.google.gson.JsonObject
import java.util.Collections

class DynamicContext(
   val context: Context,
   val lifecycle: Lifecycle,
   val dynamicModel: DynamicModel
) {
   /**
    * True once copyEnvironmentVariables has handed out a view of the current map, so the next real
    * change must copy the map first.
    */
   private var environmentShared: Boolean = false

   /**
    * Processors are called in the order they were added, for both clicks and exposures.
    */
   private val viewEventProcessors = mutableListOf<DynamicViewEventProcessor>()

   private var environmentVariables: MutableMap<String, Any?> = HashMap()

   val jsRunner: DynamicJsRunner = DynamicJsRunner(this, lifecycle)

   var debugLabelEnabled: Boolean = true

   val viewStates = SparseArrayCompat<Parcelable>()

   internal var externalClickDelegate: ClickDelegate? = null
      private set

   private val visibleAreaTracker = ScrollStateHandler()
   /**
    * Created on first use with room for two entries.
    */
   private val tagArray: SparseArray<Any?> by lazy { SparseArray<Any?>(2) }

   /**
    * Stored by refreshView before its early returns, so it changes even when the refresh itself
    * fails.
    */
   internal var needExposure: Boolean = true
      private set

   private val colorParsers = ColorParserManager(this)

   private val drawableParsers = DrawableParserManager(this)

   private val urlParser = UrlParser(this)

   private val viewFactory = InterpreterHelper()

   private var sapNode: SapNode? = null

   internal var containerView: FrameLayout? = null
      private set

   private fun renderNode(
      sapNode: SapNode,
      container: FrameLayout,
      needExposure: Boolean = true
   ) {
      val view = viewFactory.render(sapNode, this, needExposure)
      // Clears any earlier render so the container holds only the new root view.
      container.removeAllViews()
      container.addView(view.view)
      onContainerAttached(container)
      // Posted so the visible-area check runs later on the UI thread, not in the middle of this
      // render.
      container.post {
         onVisibleAreaChanged()
      }
   }

   private fun createContainer(): FrameLayout {
      val frameLayout = FrameLayout(context)
      frameLayout.layoutParams = ViewGroup.LayoutParams(
         ViewGroup.LayoutParams.WRAP_CONTENT,
         ViewGroup.LayoutParams.WRAP_CONTENT
      )
      containerView = frameLayout
      return frameLayout
   }

   fun addViewEventProcessor(viewEventProcessor: DynamicViewEventProcessor) {
      viewEventProcessors.add(viewEventProcessor)
   }

   fun bindView(view: FrameLayout) {
      // The container is recorded before the render lookup, so onVisibleAreaChanged and
      // refreshView can use it even when no render is found.
      this.containerView = view
      val render = TextAttrParser.findRender(view) ?: return
      // Reuses the node kept from an earlier render and only asks the model for a new one when
      // none is kept.
      val sapNode = this.sapNode ?: dynamicModel.render(context, lifecycle)
      if (sapNode != null) {
         setSapNode(sapNode)
         render.bind(this, sapNode)
         onContainerAttached(view)
         view.post {
            onVisibleAreaChanged()
         }
      }
   }

   @Synchronized
   fun copyEnvironmentVariables(): Map<String, Any?> {
      environmentShared = true
      return Collections.unmodifiableMap(environmentVariables)
   }

   fun createSapNodeRender(
      sapNode: SapNode,
      needExposure: Boolean = true,
      doBind: Boolean = true
   ): NodeRender<*> {
      return viewFactory.render(sapNode, this, needExposure, doBind)
   }

   fun createView(): FrameLayout {
      val executeStartTime = SystemClock.elapsedRealtime()
      val container = createContainer()
      val sapNode = dynamicModel.render(context, lifecycle)
      setSapNode(sapNode)
      // A null node is still stored, which clears page-visibility watching, but nothing is
      // rendered and the empty container is returned.
      if (sapNode != null){
         renderNode(sapNode, container)
      }
      reportPerformance("ExecuteEngine2", executeStartTime)
      container.post {
         RenderTracker.markRendered(dynamicModel.useNewEngine)
      }
      return container
   }

   fun disableWatchPageVisibilityWithLifecycle() {
      jsRunner.watchPageVisibilityWithLifecycle = false
   }

   internal fun dispatchClickEvent(clickEvent: ClickEvent) {
      viewEventProcessors.forEach { it.onClick(this, clickEvent) }
   }

   internal fun dispatchExposureEvent(exposureEvent: ExposureEvent) {
      viewEventProcessors.forEach { it.onExpose(this, exposureEvent) }
   }

   fun getTag(key: Int): Any? {
      return tagArray.get(key)
   }

   fun notifyPageVisibleChangedManually(visible: Boolean) {
      jsRunner.notifyPageVisibleChangedManually(visible)
   }

   private fun onContainerAttached(container: FrameLayout) {
   }

   fun onVisibleAreaChanged() {
      containerView?.let {
         visibleAreaTracker.update(this, it)
      }
   }

   fun parseColor(string: String): ColorStateList? {
      return colorParsers.parse(string)
   }

   fun parseDrawable(string: String): Drawable? {
      return drawableParsers.parse(string)
   }

   fun parseUrl(string: String): String? {
      return urlParser.parse(string)
   }

   @Synchronized
   fun putEnvironmentVariable(key: String, value: Any?) {
      val environmentVariables = environmentVariables
      // A value equal to the stored one returns early; putting null for a missing key also ends
      // here, because get gives null.
      if (environmentVariables[key] == value) {
         return
      }
      if (environmentShared) {
         this.environmentVariables = HashMap(environmentVariables)
         environmentShared = false
      }
      when (value) {
         // Null means removal, so the map never holds null values.
         null -> this.environmentVariables.remove(key)
         else -> this.environmentVariables[key] = value
      }
   }

   fun pxToTemplateDimension(px: Float): Float {
      // Example: 30 px at a density of 3 gives 10 template units.
      return px / DynamicConfig.displayInfo.density(context)
   }

   fun refreshView(data: JsonObject, needExposure: Boolean = true): Boolean {
      this.needExposure = needExposure
      val container = containerView ?: return false
      dynamicModel.updateData(data)
      // When the model yields no node, the earlier node stays stored and the view keeps showing
      // it.
      val sapNode = dynamicModel.render(context, lifecycle) ?: return false
      setSapNode(sapNode)
      val render = TextAttrParser.findRender(container)
      render?.bind(this, sapNode)
      container.post {
         onVisibleAreaChanged()
      }
      return true
   }

   fun registerColorParser(colorParser: ColorParser) {
      colorParsers.register(colorParser)
   }

   fun registerDrawableParser(drawableParser: DrawableParser) {
      drawableParsers.register(drawableParser)
   }

   fun registerDynamicViewFactory(sapNodeInterpreter: NodeInterpreter<*>) {
      viewFactory.register(sapNodeInterpreter)
   }

   fun release() {
      jsRunner.release()
   }

   fun reportError(errorDomain: String, desc: String? = null) {
      val ext = mutableMapOf<String, String>("errorDomain" to errorDomain)
      desc?.let {
         ext["errorDescription"] = it
      }
      reportError(ext)
   }

   internal fun reportError(extensions: MutableMap<String, String>) {
      addTemplateInfo(extensions)
      ErrorReporter.report(extensions)
   }

   internal fun reportPerformance(type: String, startTime: Long) {
      val ext = mutableMapOf<String, String>()
      addTemplateInfo(ext)
      PerformanceReporter.report(type, startTime, ext)
   }

   fun setClickDelegate(onClick: ClickDelegate?) {
      externalClickDelegate = onClick
   }

   fun setTag(key: Int, tag: Any) {
      tagArray.put(key, tag)
   }

   private fun addTemplateInfo(map: MutableMap<String, String>) {
      dynamicModel.template.apply {
         map["templateName"] = style
         map["templateVersion"] = version
      }
      // A missing moduleId is reported as an empty string, and EngineVersion is "2" only when
      // useNewEngine is set.
      map["moduleId"] = dynamicModel.moduleId ?: ""
      map["EngineVersion"] = if (dynamicModel.useNewEngine) "2" else "1"
   }

   fun templateDimensionToPx(dimension: Float): Float {
      return DensityUtils.dimensionToPx(dimension, context)
   }

   fun parseColor(expression: Expression): StateValue<Int>? {
      return colorParsers.parse(expression)
   }

   fun parseDrawable(expression: Expression): StateValue<Drawable>? {
      return drawableParsers.parse(expression)
   }

   fun parseUrl(expression: Expression): String? {
      return urlParser.parse(expression)
   }

   private fun setSapNode(sapNode: SapNode?) {
      this.sapNode = sapNode
      // Watching is on only when the node exists, has props, and readVisibility returns true; any
      // missing step gives false.
      jsRunner.needWatchPageVisibility = sapNode?.let {
         SapNodeAccess.props(it)
      }?.let {
         SapPropReader.readVisibility(it)
      } ?: false
   }
}
