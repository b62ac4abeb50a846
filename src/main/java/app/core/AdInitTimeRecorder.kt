package app.core

/** The ad start-up's name for [SplashTimeRecorder]. */
typealias AdInitTimeRecorder = SplashTimeRecorder
