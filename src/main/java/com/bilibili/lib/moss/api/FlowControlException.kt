package com.bilibili.lib.moss.api

/**
 * The call was refused on this side because its host and path are under flow control; it was
 * never sent. A network-side refusal, so it passes through unwrapped and is not retried.
 */
class FlowControlException : NetworkException(
    "Flow controlled", Throwable("Request refused by flow control")
)
