package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The dialogs' usual content view: the layout inflated into the container, not attached.
 * A layout id of 0 (none) gives no view.
 */
class DefaultViewFactory(private val fragment: Fragment) : ViewFactory {
    override fun onCreateView(
        layoutId: Int,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = if (layoutId == 0) null else inflater.inflate(layoutId, container, false)
}
