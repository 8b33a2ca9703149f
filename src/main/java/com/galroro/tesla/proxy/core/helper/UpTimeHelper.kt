package com.galroro.tesla.proxy.core.helper

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sdk.ssmod.IMSDK
import java.time.Duration

/**
 * The SDK's uptime limit as the screens show it: the seconds left and the seconds connected, each
 * second while a connection runs.
 */
object UpTimeHelper {
    @JvmField
    val upTimeRemainingTimeAsLiveData = MutableLiveData<Long>()
    private val connectedTimeSecondsAsLiveData = MutableLiveData<Long>()
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            refresh()
            if (IMSDK.vpnState.value == IMSDK.VpnState.Connected) handler.postDelayed(this, 1000)
        }
    }
    private var connectedAt = 0L

    init {
        IMSDK.vpnState.observeForever {
            if (it == IMSDK.VpnState.Connected) {
                connectedAt = SystemClock.elapsedRealtime()
                handler.removeCallbacks(tick)
                tick.run()
            }
        }
    }

    fun getUpTimeRemainingTimeAsLiveData(): LiveData<Long> = upTimeRemainingTimeAsLiveData

    fun getConnectedTimeSecondsAsLiveData(): LiveData<Long> = connectedTimeSecondsAsLiveData

    fun addUpTime(duration: Duration) {
        IMSDK.uptimeLimit.ongoing.add(duration)
        refresh()
    }

    fun stopUpTime() {
        IMSDK.uptimeLimit.ongoing.stop()
        handler.post { refresh() }
    }

    private fun refresh() {
        upTimeRemainingTimeAsLiveData.value = IMSDK.uptimeLimit.ongoing.remaining / 1000
        if (IMSDK.vpnState.value == IMSDK.VpnState.Connected) {
            connectedTimeSecondsAsLiveData.value = (SystemClock.elapsedRealtime() - connectedAt) / 1000
        }
    }
}
