package app.core

/**
 * A ClassLookup that also exposes its owning DynamicBundle and a checked class load.
 */
interface BundleLoader : ClassLookup {

    val owner: DynamicBundle

    @Throws(ClassNotFoundException::class)
    fun loadOwnClass(name:String):Class<*>

}
