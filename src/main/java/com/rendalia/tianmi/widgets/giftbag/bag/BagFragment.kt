/*
 * Shows the user's backpack of gifts in a pager, tracks which item is selected, and either sends
 * it or opens a mini-game or match screen when the user taps send. onViewCreated wires up the
 * views right away, and a handler message 300 ms later starts watching the balance and backpack
 * data and requests the list. Each list update and each item tap goes through resetSelect, which
 * sets the send button, the count controls and the label. The binding sits in a companion
 * property, so it is shared by every instance and must be cleared in onDestroyView.
 */
package com.rendalia.tianmi.widgets.giftbag.bag

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.bean.consumption.pay.ChargeDataBean
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.FragmentGiftBagBinding
import com.rendalia.tianmi.main.game.egg.EggActivity
import com.rendalia.tianmi.main.game.mining.GameMiningDialogFragment
import com.rendalia.tianmi.main.game.zp.GameZPDialogFragment
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchForBoyActivity
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.giftbag.GiftController
import com.rendalia.tianmi.widgets.giftbag.GiftSendCount4PopupWindow
import com.rendalia.tianmi.widgets.giftbag.LiveBackpackAnimHelper

/**
 * 背包
 */
class BagFragment : PureBaseDialogFragment() {


    /**
     * 引用位置
     */
    private val refer: Int
        get() = arguments?.getInt("refer")!!

    /**
     * 回调参数 1
     */
    private val referId: Int
        get() = arguments?.getInt("arg1") ?: 0
    /**
     * 标识是否点开福袋
     */
    var sourceType = 0

    /**
     * Holds the selected backpack item; null means nothing can be sent or counted.
     */
    private var currentGift: GiftListBean? = null

