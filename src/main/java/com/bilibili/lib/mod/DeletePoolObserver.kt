/*
 * Mirrors each EditData change into the pool and mod fields of the delete form.
 */
package com.bilibili.lib.mod

import android.widget.EditText
import androidx.lifecycle.Observer
import com.bilibili.lib.mod.model.ModifyViewModel

internal class DeletePoolObserver constructor(private val deletePoolEdit: EditText, private val deleteModEdit: EditText) :
    Observer<ModifyViewModel.EditData?> {
    override fun onChanged(t: ModifyViewModel.EditData?) {
        // A null EditData passes null to both fields, clearing them instead of keeping stale
        // input.
        deletePoolEdit.setText(t?.pool)
        deleteModEdit.setText(t?.mod)
    }
}
