/*
 * Small stand-in for ViewBindingKTX (com.dylanc.viewbinding.base), which no Maven Central package
 * serves. Written from its callers in this project (BaseActivity), not from the library's source.
 */
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding named among the generic type arguments of the receiver's class
 * hierarchy, through its static inflate(LayoutInflater).
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.inflateBindingWithGeneric(layoutInflater: LayoutInflater): VB =
    findBindingClass(javaClass).getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB

/**
 * The first ViewBinding class found among the type arguments of [clazz]'s superclasses.
 */
internal fun findBindingClass(clazz: Class<*>): Class<*> {
    var current: Class<*>? = clazz
    while (current != null) {
        val type = current.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
            }
        }
        current = current.superclass
    }
    throw IllegalArgumentException("No ViewBinding type argument on ${clazz.name}")
}
