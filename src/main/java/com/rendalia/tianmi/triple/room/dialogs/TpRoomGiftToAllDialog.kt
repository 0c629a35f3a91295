/*
 * Shows a room gift panel that sends a chosen gift or bag gift to the members picked in the member
 * layout. newInstance stores refer 5 and the room id in the arguments. onViewCreated wires
 * GiftController observers and posts a delayed message whose handler builds the two-tab pager in
 * delayInit. Send clicks flow into processOnGiftSent, which filters the event and the targets
 * before calling the room send request. onDestroyView detaches listeners, selection, reported
 * height and the adapter.
 */
package com.rendalia.tianmi.triple.room.dialogs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.FragmentTpRoomGiftToAllBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.room.gift.TpBagFragment
import com.rendalia.tianmi.triple.room.gift.TpGiftFragment
import com.rendalia.tianmi.widgets.giftbag.GiftController
import com.rendalia.tianmi.widgets.giftbag.GiftSentEvent

class TpRoomGiftToAllDialog : PureBaseDialogFragment() {

    companion object {

        /**
         * Refer 5 is the value processOnGiftSent checks, so send events carrying any other refer
         * are ignored here.
         */
        fun newInstance(roomId: Int): TpRoomGiftToAllDialog {

            return TpRoomGiftToAllDialog().apply {

                val bundle = Bundle()
                bundle.putInt(EXTRA_REFER, 5)
                bundle.putInt(EXTRA_ROOM_ID, roomId)
                this.arguments = bundle
            }
        }

        const val EXTRA_ROOM_ID = "arg1"

        const val EXTRA_REFER = "refer"

        /**
         * Held in the companion object, so every instance of this dialog reuses one view tree
         * inflated from the application context.
         */
        private val binding: FragmentTpRoomGiftToAllBinding by lazy {

            FragmentTpRoomGiftToAllBinding.inflate(LayoutInflater.from(Util.appContext))
        }
    }

    private val refer: Int
        get() {

            // Throws when arguments are null; newInstance always sets them.
            return arguments?.getInt(EXTRA_REFER)!!
        }

    private val referId: Int
        get() {

            return arguments?.getInt(EXTRA_ROOM_ID) ?: 0
        }

    /**
     * Because the binding is shared, its root may still sit in a parent from an earlier showing,
     * so it is detached before being returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        (binding.root.parent as? ViewGroup)?.removeView(binding.root) // 可以null，第一次进入就为null了

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.giftMemberLayout.setup(referId)

        // Each observer is bound to viewLifecycleOwner, so it stops receiving once the view is
        // destroyed.
        GiftController.selectedGift.observe(viewLifecycleOwner) {

            currGift = it
        }

        GiftController.selectedBagGift.observe(viewLifecycleOwner) {

            currBagGift = it
        }

        GiftController.closeGiftDialogEvent.observe(viewLifecycleOwner) {

            // A null close event is skipped rather than dismissing the dialog.
            it ?: return@observe

            dismissAllowingStateLoss()
        }

        GiftController.sendClicked.observe(viewLifecycleOwner) {

            processOnGiftSent(it)
        }

        // Pager setup runs 180 ms later on the main looper, by which point realContent has usually
        // been laid out and has a height to report.
        handler.sendEmptyMessageDelayed(msgInitTask, 180L)
    }

    private val res by lazy {
        listOf(
            R.string.gift,
            R.string.bagpack
        )
    }

    private val msgInitTask = 201

    /**
     * Removes any duplicate pending init messages so delayInit runs once, and returns true to mark
     * every message handled.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback {

        if (it.what == msgInitTask) {

            it.target.removeMessages(msgInitTask)

            delayInit()
        }
        true
    })

    private var currGift: GiftListBean? = null //只能是显示当前的 tab gift

    private var currBagGift: GiftListBean? = null //只能是显示当前的 tab bag gift

    /**
     * Changed only by viewPagerChangeListener.
     */
    private var currPosition = 0 //0:gift; 1:bag

    private val viewPagerChangeListener = object : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {

            currPosition = position
        }
    }

    private fun processOnGiftSent(data: GiftSentEvent?) {

        data ?: return

        // Also returns when this dialog's activity is not the top one in Activities.
        if (data.refer != 5) return

        if (Activities.get().top != activity) return

        val isBag = data.isBag

        val gift = data.gift

        val amount = data.amount

        val targetIds = binding.giftMemberLayout.getSelectedUserIds()

        // The self check runs before the empty check; selecting yourself plus one other member
        // shows the self toast and sends nothing.
        if (targetIds.contains(Util.self().id)) {

            Util.showToast("不能给自己送礼")
            return
        }

        if (targetIds.isEmpty()) {

            Util.showToast("您还没有选择送礼对象")
            return
        }

        // isBag 0 sends a normal gift and 1 a bag gift; any other value sends nothing.
        when (isBag) {

            0 -> {

                GiftController.requestSendGiftByTpRoom(referId, targetIds, gift, amount)
            }

            1 -> {

                GiftController.requestSendBagGiftByTpRoom(referId, targetIds, gift, amount)
            }
        }
    }

    private fun delayInit() {

        GiftController.updateDialogDisplayHeight(binding.realContent.height)

        binding.tabLayout.attach(binding.viewPager)

        // Called while the pager still has no adapter.
        binding.viewPager.setCurrentItem(0, false)

        // Tabs follow res: position 0 builds TpGiftFragment, position 1 TpBagFragment, and any
        // position past res.size gets an empty PureBaseFragment. Only the visible tab is resumed.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getItem(position: Int): Fragment {

                if (position >= res.size) {

                    return PureBaseFragment() //就用空fragment顶上
                }

                val fragment: Fragment

                when (res[position]) {

                    R.string.gift -> {

                        fragment = TpGiftFragment.newInstance(refer, referId)
                    }

                    R.string.bagpack -> {

                        fragment = TpBagFragment.newInstance(refer, referId)
                    }

                    else -> fragment = PureBaseFragment()
                }

                return fragment
            }

            override fun getCount(): Int {

                return res.size
            }
        }

        binding.viewPager.addOnPageChangeListener(viewPagerChangeListener)


        // Fades the pager in from transparent over 700 ms.
        binding.viewPager.alpha = 0F
        binding.viewPager.animate().alpha(1F).setDuration(700).start()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (binding.root.parent as? ViewGroup)?.removeView(binding.root)

        // Clears the selected gift and resets the reported height to 0 so the next opening starts
        // fresh.
        GiftController.setSelected(null)

        GiftController.updateDialogDisplayHeight(0)

        binding.viewPager.clearOnPageChangeListeners()

        binding.tabLayout.clearOnTabSelectedListeners()

        // Cancels a pending delayInit if the view is destroyed inside the 180 ms delay.
        handler.removeMessages(msgInitTask)

        binding.viewPager.removeOnPageChangeListener(viewPagerChangeListener)

        (binding.root.parent as? ViewGroup)?.removeView(binding.root)

        binding.viewPager.animate().cancel()

        // The shared binding outlives this view, so its pager adapter is dropped here.
        binding.viewPager.adapter = null
    }
}
