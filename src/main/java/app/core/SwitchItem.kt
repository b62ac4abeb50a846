/*
 * Pairs a key and description with the toggle it controls.
 */
package app.core

class SwitchItem(key: String, desc: String, val switchHandler: FeatureToggle) : KeyDescription(key, desc)
