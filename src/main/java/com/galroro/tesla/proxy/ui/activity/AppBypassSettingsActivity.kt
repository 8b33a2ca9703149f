/*
 * Shows a vertical list of app info from the view model's LiveData and, when the screen is
 * destroyed, passes the list's current value to AppBypassSettingsManager to sync into local
 * storage. The order in onCreate matters. initViewModel must run before initView, because the item
 * callback is built with the view model. initView must run before initAppInfoList, because the
 * observer writes into the adapter that initView creates.
 */
package com.galroro.tesla.proxy.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.galroro.tesla.proxy.core.manager.AppBypassSettingsManager
import com.galroro.tesla.proxy.databinding.ActivityAppBypassSettingsBinding
import com.galroro.tesla.proxy.ui.adapter.AppInfoRecyclerViewAdapter
import com.galroro.tesla.proxy.ui.viewmodel.AppBypassSettingsActivityViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppBypassSettingsActivity()  : CommonActivity(){

    private lateinit var binding : ActivityAppBypassSettingsBinding
    private lateinit var viewModel : AppBypassSettingsActivityViewModel
    private lateinit var appInfoRecyclerViewAdapter: AppInfoRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppBypassSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()
        initView()
        initAppInfoList()
    }

    override fun onDestroy() {
        // The launch uses GlobalScope, so the sync is not tied to this activity's lifecycle. The
        // LiveData value is read when the coroutine runs and is null if no list was ever set.
        GlobalScope.launch {
            AppBypassSettingsManager.syncAppBypassPackageNameSetToLocal(viewModel.appInfoListAsLiveData.value)
        }
        super.onDestroy()
    }

    private fun initViewModel(){
        viewModel = ViewModelProvider(this)[AppBypassSettingsActivityViewModel::class.java]
    }

    private fun initView(){

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        initAppBypassSettingsRecyclerView()

    }

    private fun initAppInfoList(){
        // The observer is bound to this activity's lifecycle. It receives the current list when
        // the activity starts and every later list, and it hands each one to the adapter.
        viewModel.appInfoListAsLiveData.observe(this){
            appInfoRecyclerViewAdapter.setAppInfoList(it)
        }
    }

    private fun initAppBypassSettingsRecyclerView(){
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL

        // The adapter's item callback gets the view model, which is why viewModel must already be
        // set here.
        appInfoRecyclerViewAdapter = AppInfoRecyclerViewAdapter(AppInfoItemCallback(viewModel))
        binding.appInfoRecyclerView.layoutManager = mLayoutManager

        //去除默认动画
        binding.appInfoRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.appInfoRecyclerView.itemAnimator = null

        //去除闪烁效果
        binding.appInfoRecyclerView.itemAnimator?.changeDuration = 0
        binding.appInfoRecyclerView.adapter = appInfoRecyclerViewAdapter
    }
}
