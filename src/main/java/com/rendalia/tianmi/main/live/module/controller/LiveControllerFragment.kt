/*
 * The fragment draws the live-room control overlay: it sizes its root to the screen height plus
 * the status bar, then observes LiveController.roomInfo to switch the buttons meant only for the
 * anchor or only for the audience. It also observes PkController to pop up a PK launch dialog.
 * Click handlers send work to LiveController (end live, mute), the ZP game dialog and PK dialogs
 * chosen by room status and PK dialog status. Public companion flags carry mute, invite source and
 * dialog state across instances, and onDestroyView resets most of them along with the PK tasks and
 * the reward banner.
 */
package com.rendalia.tianmi.main.live.module.controller

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentLiveControllerBinding
import com.rendalia.tianmi.main.game.zp.GameZPDialogFragment
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.pk.PkController
import com.rendalia.tianmi.main.live.pk.PkLaunchPkDialog
import com.rendalia.tianmi.main.live.pk.PkMainDialog
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.runing.LiveRewardLayout
import com.rendalia.tianmi.widgets.runing.RewardBannerListView

/**
 * 直播控制器
 */
class LiveControllerFragment : PureBaseFragment() {
    /**
     * These flags live for the whole process, not one fragment, so other classes and later
     * instances see the same values; onDestroyView resets three of them but leaves
     * launchPkDialogShow as it is.
     */
    companion object {
        var isMute: Boolean = false
        var isCloseWheat: Boolean = false
        var inviteSource: Int = 0
        var launchPkDialogShow: Boolean = false
    }

    /**
     * True only when the current user's zpEnable equals 1; null or any other value gives false,
     * and the value is read once on first access.
     */
    private val zpEnable by lazy {
        Util.self().zpEnable?.let { it == 1 } ?: false
    }

    private val livePkEnable: Boolean by lazy {
        Util.self().livePkEnable?.let { it == 1 } ?: false
    }

