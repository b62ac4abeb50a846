/*
 * Interface with two methods, showDialog and hideDialog, and no other members.
 */
package com.galrator.tv.yst.widget.dialogfs.base

interface IBaseDialog {

    fun showDialog();

    fun hideDialog();

}
