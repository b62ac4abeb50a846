/*
 * Binds top-bar items in a multitype list. Each bind sets or clears an animator binder, runs the
 * subclass's bindItem, forwards focus and click events to the listener, and may request focus once
 * for a badged item. Subclasses must implement bindItem and may override createBinder and both
 * dispatch hooks. The binder is set before bindItem runs, and prepareUpdater is called last, so it
 * sees the bound state. When the view detaches, reset2 is called on whatever binder the holder
 * still has.
 */
package app.core

import android.view.View
import androidx.core.view.ViewCompat
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.topbar.view.ui.delegate.BaseTopBarHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.orFalse

abstract class TopBarItemDelegate<T : TopBarViewState, VH : BaseTopBarHolder<*>>(
    private val listener: ItemActionListener<TopBarViewState>?
) : ItemViewDelegate<T, VH>() {

    override fun onBindViewHolder(holder: VH, item: T) {
        holder.setIsRecyclable(false)
        // A null isLoaded counts as false. Clearing the binder for unloaded items keeps a reused
        // holder from keeping an earlier binder.
        if (item.isLoaded.orFalse()) {
            holder.item = createBinder()
        } else {
            holder.item = null
        }
        bindItem(holder, item)
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            dispatchFocusChange(holder, item, hasFocus)
        }
        holder.itemView.setOnClickListener { view ->
            dispatchClick(holder, item, view)
        }

        // The focus request happens once: isShowBadge is cleared after focus is requested, so a
        // later rebind does not take focus again. A view that is not yet attached has the request
        // put off until it attaches.
        if (item.isShowBadge) {
            if (ViewCompat.isAttachedToWindow(holder.itemView)) {
                holder.itemView.requestFocus()
                item.isShowBadge = false
            } else {
                holder.itemView.addOnAttachStateChangeListener(RequestFocusOnAttach(holder.itemView, holder, item))
            }
        }

        holder.item?.prepareUpdater(holder, item)
    }

    class RequestFocusOnAttach(
        private val itemView: View,
        private val holder: BaseTopBarHolder<*>,
        private val item: TopBarViewState
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            // The listener removes itself before acting, so each registration requests focus at
            // most once.
            itemView.removeOnAttachStateChangeListener(this)
            holder.itemView.requestFocus()
            item.isShowBadge = false
        }

        override fun onViewDetachedFromWindow(v: View) {

        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.item?.reset2()
    }

    open fun createBinder(): ViewHolderAnimator? {
        return null
    }

    abstract fun bindItem(holder: VH, item: T)

    open fun dispatchFocusChange(holder: VH, item: T, hasFocus: Boolean) {
        // bindingAdapterPosition is read when the event fires, so it gives the holder's position
        // at that moment rather than at bind time.
        listener?.onItemFocusChanged(item, holder.bindingAdapterPosition, hasFocus)
    }

    open fun dispatchClick(holder: VH, item: T, view: View) {
        listener?.onItemClick(item, holder.bindingAdapterPosition)
    }
}
