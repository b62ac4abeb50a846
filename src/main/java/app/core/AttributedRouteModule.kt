/*
 * Extends RouteModule with a maybeCreate that returns the same type, and narrows attributes to an
 * InternalAttributeContainer.
 */
package app.core

import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer

interface AttributedRouteModule
  : RouteModule {

  fun maybeCreate(): AttributedRouteModule

  override val attributes: InternalAttributeContainer
}
