/*
 * Debug screen with four sections (delete, request update, check and query), each taking a pool
 * name and a mod name and handing them to ModifyViewModel. Each click handler rejects blank input
 * with a toast. Otherwise it replaces its observer on the matching result LiveData and then starts
 * the view model call, so the outcome arrives through that observer. The pool/mod pairs entered
 * for delete, request and check are stored in the view model's edit LiveData, whose observers in
 * onViewCreated refill the fields while the view model lives.
 */
package com.bilibili.lib.mod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.core.LayoutIds
import app.core.StringIds
import app.core.ViewIds
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.mod.model.ModifyViewModel
import com.bilibili.lib.mod.request.ModUpdateRequest

class ModEnvModifyFragment : BaseToolbarFragment() {

  /**
   * Set in onCreate, so it is ready before onViewCreated and the click handlers read it.
   */
  private var viewModel: ModifyViewModel? = null

  private fun onRequestClicked(
      poolEdit: EditText,
      modEdit: EditText,
      rootView: View,
      fragment: ModEnvModifyFragment,
      view: View
  ) {
    val pool = poolEdit.text.toString()
    val mod = modEdit.text.toString()
    // Blank means empty or whitespace only. Either field blank shows the prompt toast and starts
    // no request.
    if (pool.isBlank() || mod.isBlank()) {
      Toast.makeText(
          rootView.context, StringIds.mod_file_modify_mod_pool_prompt, Toast.LENGTH_SHORT
      ).show()
    } else {
      val requestResultText = rootView.findViewById<TextView>(ViewIds.request_result_text)
      requestResultText.visibility = View.INVISIBLE
      // Read before updateMod, so the success text can show the version held before the update
      // beside the one reported afterwards.
      val oldModResource = ModResourceClient.getInstance().get(Foundation.instance().app, pool, mod)
      viewModel?.run {
        // Dropping earlier observers first keeps repeated clicks from stacking listeners that
        // would each rewrite the result text.
        modifyData?.removeObservers(fragment.viewLifecycleOwner)
        modifyData?.observe(fragment.viewLifecycleOwner) { c1 ->
          if (c1 != null) {
            requestResultText.visibility = View.VISIBLE
            val resource = c1.resource
            if (resource != null) {
              val success =
                  fragment.getString(StringIds.mod_file_modify_mod_request_result_success)
              requestResultText.text = String.format(success, oldModResource.modVersion, resource.modVersion)
            }
          }
          if (c1 != null) {
            val progress = c1.progress
            if (progress != null) {
              requestResultText.visibility = View.VISIBLE
              val progressFormat =
                  fragment.getString(StringIds.mod_file_modify_mod_request_result_progress)
              // Progress is a fraction; for example 0.456 becomes 45.6 and is truncated to 45.
              requestResultText.text = String.format(progressFormat, (progress.progress * 100).toInt())
            }
          }
          if (c1 != null) {
            val errorInfo = c1.errorInfo
            if (errorInfo != null) {
              val errorFormat = fragment.getString(StringIds.mod_file_modify_mod_request_result_fail)
              requestResultText.text = String.format(errorFormat, errorInfo.errorCode)
            }
          }

        }
        updateMod(
            ModUpdateRequest.Builder(pool, mod)
                .isForce(rootView.findViewById<CheckBox>(ViewIds.request_check_force).isChecked)
                .isImmediate(
                    rootView.findViewById<CheckBox>(ViewIds.request_check_immediate).isChecked
                )
                .build()
        )
      }
    }
    // Runs even for blank input. The editData observer then writes the same text back into the
    // request fields.
    viewModel?.editData?.value = ModifyViewModel.EditData(pool, mod)
  }

  private fun onCheckClicked(
      poolEdit: EditText,
      modEdit: EditText,
      rootView: View,
      fragment: ModEnvModifyFragment,
      view: View
  ) {
    val pool = poolEdit.text.toString()
    val mod = modEdit.text.toString()
    if (pool.isBlank() || mod.isBlank()) {
      Toast.makeText(
          rootView.context, StringIds.mod_file_modify_mod_pool_prompt, Toast.LENGTH_SHORT
      ).show()
    } else {
      val checkResultText = rootView.findViewById<TextView>(ViewIds.check_result_text)
      // Stays until the messages LiveData emits. showCheckResult then replaces it and makes the
      // view visible.
      checkResultText.text = getText(StringIds.mod_file_modify_mod_check_processing)
      viewModel?.run {
        messages?.removeObservers(fragment.viewLifecycleOwner)
        messages?.observe(fragment.viewLifecycleOwner) { s -> showCheckResult(checkResultText, s) }
        checkMod(pool, mod)
      }
    }

    // Same write-back as in the request handler, here into the check fields.
    viewModel?.checkEditData?.value = ModifyViewModel.EditData(pool, mod)
  }

  private fun showCheckResult(checkResultText: TextView, s: String) {
    checkResultText.text = s
    checkResultText.visibility = View.VISIBLE
  }

