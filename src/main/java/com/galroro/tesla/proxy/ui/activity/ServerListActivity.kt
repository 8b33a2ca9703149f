package com.galroro.tesla.proxy.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galroro.tesla.proxy.core.manager.CoreServiceManager
import com.galroro.tesla.proxy.core.manager.FetchResponseManager
import com.galroro.tesla.proxy.core.manager.ServerRegionManager
import com.galroro.tesla.proxy.databinding.ActivityServerListBinding
import com.galroro.tesla.proxy.update.R
import com.galroro.tesla.proxy.util.RegionUtils
import com.galroro.tesla.proxy.util.inflate
import com.sdk.ssmod.api.http.beans.FetchResponse
import kotlinx.coroutines.launch

/**
 * The server zones, best one first; a tap connects to that zone.
 */
class ServerListActivity : CommonActivity() {

    private lateinit var bindings: ActivityServerListBinding
    private val adapter = ServerZoneAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindings = ActivityServerListBinding.inflate(layoutInflater)
        setContentView(bindings.root)
        bindings.btnBack.setOnClickListener { finish() }
        bindings.serverListRv.layoutManager = LinearLayoutManager(this)
        bindings.serverListRv.adapter = adapter
        FetchResponseManager.fetchResponseAsLiveData.observe(this) {
            adapter.zones = listOf(FetchResponse.ServerZone(id = "")) + (it.serverZones ?: emptyList())
            adapter.notifyDataSetChanged()
        }
        bindings.serversRefreshBtn.setOnClickListener {
            bindings.blockingOverlay.visibility = View.VISIBLE
            lifecycleScope.launch {
                FetchResponseManager.obtainFromNetwork()
                bindings.blockingOverlay.visibility = View.GONE
            }
        }
    }

    private inner class ServerZoneAdapter : RecyclerView.Adapter<ServerZoneAdapter.ViewHolder>() {
        var zones = emptyList<FetchResponse.ServerZone>()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val flag: ImageView = view.findViewById<ImageView>(R.id.server_flag)!!
            val name: TextView = view.findViewById<TextView>(R.id.server_name)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflate(R.layout.layout_item_server, false))

        override fun getItemCount() = zones.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val zone = zones[position]
            val id = zone.id ?: ""
            holder.name.text = if (id.isEmpty()) RegionUtils.getRegionName(this@ServerListActivity, "REGION_CODE_DEFAULT")
            else ServerRegionManager.obtainServerZoneNameById(id)
            // The best-zone row has no country, which gives the default flag.
            holder.flag.setImageResource(RegionUtils.getRegionFlagImageResource(this@ServerListActivity, zone.country ?: ""))
            holder.itemView.setOnClickListener {
                CoreServiceManager.connect(zone)
                finish()
            }
        }
    }
}
