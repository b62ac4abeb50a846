package com.bilibili.lib.ghost.api

/** Which kind of call an [Invocation] replaces. */
enum class InvocationCategory {
    /** A call of a static method. */
    INVOKE_STATIC
}