    /**
     * Built lazily on first use, so the fragment must be attached for requireContext(). It sits
     * 284dp below anchorInfo and 16dp from the parent start. The same instance is removed in
     * onDestroyView, which lets it be added again to a new root.
     */
    private val rewardBannerListView by lazy {
        RewardBannerListView(requireContext()).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).also {
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToBottom = R.id.anchorInfo
                it.topMargin = Util.dpToPx(284)
                it.leftMargin = Util.dpToPx(16)
            }
        }
    }

    private var innerBinding: FragmentLiveControllerBinding? = null
    /**
     * Non-null assertion: reading binding while innerBinding is null throws.
     */
    private val binding get() = innerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An existing binding is reused rather than inflated again.
        innerBinding = innerBinding ?: FragmentLiveControllerBinding.inflate(inflater, container, false)
        // The 12dp Z translation lifts the overlay above sibling views with a lower Z.
        binding.root.translationZ = Util.dpToPx(12).toFloat()
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val layoutParams = (binding.root.layoutParams as FrameLayout.LayoutParams)
        // The cast assumes the parent is a FrameLayout, else it throws ClassCastException.
        // Example: screenHeightDp 640 gives dpToPx(640) plus the status bar height.
        layoutParams.height = Util.dpToPx(newConfig.screenHeightDp) + ViewUtil.getStatusBarHeight()
        binding.root.layoutParams = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutParams = (binding.root.layoutParams as FrameLayout.LayoutParams)
        layoutParams.height = Util.dpToPx(resources.configuration.screenHeightDp) + ViewUtil.getStatusBarHeight()
        binding.root.layoutParams = layoutParams

        with(binding.fitsSys) {
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            // The fitsSys spacer takes the status bar height so the controls start below it.
            params.height = ViewUtil.getStatusBarHeight()
            this.layoutParams = params
        }

        // A missing key yields "", but null arguments yield null, which is passed on to setTip.
        val remindContent = arguments?.getString("remindContent", "")
        binding.layChat.setTip(remindContent)
        binding.root.addView(rewardBannerListView)
        with(binding.more) {
            visibility = View.GONE
        }
        LiveController.roomInfo.observe(viewLifecycleOwner) {
            // The viewer counts as the anchor when the room's anchor id equals the signed-in
            // user's id, and this decides the visibility of more, mute and PK.
            val isAnchor = it?.anchorInfo?.id == Util.self().id
            binding.groupGroupButton.text = "${it?.anchorInfo?.fansGroupName}${it?.anchorInfo?.fansGroupCount ?: 0}人"
            binding.more.visibility = if (isAnchor) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.muteButton.visibility = if (isAnchor) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.pkButton.visibility = if (isAnchor && livePkEnable) { // 主播有权限才会显示
                // 显示 PK 按钮
                View.VISIBLE
            } else {
                // 关闭 PK 隐藏 PK 按钮
                View.GONE
            }
            // The icon is refreshed from the shared isMute flag so it matches the current mute
            // state whenever room info changes.
            binding.muteButton.setImageResource(if (isMute) R.mipmap.live_audience_mute_icon else R.mipmap.live_audience_un_mute_icon)
        }

        PkController.liveRoomDetailLiveData
            .observe(viewLifecycleOwner, {
                // Each non-null room detail opens a "随机pk" dialog unless launchPkDialogShow says
                // one is already showing.
                if (it != null && !launchPkDialogShow) {
                    PkLaunchPkDialog(binding.root.context, "随机pk").show()
                }
            })

        binding.closeButton.setOnClickCallback {
            // Anchors must confirm; the "interrupt" button ends the live and "cancel" does
            // nothing. Audience members leave at once.
            if (LiveController.isAnchor()) {
                AlertDialog
                    .Builder(requireContext())
                    .setTitle(getString(R.string.end_live))
                    .setMessage(getString(R.string.end_live_dialog_hint))
                    .setMessage(getString(R.string.end_live_dialog_hint))
                    .setPositiveButton(getString(R.string.cancel)) { _, _ ->
                    }
                    .setNegativeButton(getString(R.string.interrupt)) { _, _ ->
                        LiveController.endLive(LiveController.EndLiveType.INITIATIVE)
                    }
                    .show()
            } else {
                LiveController.endLive(LiveController.EndLiveType.INITIATIVE)
            }
        }

        binding.muteButton.setOnClickListener {
            // The order matters: flip the shared flag, push it to LiveController, then redraw the
            // icon from the new value.
            isMute = !isMute
            LiveController.setMute(isMute)
            binding.muteButton.setImageResource(if (isMute) R.mipmap.live_audience_mute_icon else R.mipmap.live_audience_un_mute_icon)
        }

        with(binding.more) {
            visibility = View.GONE
        }

        binding.more.setOnClickCallback {
        }

        binding.zp.setOnClickCallback {
            val id = LiveController.roomInfo.value?.anchorInfo?.id ?: 0
            // Passes 2 and the anchor id, or 0 when room info is not yet known.
            GameZPDialogFragment.newInstance(2, id).show(activity?.supportFragmentManager)
        }

        binding.groupGroupButton.setOnClickCallback {

        }

        binding.pkButton.setOnClickCallback {
            LiveController.roomInfo.value?.let {
                // Status 2 sets dialog state 3 with the opponent's avatar, or "" if there is none.
                // Otherwise a dialog status of 1 or 2 reopens the launch dialog labelled by
                // inviteSource (0 gives "邀请pk", any other value gives "随机pk"). Any other status,
                // including null, resets the state to 0 and opens the main PK dialog.
                if (it.status == 2) {
                    PkController.updatePkDialogBean(3, it.pkUserInfo?.profilePicture ?: "")
                    PkLaunchPkDialog(binding.root.context, "").show()
                } else {
                    val pkDialogStatus = PkController.pkDialogBeanLiveData.value?.pkDialogStatus
                    when (pkDialogStatus) {
                        2 -> {
                            PkLaunchPkDialog(
                                binding.root.context,
                                if (inviteSource == 0) {
                                    "邀请pk"
                                } else {
                                    "随机pk"
                                }
                            ).show()
                        }
                        1 -> {
                            PkLaunchPkDialog(
                                binding.root.context,
                                if (inviteSource == 0) {
                                    "邀请pk"
                                } else {
                                    "随机pk"
                                },
                            ).show()
                        }
                        else -> {
                            PkController.updatePkDialogBean(0, "")
                            PkMainDialog(binding.root.context).show()
                        }
                    }
                }
            }
        }

        // ZP is shown only when zpEnable holds, and the press effect is attached to more, close
        // and ZP.
        val views = arrayOf<View>(binding.more, binding.closeButton, binding.zp)
        binding.zp.isVisible = zpEnable
        PressEffectUtil.addPressEffect(*views)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the shared flags makes the next controller start unmuted with invite source 0.
        isMute = false
        isCloseWheat = false
        inviteSource = 0
        binding.zp.setOnClickListener(null)
        binding.more.setOnClickListener(null)
        binding.closeButton.setOnClickListener(null)
        // Taking the lazily created banner off this root lets it be added to the next view's root.
        binding.root.removeView(rewardBannerListView)
        LiveRewardLayout.release()
        // Clears the PK dialog state and cancels the random-match and expire-time tasks, so they
        // do not outlive the view.
        PkController.updatePkDialogBean(0, "")
        PkController.cancelRandomMatchTask()
        PkController.cancelExpireTimeTask()
        val views = arrayOf<View>(binding.more, binding.closeButton)
        PressEffectUtil.removePressEffect(*views)
    }
}
