package app.core

/** The name some downloads use for [DownloadListener], whose events all have empty defaults. */
typealias DefaultDownloadListener = DownloadListener
