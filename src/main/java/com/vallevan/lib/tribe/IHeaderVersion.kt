/*
 * Declares one callback that receives a nullable header version message.
 */
package com.vallevan.lib.tribe

interface IHeaderVersion {
    fun onHeaderVersion(msg: String?)
}
