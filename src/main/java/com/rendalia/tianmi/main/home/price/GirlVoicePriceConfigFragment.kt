/*
 * Provides the same step-up and step-down price screen, driven by the voice LiveData and requests
 * of the shared view model. onViewCreated observes the voice loading state and config, then
 * triggers requestVoiceInfo. Each config value goes through set, which updates the labels and
 * button states and binds the buttons to requestSetVoice. Since the view model is scoped to the
 * host activity, fragments in that activity read and change the same state.
 */
package com.rendalia.tianmi.main.home.price

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.t1v1.GirlPriceInfo
import com.rendalia.tianmi.databinding.FragmentGirlVoicePriceConfigBinding

class GirlVoicePriceConfigFragment : PureBaseFragment() {
    private var innerBinding: FragmentGirlVoicePriceConfigBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView has cleared it.
     */
    private val binding: FragmentGirlVoicePriceConfigBinding
        get() = innerBinding!!

    private val viewModel: GirlPriceConfigViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates only when no binding is held, so a view that is recreated keeps the existing
        // binding.
        innerBinding = innerBinding ?: FragmentGirlVoicePriceConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.voiceLoading.observe(viewLifecycleOwner) {
            binding.loading.visibility = if (it.isRefreshing()) View.VISIBLE else View.GONE
        }

        viewModel.voiceConfig.observe(viewLifecycleOwner) {
            set(it)
            // Keeps the placeholder over the content until the first config value is delivered.
            binding.viewLoading.visibility = View.GONE
        }

        viewModel.requestVoiceInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is destroyed.
        innerBinding = null
    }

    private var priceConfig: GirlPriceInfo? = null
    private val animScaleKick: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anims_scale_kick)
    }

    private fun set(data: GirlPriceInfo?) {
        if (data == null) return
        priceConfig = data
        binding.lvInfo.text = "当前心动等级：${data.anchorLevel}"

        val now = data.nowVideoPe ?: 0
        binding.price.text = now.toString()

        binding.rule.text = data.peInstructions

        // The bounds are read from the ends of the list without sorting. If the list is null or
        // empty, both bounds are 0, and any price above 0 leaves only decrease enabled.
        val list = priceConfig?.videoPeList
        val maxPrice = if (list.isNullOrEmpty()) 0 else list.last()
        val minPrice = if (list.isNullOrEmpty()) 0 else list.first()

        // Buttons at a bound are disabled and dimmed to alpha 0.3. The others are restored,
        // because one binding is reused across updates.
        if (now >= maxPrice) {
            binding.inc.isEnabled = false
            binding.inc.alpha = 0.3f
        } else {
            binding.inc.isEnabled = true
            binding.inc.alpha = 1f
        }

        if (now <= minPrice) {
            binding.dec.isEnabled = false
            binding.dec.alpha = 0.3f
        } else {
            binding.dec.isEnabled = true
            binding.dec.alpha = 1f
        }

        // The lambdas read binding at tap time, which is safe while the view exists because they
        // are attached to views of that binding.
        binding.dec.setOnClickListener {
            Tracker.onClick(it)
            binding.dec.startAnimation(animScaleKick)
            viewModel.requestSetVoice(activity, false)
        }
        binding.inc.setOnClickListener {
            Tracker.onClick(it)
            binding.inc.startAnimation(animScaleKick)
            viewModel.requestSetVoice(activity, true)
        }
    }
}
