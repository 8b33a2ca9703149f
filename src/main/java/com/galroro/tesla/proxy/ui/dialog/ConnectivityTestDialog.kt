/*
 * Runs a one-shot reachability check while a looping animation plays, then swaps the testing
 * layout for a success or failure layout. onCreate inflates the binding, positions the window,
 * wires the buttons and starts the check on a new thread. Results reach the views only through
 * ThreadUtils.runOnMainThread, and only while the dialog is still showing. Close dismisses the
 * dialog directly, whereas the OK and retest buttons only forward to OnConfirmListener, which
 * decides what happens next.
 */
package com.galroro.tesla.proxy.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import com.galroro.tesla.proxy.MainApplication
import com.galroro.tesla.proxy.databinding.LayoutDialogConnectivityTestBinding
import com.galroro.tesla.proxy.update.R
import com.galroro.tesla.proxy.util.ThreadUtils
import java.net.HttpURLConnection
import java.net.URL
import org.libpag.PAGFile

class ConnectivityTestDialog(context: Context) :
    Dialog(context, R.style.TranslucentDialog) {

    private lateinit var binding: LayoutDialogConnectivityTestBinding
    /**
     * Optional; while it is null, the OK and retest buttons do nothing.
     */
    private var onConfirmListener: OnConfirmListener? = null

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener?) {
        this.onConfirmListener = onConfirmListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutDialogConnectivityTestBinding.inflate(layoutInflater)
        setCenterLayout()
        setContentView(binding.root)
        initView()
        test()
    }

    private fun setCenterLayout() {
        val window = window ?: return
        window.setGravity(Gravity.CENTER)
        val layoutParams = window.attributes
        //向上移动
        layoutParams.y -= 100
    }


    private fun initView() {
        binding.connectivityTestingAnim.composition = PAGFile.Load(MainApplication.instance.assets, "connection_test.pag")
        // -1: loop the animation forever
        binding.connectivityTestingAnim.repeatCount = -1
        binding.connectivityTestingAnim.play()


        binding.close.setOnClickListener { dismiss() }
        binding.successLayoutOk.setOnClickListener { onConfirmListener?.onClose() }
        binding.successLayoutRetest.setOnClickListener { onConfirmListener?.onRetest() }
        binding.failLayoutOk.setOnClickListener { onConfirmListener?.onClose() }
        binding.failLayoutRetest.setOnClickListener { onConfirmListener?.onRetest() }
    }

    /**
     * Started once from onCreate and never restarted by this class, so any retest is left to the
     * listener. Both timeouts are 5000 ms, so a stalled request ends in the catch block.
     */
    private fun test() = Thread {
        var httpURLConnection: HttpURLConnection? = null
        try {
            val url = URL("https://www.google.com/generate_204")
            httpURLConnection = (url.openConnection() as HttpURLConnection)
            httpURLConnection.setRequestProperty("Connection", "close")
            httpURLConnection.connectTimeout = 5000
            httpURLConnection.readTimeout = 5000
            // Redirects are not followed, so a redirected reply keeps its 3xx code and counts as a
            // failure.
            httpURLConnection.instanceFollowRedirects = false
            httpURLConnection.useCaches = false

            val timeStart = SystemClock.elapsedRealtime()
            // Reading responseCode performs the connect and the request, so timeUse covers the
            // full round trip.
            val responseCode = httpURLConnection.responseCode
            val timeUse = SystemClock.elapsedRealtime() - timeStart

            // contentLengthLong exists from API 24 (N), and older releases fall back to the int
            // getter; both return -1 when the length is unknown.
            val contentLength = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                httpURLConnection.contentLengthLong
            } else {
                httpURLConnection.contentLength.toLong()
            }

            // && binds tighter than ||, so this means 204, or 200 with an explicit zero length; a
            // 200 with unknown length (-1) counts as a failure.
            if (responseCode == 204 || responseCode == 200 && contentLength == 0L) {
                // Maps latency to a 1–100 score. For example, 350 ms gives (10000 - 350) / 100 =
                // 96, shown as "96%". At 9901 ms or more the quotient is 0 or less and is raised
                // to 1.
                val progress = if ((10000 - timeUse) / 100 <= 0L) {
                    1L
                } else if ((10000 - timeUse) / 100 > 100) {
                    100L
                } else {
                    (10000 - timeUse) / 100
                }
                ThreadUtils.runOnMainThread {
                    // The thread can finish after the dialog is dismissed, so the views are left
                    // untouched in that case.
                    if (!isShowing) return@runOnMainThread
                    binding.successLayout.visibility = View.VISIBLE
                    binding.testingLayout.visibility = View.GONE
                    binding.successLayoutDesc.text = context.resources.getString(
                        R.string.connection_test_success_desc,
                        timeUse.toString(),
                        "$progress%"
                    )
                }
            } else {
                ThreadUtils.runOnMainThread {
                    if (!isShowing) return@runOnMainThread
                    binding.failLayout.visibility = View.VISIBLE
                    binding.testingLayout.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a timeout or no network, shows the same failure layout as a
            // bad response code.
            e.printStackTrace()
            ThreadUtils.runOnMainThread {
                if (!isShowing) return@runOnMainThread
                binding.failLayout.visibility = View.VISIBLE
                binding.testingLayout.visibility = View.GONE
            }
        } finally {
            // Runs on every path, so the connection is released whether the test passed, failed or
            // threw.
            httpURLConnection?.disconnect()
        }
    }.start()

    interface OnConfirmListener {
        fun onClose()
        fun onRetest()
    }
}
