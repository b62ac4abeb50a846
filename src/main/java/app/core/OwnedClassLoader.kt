package app.core

/**
 * A ClassLookup that also exposes its owning DynamicBundle and a checked class load.
 */
interface OwnedClassLoader : ClassLookup {

    val owner: DynamicBundle

    @Throws(ClassNotFoundException::class)
    fun loadClassByName2(name:String):Class<*>

}
