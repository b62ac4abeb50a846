/*
 * A single-method callback that receives a DexOptExecutable each time onDexOpt is called.
 */
package app.core

import com.galrator.tv.yst.ui.main.startup.dexopt.DexOptExecutable

interface DexOptListener {
    fun onDexOpt(executable: DexOptExecutable)
}
