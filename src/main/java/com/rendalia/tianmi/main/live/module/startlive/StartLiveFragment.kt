/*
 * Builds the screen an anchor sees before going live. From here the anchor can close it, open
 * beauty settings or start the broadcast, and both live actions are handed to LiveController. The
 * binding is kept across view recreation, while the listeners and the press effect are attached
 * again on each onCreateView and the press effect is detached in onDestroyView.
 */
package com.rendalia.tianmi.main.live.module.startlive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentStartLiveBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class StartLiveFragment : PureBaseFragment() {

    private var innerBinding: FragmentStartLiveBinding? = null
    /**
     * Throws if read before onCreateView has assigned innerBinding.
     */
    private val binding get() = innerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses an earlier binding if one exists, so a recreated view returns the same root and
        // its click listeners are simply replaced.
        innerBinding = innerBinding ?: FragmentStartLiveBinding.inflate(inflater, container, false)

        binding.baseline.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The baseline view is as tall as the status bar, so views placed below it are not
                // covered by the status bar.
                height = ViewUtil.getStatusBarHeight()
            }
        }
        binding.closeButton.setOnClickListener {
            requireActivity().supportFinishAfterTransition()
        }
        binding.beautySettingButton.setOnClickListener {
            LiveController.showBeautySettingDialog()
        }
        binding.startLiveButton.setOnClickListener {
            LiveController.anchorStartLive()
        }
        PressEffectUtil.addPressEffect(binding.beautySettingButton, binding.startLiveButton)
        // A translationZ of 12dp lifts the root above sibling views that have a lower z.
        binding.root.translationZ = Util.dpToPx(12).toFloat()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // innerBinding is not set to null here, so the next onCreateView reuses this binding.
        PressEffectUtil.removePressEffect(binding.beautySettingButton, binding.startLiveButton)
    }
}
