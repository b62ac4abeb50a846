/*
 * Declares a memberless interface whose only supertype is TransformationMarker.
 */
package app.core

interface SettingsBridge : TransformationMarker
