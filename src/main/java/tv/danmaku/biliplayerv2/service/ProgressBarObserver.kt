package tv.danmaku.biliplayerv2.service

/**
 * Registered with IChronosSegmentSwitchService to follow the segment progress bar. Nothing is
 * required of an observer; ChronosService registers a blank one.
 */
interface ProgressBarObserver
