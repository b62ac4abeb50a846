package com.galrator.tv.yst.report

/** NeuronsTask's name for the InfoEyes delegate, [app.core.InfoEyesConfigProvider]. */
typealias InfoEyesCallback = app.core.InfoEyesConfigProvider
