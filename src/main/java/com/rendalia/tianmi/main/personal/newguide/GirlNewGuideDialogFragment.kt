/*
 * Shows the new-guide mission panel as a full-width dialog anchored to the bottom, filled from the
 * mission list API. The list is fetched on every onResume and on pull-to-refresh, and the scroll
 * content stays hidden until the first response arrives. A local broadcast carrying a box id
 * triggers a claim request, and a successful claim reloads the list. Opening the view writes false
 * to the "girlNewGuideEnterAuto" preference, which the enter view's delayed auto-popup reads, so
 * the popup does not open itself again after this.
 */
package com.rendalia.tianmi.main.personal.newguide

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.GirlNewGuideInfo
import com.rendalia.tianmi.databinding.FragmentGirlNewGuideDialogBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GirlNewGuideDialogFragment: PureBaseDialogFragment() {
    companion object {
        fun newInstance(): GirlNewGuideDialogFragment {

            val fragment = GirlNewGuideDialogFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private var innerBinding: FragmentGirlNewGuideDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because innerBinding is null.
     */
    private val binding get() = innerBinding!!

    override val wpTheme = true

    override val hasShadow = true

    /**
     * Lazy, so the same receiver instance is registered in onViewCreated and unregistered in
     * onDestroyView.
     */
    private val resultReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "com.rendalia.tianmi.newGirlOpenedBox") {
                    // A missing extra yields box id 0, which is still sent to the claim request.
                    val id = intent.getIntExtra("boxId", 0)
                    requestOpenBox(id)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // An existing binding is reused instead of inflating again.
        innerBinding = innerBinding ?: FragmentGirlNewGuideDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Util.spWrite("girlNewGuideEnterAuto", false)

        binding.outside.setOnClickCallback {
            dismissAllowingStateLoss()
        }
        binding.close.setOnClickCallback {
            dismissAllowingStateLoss()
        }
        binding.refreshLayout.also {refreshLayout ->
            refreshLayout.setColorSchemeResources(R.color.pull_refresh)
            refreshLayout.setOnRefreshListener {
                // The spinner is stopped right away, before the request completes.
                binding.refreshLayout.isRefreshing = false
                request()
            }
        }
        binding.scrollView.visibility = View.INVISIBLE
        // Registered on the application-wide LocalBroadcastManager, so it must be removed in
        // onDestroyView or it would outlive the view.
        LocalBroadcastManager.getInstance(Util.getAppContext()).registerReceiver(resultReceiver, IntentFilter("com.rendalia.tianmi.newGirlOpenedBox"))
    }

    override fun onResume() {
        super.onResume()
        request()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(resultReceiver)
        binding.outside.setOnClickListener(null)
        binding.close.setOnClickListener(null)
        binding.refreshLayout.setOnRefreshListener(null)
        innerBinding = null
    }

    override fun setWindow(win: Window) {
        win.setWindowAnimations(R.style.BaseDialog_AnimationStyle)
        win.decorView.setPadding(0, 0, 0, 0)
        val lp = win.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height is the screen height plus the status bar, minus one dp; e.g. with dpToPx(800) =
        // 1600, statusBarHeight 48 and dpToPx(1) = 2, the window is 1646px tall.
        lp.height = Util.dpToPx(resources.configuration.screenHeightDp) + ViewUtil.statusBarHeight - Util.dpToPx(1)
        win.attributes = lp
        win.setGravity(Gravity.BOTTOM)
    }

    private fun request() {
        getApi2(this).missionHeartLevelMissionList(object : ApiRespListener<GirlNewGuideInfo>() {
            override fun onSuccess(t: GirlNewGuideInfo) {
                binding.scrollView.visibility = View.VISIBLE
                binding.progressView.set(t)

                // The six item views are matched to tasks by position: view n gets tasks[n]. The
                // index advances even when an entry is null, so a null task leaves only that view
                // unchanged, and a null tasks list leaves all six unchanged.
                arrayOf(binding.item1, binding.item2, binding.item3, binding.item4, binding.item5, binding.item6).also { views ->
                    var index = 0
                    for (view in views) {
                        t.tasks?.get(index++)?.also {
                            view.setup(it)
                        }
                    }
                }
            }
        })
    }

    /**
     * On success the whole list is fetched again, so the progress view and items show the claimed
     * state.
     */
    fun requestOpenBox(boxId: Int) {
        getApi2(this).missionReceiveMissionBox(boxId, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                request()
            }
        })
    }
}
