package app.core

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate

/**
 * An item delegate of a MultiTypeAdapter whose partial updates (a notify with payloads) go to
 * [onBindPayloads]; a bind without payloads is a full [onBindViewHolder].
 */
abstract class ItemBinderAdapter<T, VH : RecyclerView.ViewHolder> : ItemViewDelegate<T, VH>() {

    override fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            onBindPayloads(holder, item, payloads)
        }
    }

    /**
     * A delegate that does not handle payloads binds the whole item again.
     */
    open fun onBindPayloads(holder: VH, item: T, payloads: List<Any>) {
        onBindViewHolder(holder, item)
    }
}
