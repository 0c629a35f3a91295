/*
 * Shows gift effects over a room: when the view is created it puts a BigGiftDisplayFragment in the
 * full-screen container, registers a receiver for gift messages and starts the float gift layout
 * for the room. Each LiveGiftMessage is passed to both the big-gift and float-gift view models,
 * which are scoped to the activity. onDestroyView hides the layout, unregisters the same receiver
 * and only then drops the binding, because binding throws once _binding is null.
 */
package com.rendalia.tianmi.triple.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.FragmentTpRoomFloatBinding
import com.rendalia.tianmi.main.live.message.LiveGiftMessage
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.biggift.BigGiftDisplayFragment
import com.rendalia.tianmi.widgets.biggift.BigGiftViewModel
import com.rendalia.tianmi.widgets.floatgift.FloatGiftViewModel

class TpRoomFloatLayerFragment : PureBaseFragment() {

    companion object {
        /**
         * The room id travels in arguments so the lazy roomId can read it back after the fragment
         * is recreated.
         */
        fun newInstance(roomId: Int) = TpRoomFloatLayerFragment().apply {
            arguments = Bundle().apply {
                putInt("roomId", roomId)
            }
        }
    }

    private var _binding: FragmentTpRoomFloatBinding? = null

    /**
     * Scoped to the activity, so every fragment in the same activity that uses this model gets the
     * same instance and sees what the receiver puts here.
     */
    private val floatGiftViewModel by activityViewModels<FloatGiftViewModel>()

    /**
     * 大礼物展示 view model，与 [BigGiftDisplayFragment] 交互数据
     */
    private val bigGiftViewModel by activityViewModels<BigGiftViewModel>()

    private val roomId by lazy {
        // Throws if arguments is null; if the key is missing, getInt returns 0 instead.
        arguments?.getInt("roomId")!!
    }

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps an existing binding and inflates only when _binding is null, which is the case
        // after onDestroyView.
        _binding = _binding ?: FragmentTpRoomFloatBinding.inflate(inflater, container, false)
        // A 16dp elevation draws this layer above sibling views with lower elevation in the same
        // parent.
        binding.root.translationZ = Util.dpToPx(16).toFloat()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.beginTransaction()
            .replace(R.id.fullScreen, BigGiftDisplayFragment.newInstance())
            .commitAllowingStateLoss()

        // The receiver is a single stored lambda, so the reference passed to
        // unRegisterLiveMessageReceiver in onDestroyView matches the one registered here.
        IMMessageHelper.registerLiveMessageReceiver(receiver, "liveRoom:gift")

        binding.layFloatGift.setup(roomId)
        binding.layFloatGift.display()
    }


    // 礼物消息同时交给大礼物和飘屏礼物展示
    private val receiver: (LiveMessage) -> Unit = {
        if (it is LiveGiftMessage) {
            bigGiftViewModel.put(it.giftListBean, it.giftListBean.giveAmount)
            floatGiftViewModel.put(
                UserInfo.parseByLiveIM(it.sender),
                it.giftListBean,
                it.giftListBean.giveAmount
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, since binding throws afterwards.
        binding.layFloatGift.hide()
        IMMessageHelper.unRegisterLiveMessageReceiver(receiver)
        _binding = null
    }
}
