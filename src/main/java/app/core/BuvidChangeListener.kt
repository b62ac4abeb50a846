package app.core

/** Told when the buvid that the device-info provider holds has changed (RemoteBuvidObserver). */
interface BuvidChangeListener {
    fun onChanged()
}
