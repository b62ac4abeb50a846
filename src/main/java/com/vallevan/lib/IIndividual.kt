/*
 * Extends ICommonFragment with hooks for re-entry, splash-ad insertion queries and content
 * recovery.
 */
package com.vallevan.lib

interface IIndividual : ICommonFragment{
    fun reenter()
    fun splashAdIsInsert(): Boolean
    fun recoverContent(bool: Boolean)
}
