/*
 * Declares one getter that returns a non-null scmid string.
 */
package com.galrator.tv.yst.ui.base

interface IScmidProvider {

    fun getScmid() : String

}
