/*
 * Shows the backpack gift panel as a dialog fragment: it pages through the gifts the user owns,
 * tracks the selected one, and either sends it or opens a game screen for it. Its views come from
 * one binding held in the companion object, so each instance reattaches that same root in
 * onCreateView and detaches it in onDestroyView. onViewCreated wires the clicks at once and posts
 * a message that runs delayInit 300 ms later, which observes the balance and bag-gift LiveData and
 * then requests the list. Each list update re-derives currentGift from the item marked checked and
 * refreshes the send controls, pager and indicator.
 */
package com.rendalia.tianmi.triple.room.gift

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.bean.consumption.pay.ChargeDataBean
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.FragmentTpGiftBagBinding
import com.rendalia.tianmi.main.game.egg.EggActivity
import com.rendalia.tianmi.main.game.mining.GameMiningDialogFragment
import com.rendalia.tianmi.main.game.zp.GameZPDialogFragment
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchForBoyActivity
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.giftbag.GiftController
import com.rendalia.tianmi.widgets.giftbag.GiftSendCount4PopupWindow
import com.rendalia.tianmi.widgets.giftbag.LiveBackpackAnimHelper

/**
 * 背包礼物
 */
class TpBagFragment : PureBaseDialogFragment() {

    companion object {

        /**
         * Inflated once from the application context on first access and shared by every instance
         * of this fragment, so its views and their state outlive any single fragment.
         */
        internal val binding: FragmentTpGiftBagBinding by lazy {
            FragmentTpGiftBagBinding.inflate(LayoutInflater.from(Util.appContext))
        }


        /**
         * refer is stored under "refer" and referId under "arg1"; refer drives sourceType,
         * send-button visibility and the bag list request, while referId goes only to the game
         * screens.
         */
        fun newInstance(refer: Int, referId: Int): TpBagFragment {
            val args = Bundle()
            args.putInt("refer", refer)
            args.putInt("arg1", referId)
            val fragment = TpBagFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Loaded on the first tap of the send button, because requireContext throws before the
     * fragment is attached.
     */
    private val animScaleKick: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anims_scale_kick)!!
    }
    private val giftPagerAdapter: TpBagPagerAdapter by lazy { TpBagPagerAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 防止连续打开出现抢占
        (binding.root.parent as? ViewGroup?)?.removeView(binding.root)
        return binding.root
    }

    private fun getRefer(): Int {
        // getInt yields 0 when the key is absent; requireNotNull throws only when arguments itself
        // is null.
        return requireNotNull(arguments?.getInt("refer"))
    }

    private fun getReferId(): Int {
        return arguments?.getInt("arg1") ?: 0
    }

    /**
     * 送礼物的来源类型，refer 为 4 时为 1，否则为 0
     */
    var sourceType = 0
    /**
     * Undoes what initialViews and delayInit set up on the shared binding, and clears the
     * selection in GiftController. It also cancels a pending init message, so delayInit never runs
     * after the view lifecycle has ended.
     */
    override fun onDestroyView() {
        (binding.root.parent as? ViewGroup?)?.removeView(binding.root)
        GiftController.clearBackpackBagGiftSelected()
        giftPagerAdapter.release()
        binding.sendBorderRight.clearAnimation()
        binding.sendBorder.setOnClickListener(null)
        binding.sendBorderLeft.setOnClickListener(null)
        binding.sendBorderRight.setOnClickListener(null)
        binding.coins.setOnClickListener(null)
        binding.coins2.setOnClickListener(null)
        binding.txtCharge.setOnClickListener(null)
        LiveBackpackAnimHelper.release()
        handler.removeMessages(msgInitTask)
        binding.backpackViewPager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()
        // Observers and the list request are deferred by 300 ms and run on the main thread through
        // the handler.
        handler.sendEmptyMessageDelayed(msgInitTask, 300)
        AppUserController.requestBalance()
    }

