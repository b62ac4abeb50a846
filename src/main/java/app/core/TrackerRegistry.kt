package app.core

/** The heartbeat's name for [NeuronEventScanner], which releases reported event ids. */
typealias TrackerRegistry = NeuronEventScanner
