/*
 * Runs a foreground service that owns the VPN's ongoing notification and redraws it as the VPN
 * state changes. A single shared builder is set up once. Each show method then swaps in a fresh
 * custom content view and reposts the notification under the same ID. State arrives from IMSDK's
 * vpnState, observed in onCreate. Traffic text and the profile name arrive through the
 * CustomNotification callbacks and are cached, so the connected view can be rebuilt on a later
 * start command. Callers start the service through startService, which binds, waits for the
 * binder, then requests a foreground start; setUptimeVisibility sends a plain start command.
 */
package com.galroro.tesla.proxy.ui.notification

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import com.galroro.tesla.proxy.MainActivity
import com.galroro.tesla.proxy.MainApplication
import com.galroro.tesla.proxy.aidl.IBringForegroundTrick
import com.galroro.tesla.proxy.config.RemoteConfigManager
import com.galroro.tesla.proxy.core.manager.FetchResponseManager
import com.galroro.tesla.proxy.core.manager.KVManager
import com.galroro.tesla.proxy.update.R
import com.galroro.tesla.proxy.util.EmptyServiceConnection
import com.galroro.tesla.proxy.util.RegionUtils
import com.sdk.ssmod.IIMSDKApplication
import com.sdk.ssmod.IMSDK

import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PersistentVpnNotificationService : LifecycleService(), CoroutineScope, IIMSDKApplication.CustomNotification {
	/**
	 * Cleared after the first onStartCommand, so the idle view and the geo-restriction check run
	 * once per service instance rather than on each start request.
	 */
	private var isFirstTimeRun = true
	
	/**
	 * Last state handled; null until the first emission, so whatever state arrives first always
	 * passes the duplicate check.
	 */
	private var vpnState: IMSDK.VpnState? = null
	override val coroutineContext: CoroutineContext get() = this.lifecycleScope.coroutineContext
	override val notificationId = 1
	override val hasToDismissAfterDisconnection = false

	/**
	 * Mutated by every show method and by the traffic callback, so whichever call last set a field
	 * wins when the builder is next built.
	 */
	override val builder = NotificationCompat.Builder(MainApplication.instance, "vpn-core-service")
		.setSmallIcon(R.mipmap.ic_notification)
		.setStyle(NotificationCompat.DecoratedCustomViewStyle())
		.setContentIntent(MainActivity.createPendingIntent(MainApplication.instance))
		.setOngoing(true)

	private var isLiveSpeedEnabledInternal = false
	/**
	 * Stays false until the timestamp set on Connecting or Connected has passed; with a 3000 ms
	 * timeout set at elapsed time 10000, it turns true only after 13000.
	 */
	override val isLiveSpeedEnabled: Boolean get() = isLiveSpeedEnabledInternal && SystemClock.elapsedRealtime() > loadAdTimeoutExpiresAtTimestamp
	private var isUptimeHidden = false
	private var cachedLiveSpeedText = ""
	private var cachedTotalTransferText = ""

	/**
	 * Compared against elapsedRealtime, which counts from boot and ignores wall clock changes.
	 */
	private var loadAdTimeoutExpiresAtTimestamp: Long = 0

	// ===== service =====
	private class ServiceConnectionImpl : EmptyServiceConnection {
		private var binder: IBinder? = null

		override fun onServiceConnected(name: ComponentName, binder: IBinder) {
			this.binder = binder
		}

		// Polls until the binder arrives or the timeout passes
		suspend fun awaitConnected(timeoutMillis: Int = 5000): Boolean {
			// With 200 ms between checks, the default 5000 ms allows about 25 polls before false
			// is returned.
			val deadlineTimestamp = SystemClock.elapsedRealtime() + timeoutMillis
			while (binder == null && SystemClock.elapsedRealtime() < deadlineTimestamp) {
				delay(200)
			}
			return binder != null
		}
	}
	private class BringForegroundTrickImpl : IBringForegroundTrick.Stub() {
		/**
		 * Binding only needs some binder to come back; the call itself does nothing.
		 */
		override fun bringForeground() = Unit
	}

	override fun onCreate() {
		super.onCreate()
		// Entering the foreground right in onCreate puts the builder's initial content up before
		// any state arrives.
		startForeground(notificationId, builder.build())
		weakRef = WeakReference(this)
		// Using the service as lifecycle owner ties the observer to this service's lifetime.
		IMSDK.vpnState.observe(this, ::onVpnConnectionStateChanged)
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// Only startForegroundWithTrick sets this extra; a plain start, such as from
		// setUptimeVisibility, skips the second startForeground.
		if (intent?.getBooleanExtra("is_start_foreground", false) == true) {
			startForeground(notificationId, builder.build())
			IMSDK.onForeground()
		}
		// Read on every start command, so a start without the extra resets the flag to false and
		// shows the uptime again.
		isUptimeHidden = intent?.getBooleanExtra("is_uptime_hidden", false) ?: false
		if (isFirstTimeRun) {
			showIdleNotification()
			launchDetectGeoRestriction()
		}
		isFirstTimeRun = false
		// When already connected, the cached texts rebuild the connected view so a changed uptime
		// flag shows at once.
		val vpnState = IMSDK.vpnState.value
		if (vpnState == IMSDK.VpnState.Connected) {
			redisplayTrafficStatsNotification()
		}
		
		return super.onStartCommand(intent, flags, startId)
	}

	override fun onBind(intent: Intent): IBinder? {
		super.onBind(intent)
		return BringForegroundTrickImpl()
	}

	// Stops the service when the cached or freshly fetched response marks the region as restricted
	private fun launchDetectGeoRestriction(): Job = launch {
		// The cached flag is checked first so a region already known as restricted stops without
		// waiting for the network.
		val isGeoRestricted = KVManager.getInstance(applicationContext).decode(false, "key_is_geo-restricted")
		if (isGeoRestricted == true) {
			stopForeground(true)
			stopSelf()
		}
		// Fetches a fresh response, then checks the flag it publishes.
		FetchResponseManager.obtainFromNetwork()
		if (FetchResponseManager.isGeoRestricted.value == true) {
			stopForeground(true)
			stopSelf()
		}
	}

	override fun onDestroy() {
		weakRef.clear()
		super.onDestroy()
	}

	private fun onVpnConnectionStateChanged(vpnState: IMSDK.VpnState) {
		// Repeated emissions of the same state are dropped, so the notification is not rebuilt
		// needlessly.
		if (this.vpnState == vpnState) return
		this.vpnState = vpnState
		// Only Connected enables live speed; every other state clears it.
		isLiveSpeedEnabledInternal = vpnState == IMSDK.VpnState.Connected
		when (vpnState) {
			IMSDK.VpnState.Idle -> {
				showIdleNotification()
				// Routes a start command with is_uptime_hidden false back into onStartCommand,
				// which resets isUptimeHidden.
				setUptimeVisibility(this, true)
			}
			IMSDK.VpnState.Connecting -> {
				showConnectingNotification()
				// Starts the window during which isLiveSpeedEnabled stays false.
				loadAdTimeoutExpiresAtTimestamp = SystemClock.elapsedRealtime() + LOAD_AD_TIMEOUT_MILLIS
			}
			IMSDK.VpnState.Stopping, IMSDK.VpnState.Stopped -> {
				showIdleNotification()
			}
			IMSDK.VpnState.Connected -> {
				// Restarts the window on Connected, so the delay counts from the connection as
				// well.
				loadAdTimeoutExpiresAtTimestamp = SystemClock.elapsedRealtime() + LOAD_AD_TIMEOUT_MILLIS
			}
			else -> Unit
		}
	}

	private fun redisplayTrafficStatsNotification() {
		// Passes -1 as the time, which onTrafficStatsUpdate never reads; the call only rebuilds
		// the view from the cached strings.
		onTrafficStatsUpdate(-1, cachedLiveSpeedText, cachedTotalTransferText)
		// onTrafficStatsUpdate only changes the builder, so the post happens here.
		NotificationManagerCompat.from(this).notify(notificationId, builder.build())
	}

	private fun showIdleNotification() {
		builder.setSubText("-- ↑ -- ↓")
		builder.setCustomContentView(createRemoteView { views ->
			views.setTextViewText(R.id.textViewState, getString(R.string.notification_state_disconnected_label))
			views.setImageViewResource(R.id.imageViewState, R.mipmap.persistent_vpn_notification_status_icon_idle)
			views.setViewVisibility(R.id.imageViewCountryFlag, View.GONE)
			views.setTextViewText(R.id.textViewServerZone, getString(R.string.unlock_restricted_contents))
			views.setViewVisibility(R.id.textViewSpeed, View.GONE)
			views.setViewVisibility(R.id.textViewRemainingUptime, View.GONE)
			views.setViewVisibility(R.id.buttonPrimary, View.VISIBLE)
			views.setTextViewText(R.id.buttonPrimary, getString(R.string.notification_button_connect))
			views.setInt(R.id.buttonPrimary, "setBackgroundResource", R.drawable.persistent_vpn_notification_button_connect)
			views.setOnClickPendingIntent(R.id.buttonPrimary, MainActivity.createConnectVpnPendingIntent(MainApplication.instance))
		})
		NotificationManagerCompat.from(this).notify(notificationId, builder.build())
	}

	private fun showConnectingNotification() {
		builder.setSubText("-- ↑ -- ↓")
		builder.setCustomContentView(createRemoteView { views ->
			views.setTextViewText(R.id.textViewState, getString(R.string.notification_state_connecting_label))
			views.setImageViewResource(R.id.imageViewState, R.mipmap.persistent_vpn_notification_status_icon_connecting)
			views.setViewVisibility(R.id.imageViewCountryFlag, View.GONE)
			views.setViewVisibility(R.id.textViewServerZone, View.GONE)
			views.setViewVisibility(R.id.textViewSpeed, View.GONE)
			views.setViewVisibility(R.id.textViewRemainingUptime, View.GONE)
			views.setViewVisibility(R.id.buttonPrimary, View.GONE)
		})
		NotificationManagerCompat.from(this).notify(notificationId, builder.build())
	}

	override fun onProfileChange(profileName: String?) {
		// A null name becomes an empty string, for which countryCode yields null.
		this.profileName = profileName ?: ""
	}

	private var profileName = ""

	// The last two characters of the profile name are the country code
	private val countryCode: String? get() = if (profileName.length > 2) profileName.substring(profileName.length - 2, profileName.length) else null

	/**
	 * Caches the texts and rebuilds the connected view but never calls notify, so posting is left
	 * to the caller or to whoever builds next.
	 */
	override fun onTrafficStatsUpdate(time: Long, liveSpeed: String, totalTransfer: String) {
		cachedLiveSpeedText = liveSpeed
		cachedTotalTransferText = totalTransfer
		builder.setSubText(totalTransfer)
		builder.setCustomContentView(createRemoteView { views ->
			views.setTextViewText(R.id.textViewState, getString(R.string.notification_state_connected_label))
			views.setImageViewResource(R.id.imageViewState, R.mipmap.persistent_vpn_notification_status_icon_connected)
			views.setViewVisibility(R.id.imageViewCountryFlag, View.VISIBLE)
			// A profile name of two or fewer characters gives a null code, and an empty string is
			// passed to the flag lookup.
			views.setImageViewResource(R.id.imageViewCountryFlag, RegionUtils.getRegionFlagImageResource(this@PersistentVpnNotificationService, countryCode ?: ""))
			views.setViewVisibility(R.id.textViewServerZone, View.VISIBLE)
			views.setTextViewText(R.id.textViewServerZone, profileName)
			views.setViewVisibility(R.id.textViewSpeed, View.VISIBLE)
			views.setTextViewText(R.id.textViewSpeed, liveSpeed)
			if (isUptimeHidden) {
				// Hidden uptime also removes the tap action of the whole notification.
				builder.setContentIntent(null)
			} else {
				builder.setContentIntent(LAUNCH_MAIN_ACTIVITY_INTENT)
			}
			// remaining uptime as hh:mm:ss
			if (IMSDK.uptimeLimit.ongoing.isRunning && !isUptimeHidden) {
				// For remaining = 3725000 ms this gives 3725 s, so hours "01", minutes 125 / 60 =
				// "02", seconds "05", shown as "01:02:05".
				val seconds = IMSDK.uptimeLimit.ongoing.remaining / 1000
				val hours = (seconds / 3600).toString().padStart(2, '0')
				val minutes = (seconds % 3600 / 60).toString().padStart(2, '0')
				val secondsCounter = (seconds % 60).toString().padStart(2, '0')
				views.setTextViewText(R.id.textViewRemainingUptime, "$hours:$minutes:${secondsCounter}")
				views.setViewVisibility(R.id.textViewRemainingUptime, View.VISIBLE)
				// The add-time button appears only together with the running countdown.
				views.setViewVisibility(R.id.buttonPrimary, View.VISIBLE)
			} else {
				views.setViewVisibility(R.id.textViewRemainingUptime, View.GONE)
				views.setViewVisibility(R.id.buttonPrimary, View.GONE)
			}
			views.setInt(R.id.buttonPrimary, "setBackgroundResource", R.drawable.persistent_vpn_notification_button_add_time)
			views.setOnClickPendingIntent(R.id.layoutUptime, MainActivity.createStartLuckySpinPendingIntent(MainApplication.instance))
			views.setOnClickPendingIntent(R.id.buttonPrimary, MainActivity.createStartLuckySpinPendingIntent(MainApplication.instance))
		})
	}

	private fun createRemoteView(function: (RemoteViews) -> Unit): RemoteViews = RemoteViews(MainApplication.instance.applicationId, R.layout.persistent_vpn_notification).apply {
		// From Android 12 the state icon is hidden before the caller's setup runs; setting its
		// image afterwards does not change this visibility.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 
			setViewVisibility(R.id.imageViewState, View.GONE)
		function(this)
	}

	companion object {
		/**
		 * Set in onCreate and cleared in onDestroy, so get() returns null whenever no instance is
		 * alive.
		 */
		var weakRef: WeakReference<PersistentVpnNotificationService> = WeakReference(null)
			private set
		/**
		 * Read from remote config on first use and then fixed for the rest of the process.
		 */
		private val LOAD_AD_TIMEOUT_MILLIS: Long by lazy { RemoteConfigManager.getFakeConnectionDuration() }
		private val LAUNCH_MAIN_ACTIVITY_INTENT: PendingIntent by lazy { MainActivity.createPendingIntent(MainApplication.instance) }
		// ===== service =====
		suspend fun startService(context: Context) {
			startForegroundWithTrick(context)
		}
		
		// Binds first so the service is running, then promotes it to a foreground service
		private suspend fun startForegroundWithTrick(context: Context): Boolean {
			val intent = Intent(context, PersistentVpnNotificationService::class.java)
			val conn = ServiceConnectionImpl()
			// BIND_AUTO_CREATE creates the service if it is not running, so onCreate runs and
			// enters the foreground before the foreground start request is made.
			val isBind = context.bindService(intent, conn, Context.BIND_AUTO_CREATE)
			if (!isBind) 
				return false
			val isSuccess = conn.awaitConnected()
			if (!isSuccess) {
				// On timeout the binding is released so it does not keep the service alive.
				context.unbindService(conn)
				return false
			}
			// This extra makes onStartCommand call startForeground and IMSDK.onForeground.
			intent.putExtra("is_start_foreground", true)
			ContextCompat.startForegroundService(context, intent)
			// Unbinding after the start request leaves the service running as a started service.
			context.unbindService(conn)
			return true
		}

		fun setUptimeVisibility(context: Context, visible: Boolean) {
			context.startService(Intent(context, PersistentVpnNotificationService::class.java).apply {
				// Negated because the service stores whether the uptime is hidden, not whether it
				// is visible.
				putExtra("is_uptime_hidden", !visible)
			})
		}
	}
}
