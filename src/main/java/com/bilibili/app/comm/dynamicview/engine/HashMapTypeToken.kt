/*
 * Gson type token for parsing JSON into a String-to-String HashMap.
 */
package com.bilibili.app.comm.dynamicview.engine

import com.google.gson.reflect.TypeToken

class HashMapTypeToken : TypeToken<HashMap<String, String>>()
