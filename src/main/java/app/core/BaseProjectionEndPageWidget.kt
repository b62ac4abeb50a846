package app.core

/** The projection end page's base widget, as its content-page subclass names it. */
typealias BaseProjectionEndPageWidget = ProjectionEndPageWidget
