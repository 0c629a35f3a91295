/*
 * Shows a gift picker with the user's balances and send controls, and passes the selected gift and
 * count to GiftController. onViewCreated first wires the views, then observes the balance,
 * send-view display and gift-list LiveData, and only then requests the gift list and balance.
 * Clicking an item updates selection through the adapter, keeps it in currentGift and reports it
 * to GiftController; send reads the count text and forwards it. The binding lives in the companion
 * object and is reused by every instance, so onCreateView detaches it from any old parent and
 * onDestroyView clears its listeners and adapter.
 */
package com.rendalia.tianmi.triple.room.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.FragmentTpGiftBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.giftbag.GiftController
import com.rendalia.tianmi.widgets.giftbag.GiftSendCount4PopupWindow
import com.rendalia.tianmi.widgets.giftbag.LiveBackpackAnimHelper
import com.rendalia.tianmi.widgets.giftbag.widgets.GiftSendView

class TpGiftFragment: PureBaseDialogFragment() {

    companion object {
        // Shared by all instances; inflated once with the application context
        private val binding: FragmentTpGiftBinding by lazy {
            FragmentTpGiftBinding.inflate(LayoutInflater.from(Util.getAppContext()))
        }

        /**
         * refer is stored under "refer" and referId under "arg1", the keys the getters below read
         * back.
         */
        fun newInstance(refer: Int, referId: Int): TpGiftFragment {
            return TpGiftFragment().apply {
                arguments = Bundle().apply {
                    putInt("refer", refer)
                    putInt("arg1", referId)
                }
            }
        }
    }

    /**
     * Each access reads the bundle again; refer throws if arguments is null, while referId falls
     * back to 0.
     */
    private val refer get() = arguments!!.getInt("refer")
    private val referId get() = arguments?.getInt("arg1") ?: 0

    /**
     * The selected gift, or null; send and showCountSelectDialog return early while it is null.
     */
    private var currentGift: GiftListBean? = null

    private val animScaleKick by lazy {
        AnimationUtils.loadAnimation(requireContext(), com.rendalia.tianmi.R.anim.anims_scale_kick)
    }
    private val giftPagerAdapter by lazy {
        TpGiftPagerAdapter()
    }
    /**
     * resetSelect runs first, so every click sets the count back to "1" and hides the send view;
     * the item's isChecked after notifyItemSelected then decides whether it becomes current or the
     * selection is cleared.
     */
    private val giftItemClickListener = { it: GiftListBean ->
        resetSelect(it)
        giftPagerAdapter.notifyItemSelected(it)
        currentGift = if (it.isChecked) it else null
        GiftController.updateSelectedGift(currentGift)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 如果上次没销毁的话，那么 parent 是存在的，所以这里需要先从现在的 parent 中移除
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        // 清掉 select 状态
        GiftController.clearGiftSelected()
        // The adapter and the pager detach here because the shared binding outlives this fragment
        // and would otherwise keep them.
        giftPagerAdapter.release()
        binding.let {
            it.sendBorderRight.clearAnimation()
            it.sendBorder.setOnClickListener(null)
            it.sendBorderLeft.setOnClickListener(null)
            it.sendBorderRight.setOnClickListener(null)
            it.coins.setOnClickListener(null)
            it.coins2.setOnClickListener(null)
            it.txtCharge.setOnClickListener(null)
            it.giftSendView.setCallback(null)
            it.giftViewPager.adapter = null
        }
        LiveBackpackAnimHelper.release()
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        AppUserController.userBalance.observe(viewLifecycleOwner, { bean ->
            binding.coins.text = FormatCoinsUtil.format(bean?.balance)
            binding.coins2.text = FormatCoinsUtil.format(bean?.yellowDiamondsBalance)
        })
        GiftController.getSendViewDisplayEvent().observe(viewLifecycleOwner, {
            if (it != null) {
                binding.giftSendView.display()
            }
        })
        GiftController.gifts.observe(viewLifecycleOwner, { list ->
            currentGift = list.firstOrNull { it.isChecked }
            GiftController.updateSelectedGift(currentGift)
            binding.backpackEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            resetSelect(currentGift)
            giftPagerAdapter.set(list)
            // The indicator is sized to the new page count, then synced to the pager's current
            // page.
            binding.giftIndicator.set(giftPagerAdapter.count)
            binding.giftIndicator.select(binding.giftViewPager.currentItem)
        })

        // The requests are made after the observers are registered, so the results reach the
        // observers above.
        GiftController.reqGiftList(refer, 7, referId)
        AppUserController.requestBalance()
    }

    private fun initialViews() {
        // 这个地方的显示建立在能获取到用户 isAnchor 的基础上
        binding.sendBorder.visibility = if (refer == 3) {
            if (LiveController.isAnchor()) {
                View.GONE
            } else {
                View.VISIBLE
            }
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
        binding.giftSendView.setCallback(object: GiftSendView.Callback{
            override fun onClick(view: View) {
                send()
            }
            override fun onVisibleChanged(visibility: Int) {
                // While the send view is visible the border goes fully transparent, and
                // sendBorderLeft checks alpha > 0, so the count picker opens only while the send
                // view is hidden.
                binding.sendBorder.alpha = if (visibility == View.VISIBLE) {
                    0f
                } else {
                    1f
                }
            }
        })
        binding.sendBorderLeft.setOnClickListener {
            if (binding.sendBorder.alpha > 0f) {
                showCountSelectDialog()
            }
        }
        binding.sendBorderRight.setOnClickListener {
            binding.sendBorderRight.startAnimation(animScaleKick)
            send()
        }
        binding.giftViewPager.adapter = giftPagerAdapter
        giftPagerAdapter.listener = giftItemClickListener
        binding.giftIndicator.attach(binding.giftViewPager)
    }

    private fun send() {
        // An empty count falls back to 1; text "10" gives 10.
        val sendCount = if (binding.sendCount.text.isNotEmpty()) {
            binding.sendCount.text.toString().toInt()
        } else 1
        val currentGift = currentGift ?: return
        GiftController.notifyClickedSent(0, currentGift, sendCount, refer)
    }

    private fun showCountSelectDialog() {
        val context = context ?: return
        val currentGift = currentGift ?: return
        // Gifts with sendType 2 get no count picker, matching resetSelect, which hides the count
        // controls for them.
        if (currentGift.sendType == 2) {
            return
        }
        // If the gift has no initGiftGroupList, no popup is shown.
        currentGift.initGiftGroupList?.let { list ->
            GiftSendCount4PopupWindow.Builder(context)
                .setCallback(::updateSendCount)
                .create(list)
                .show(binding.sendCount)
        }
    }
    /**
     * The popup's chosen count is written to sendCount, which send parses later.
     */
    private fun updateSendCount(count: Int) {
        binding.sendCount.text = count.toString()
    }

    private fun resetSelect(data: GiftListBean?) {
        binding.sendCount.text = "1"
        // With no gift selected or a sendType 2 gift, the count background and left border become
        // INVISIBLE, which keeps their layout space.
        val isPrivileged = data == null || data.sendType == 2
        binding.countBg.visibility = if (isPrivileged) View.INVISIBLE else View.VISIBLE
        binding.sendBorderLeft.visibility = if (isPrivileged) View.INVISIBLE else View.VISIBLE
        binding.giftSendView.hide()
    }

}
