/*
 * Both helpers build the same prefixed key, one from a startup class's name and one from a given
 * string, so equal names give equal keys.
 */
package app.core

import com.vallevan.lib.startup.dispatcher.AndroidStartup

fun Class<out AndroidStartup<*>>.defaultKey(): String = "com.vallevan.lib.startup.defaultKey:" + name

fun String.defaultKeyForName(): String = "com.vallevan.lib.startup.defaultKey:" + this
