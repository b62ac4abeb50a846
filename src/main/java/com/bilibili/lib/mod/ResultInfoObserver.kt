/*
 * Shows a delete outcome in a text view, picking the success or failure string from whether an
 * error is present.
 */
package com.bilibili.lib.mod

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.core.Strings
import com.bilibili.lib.mod.model.ModifyViewModel

internal class ResultInfoObserver constructor(
    private val resultInfoText: TextView,
    private val fragment: ModEnvModifyFragment
) :
    Observer<ModifyViewModel.DeleteData?> {

    override fun onChanged(resultInfo: ModifyViewModel.DeleteData?) {
        // The view is made visible on every change, so the first result reveals it.
        resultInfoText.visibility = View.VISIBLE
        // A null DeleteData also has a null errorInfo through the safe call, so it reports
        // success.
        resultInfoText.text =
            fragment.getString(if (resultInfo?.errorInfo == null) Strings.delete_success else Strings.delete_failure)
    }
}
