/*
 * Shows the current user's visitor list, with the view model supplying both the loading state and
 * the list items. The activity passes the loading state to a swipe-refresh layout and the items to
 * a list adapter. A reload is requested on pull-to-refresh, on a local broadcast from chat, on
 * return from a VIP screen, and on repeat new-visitor signals. Tapping an item opens that
 * visitor's profile. A bottom bar, shown only to users with gender 1 and vipFlag below 1, offers a
 * VIP purchase screen chosen by gender.
 */
package com.rendalia.tianmi.main.personal.visitorhistory

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.personal.MineVisitorInfo
import com.rendalia.tianmi.databinding.ActivityMineVisitorBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.vips.girlvip.GirlVipDetailsActivity
import com.rendalia.tianmi.main.vips.svip.SVipDetailsActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

/**
 * 我的->访客历史
 */
class MineVisitorActivity : PureBaseActivity() {
    companion object {
        @Suppress("unused")
        fun start(context: Context) {
            val intent = Intent(context, MineVisitorActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * [from] is where the list was opened from (see From); it goes along for the statistics.
         */
        fun start(context: Context, from: String) {
            val intent = Intent(context, MineVisitorActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    /**
     * The from strings of these values are what callers are expected to pass to the two-argument
     * start.
     */
    enum class From(val from: String) {
        MSG("message"),
        PROFILE("profile"),
        HOME("home"),
    }

    internal val viewModel by viewModels<MineVisitorViewModel>()
    private val binding by lazy { ActivityMineVisitorBinding.inflate(layoutInflater) }
    private val adapter by lazy { MineVisitorAdapter() }

    /**
     * Stays false until the first newVisitor value arrives, so that value is skipped and only
     * later ones cause a reload on top of the request made in onCreate.
     */
    private var againNewMessage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // forces the lazy launcher to register before the activity is started
        svipResultLauncher.toString()

        //聊天界面回传刷新列表
        val actionFilter = IntentFilter()
        actionFilter.addAction("com.rendalia.tianmi.actionChatUpViewedRefresh")
        // Registered on the app context, so onDestroy must unregister the same receiver instance
        // or it keeps the activity reachable.
        LocalBroadcastManager.getInstance(Util.appContext).registerReceiver(resultReceiver, actionFilter)
        initViews()

        binding.recyclerView.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = this@MineVisitorActivity.adapter
        }
        adapter.setListener(::handleAdapterCallback)


        binding.refreshLayout.run {
            setColorSchemeResources(R.color.pull_refresh)
            setOnRefreshListener {
                viewModel.request()
            }

        }
        viewModel.loading.observe(this) {
            binding.refreshLayout.isRefreshing = it.isRefreshing
        }

        viewModel.dataList.observe(this) {
            adapter.submitList(it)
        }

        AppUserController.user.observe(this) {
            it?.let {
                binding.apply {
                    // Both conditions must hold: for example, vipFlag 0 with gender 2 still hides
                    // the bar.
                    svipBottomLayout.isVisible = it.vipFlag < 1 && Util.self().gender == 1
                }
            }
        }

        MineVisitorHelper.newVisitor.observe(this) {
            // The first emission only arms the flag; every later emission requests a reload while
            // this activity is observing.
            if (againNewMessage.not()) {
                againNewMessage = true
            } else if (againNewMessage) {
                viewModel.request()
            }
        }
        viewModel.request()
        with(ViewUtil) {
            binding.openSvipButton.setOnClickCallback {
                // Gender 2 opens the girl VIP screen and any other value opens the SVip screen,
                // matching the button label set in initViews.
                if (Util.self().gender == 2) {
                    svipResultLauncher.launch(GirlVipDetailsActivity.launcherStart(this@MineVisitorActivity, "MineVisitor"))
                }else{
                    svipResultLauncher.launch(SVipDetailsActivity.launcherStart(this@MineVisitorActivity, "MineVisitor"))
                }
            }
        }
    }


    private fun initViews() {
        // This label uses the same gender test as the click handler, so the wording names the
        // screen that will open.
        binding.openSvipButton.text =
            if (Util.self().gender == 2) "开通vip会员，查看访客记录" else "开通Svip会员，查看访客记录"

    }

    internal fun handleAdapterCallback(action: String?, data: Any?) {
        when (action) {
            "adapter_item_clicked" -> {
                val visitorInfo: MineVisitorInfo? = data as? MineVisitorInfo
                // A null or non-MineVisitorInfo payload still opens the profile, but with a null
                // memberId.
                UserInfoNewActivity.start(this@MineVisitorActivity, visitorInfo?.memberId)
            }
        }
    }


    /**
     * The callback reloads the list whatever the result code is, so closing the VIP screen without
     * buying also refreshes.
     */
    private val svipResultLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.request()
        }
    }
    override fun onPause() {
        super.onPause()
        // Runs on every pause, so the helper's new-visitor flag is cleared whenever this screen
        // leaves the foreground.
        MineVisitorHelper.clearNewVisitorFlag()
    }
    private val resultReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The intent's contents are ignored; any broadcast with the registered action
                // triggers a reload.
                viewModel.request()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(Util.appContext).unregisterReceiver(resultReceiver)
    }
}
