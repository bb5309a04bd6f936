/*
 * Looks up Throwable's public addSuppressed(Throwable) and getSuppressed methods by reflection
 * once, when the object is first used, and exposes them as static fields. Each field is null when
 * the running Throwable class has no matching public method.
 */
package compat.reflect

import java.lang.reflect.Method

object ThrowableMethods {

    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.findAddSuppressedMethodOrNull()

    @JvmField
    val getSuppressedMethod: Method? = Throwable::class.java.findGetSuppressedMethodOrNull()

    private fun Class<Throwable>.findAddSuppressedMethodOrNull(): Method? {
        for (m in methods) {
            if (m.name == "addSuppressed") {
                val params = m.parameterTypes
                if (params.size == 1 && params[0] == Throwable::class.java) return m
            }
        }
        return null
    }

    private fun Class<Throwable>.findGetSuppressedMethodOrNull(): Method? {
        // Takes the first public method with this name, whatever its parameters are.
        for (m in methods) if (m.name == "getSuppressed") return m
        return null
    }
}
