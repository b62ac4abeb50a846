package com.galrator.tv.yst.video.service

/**
 * The player service that hands the play history to the TV maker's own history (ServiceCatalog binds it by
 * this name); SelnolixHistoryService is that service.
 */
typealias DeviceHistoryService = SelnolixHistoryService
