package com.dev.wolf.speedtest

import com.dev.wolf.speedtest.history.HistoryRepository
import com.dev.wolf.speedtest.history.HistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition building the history view model from the history repository.
internal object MainAppInitKoinClosure1x5x2 : (Scope, ParametersHolder) -> HistoryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HistoryViewModel =
        HistoryViewModel(scope.get<HistoryRepository>())
}
