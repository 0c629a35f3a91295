/*
 * A quick-match screen whose main button starts or cancels a match through
 * T1v1QuickMatchController. The controller's isReceiverMatching LiveData sets the local isMatching
 * flag, and updateMatchBtn turns that flag into the button text, the button background and which
 * of two icon groups is shown. Starting a match first asks for microphone and camera permissions.
 * The view binding exists only between onCreateView and onDestroyView, where the listeners are
 * cleared and the binding is released.
 */
package com.rendalia.tianmi.main.t1v1.match

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.databinding.FragmentT1v1ReceiverQuickMatchBinding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.logger.LogRecordUtil

// 女生配对
class T1v1QuickMatchGirlFragment : PureBaseFragment() {
    companion object {
        /**
         * Attaches an empty arguments Bundle, so the fragment takes no parameters.
         */
        fun newInstance(): T1v1QuickMatchGirlFragment {
            val args = Bundle()
            val fragment = T1v1QuickMatchGirlFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var innerBinding: FragmentT1v1ReceiverQuickMatchBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because innerBinding is null
     * outside that span.
     */
    private val binding get() = innerBinding!!

    /**
     * Mirrors the controller's matching state and stays false until the LiveData delivers a value.
     */
    private var isMatching = false
    /**
     * Loaded on first use and needs an attached context; it is first read inside the match click
     * handler.
     */
    private val animScaleKick: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anims_scale_kick)
    }
    private val msgOnlineTask = 220
    /**
     * For message 220, removes any further queued copies before requesting the avatar list, so
     * repeated posts collapse into one request.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            msgOnlineTask -> {
                it.target.removeMessages(msgOnlineTask)
                T1v1QuickMatchController.requestBoyAvatarList()
            }
        }
        true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses an existing binding when one is present; otherwise it inflates without attaching
        // to the container.
        val bindingTmp = innerBinding ?: FragmentT1v1ReceiverQuickMatchBinding.inflate(inflater, container, false)
        return bindingTmp.also {
            innerBinding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies half the top window inset to all four sides, so an inset of 48 gives 24 on each
        // side.
        ViewUtil.getSystemWindowInsetsTop().observe(viewLifecycleOwner) { h ->
            binding.fitsSys.setPadding(h / 2, h / 2, h / 2, h / 2)
        }
        initialViews()
        // Draws the idle state right away, before the LiveData delivers its first value.
        updateMatchBtn()
        T1v1QuickMatchController.isReceiverMatching.observe(viewLifecycleOwner) {
            // A null value counts as not matching.
            isMatching = (it ?: false)
            updateMatchBtn()
        }
    }

    private fun initialViews() {
        binding.back.setOnClickCallback {
            LogRecordUtil.record("appLog1v1", "1v1 receiver quick match 点击返回按钮")
            // Leaving the screen always sends a cancel request tagged with its own reason, and the
            // result callback ignores the outcome.
            T1v1QuickMatchController.requestGirlCancelMatching(
                api2,
                it.context,
                "matchingBackPressed"
            ) { }
        }
        binding.beauty.setOnClickCallback { }
        binding.tip.setOnClickCallback {
            WebJSActivity.start(
                it.context,
                Constants.urlSpeedDating,
                getString(R.string.speed_dating_skills)
            )
        }
        binding.match.setOnClickCallback {
            binding.match.startAnimation(animScaleKick)
            // The choice depends on isMatching at the moment of the click, so the same button
            // either starts or cancels.
            if (!isMatching) {
                PermissionUtil.requestPermissions(
                    lifecycle,
                    arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                ) { granted ->
                    if (granted) {
                        // Runs only when the permission request reports success for both
                        // permissions.
                        T1v1QuickMatchController.requestGirlStartMatching(api2, it.context)
                    }
                }
            } else {
                T1v1QuickMatchController.requestGirlCancelMatching(
                    api2,
                    it.context,
                    "cancelButton"
                )
            }
        }
        binding.window.setOnClickCallback {
            activity?.finish()
        }
    }

    private fun updateMatchBtn() {
        binding.match.text = if (isMatching) "等待接通中..." else "开始配对"
        binding.match.setBackgroundResource(if (isMatching) R.mipmap.t1v1_menu_match_gray else R.mipmap.t1v1_menu_match)
        // The beauty group and the window group always have opposite visibility, so exactly one of
        // them shows.
        val visWhenNotMatch = if (isMatching) View.INVISIBLE else View.VISIBLE
        listOf(binding.beauty, binding.beautyText, binding.beautyImage).forEach {
            it.visibility = visWhenNotMatch
        }
        val visWhenMatch = if (!isMatching) View.INVISIBLE else View.VISIBLE
        listOf(binding.window, binding.windowText, binding.windowImage).forEach {
            it.visibility = visWhenMatch
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.back.setOnClickListener(null)
        binding.beauty.setOnClickListener(null)
        binding.window.setOnClickListener(null)
        binding.tip.setOnClickListener(null)
        binding.match.setOnClickListener(null)
        binding.match.clearAnimation()
        // Drops any queued avatar-list request so it cannot fire after the view is gone.
        handler.removeMessages(msgOnlineTask)
        // Cleared last, because the lines above still read the binding.
        innerBinding = null
    }
}
