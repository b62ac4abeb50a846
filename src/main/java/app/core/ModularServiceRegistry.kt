/*
 * Registry whose only working operation registers ModularProviders by name into the given map.
 * Every lookup, add and remove call throws UnsupportedOperationException.
 */
package app.core

import com.bilibili.lib.blrouter.ModularProvider
import javax.inject.Provider

/**
 * Modular 服务注册表
 *
 * 使用非法的 [add] 方法会抛出异常。
 */
open class ModularServiceRegistry<S>(
  val serviceClass: Class<S>,
  val providers: MutableMap<String, ModularProvider<out S>> = HashMap(),
) : ModularProviderRegistry<S> {

  override fun add(name: String, provider: Provider<out S>) {
    throw UnsupportedOperationException()
  }

  override fun addDynamic(name: String, provider: Provider<out S>) {
    throw UnsupportedOperationException()
  }

  override fun get(name: String): S? {
    throw UnsupportedOperationException()
  }

  /**
   * Even reading this property throws, not only calling the methods.
   */
  override val all: Map<String, S>
    get() = throw UnsupportedOperationException()

  override fun getProvider(name: String): ModularProvider<out S>? {
    throw UnsupportedOperationException()
  }

  override fun register(name: String, provider: ModularProvider<out S>) {
    // put runs before the check, so a duplicate name replaces the earlier provider in the map and
    // then throws IllegalStateException naming the service class.
    if (providers.put(name, provider) != null) {
      throw IllegalStateException("Found Duplicated service ${serviceClass.name} named '$name'")
    }
  }

  override fun remove(name: String): ModularProvider<out S>? {
    throw UnsupportedOperationException()
  }

  override fun removeDynamic(name: String): ModularProvider<out S>? {
    throw UnsupportedOperationException()
  }
}
