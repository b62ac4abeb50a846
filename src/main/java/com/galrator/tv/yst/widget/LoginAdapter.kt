/*
 * Shows three login modes (QR, SMS, account) in a RecyclerView and reports focus changes on them
 * to a LoginModeFocusListener. setData fills in the subtitles by row index. onBindViewHolder binds
 * each row and tags its view with its LoginType. It then installs a focus handler that records
 * lastPosition and lastType, shows or hides the subtitle, arrow and selected-flag views, and
 * forwards the event. A row that loses focus stays selected when the listener reports that focus
 * is no longer in the list, so the last chosen mode stays marked.
 */
package com.galrator.tv.yst.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import app.core.R
import app.core.applyScale

import com.galrator.tv.yst.support.TvUtils
import com.vallevan.account.databinding.ItemLoginModeBinding
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.ViewUtil

class LoginAdapter(var focusListener: LoginModeFocusListener) :
    RecyclerView.Adapter<LoginAdapter.LoginViewHolder>() {

    /**
     * Updated only when a row gains focus, using the holder's current adapter position at event
     * time rather than the position it was bound at.
     */
    var lastPosition = 0
        private set
    /**
     * Updated on both gain and loss of focus, so it holds the type from whichever row's focus
     * event fired last.
     */
    var lastType = LoginType.QR
        private set

    /**
     * Row order matches the LoginType mode values 0, 1, 2 and the indices used by setData.
     */
    private var list = arrayListOf(
        LoginMode(
            R.drawable.selector_login_qr_icon,
            R.string.login_qr,
            mode = LoginType.QR
        ),
        LoginMode(
            R.drawable.selector_login_sms_icon,
            R.string.login_phone_number,
            mode = LoginType.SMS
        ),
        LoginMode(
            R.drawable.selector_login_account_icon,
            R.string.login_account,
            mode = LoginType.ACCOUNT
        )
    )

    /**
     * Entry i becomes the subtitle of row i, and entries past the third are ignored. For example,
     * ["a", "b"] sets the QR and SMS subtitles and leaves the account one as it was. A null or
     * empty list changes nothing and triggers no refresh.
     */
    fun setData(list: ArrayList<String>?) {
        if (list?.isNotEmpty() == true) {
            list.forEachIndexed { index, value ->
                if (index < 3) {
                    this.list[index].subTitle = value
                }
            }

            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: LoginViewHolder, position: Int) {
        list?.get(position)?.let {
            holder.binding?.ivIcon?.setImageDrawable(TvUtils.getDrawable(it.icon))
            holder.binding?.tvTitle?.text = TvUtils.getString(it.title)
            holder.binding?.tvSubTitle?.text = it.subTitle
            // Read back in the focus handler, so the callback reports the mode of whatever item
            // this recycled view currently shows.
            holder.itemView.tag = it.mode

            // the first item gets rounded top corners
            if (position == 0) {
                holder.binding?.clBg?.setBackgroundResource(R.drawable.selector_white_focused_default_black_20_top_16corner)
                holder.binding?.bgSelectedFlag?.layoutParams?.let { params ->
                    params.width = TvUtils.getDimensionPixelSize(R.dimen.px_16)
                }
                holder.binding?.bgSelectedFlag?.setBackgroundResource(R.drawable.ic_login_fullscreen_mode_top_corner_selected)
            }

            // Resets the row to its unfocused look before the handler runs, because a recycled
            // view may still carry another row's focused state.
            holder.binding?.ivArrow?.apply { ViewUtil.letGone(this) }
            holder.binding?.bgSelectedFlag?.apply { ViewUtil.letGone(this) }
            holder.binding?.clBg?.applyScale(false)
            holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    lastPosition = holder.bindingAdapterPosition
                }

                // Example: focus leaves this row for a view outside the list, and isFocusInRv
                // returns false, so the row stays selected and keeps its arrow visible.
                holder.itemView.isSelected = hasFocus || !focusListener.isFocusInRv()
                holder.binding?.tvSubTitle?.apply {
                    if (hasFocus) {
                        ViewUtil.letVisible(this)
                    } else {
                        ViewUtil.letGone(this)
                    }
                }

                holder.binding?.ivArrow?.apply {
                    if (holder.itemView.isSelected) {
                        ViewUtil.letVisible(this)
                    } else {
                        ViewUtil.letGone(this)
                    }
                }

                // Shown only for a row that is selected but not focused, which is the remembered
                // row after focus has left the list.
                holder.binding?.bgSelectedFlag?.apply {
                    if (holder.itemView.isSelected && !hasFocus) {
                        ViewUtil.letVisible(this)
                    } else {
                        ViewUtil.letGone(this)
                    }
                }

                holder.binding?.clBg?.applyScale(hasFocus, 1.0528572f, 1.1235955f)

                val tag = holder.itemView.tag
                if (tag is LoginType) {
                    lastType = tag
                    focusListener.onFocusChange(tag, hasFocus)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_login_mode, parent, false)
        return LoginViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Mutable so that setData can fill in subTitle later; subTitle stays null until then.
     */
    data class LoginMode(
        @DrawableRes
        var icon: Int,
        @StringRes
        var title: Int,
        var subTitle: String? = null,
        var mode: LoginType,
    )

    class LoginViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemLoginModeBinding? by ViewBindingBinder(ItemLoginModeBinding::class.java) {
            itemView
        }
    }

    enum class LoginType(val mode: Int) {
        QR(0),
        SMS(1),
        ACCOUNT(2);

        companion object {
            /**
             * Unknown or null values fall back to QR, so fromValue(1) gives SMS while fromValue(5)
             * and fromValue(null) give QR.
             */
            fun fromValue(data: Int?): LoginType {
                return LoginType.entries.find { it.mode == data } ?: QR
            }
        }
    }
}
