/*
 * Plays gift animations on the 1v1 receiver screen and forwards the user's gift sends to the
 * current peer. When the view is created it registers a 1v1 message listener, puts a full-screen
 * and a floating gift fragment in place, and observes the shared send-click stream and the peer's
 * user info. The listener and the binding are released in onDestroyView. Incoming gifts feed big
 * and floating gift view models scoped to the activity, which both child fragments share. A send
 * is only made once senderUserInfo has been set.
 */
package com.rendalia.tianmi.main.t1v1.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.FragmentT1v1GiftBinding
import com.rendalia.tianmi.main.t1v1.message.T1v1GiftMessage
import com.rendalia.tianmi.main.t1v1.message.T1v1Message
import com.rendalia.tianmi.main.t1v1.message.T1v1SHOpenedMessage
import com.rendalia.tianmi.main.t1v1.panel.T1v1UserInfoViewModel
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.biggift.BigGiftDisplayFragment
import com.rendalia.tianmi.widgets.biggift.BigGiftViewModel
import com.rendalia.tianmi.widgets.floatgift.FloatGiftFragment
import com.rendalia.tianmi.widgets.floatgift.FloatGiftViewModel
import com.rendalia.tianmi.widgets.giftbag.GiftController
import com.rendalia.tianmi.widgets.giftbag.GiftSentEvent

class T1v1ReceiverGiftFragment : PureBaseFragment() {

    private var innerBinding: FragmentT1v1GiftBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView has cleared innerBinding.
     */
    private val binding get() = innerBinding!!

    private val userViewModel: T1v1UserInfoViewModel by activityViewModels()

    internal val floatGiftViewModel: FloatGiftViewModel by activityViewModels()

    internal val bigGiftViewModel: BigGiftViewModel by activityViewModels()

    internal var senderUserInfo: UserInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses a binding that is still held instead of inflating again.
        innerBinding = innerBinding ?: FragmentT1v1GiftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removed again in onDestroyView, so messages arriving while no view exists are not
        // handled here.
        IMMessageHelper.register1v1MessageReceiver(t1v1MessageHandler)

        // commitAllowingStateLoss lets the transaction run even after state has been saved, though
        // such a transaction is not restored later.
        childFragmentManager.beginTransaction()
            .replace(R.id.fullScreen, BigGiftDisplayFragment.newInstance())
            // 浮动提示弹窗
            .replace(R.id.floating, FloatGiftFragment.newInstance())
            .commitAllowingStateLoss()

        // The observer is bound to the view lifecycle, so it stops delivering when the view is
        // destroyed.
        GiftController.sendClicked
            .observe(
                viewLifecycleOwner,
                Observer {
                    processOnGiftSent(it)
                }
            )
        userViewModel.userInfo.observe(viewLifecycleOwner, Observer {
            // Null values are skipped, so the last non-null peer info stays cached.
            it?.let {
                senderUserInfo = it
            }
        })
    }

    private val t1v1MessageHandler: (T1v1Message) -> Unit = { it ->
        if (it is T1v1GiftMessage) {
            // The handler may be called off the main thread, so view model updates are posted to
            // the UI thread.
            Util.runOnUIThread {
                // A gift from the local user is shown with the local user's own info, and one from
                // the cached peer with senderUserInfo. A gift from any other sender is dropped.
                if (it.sender?.memberId == Util.self().id) {
                    val giftList = GiftListBean.from(it.gift)
                    bigGiftViewModel.put(giftList, it.gift.giftAmount)
                    floatGiftViewModel.put(
                        UserInfo.parseBySelf(),
                        giftList,
                        it.gift.giftAmount
                    )
                } else if (it.sender?.memberId == senderUserInfo?.id) {
                    val giftList = GiftListBean.from(it.gift)
                    bigGiftViewModel.put(giftList, it.gift.giftAmount)
                    floatGiftViewModel.put(
                        senderUserInfo,
                        giftList,
                        it.gift.giftAmount
                    )
                }
            }
        } else if (it is T1v1SHOpenedMessage) {
            // An opened message plays the type and URL taken from app config, with no sender
            // check.
            Util.runOnUIThread {
                bigGiftViewModel.put(
                    AppConfigs.get().shOpenUrlType,
                    AppConfigs.get().shOpenUrl
                )
            }
        }
    }

    internal fun processOnGiftSent(data: GiftSentEvent?) {
        if (data == null) {
            return
        }
        // An event whose refer is not 2, or one raised while another activity is on top, is
        // ignored. This keeps other screens' sends from being handled here.
        if (data.refer != 2) {
            return
        }
        if (Activities.get().top != activity) {
            return
        }
        val isBag = data.isBag
        val gift = data.gift
        val amount = data.amount

        senderUserInfo?.apply {
            val receivedId = id
            // An isBag of 0 sends a regular gift. An isBag of 1 sends from the bag and then
            // reloads the bag list in the callback. Any other value sends nothing.
            if (isBag == 0) {
                GiftController.requestSendGiftBy1v1OrPrivateChat(
                    2,
                    receivedId,
                    gift,
                    amount
                )
            } else if (isBag == 1) {
                GiftController.requestSendBagGiftBy1v1OrPrivateChat(2, receivedId, gift, amount) {
                    GiftController.requestBagGiftList(2, gift)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IMMessageHelper.unRegister1v1MessageReceiver(t1v1MessageHandler)
        // Dropping the binding here avoids keeping the view tree after the view is destroyed.
        innerBinding = null
    }

    companion object {

        fun newInstance() = T1v1ReceiverGiftFragment()
    }
}
