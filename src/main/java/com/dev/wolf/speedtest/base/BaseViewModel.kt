/*
 * A shared ViewModel supertype that adds nothing of its own.
 */
package com.dev.wolf.speedtest.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
