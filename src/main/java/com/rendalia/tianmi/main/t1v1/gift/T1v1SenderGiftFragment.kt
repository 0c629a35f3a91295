/*
 * Shows gift animations during a one-to-one session and turns the user's gift-send clicks into
 * send requests for the current receiver. When the view is created, it registers an IM message
 * handler, mounts the full-screen and floating gift display fragments, and starts observing gift
 * clicks and the receiver's user info. Incoming gift and opened-effect messages are moved to the
 * UI thread and fed into the activity-scoped big and floating gift view models. onDestroyView
 * unregisters the handler and drops the binding.
 */
package com.rendalia.tianmi.main.t1v1.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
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

class T1v1SenderGiftFragment : PureBaseFragment() {

    companion object {
        fun newInstance() = T1v1SenderGiftFragment()
    }

    /**
     * Activity-scoped, so these instances are shared with anything else in the host activity that
     * asks for the same view model types.
     */
    private val userViewModel : T1v1UserInfoViewModel by activityViewModels()
    internal val floatGiftViewModel : FloatGiftViewModel by activityViewModels()
    internal val bigGiftViewModel : BigGiftViewModel by activityViewModels()

    private var innerBinding : FragmentT1v1GiftBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = innerBinding!!

    /**
     * Cached from userViewModel and stays null until the first non-null user info arrives; while
     * it is null, gift sends are dropped.
     */
    internal var receiverUserInfo : UserInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps an already held binding instead of inflating a second one.
        innerBinding = innerBinding ?: FragmentT1v1GiftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the unregister in onDestroyView; both calls must pass the same lambda
        // instance.
        IMMessageHelper.register1v1MessageReceiver(t1v1MessageHandler)


        // commitAllowingStateLoss lets the transaction run even after state has been saved, but
        // the change can be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.fullScreen, BigGiftDisplayFragment.newInstance())
            .replace(R.id.floating, FloatGiftFragment.newInstance())
            .commitAllowingStateLoss()

        // Every click event goes through the filters in processOnGiftSent before anything is sent.
        GiftController.sendClicked.observe(viewLifecycleOwner) {
            processOnGiftSent(it)
        }



        userViewModel.userInfo.observe(viewLifecycleOwner) { userInfo ->
            userInfo?.let { receiverUserInfo = it }
        }


    }


    /**
     * Drops null events, events whose refer is not 2, and clicks arriving while this fragment's
     * activity is not the top activity.
     */
    internal fun processOnGiftSent(data: GiftSentEvent?) {
        data ?: return
        if (data.refer != 2) return
        if (Activities.get().top != activity) return


        val isBag = data.isBag
        val gift = data.gift
        val amount = data.amount
        // With no known receiver id, nothing is sent.
        val receiver = receiverUserInfo?.id ?: return

        // isBag 0 sends a regular gift; 1 sends a bag gift and reloads the bag list in the
        // callback; any other value is ignored.
        when (isBag) {
            0 -> {
                GiftController.requestSendGiftBy1v1OrPrivateChat(2,receiver, gift, amount)
            }
            1 -> {
                GiftController.requestSendBagGiftBy1v1OrPrivateChat(2, receiver, gift, amount) {
                    GiftController.requestBagGiftList(2, gift)
                }
            }
        }
    }

    // Shows gifts sent by self or by the current receiver, and the opened-effect notice
    private val t1v1MessageHandler : (T1v1Message) -> Unit = {
        if (it is T1v1GiftMessage) {
            // Each view model update is posted to the UI thread.
            Util.runOnUIThread {
                // Gifts from self show with the self profile, and gifts from the receiver show
                // with receiverUserInfo; gifts from anyone else are not displayed.
                if (it.sender?.memberId == Util.self().id) {
                    val giftBean = GiftListBean.from(it.gift)
                    val count = it.gift.giftAmount
                    bigGiftViewModel.put(giftBean,count)
                    floatGiftViewModel.put(UserInfo.parseBySelf(), giftBean,count)
                } else if (it.sender?.memberId == receiverUserInfo?.id) {
                    val giftBean = GiftListBean.from(it.gift)
                    val count = it.gift.giftAmount
                    bigGiftViewModel.put(giftBean,count)
                    floatGiftViewModel.put(receiverUserInfo, giftBean,count)
                }
            }
        } else if (it is T1v1SHOpenedMessage) {
            Util.runOnUIThread {
                // Plays the configured opened effect, using the type and URL from AppConfigs.
                bigGiftViewModel.put(AppConfigs.get().shOpenUrlType, AppConfigs.get().shOpenUrl)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        IMMessageHelper.unRegister1v1MessageReceiver(t1v1MessageHandler)

        // Releases the binding so the fragment does not hold the destroyed view hierarchy.
        innerBinding = null
    }

}
