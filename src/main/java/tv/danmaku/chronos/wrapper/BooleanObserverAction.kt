/*
 * Collection iterator action delivering one fixed Boolean to each LiveData Observer it visits.
 */
package tv.danmaku.chronos.wrapper

import androidx.lifecycle.Observer
import tv.danmaku.biliplayerv2.collection.Collections

internal class BooleanObserverAction<E>(private val value: Boolean) : Collections.IteratorAction<Observer<Boolean>> {

    override fun run(observer: Observer<Boolean>) {
        observer.onChanged(value)
    }
}
