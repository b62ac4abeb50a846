/*
 * IllegalArgumentException for a serializer registered twice. One message covers a base-class
 * scope and the other covers a whole module.
 */
package app.core

import kotlin.reflect.KClass

/**
 * 序列化器重复注册时抛出的异常
 */
class SerializerAlreadyRegisteredException private constructor(msg: String) : IllegalArgumentException(msg) {
    public constructor(baseClass: KClass<*>, concreteClass: KClass<*>) :
            this("Serializer for $concreteClass already registered in the scope of $baseClass")

    public constructor(forClass: KClass<*>) :
            this("Serializer for $forClass already registered in this module")
}
