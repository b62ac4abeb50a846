/*
 * Attaches a service of type T and finds an AbsLocalMethod by name, or returns null.
 */
package tv.danmaku.rpc_api

interface IServiceRepository<T> {

    fun attach(service: T)

    fun findMethod(name: String): AbsLocalMethod?
}
