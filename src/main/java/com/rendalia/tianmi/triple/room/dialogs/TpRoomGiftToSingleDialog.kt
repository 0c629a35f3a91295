/*
 * Lets the user send a gift to one room member. A shared view binding is shown with a user header,
 * and about 180 ms later a pager with gift and bag tabs is set up. GiftController's live data
 * feeds the current selections, close requests and send clicks into the dialog. Send clicks tagged
 * with refer 5 from the top activity become a request for this member, using the bag or normal
 * gift call. onDestroyView removes listeners, the pending message, the adapter and the reported
 * height.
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
import com.rendalia.tianmi.databinding.FragmentTpRoomGiftToSingleBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.room.gift.TpBagFragment
import com.rendalia.tianmi.triple.room.gift.TpGiftFragment
import com.rendalia.tianmi.widgets.giftbag.GiftController
import com.rendalia.tianmi.widgets.giftbag.GiftSentEvent

class TpRoomGiftToSingleDialog : PureBaseDialogFragment() {

    private val refer: Int
        get() = arguments?.getInt(EXTRA_REFER)!!
    private val memberId: Int
        get() = arguments?.getInt("memberId")!!
    /**
     * Falls back to 0 without arguments; used as the room id for the header, both tab pages and
     * send requests.
     */
    private val referId: Int
        get() = arguments?.getInt(EXTRA_ROOM_ID) ?: 0

    companion object {
        const val EXTRA_REFER = "refer"
        const val EXTRA_ROOM_ID = "arg1"

        // Shared view binding, re-attached to each new dialog instance
        private val binding: FragmentTpRoomGiftToSingleBinding by lazy {
            FragmentTpRoomGiftToSingleBinding.inflate(
                LayoutInflater.from(Util.appContext)
            )
        }

        fun newInstance(roomId: Int, userId: Int): TpRoomGiftToSingleDialog {
            val fragment = TpRoomGiftToSingleDialog()
            val args = Bundle()
            // Refer 5 identifies this screen; processOnGiftSent ignores send events with any other
            // refer.
            args.putInt(EXTRA_REFER, 5)
            args.putInt(EXTRA_ROOM_ID, roomId)
            args.putInt("memberId", userId)
            fragment.arguments = args
            return fragment
        }
    }


    private var currGift: GiftListBean? = null
    private var currBagGift: GiftListBean? = null
    private val res by lazy {
        listOf(
            R.string.gift,
            R.string.bagpack
        )
    }

    private var currPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userLayout.setup(referId, memberId, this)
        GiftController.selectedGift.observe(this.viewLifecycleOwner) {
            currGift = it
        }
        GiftController.selectedBagGift.observe(this.viewLifecycleOwner) {
            currBagGift = it
        }
        GiftController.closeGiftDialogEvent.observe(this.viewLifecycleOwner) {
            if (it != null) {
                dismissAllowingStateLoss()
            }
        }
        GiftController.sendClicked.observe(this.viewLifecycleOwner) {
            processOnGiftSent(it)
        }
        // Pager setup waits for the handler message, so delayInit reads realContent.height after
        // layout has had time to run.
        handler.sendEmptyMessageDelayed(msgInitTask, 180)
    }


    private fun processOnGiftSent(data: GiftSentEvent?) {
        if (data == null) return
        if (data.refer != 5) return
        // Only a dialog whose activity is on top of the stack acts, so another screen observing
        // the same controller does not send as well.
        if (Activities.get().top != activity) return
        val isBag = data.isBag
        val gift = data.gift
        val count = data.amount
        // Sending to oneself stops here with a toast, before any request is made.
        if (memberId == Util.self().id) {
            Util.showToast("\u4e0d\u80fd\u7ed9\u81ea\u5df1\u9001\u793c")
            return
        }
        // isBag 0 sends from the gift list, 1 from the bag; any other value sends nothing.
        when (isBag) {
            0 -> {
                GiftController.requestSendGiftByTpRoom(referId, listOf(memberId), gift, count)
            }
            1 -> {
                GiftController.requestSendBagGiftByTpRoom(referId, listOf(memberId), gift, count)
            }
        }
    }


    private fun delayInit() {
        // Reports the content height to the controller; onDestroyView resets it to 0.
        GiftController.updateDialogDisplayHeight(binding.realContent.height)
        binding.tabLayout.attach(binding.viewPager)
        binding.viewPager.setCurrentItem(0, false)
        binding.viewPager.adapter =
            object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = res.size

                override fun getItem(position: Int): Fragment {
                    // Returns a plain fragment for positions beyond the two titles.
                    if (position >= res.size) return PureBaseFragment()
                    // Pages are picked by title resource, so reordering res reorders the tabs;
                    // both pages get the same refer and room id.
                    return when (res[position]) {
                        R.string.gift -> TpGiftFragment.newInstance(
                            refer,
                            referId
                        )
                        R.string.bagpack -> TpBagFragment.newInstance(
                            refer,
                            referId
                        )
                        else -> PureBaseFragment()
                    }
                }
            }
        binding.viewPager.addOnPageChangeListener(viewPagerChangeListener)
        // Fades the pager in over 700 ms; onDestroyView cancels the animation.
        binding.viewPager.alpha = 0.0f
        binding.viewPager.animate().alpha(1f).setDuration(700).start()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the controller's shared selection so a later dialog starts with nothing selected.
        GiftController.selected = null
        GiftController.updateDialogDisplayHeight(0)
        binding.viewPager.clearOnPageChangeListeners()
        binding.tabLayout.clearOnTabSelectedListeners()
        // Drops a pending setup message so delayInit does not run after the view is gone.
        handler.removeMessages(msgInitTask)
        binding.viewPager.removeOnPageChangeListener(viewPagerChangeListener)
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        binding.viewPager.animate().cancel()
        // Detaching the adapter lets the shared binding take a fresh adapter next time.
        binding.viewPager.adapter = null
    }

    private val viewPagerChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Records the selected tab index.
            currPosition = position
        }
    }

    private val msgInitTask = 201

    private val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            msgInitTask -> {
                // Clears further queued init messages so one delayInit call covers them.
                it.target.removeMessages(msgInitTask)
                delayInit()
            }
        }
        // Returning true marks every message as handled.
        true
    }
}
