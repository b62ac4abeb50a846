/*
 * Click extra: a type plus a nested Param holding a uri.
 */
package com.galrator.tv.yst.api.splash

class YiClickExtra {
    var type :String? = null
    var param : Param? = null
    class Param{
        var uri:String? = null
    }
}
