/*
 * A property delegate that creates one MutableLiveData on the first read and returns that same
 * instance on every later read.
 */
package com.vallevan.lib.lifecycle

import androidx.lifecycle.MutableLiveData
import kotlin.reflect.KProperty

/**
 * LiveData 构造类
 */
public class LiveDataInitializer<T> {

    private val lazyLiveData = lazy { MutableLiveData<T>() }

    private fun getLiveData(): MutableLiveData<T> = lazyLiveData.value

    public operator fun getValue(thisRef: Any?, property: KProperty<*>): MutableLiveData<T> {
        return getLiveData()
    }

}
