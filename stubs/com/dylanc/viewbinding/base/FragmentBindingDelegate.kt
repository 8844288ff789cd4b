/*
 * Small stand-in for ViewBindingKTX (com.dylanc.viewbinding.base), which no Maven Central package
 * serves. Written from its callers in this project (BaseFragment), not from the library's source.
 */
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Inflates a fragment's binding from the VB type argument of the fragment's class and keeps it.
 */
class FragmentBindingDelegate<VB : ViewBinding> {
    lateinit var binding: VB
        private set

    /**
     * Inflates through the binding's static inflate(LayoutInflater, ViewGroup?, Boolean), without
     * attaching, and returns its root.
     */
    @Suppress("UNCHECKED_CAST")
    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = findBindingClass(javaClass).getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        return binding.root
    }
}
