/*
 * Abstract base whose subclasses implement start, stop and restore hooks; presenter holds an
 * optional DetachHandle.
 */
package app.core

import android.os.Bundle

abstract class Presenter {

    var presenter: DetachHandle? = null

    abstract fun onStart2()
    abstract fun onStop2()
    abstract fun onRestore(savedInstanceState: Bundle?)


    companion object {

    }
}
