/*
 * Carries only an optional message, adding no state beyond Exception.
 */
package com.galrator.tv.yst.ui.thirds

class DownloadException(message: String?) : Exception(message)
