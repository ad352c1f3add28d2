package com.dev.wolf.speedtest

import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Base of the tests: each starts the app as the manifest does (MainApp starts Koin), and stops Koin after.
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    fun startHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    // Runs the main looper, with real time for the app's own threads, until the condition holds
    fun waitFor(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }
}
