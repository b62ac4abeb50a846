package app.core

/**
 * The route side of call tracking (zone rewrite and route reports): the same contract as
 * NetworkTracker2.
 */
typealias RpcTracker = NetworkTracker2
