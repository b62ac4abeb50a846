package com.galrator.tv.yst

import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Interceptor
import org.robolectric.internal.bytecode.MethodRef
import org.robolectric.internal.bytecode.MethodSignature
import org.robolectric.util.Function

/**
 * Robolectric's runner, where the instrumented packages' System.load (a downloaded native library, loaded by its
 * path) does nothing, as Robolectric already makes their System.loadLibrary do nothing: this host has no Android
 * native library, the shadows in robolectric.properties stand in for them.
 */
class LoadByPathRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun findInterceptors(): Collection<Interceptor> = super.findInterceptors() + LoadByPath()

    /** Made again by its class in the test's sandbox (Robolectric's call site looks the interceptor up there). */
    class LoadByPath : Interceptor(MethodRef("java.lang.System", "load")) {
        override fun handle(methodSignature: MethodSignature): Function<Any, Any> = returnDefaultValue(methodSignature)

        override fun getMethodHandle(methodName: String, type: MethodType): MethodHandle =
            MethodHandles.dropArguments(MethodHandles.constant(Void::class.java, null).asType(MethodType.methodType(Void.TYPE)), 0, *type.parameterArray())
    }
}
