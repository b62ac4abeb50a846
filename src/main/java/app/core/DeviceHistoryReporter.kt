package app.core

/**
 * The player service that reports the play progress to the TV maker's history broadcast once a minute and on
 * pause/stop (ServiceCatalog binds it by this name); TclHistoryReporter is that service.
 */
typealias DeviceHistoryReporter = TclHistoryReporter
