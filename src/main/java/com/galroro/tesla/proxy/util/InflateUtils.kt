/*
 * Extension that inflates a layout with the receiver ViewGroup as parent, so its layout params
 * apply. When attachToRoot is true, the view is attached and the parent itself is returned.
 */
package com.galroro.tesla.proxy.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.UiThread

@UiThread
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(this.context).inflate(layoutRes, this, attachToRoot)
