package app.core

/** The home page's name for the start's web warm-up strategy, [WebPreloadConfig]. */
typealias WebViewWarmProvider = WebPreloadConfig
