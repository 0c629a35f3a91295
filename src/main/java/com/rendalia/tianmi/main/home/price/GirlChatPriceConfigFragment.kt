/*
 * Shows the current chat price from a GirlPriceInfo and lets the user step it down or up. It
 * observes the activity-scoped GirlPriceConfigViewModel: chatLoading toggles a loading indicator
 * and chatConfig feeds set(). requestChatInfo() is called after both observers are registered, so
 * the first result is not missed. Taps only ask the view model through requestSetChat, and the
 * screen changes when chatConfig emits again.
 */
package com.rendalia.tianmi.main.home.price

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.t1v1.GirlPriceInfo
import com.rendalia.tianmi.databinding.FragmentGirlChatPriceConfigBinding

class GirlChatPriceConfigFragment : PureBaseFragment() {
    /**
     * Scoped to the activity, so its state outlives this fragment's view and is shared with other
     * fragments of that activity.
     */
    private val viewModel: GirlPriceConfigViewModel by activityViewModels()
    /**
     * Lazy, so requireContext() is first called on a click, once the fragment is attached.
     */
    private val animScaleKick: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anims_scale_kick)
    }

    private var _binding: FragmentGirlChatPriceConfigBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window it throws.
     */
    private val binding: FragmentGirlChatPriceConfigBinding
        get() = _binding!!

    private var priceConfig: GirlPriceInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // After onDestroyView, _binding is null, so a fresh binding is inflated for the new view.
        _binding = _binding ?: FragmentGirlChatPriceConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed.
        viewModel.chatLoading.observe(viewLifecycleOwner) {
            binding.loading.isVisible = it.isRefreshing
        }
        viewModel.chatConfig.observe(viewLifecycleOwner) {
            set(it)
            // Hidden on every emission, even a null one that set() ignores.
            binding.viewLoading.isVisible = false
        }
        viewModel.requestChatInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun set(data: GirlPriceInfo?) {
        // A null emission leaves the current display unchanged.
        if (data == null) {
            return
        }
        this.priceConfig = data

        binding.lvInfo.text = "当前心动等级：${data.anchorLevel}"
        val peNow = data.nowChatPe ?: 0
        binding.price.text = "${peNow}"
        binding.rule.text = data.peInstructions
        
        // Treats the last list entry as the maximum and the first as the minimum; a null or empty
        // list makes both bounds 0.
        val maxPe = if (priceConfig?.chatPeList.isNullOrEmpty()) 0 else priceConfig?.chatPeList!!.last()
        val minPe = if (priceConfig?.chatPeList.isNullOrEmpty()) 0 else priceConfig?.chatPeList!!.first()

        // With the list [10, 20, 30] and nowChatPe 30, increase is disabled and decrease is
        // enabled; with an empty list, a price of 0 disables both buttons.
        if (peNow >= maxPe) {
            binding.inc.isEnabled = false
            binding.inc.alpha = 0.3f
        } else {
            binding.inc.isEnabled = true
            binding.inc.alpha = 1f
        }

        if (peNow <= minPe) {
            binding.dec.isEnabled = false
            binding.dec.alpha = 0.3f
        } else {
            binding.dec.isEnabled = true
            binding.dec.alpha = 1f
        }

        // Listeners are reassigned on each update; the boolean passed to requestSetChat picks the
        // direction, with false meaning decrease.
        binding.dec.setOnClickListener {
            binding.dec.startAnimation(animScaleKick)
            viewModel.requestSetChat(activity, false)
        }
        binding.inc.setOnClickListener {
            binding.inc.startAnimation(animScaleKick)
            viewModel.requestSetChat(activity, true)
        }
    }
}
