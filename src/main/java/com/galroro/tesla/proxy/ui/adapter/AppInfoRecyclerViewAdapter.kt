/*
 * Shows the app list as rows of icon, label and bypass toggle, and passes each toggle change to
 * the callback as the row's package name and new state. The list is held by reference and replaced
 * whole by setAppInfoList.
 */
package com.galroro.tesla.proxy.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galroro.tesla.proxy.databinding.LayoutItemAppInfoBypassBinding
import com.galroro.tesla.proxy.ui.activity.AppInfoItemCallback
import com.galroro.tesla.proxy.ui.bean.AppInfo
import com.galroro.tesla.proxy.update.R
import com.galroro.tesla.proxy.util.inflate

class AppInfoRecyclerViewAdapter(private val callback: AppInfoItemCallback) :
    RecyclerView.Adapter<AppInfoRecyclerViewAdapter.ViewHolder>() {

    private var appInfoList: List<AppInfo> = emptyList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: LayoutItemAppInfoBypassBinding = LayoutItemAppInfoBypassBinding.bind(view)
    }

    fun setAppInfoList(list: List<AppInfo>) {
        appInfoList = list
        // With no diffing, every visible row is rebound after a replacement.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent.inflate(R.layout.layout_item_app_info_bypass, false))

    override fun getItemCount() = appInfoList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = appInfoList[position]
        holder.binding.appIcon.setImageDrawable(item.icon)
        holder.binding.appName.text = item.label
        // Dropping the old listener first keeps the isChecked assignment below, on a recycled
        // view, from reporting a change for the row it last showed.
        holder.binding.bypassBtn.setOnCheckedChangeListener(null)
        holder.binding.bypassBtn.isChecked = item.appBypass
        holder.binding.bypassBtn.setOnCheckedChangeListener { _, isChecked ->
            callback.onAppBypassChanged(item.packageName, isChecked)
        }
    }
}