    /**
     * Loaded on first access, which is the first send click, so the fragment is attached by then.
     */
    private val animScaleKick: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anims_scale_kick)!!
    }
    private val giftPagerAdapter: PrivateBagPagerAdapter by lazy {
        PrivateBagPagerAdapter()
    }

    companion object {

        fun newInstance(refer: Int, referId: Int) = BagFragment().also {
            it.arguments = Bundle().also { arg ->
                arg.putInt("refer", refer)
                arg.putInt("arg1", referId)
            }
        }

        // The view of the fragment currently showing; inflated in onCreateView and released in
        // onDestroyView.
        private var currentBinding: FragmentGiftBagBinding? = null
        /**
         * Throws if read before onCreateView or after the reference is cleared.
         */
        internal val binding: FragmentGiftBagBinding
            get() = requireNotNull(currentBinding)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each view is inflated with this fragment's own inflater, so it uses this screen's context
        // and theme.
        currentBinding = FragmentGiftBagBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clears every listener and the adapter from the binding, because the view is held in a
     * companion reference and would otherwise keep callbacks into a destroyed instance.
     */
    override fun onDestroyView() {
        // Detaches the root from any parent it still has.
        binding.root.parent.let { it as? ViewGroup }?.removeView(binding.root)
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
        binding.backpackViewPager.adapter = null
        // Drops a pending delayed init so delayInit cannot observe against a view that no longer
        // exists.
        handler.removeMessages(msgInitTask)
        super.onDestroyView()
        // Clears the shared reference only if it still belongs to this instance's view, so a
        // binding set up by a newer instance stays.
        if (currentBinding?.root === view) {
            currentBinding = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()
        // The data observers and the list request are deferred by 300 ms, so the view shows before
        // data arrives; the balance request goes out at once.
        handler.sendEmptyMessageDelayed(msgInitTask, 300)
        AppUserController.requestBalance()
    }

    private fun delayInit() {
        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed; a null
        // bean is passed to the formatter as null.
        AppUserController.userBalance.observe(viewLifecycleOwner) { balanceBean: ChargeDataBean? ->
            binding.coins.text = FormatCoinsUtil.format(balanceBean?.balance)
            binding.coins2.text = FormatCoinsUtil.format(balanceBean?.yellowDiamondsBalance)
        }
        // 普通礼物
        GiftController.bagGifts.observe(viewLifecycleOwner) { list: List<GiftListBean> ->
            currentGift = list.firstOrNull { it.isChecked }
            GiftController.updateSelectedBagGift(currentGift)
            binding.backpackEmpty.isVisible = list.isEmpty()
            resetSelect(currentGift)
            giftPagerAdapter.set(list)
            // Page count and current page are taken after set(list), so the indicator matches the
            // new data.
            binding.backpackIndicator.set(giftPagerAdapter.getCount())
            binding.backpackIndicator.select(binding.backpackViewPager.currentItem)
        }
        GiftController.requestBagGiftList(refer)
    }

    private fun initialViews() {
        // Refer 4 gives sourceType 1 and any other refer gives 0; the value is passed on to the
        // Loot and egg screens.
        sourceType = if (refer == 4) {
            //福袋
            1
        } else {
            0
        }
        // In live rooms the send row is hidden for the anchor; everywhere else it shows.
        if (refer == GiftController.GIFT_REFER_LIVE) {
            binding.sendBorder.isVisible = !LiveController.isAnchor()
        } else {
            binding.sendBorder.isVisible = true
        }
        // 充值
        with(ViewUtil) {
            binding.txtCharge.setOnClickCallback {
                RechargeActivity.to(requireContext(), "gift_dialog")
            }
        }
        // 充值
        with(ViewUtil) {
            binding.coins.setOnClickCallback {
                RechargeActivity.to(requireContext(), "gift_dialog")
            }
        }
        // 提示
        with(ViewUtil) {
            binding.coins2.setOnClickCallback {
                Util.showToast("黄钻可代替甜豆使用，有黄钻时将优先使用黄钻消费")
            }
        }
        // count select
        binding.sendBorderLeft.setOnClickListener {
            showCountSelectDialog()
        }
        // send
        binding.sendBorderRight.setOnClickListener {
            binding.sendBorderRight.startAnimation(animScaleKick)
            send()
        }
        binding.backpackViewPager.adapter = giftPagerAdapter
        giftPagerAdapter.setListener(itemClick = giftItemClickListener)
        binding.backpackIndicator.attach(binding.backpackViewPager)
    }

    private fun resetSelect(data: GiftListBean?) {
        // Only isCanSend == 1 enables sending; a null item counts as not sendable.
        val canSend: Boolean = data?.isCanSend == 1
        binding.menuSendGift.setBackgroundResource(if (canSend) {
            R.drawable.ripple_red_button
        } else {
            R.drawable.shape_gray_button
        })
        binding.sendBorderRight.isEnabled = canSend
        // Every new selection resets the count to 1, which send() then reads back.
        binding.sendCount.text = "1"
        // The count picker is hidden, but keeps its space, when nothing is selected or the item
        // has sendType 2.
        val hide = data == null || data.sendType == 2
        binding.countBg.isInvisible = hide
        binding.sendBorderLeft.isInvisible = hide
        val jumpOperation = data?.jumpOperation
        // Items with a non-empty jumpOperation get the "use" label, matching the jump branch in
        // send().
        binding.menuSendGift.text = if (data != null && !jumpOperation.isNullOrEmpty() && jumpOperation.length > 0) {
            "使用"
        } else {
            "赠送"
        }
    }

    /**
     * 送出
     */
    private fun send() {
        // The count comes from the label; empty text means 1, and showCountSelectDialog fills it
        // with numbers only.
        val sendGiftCount = if (binding.sendCount.text.isNotEmpty()) binding.sendCount.text.toString().toInt() else 1
        val sendGift = currentGift ?: return
        // The stock check runs before any jump, so even game items need count ≥ chosen amount; for
        // example, 3 owned and 5 chosen shows a toast and stops.
        if (requiredBackpackGiftCount(sendGift, sendGiftCount)) {
            val jumpOperationText = sendGift.jumpOperation
            if (jumpOperationText != null) {
                // Each known operation closes the gift dialog and returns before sending; an
                // unknown non-null value falls through to notifyClickedSent like a plain gift.
                when (jumpOperationText) {
                    "GoldenMiner" -> {
                        GiftController.notifyCloseGiftDialog()
                        GameMiningDialogFragment.newInstance().show(Activities.get().top?.supportFragmentManager)
                        return
                    }
                    "Loot" -> {
                        GiftController.notifyCloseGiftDialog()
                        GameZPDialogFragment.newInstance(sourceType, referId).show(Activities.get().top?.supportFragmentManager)
                        return
                    }
                    "smashGoldenEggs" -> {
                        GiftController.notifyCloseGiftDialog()
                        EggActivity.start(requireContext(), sourceType, referId)
                        return
                    }
                    "jumpBoyMatch" -> {
                        GiftController.notifyCloseGiftDialog()
                        T1v1QuickMatchForBoyActivity.startToCreateQuickMatch(Activities.get().top, 2)
                        return
                    }
                }

            }
            GiftController.notifyClickedSent(1, sendGift, sendGiftCount, refer)
        }
    }

    /**
     * 显示赠送数量选择框
     */
    private fun showCountSelectDialog() {
        val context: Context = context ?: return
        val selectedGift = currentGift ?: return
        // Returns silently when the item has no group list, so the picker opens only for items
        // that provide one.
        val giftGroupList = selectedGift.initGiftGroupList ?: return

        GiftSendCount4PopupWindow.Builder(context)
                .setCallback { count: Int -> updateSendCount(count) }
                .create(giftGroupList)
                .show(binding.sendCount)
    }


    /**
     * resetSelect runs first, then the adapter updates its selection; the item's isChecked
     * afterwards decides whether it becomes current or the selection is cleared.
     */
    private val giftItemClickListener: (GiftListBean) -> Unit = {
        resetSelect(it)
        giftPagerAdapter.notifyItemSelected(it)
        currentGift = if (it.isChecked) {
            it
        } else {
            null
        }
        GiftController.updateSelectedBagGift(currentGift)
    }

    internal fun updateSendCount(count: Int) {
        binding.sendCount.text = count.toString()
    }

    private val msgInitTask = 202
    private val handler = Handler(Looper.getMainLooper()) {
        if (it.what == msgInitTask) {
            // Removes any other queued copies so delayInit runs once per message burst.
            it.target.removeMessages(msgInitTask)
            delayInit()
        }
        // Every message is reported as handled, including ones with other codes.
        true
    }

    /**
     * 判断礼物数量是否足够
     */
    private fun requiredBackpackGiftCount(sendGift: GiftListBean, sendGiftCount: Int): Boolean {
        // 背包礼物不足
        return if (sendGift.count < sendGiftCount) {
            // Shows a toast for the shortage, and the false return stops send() before it jumps or
            // sends.
            Util.showToast(R.string.the_number_of_gifts_in_the_backpack_is_insufficient)
            false
        } else {
            true
        }
    }
}
