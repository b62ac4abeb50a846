package tv.danmaku.biliplayerv2.service

/**
 * Registered with IChronosSegmentSwitchService to follow the progress bar's bounds. Nothing is
 * required of an observer; ChronosService registers a blank one.
 */
interface ProgressBoundsObserver
