/*
 * Mirrors each EditData change into the pool and mod fields of the modify form.
 */
package com.bilibili.lib.mod

import android.widget.EditText
import androidx.lifecycle.Observer
import com.bilibili.lib.mod.model.ModifyViewModel

internal class ModifyPoolObserver constructor(private val modifyPoolEdit: EditText, private val modifyModEdit: EditText) :
    Observer<ModifyViewModel.EditData?> {
    override fun onChanged(t: ModifyViewModel.EditData?) {
        // The safe calls let a null EditData through, so both fields are emptied rather than
        // failing.
        modifyPoolEdit.setText(t?.pool)
        modifyModEdit.setText(t?.mod)
    }
}
