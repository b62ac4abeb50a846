package app.core

/** UPnPNativeService's name for a service's state variable: the same type as StateVariable. */
typealias UPnPServiceHandle = StateVariable
