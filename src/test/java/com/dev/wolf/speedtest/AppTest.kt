package com.dev.wolf.speedtest

import android.os.Looper
import androidx.fragment.app.Fragment
import java.time.Duration
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// Base of the tests: each starts the app as the manifest does (MainApp starts Koin); after it, the home
// activity is destroyed and Koin stopped.
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun stopKoin() {
        home?.pause()?.stop()?.destroy()
        org.koin.core.context.stopKoin()
    }

    fun startHome(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java).also { home = it }.setup().get()

    // Selects the bottom-navigation item and returns its page once it is resumed
    fun HomeActivity.showPage(item: Int, index: Int): Fragment {
        getBinding().bottomNavigation.selectedItemId = item
        waitFor { supportFragmentManager.findFragmentByTag("f$index")?.isResumed == true }
        return supportFragmentManager.findFragmentByTag("f$index")!!
    }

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
