package com.dev.wolf.speedtest

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// Koin module declaration registering the history repository and the history view model.
internal object MainAppInitKoinClosure1x5 : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single(definition = MainAppInitKoinClosure1x5x1)
        module.viewModel(definition = MainAppInitKoinClosure1x5x2)
    }
}
