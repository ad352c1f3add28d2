package com.dev.wolf.speedtest

import com.dev.wolf.speedtest.database.SpeedTestDatabase
import com.dev.wolf.speedtest.history.HistoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition building the history repository on top of the database.
internal object MainAppInitKoinClosure1x5x1 : (Scope, ParametersHolder) -> HistoryRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HistoryRepository =
        HistoryRepository(scope.get<SpeedTestDatabase>())
}
