package com.galroro.tesla.proxy.core.manager

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.galroro.tesla.proxy.config.RemoteConfigManager
import com.galroro.tesla.proxy.core.helper.AppReport
import com.sdk.ssmod.IMSDK

/**
 * What the screens show of a connection. It follows the SDK's state and lets the progress run over
 * RemoteConfigManager.getFakeConnectionDuration(): 1 when connecting starts, 2 with the percent
 * while the SDK connects, 3 with the percent once it has, 4 when the progress is full, 5 after a
 * disconnect and 6 when the connect fails.
 */
class UIConnectingManager private constructor() {

    class ConnectingState(private val state: Int, private val progress: Float = 0f) {
        fun getState() = state
        fun getProgress() = progress
    }

    val stateLiveData = MutableLiveData<ConnectingState>()
    var isWaitingForConnecting = false
        private set
    var isProgressingAfterConnected = false
        private set

    private var vpnState: IMSDK.VpnState? = null
    private var startedAt = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val progressTick = Runnable { onProgressTick() }

    init {
        IMSDK.vpnState.observeForever(::onVpnStateChanged)
    }

    private fun onVpnStateChanged(state: IMSDK.VpnState) {
        val previous = vpnState
        vpnState = state
        when (state) {
            IMSDK.VpnState.Connecting -> if (!isWaitingForConnecting) {
                isWaitingForConnecting = true
                startedAt = SystemClock.elapsedRealtime()
                stateLiveData.value = ConnectingState(STATE_CONNECTING)
                handler.post(progressTick)
            }
            IMSDK.VpnState.Connected -> if (isWaitingForConnecting) {
                isWaitingForConnecting = false
                isProgressingAfterConnected = true
            }
            IMSDK.VpnState.Stopped -> {
                handler.removeCallbacks(progressTick)
                isProgressingAfterConnected = false
                if (previous == IMSDK.VpnState.Connecting) {
                    isWaitingForConnecting = false
                    AppReport.reportVpnStartFail(FROM, IMSDK.lastError ?: "")
                    stateLiveData.value = ConnectingState(STATE_FAILED)
                }
                if (previous != null && previous != IMSDK.VpnState.Stopped) stateLiveData.value = ConnectingState(STATE_DISCONNECTED)
            }
            else -> Unit
        }
    }

    private fun onProgressTick() {
        val percent = (SystemClock.elapsedRealtime() - startedAt) * 100f / RemoteConfigManager.getFakeConnectionDuration()
        when {
            isProgressingAfterConnected && percent >= 100f -> {
                isProgressingAfterConnected = false
                stateLiveData.value = ConnectingState(STATE_CONNECTED)
                AppReport.reportVpnStart(FROM)
                return
            }
            isProgressingAfterConnected -> stateLiveData.value = ConnectingState(STATE_PROGRESS_CONNECTED, percent)
            isWaitingForConnecting -> stateLiveData.value = ConnectingState(STATE_PROGRESS_CONNECTING, percent.coerceAtMost(99f))
            else -> return
        }
        handler.postDelayed(progressTick, 100)
    }

    companion object {
        const val STATE_CONNECTING = 1
        const val STATE_PROGRESS_CONNECTING = 2
        const val STATE_PROGRESS_CONNECTED = 3
        const val STATE_CONNECTED = 4
        const val STATE_DISCONNECTED = 5
        const val STATE_FAILED = 6
        private const val FROM = "home"

        @JvmField
        val instance = UIConnectingManager()

        fun getInstance() = instance
    }
}