    /**
     * The only message the handler acts on; messages with any other what value are still consumed,
     * but nothing is done with them.
     */
    private val msgInitTask = 202
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == msgInitTask) {
            // Drops any further queued copies, so delayInit registers its observers once per
            // delay.
            msg.target.removeMessages(msgInitTask)
            delayInit()
        }
        true
    }

    private fun delayInit() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed;
        // the balance values come from the requestBalance call in onViewCreated.
        AppUserController.userBalance.observe(viewLifecycleOwner) { bean: ChargeDataBean? ->
            binding.coins.text = FormatCoinsUtil.format(bean?.balance)
            binding.coins2.text = FormatCoinsUtil.format(bean?.yellowDiamondsBalance)
        }
        GiftController.bagGifts.observe(
            viewLifecycleOwner
        ) { bagGifts: List<GiftListBean> ->
            currentGift = bagGifts.find { it.isChecked }
            GiftController.updateSelectedBagGift(currentGift)
            binding.backpackEmpty.visibility = if (bagGifts.isNotEmpty()) View.GONE else View.VISIBLE
            resetSelect(currentGift)
            giftPagerAdapter.set(bagGifts)
            binding.backpackIndicator.set(giftPagerAdapter.getCount())
            // The indicator is rebuilt with the new page count, then pointed at the pager's
            // current page.
            binding.backpackIndicator.select(binding.backpackViewPager.currentItem)
        }
        GiftController.requestBagGiftList(getRefer())
    }

    private fun initialViews() {
        // sourceType is only passed on to the Loot and smashGoldenEggs screens.
        sourceType = if (getRefer() == 4) 1 else 0
        // Hidden only when refer is 3 and the current user is the anchor; it is visible for every
        // other refer.
        binding.sendBorder.visibility = if (getRefer() == 3) {
            if (LiveController.isAnchor()) View.GONE else View.VISIBLE
        } else {
            View.VISIBLE
        }
        binding.txtCharge.setOnClickCallback {
            RechargeActivity.to(requireContext(), "gift_dialog")
        }
        binding.coins.setOnClickCallback {
            RechargeActivity.to(requireContext(), "gift_dialog")
        }
        binding.coins2.setOnClickCallback {
            Util.showToast("黄钻可代替甜豆使用，有黄钻时将优先使用黄钻消费")
        }
        binding.sendBorderLeft.setOnClickListener {
            Tracker.onClick(it)
            showCountSelectDialog()
        }
        binding.sendBorderRight.setOnClickListener {
            Tracker.onClick(it)
            binding.sendBorderRight.startAnimation(animScaleKick)
            // 发送礼物
            send()
        }

        binding.backpackViewPager.adapter = giftPagerAdapter
        giftPagerAdapter.setListener(giftItemClickListener)
        binding.backpackIndicator.attach(binding.backpackViewPager)
    }

    /**
     * Runs for a tapped item: the send controls are reset for it before the adapter is told of the
     * selection. currentGift then keeps the item only if it is still checked afterwards, so an
     * item left unchecked clears the selection.
     */
    private val giftItemClickListener: (GiftListBean) -> Unit = {
        resetSelect(it)
        giftPagerAdapter.notifyItemSelected(it)
        currentGift = it.run { if (!isChecked) null else this }
        GiftController.updateSelectedBagGift(currentGift)
    }

    private fun send() {
        // An empty count field means 1. For example, "10" asks for ten; with only 5 of that gift
        // in the bag, requiredBackpackGiftCount shows a toast and nothing is sent.
        val sendGiftCount =
            if (binding.sendCount.text.isNotEmpty()) binding.sendCount.text.toString().toInt() else 1
        // Nothing happens when no gift is selected.
        val currentGift = this.currentGift ?: return
        if (!requiredBackpackGiftCount(currentGift, sendGiftCount)) {
            return
        }
        val jumpOperation = currentGift.jumpOperation
        // The four known jump values close the gift dialog and open a screen instead of sending;
        // any other value falls through to a normal send.
        if (jumpOperation != null) {
            when (jumpOperation) {
                "jumpBoyMatch" -> {//速配查找小姐姐
                    GiftController.notifyCloseGiftDialog()
                    T1v1QuickMatchForBoyActivity.startToCreateQuickMatch(
                        Activities.get().top,
                        2
                    )
                    return
                }
                "GoldenMiner" -> {//打开挖矿界面
                    GiftController.notifyCloseGiftDialog()
                    val fragment = GameMiningDialogFragment.newInstance()
                    fragment.show(Activities.get().top?.supportFragmentManager)
                    return
                }
                "Loot" -> {
                    GiftController.notifyCloseGiftDialog()
                    // Loot and smashGoldenEggs pass sourceType and referId to the game they open.
                    val fragment = GameZPDialogFragment.newInstance(sourceType, getReferId())
                    fragment.show(Activities.get().top?.supportFragmentManager)
                    return
                }
                "smashGoldenEggs" -> {
                    GiftController.notifyCloseGiftDialog()
                    EggActivity.start(requireContext(), sourceType, getReferId())
                    return
                }
            }
        }
        // 发送从背包选取的礼物
        GiftController.notifyClickedSent(1, currentGift, sendGiftCount, getRefer())
    }

    /**
     * The selected bag gift, or null. It is set by the list observer and by item clicks, and read
     * by send and showCountSelectDialog.
     */
    private var currentGift: GiftListBean? = null

    private fun showCountSelectDialog() {
        // Returns silently when the fragment is detached, when nothing is selected, or when the
        // gift has no count group list.
        val context = context ?: return
        val selectedGift = currentGift ?: return
        val list = selectedGift.initGiftGroupList ?: return
        GiftSendCount4PopupWindow.Builder(context)
            .setCallback(::updateSendCount)
            .create(list)
            .show(binding.sendCount)
    }

    /**
     * Callback from the count popup; the text written here is what send parses on the next tap.
     */
    internal fun updateSendCount(count: Int) {
        binding.sendCount.setText(count.toString())
    }

    private fun resetSelect(data: GiftListBean?) {
        // Sending is enabled only when a gift is chosen and its isCanSend is 1.
        val enable = data != null && data.isCanSend == 1
        binding.menuSendGift.setBackgroundResource(
            if (enable) R.drawable.ripple_red_button else R.drawable.shape_gray_button
        )
        binding.sendBorderRight.isEnabled = enable
        // Every selection change resets the count to 1.
        binding.sendCount.text = "1"

        // sendType 2 hides the count picker, leaving the count at the 1 just set.
        val hideDialogCount = data == null || data.sendType == 2
        binding.countBg.visibility = if (hideDialogCount) View.INVISIBLE else View.VISIBLE
        binding.sendBorderLeft.visibility = if (hideDialogCount) View.INVISIBLE else View.VISIBLE
        // The label reads "use" for gifts with a jump operation and "give" for the rest, matching
        // the branch that send takes.
        binding.menuSendGift.text = if (data != null && !data.jumpOperation.isNullOrEmpty()) {
            "使用"
        } else {
            "赠送"
        }
    }

    /**
     * 检查背包礼物数量
     */
    private fun requiredBackpackGiftCount(gift: GiftListBean, sendGiftCount: Int): Boolean {
        // The check is only that the held count covers the request; an equal count passes.
        if (gift.count < sendGiftCount) {
            Util.showToast(R.string.the_number_of_gifts_in_the_backpack_is_insufficient)
            return false
        }
        return true
    }
}
