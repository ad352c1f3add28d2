/*
 * Prepares the whole app when its process starts. MultiDex is installed when the base context is
 * attached, which happens before onCreate. onCreate then starts Koin with the settings, one shared
 * Room database, repositories built on it and the view models. Finally it applies the stored
 * night-mode theme, reading AppSettings from Koin.
 */
package com.dev.wolf.speedtest

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.room.Room
import com.dev.wolf.speedtest.base.AppSettings
import com.dev.wolf.speedtest.database.SpeedTestDatabase
import com.dev.wolf.speedtest.history.HistoryRepository
import com.dev.wolf.speedtest.history.HistoryViewModel
import com.dev.wolf.speedtest.meter.ConsumptionRepository
import com.dev.wolf.speedtest.meter.ConsumptionViewModel
import com.dev.wolf.speedtest.speed.SpeedViewModel
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class MainApp : Application() {
    companion object {
        val LOG_PREFIX = "*_*"
        /**
         * Derived from LOG_PREFIX, so it is 3 for the current prefix.
         */
        val LOG_PREFIX_LENGTH: Int = LOG_PREFIX.length
        val MAX_LOG_TAG_LENGTH = 50
        val LOGGING_ENABLED = true
    }

    override fun onCreate() {
        super.onCreate()
        initKoin()
        // This must come after initKoin, because get looks up AppSettings in the container that
        // startKoin creates.
        AppCompatDelegate.setDefaultNightMode(get<AppSettings>().theme)
    }

    private fun initKoin() {
        startKoin {
            androidContext(this@MainApp)
            modules(module {
                single { AppSettings(androidContext()) }
            }, module {
                // single gives one database instance, which both repositories below share.
                single {
                    Room.databaseBuilder(
                        androidContext(),
                        SpeedTestDatabase::class.java,
                        "speed_test_database"
                    ).build()
                }
            }, module {
                viewModel { SpeedViewModel() }
            }, module {
                single { ConsumptionRepository(get<SpeedTestDatabase>()) }
                // viewModel entries are built for each requesting owner, unlike the shared single
                // repositories they receive.
                viewModel { ConsumptionViewModel(get<ConsumptionRepository>()) }
            }, module {
                single { HistoryRepository(get<SpeedTestDatabase>()) }
                viewModel { HistoryViewModel(get<HistoryRepository>()) }
            })
        }

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs before onCreate, so secondary dex classes can be loaded by the time Koin
        // starts.
        MultiDex.install(this)
    }
}
