/*
 * Builds a bottom-anchored, full-width dialog that lays out live-room tool buttons in a wrapping
 * row grid and routes each tap by the tool's itemId to a LiveController action or to another
 * dialog. The mute and mic-off states live in LiveControllerFragment's shared flags: the adapter
 * is seeded from them when the dialog is built, and taps on tools 5 and 6 toggle them. While the
 * dialog is shown, it watches LiveController.roomInfo and closes itself once the room status
 * becomes 0. Every close path goes through dismiss, which also unregisters that watcher.
 */
package com.rendalia.tianmi.main.live.roominfo.more

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.live.LiveRoomInfo
import com.rendalia.tianmi.bean.live.LiveToolsBean
import com.rendalia.tianmi.databinding.LayoutLiveMoreToolsBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.module.controller.LiveControllerFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * 直播间更多菜单
 * */
class LiveMoreSettingDialog(context: Context) : AppCompatDialog(context, 0){

    private val binding = LayoutLiveMoreToolsBinding.inflate(LayoutInflater.from(context))
    private val liveToolsAdapter by lazy { LiveToolsAdapter() }
    /**
     * Held in one field so the same Observer instance is passed to both observeForever and
     * removeObserver; a fresh lambda would never be removed.
     */
    private val infoObserver by lazy {
        Observer<LiveRoomInfo> { info ->
            info?.let {
                // A null info is ignored, and any status other than 0 leaves the dialog open.
                if (it.status == 0){
                    dismiss()
                }
            }
        }
    }

    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        initViews()
        initClick()
    }

    override fun show() {
        // observeForever is not tied to a lifecycle, and it delivers the current value at once, so
        // a room already at status 0 closes the dialog right after it appears.
        super.show()
        //添加监听
        LiveController.roomInfo.observeForever(infoObserver)
    }

    /**
     * Without this removal, roomInfo would keep the observer, and through it this dialog, after
     * the dialog closes.
     */
    override fun dismiss() {
        super.dismiss()
        //移除监听
        LiveController.roomInfo.removeObserver(infoObserver)
    }

    private fun setWindowAttributes() {
        val window = window ?: return
        window.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        // Clears the decor padding so the MATCH_PARENT width below can reach the screen edges.
        window.decorView.setPadding(0,0,0,0)
        window.attributes = window.attributes.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BaseDialog_AnimationStyle)
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        window.setDimAmount(0f)
    }

    private fun initViews() {
        val manager = FlexboxLayoutManager(binding.toolsRecyclerView.context).also {
            it.flexWrap = FlexWrap.WRAP
            it.flexDirection = FlexDirection.ROW
        }
        binding.toolsRecyclerView.layoutManager = manager
        binding.toolsRecyclerView.adapter = liveToolsAdapter
        // Seeds the adapter with the shared flags so the mute and mic tools show the current
        // state.
        liveToolsAdapter.init(LiveControllerFragment.isMute, LiveControllerFragment.isCloseWheat)
    }

    private fun initClick() {
        // Only "CLICK_TOOLS_LIST", the action LiveToolsViewHolder sends, is handled. Tools 1 and 2
        // act and keep the dialog open, while 0, 3 and 4 open something else and then close it.
        liveToolsAdapter.setListener { action, data ->
            if (action == "CLICK_TOOLS_LIST"){
                val bean = data as LiveToolsBean
                when(bean.itemId){
                    0 -> {
                        LiveController.showBeautySettingDialog()
                        dismiss()
                    }
                    1 -> LiveController.switchCamera()
                    2 -> LiveController.switchVideoMirrorMode()
                    3 -> {
                        LiveMoreManageDialog(context).show()
                        dismiss()
                    }
                    4 -> {
                        LiveMoreBlackDialog(context).show()
                        dismiss()
                    }
                    5 -> {
                        // Example: if isMute is false, it becomes true, the adapter redraws the
                        // tool as muted, and LiveController.setMute(true) applies it. The dialog
                        // stays open.
                        LiveControllerFragment.isMute = !LiveControllerFragment.isMute
                        liveToolsAdapter.setMute(LiveControllerFragment.isMute)
                        LiveController.setMute(LiveControllerFragment.isMute)
                    }
                    6 -> {
                        LiveControllerFragment.isCloseWheat = !LiveControllerFragment.isCloseWheat
                        liveToolsAdapter.setCloseWheat(LiveControllerFragment.isCloseWheat)
                        LiveController.micOff(LiveControllerFragment.isCloseWheat)
                    }
                    else -> dismiss()
                }
            }
        }
        // setOnClickListener(null) still marks the container as clickable, so taps on it are
        // consumed and don't reach the root listener, which dismisses.
        binding.container.setOnClickListener(null)
        binding.root.setOnClickListener {
            dismiss()
        }
    }

}
