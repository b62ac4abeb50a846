package app.core

/**
 * One state variable of a UPnP service, as UPnPService.findStateVariable hands it out (the native
 * ones are UPnPNativeService: a native handle with its owning service). Callers only pass it on.
 */
interface StateVariable
