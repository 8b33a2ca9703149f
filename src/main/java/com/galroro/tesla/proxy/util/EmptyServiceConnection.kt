/*
 * Lets a ServiceConnection be written with only onServiceConnected, since onServiceDisconnected
 * defaults to doing nothing.
 */
package com.galroro.tesla.proxy.util

import android.content.ComponentName
import android.content.ServiceConnection

interface EmptyServiceConnection : ServiceConnection {
    override fun onServiceDisconnected(name: ComponentName?) {

    }
}
