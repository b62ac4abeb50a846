/*
 * Subclasses TypeToken so Gson gets the full runtime Type of ABBean.
 */
package app.core

import com.bilibili.lib.blconfig.internal.ABBean
import com.google.gson.reflect.TypeToken

internal class AbBeanTypeToken : TypeToken<ABBean>()
