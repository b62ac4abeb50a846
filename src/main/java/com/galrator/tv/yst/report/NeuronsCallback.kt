package com.galrator.tv.yst.report

/** NeuronsTask's name for the Neurons host delegate, [app.core.AppInfoProvider]. */
typealias NeuronsCallback = app.core.AppInfoProvider
