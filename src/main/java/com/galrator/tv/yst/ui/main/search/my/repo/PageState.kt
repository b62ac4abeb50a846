package com.galrator.tv.yst.ui.main.search.my.repo

/**
 * Load state of a search result page, as the host's loading view shows it.
 */
enum class PageState {
    Loading,
    Complete,
    Error,
    Empty
}
