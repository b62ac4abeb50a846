/*
 * Reflection checks on a class or on an instance's runtime class. hasAnnotation tests for
 * RpcResponse, while getAnnotationValue reads the method of Invokable. The instance forms delegate
 * to the class forms and give false or null for a null instance. Any exception during lookup also
 * yields false or null.
 */
package app.core

/**
 * 注解检查工具类
 * 
 * 提供注解存在性检查和注解值提取功能，支持按类或对象实例两种方式检查。
 */
object AnnotationUtils {
    /**
     * 按类检查是否存在注解
     */
    @JvmStatic
    fun <T> hasAnnotation(type: Class<T>): Boolean {
        return try {
            type.getAnnotation(RpcResponse::class.java) != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 按对象实例检查是否存在注解
     */
    @JvmStatic
    fun <T> hasAnnotationOf(instance: T?): Boolean {
        return instance?.let { hasAnnotation(it.javaClass) } ?: false
    }

    /**
     * 按类提取注解的 method 字段值
     */
    @JvmStatic
    fun <T> getAnnotationValue(type: Class<T>): String? {
        return try {
            type.getAnnotation(Invokable::class.java)?.method
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 按对象实例提取注解的 method 字段值
     */
    @JvmStatic
    fun <T> getAnnotationValueOf(instance: T?): String? {
        return instance?.let { getAnnotationValue(it.javaClass) }
    }
}
