/*
 * Keeps the binding an activity shows; getBinding throws until setContentView(binding) has run.
 */
package com.dev.wolf.speedtest.base

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    private lateinit var binding: VB

    fun setContentView(binding: VB) {
        this.binding = binding
        setContentView(binding.root)
    }

    fun getBinding(): VB = binding
}
