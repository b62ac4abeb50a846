/*
 * Mutable pairing of a name with a Provider of a Class; both lateinit fields throw if read before
 * assignment.
 */
package app.core

import javax.inject.Provider

class ServiceBinding : RouteMarker {
    lateinit var name: String
    lateinit var classProvider: Provider<Class<*>>
}
