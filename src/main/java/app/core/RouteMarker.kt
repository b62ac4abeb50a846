/*
 * Has no members, so implementing it only tags a type as RouteMarker.
 */
package app.core

interface RouteMarker
