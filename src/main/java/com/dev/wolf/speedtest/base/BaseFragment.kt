/*
 * Holds a fragment's view binding only while its view exists. onCreateView takes the binding from
 * the subclass's onInflateView and returns its root, and onDestroyView drops it, so reading
 * binding outside that span throws.
 */
package com.dev.wolf.speedtest.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null

    // Valid from onCreateView to onDestroyView
    val binding: VB get() = _binding!!

    abstract fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = onInflateView(inflater, container).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
