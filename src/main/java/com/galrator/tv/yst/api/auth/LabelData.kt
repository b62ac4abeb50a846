/*
 * Holds one immutable label string, set only through the constructor.
 */
package com.galrator.tv.yst.api.auth

import androidx.annotation.Keep

@Keep
class LabelData {
    public val lable: String
    constructor(lable:String){
        this.lable = lable;
    }
}
