/*
 * Supplies a font-sync job and a handler name to RemoteResourceHandler callers.
 */
package com.galrator.tv.yst.util

import app.core.RemoteResourceHandler
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.font.FontManager

class RemoteModFontHandler : RemoteResourceHandler {
    override fun updateTask(): () -> Unit {
        // The sync runs only when the caller invokes the returned lambda.
        return {
            FontManager.syncFontResource(FoundationAlias.getFapp())
        }
    }
    override fun handlerName(): String {
        return "RemoteModFontResourceHandler"
    }

    companion object
}
