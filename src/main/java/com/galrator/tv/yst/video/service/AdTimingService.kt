package com.galrator.tv.yst.video.service

/**
 * The player service that times and reports the pre/post-roll (paster) ad events (ServiceCatalog binds it by
 * this name); PasterAdService is that service.
 */
typealias AdTimingService = PasterAdService
