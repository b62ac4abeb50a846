package com.galrator.tv.yst.ui.main.content.ogvsubzone

/**
 * Log tag naming the listener class; private, so visible only within this file.
 */
private const val TAG = "OGVSubZoneInterceptListener"
