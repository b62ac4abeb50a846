package app.core

/** The task-based start's name for [InfoEyesConfigProvider]. */
typealias InfoEyesDelegate = InfoEyesConfigProvider
