/*
 * Where an interaction request came from: the local UI or one of two remote sources.
 */
package com.galrator.tv.yst.interaction

enum class InteractionSource {
    LOCAL_UI,
    REMOTE_TV_ASSISTANT,
    REMOTE_PROJECTION,
}
