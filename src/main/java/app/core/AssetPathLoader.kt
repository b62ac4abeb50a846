/*
 * Adds extra asset paths to the AssetManager of a Resources object by calling the hidden
 * addAssetPath through reflection, with the method looked up once in the companion.
 */
package app.core

import android.content.res.AssetManager
import android.content.res.Resources
import java.lang.reflect.Method

open class AssetPathLoader : ResourcePathLoader {
    override fun refreshPaths(resources: Resources, all: Set<String>, newPaths: Collection<String>) {
        // AssetManager#addAssetPath(String)
        val assets = resources.getAssets()
        // Only newPaths are added; the all set is not read here.
        newPaths.forEach { addAssetPathMethod.invoke(assets, it) }
    }

    companion object {
        val addAssetPathMethod: Method = AssetManager::class.java.getDeclaredMethod("addAssetPath", String::class.java).apply {
            isAccessible = true
        }
    }
}