  private fun onQueryClicked(
      poolEdit: EditText,
      modEdit: EditText,
      rootView: View,
      fragment: ModEnvModifyFragment,
      view: View
  ) {
    val pool = poolEdit.text.toString()
    val mod = modEdit.text.toString()
    if (pool.isBlank() || mod.isBlank()) {
      Toast.makeText(
          rootView.context, StringIds.mod_file_modify_mod_pool_prompt, Toast.LENGTH_SHORT
      ).show()
    } else {
      // The result is shown by the resourceData observer set up in onViewCreated, not here. No
      // edit data is stored for the query fields.
      viewModel?.loadResource(pool, mod)
    }
  }

  private fun onDeleteClicked(
      poolEdit: EditText,
      modEdit: EditText,
      rootView: View,
      fragment: ModEnvModifyFragment,
      view: View
  ) {
    val pool = poolEdit.text.toString()
    val mod = modEdit.text.toString()
    if (pool.isBlank() || mod.isBlank()) {
      Toast.makeText(
          rootView.context, StringIds.mod_file_modify_mod_pool_prompt, Toast.LENGTH_SHORT
      ).show()
    } else {
      val deleteResultText = rootView.findViewById<TextView>(ViewIds.delete_result_text)
      // Hidden until deleteData emits for this request.
      deleteResultText.visibility = View.INVISIBLE

      viewModel?.run {
        deleteData?.removeObservers(fragment.viewLifecycleOwner)
        deleteData?.observe(fragment.viewLifecycleOwner) {
          deleteResultText.visibility = View.VISIBLE
          // Only a non-null errorInfo counts as failure. A null value also shows the success text.
          deleteResultText.text = fragment.getString(
              if (it?.errorInfo == null) StringIds.mod_file_modify_mod_delete_success else StringIds.mod_file_modify_mod_delete_fail
          )
        }
        deleteMod(pool, mod)
      }
    }
    viewModel?.deleteEditData?.value = ModifyViewModel.EditData(pool, mod)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // ViewModelProvider(this) returns the same instance across configuration changes while the
    // fragment's ViewModel store lives. That lets the edit data refill the fields after the view
    // is rebuilt.
    viewModel = ViewModelProvider(this).get(ModifyViewModel::class.java)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setToolbarTitle(getString(StringIds.mod_file_modify_mod_desc))

    val deletePoolEdit = view.findViewById<EditText>(ViewIds.delete_edit_pool)
    val deleteModEdit = view.findViewById<EditText>(ViewIds.delete_edit_mod)
    val requestPoolEdit = view.findViewById<EditText>(ViewIds.request_edit_pool)
    val requestModEdit = view.findViewById<EditText>(ViewIds.request_edit_mod)
    val checkPoolEdit = view.findViewById<EditText>(ViewIds.check_edit_pool)
    val checkModEdit = view.findViewById<EditText>(ViewIds.check_edit_mod)
    val queryModEdit = view.findViewById<EditText>(ViewIds.query_edit_mod)
    val queryPoolEdit = view.findViewById<EditText>(ViewIds.query_edit_pool)
    val queryResultText = view.findViewById<TextView>(ViewIds.query_result_text)

    // These observers use viewLifecycleOwner, so they detach when the view is destroyed and are
    // added again on the next onViewCreated.
    viewModel?.run {
      deleteEditData.observe(
          viewLifecycleOwner
      ) { deleteData ->
        deletePoolEdit.setText(deleteData?.pool)
        deleteModEdit.setText(deleteData?.mod)
      }
      editData.observe(
          viewLifecycleOwner
      ) { editData ->
        requestPoolEdit.setText(editData?.pool)
        requestModEdit.setText(editData?.mod)
      }
      checkEditData.observe(
          viewLifecycleOwner
      ) { editData ->
        checkPoolEdit.setText(editData?.pool)
        checkModEdit.setText(editData?.mod)
      }
      resourceData.observe(
          viewLifecycleOwner
      ) { modifyData ->
        if (modifyData.resource != null) {
          queryResultText.text =
              "mod: ${modifyData.resource!!.key}, ver = ${modifyData.resource!!.modVersion}, available = ${modifyData.resource!!.isAvailable}"
        } else {
          queryResultText.text = "not found"
        }
      }
    }

    // Each button passes its own section's two fields and the root view, so results land in that
    // section's text view.
    view.findViewById<Button>(ViewIds.delete_btn).setOnClickListener { v ->
      onDeleteClicked(deletePoolEdit, deleteModEdit, view, this, v)
    }
    view.findViewById<Button>(ViewIds.request_btn).setOnClickListener { v ->
      onRequestClicked(requestPoolEdit, requestModEdit, view, this, v)
    }
    view.findViewById<Button>(ViewIds.check_btn).setOnClickListener { v ->
      onCheckClicked(checkPoolEdit, checkModEdit, view, this, v)
    }
    view.findViewById<Button>(ViewIds.query_btn).setOnClickListener { v ->
      onQueryClicked(queryPoolEdit, queryModEdit, view, this, v)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(LayoutIds.fragment_env_modify, container, false)
  }
}
