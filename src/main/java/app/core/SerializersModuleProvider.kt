package app.core

import kotlin.reflect.KClass

/**
 * Supplies additional serializers to be registered.
 */
public interface SerializersModuleProvider {

	/**
	 * Gets called to collect specified serializers to the [collector].
	 */
	public fun collectModules(collector: SerializerRegistry)

	/**
	 * Finds the serializer for [serializedClassName] among the subclasses of [baseClass], or `null`.
	 */
	public fun <T : Any> findPolymorphicSerializer(
		baseClass: KClass<T>,
		serializedClassName: String,
	): TypeSerializer<out T>?
}
