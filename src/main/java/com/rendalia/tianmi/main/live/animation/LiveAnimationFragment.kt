/*
 * Shows gift animations in a live room. Once the view exists, it puts a full-screen big-gift
 * display into the fullScreen container, shows the floating gift layout and registers a receiver
 * for "liveRoom:gift" messages. Each gift message goes to both activity-scoped view models. The
 * float model also gets the sender, parsed as UserInfo. onDestroyView hides the float layout and
 * unregisters the same receiver, so each view lifecycle registers and removes it once.
 */
package com.rendalia.tianmi.main.live.animation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.FragmentLiveAnimationBinding
import com.rendalia.tianmi.main.live.message.LiveGiftMessage
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.biggift.BigGiftDisplayFragment
import com.rendalia.tianmi.widgets.biggift.BigGiftViewModel
import com.rendalia.tianmi.widgets.floatgift.FloatGiftViewModel

class LiveAnimationFragment : PureBaseFragment() {

    private var innerBinding: FragmentLiveAnimationBinding? = null
    /**
     * Non-null view of innerBinding, usable only after onCreateView has assigned it.
     */
    private val binding get() = innerBinding!!

    private val floatGiftViewModel by activityViewModels<FloatGiftViewModel>()
    private val bigGiftViewModel by activityViewModels<BigGiftViewModel>()


    /**
     * Kept as one property so register and unregister get the same function reference; non-gift
     * messages are ignored.
     */
    private val receiver: (LiveMessage) -> Unit = {
        if (it is LiveGiftMessage) {
            bigGiftViewModel.put(it.giftListBean, it.giftListBean.giveAmount)
            floatGiftViewModel.put(UserInfo.parseByLiveIM(it.sender), it.giftListBean, it.giftListBean.giveAmount)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Reuses a binding that already exists instead of inflating again when the view is
        // recreated.
        innerBinding = innerBinding ?: FragmentLiveAnimationBinding.inflate(inflater, container, false)
        // 16dp of translationZ lifts the animation layer above sibling views with lower elevation.
        binding.root.translationZ = Util.dpToPx(16).toFloat()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // commitAllowingStateLoss lets this transaction go through even after the host state has
        // been saved.
        childFragmentManager.beginTransaction()
                .replace(R.id.fullScreen, BigGiftDisplayFragment.newInstance())
                .commitAllowingStateLoss()
        IMMessageHelper.registerLiveMessageReceiver(receiver, "liveRoom:gift")

        binding.layFloatGift.display()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding.layFloatGift.hide()
        IMMessageHelper.unRegisterLiveMessageReceiver(receiver)
    }
}
