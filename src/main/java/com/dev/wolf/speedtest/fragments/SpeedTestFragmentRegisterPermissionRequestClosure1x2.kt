package com.dev.wolf.speedtest.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SpeedTestFragmentRegisterPermissionRequestClosure1x2(
    private val fragment: SpeedTestFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main){
            fragment.initAfterNetworkChange()
        }
    }
}
