/*
 * Lists the two report targets, Network and Rpc, with no extra state.
 */
package com.bilibili.lib.moss.internal.tracker.report

internal enum class Target {
  Network, Rpc
}
