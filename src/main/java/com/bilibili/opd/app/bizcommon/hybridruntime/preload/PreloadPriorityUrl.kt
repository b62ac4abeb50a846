package com.bilibili.opd.app.bizcommon.hybridruntime.preload

/**
 * A page to preload into the WebView pool: the owning module, the url, and its priority (10 and
 * up is preloaded at once, lower ones wait in the candidate queue). Used as the pool's map key.
 */
data class PreloadPriorityUrl(val module: String, val url: String, val priority: Int)
