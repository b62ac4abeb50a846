/*
 * Mirrors each EditData change into the pool and mod fields of the check form.
 */
package com.bilibili.lib.mod

import android.widget.EditText
import androidx.lifecycle.Observer
import com.bilibili.lib.mod.model.ModifyViewModel

internal class CheckPoolObserver constructor(private val checkPoolEdit: EditText, private val checkModEdit: EditText) :
    Observer<ModifyViewModel.EditData?> {
    override fun onChanged(t: ModifyViewModel.EditData?) {
        // A null EditData gives null text, which leaves both fields empty.
        checkPoolEdit.setText(t?.pool)
        checkModEdit.setText(t?.mod)
    }
}
