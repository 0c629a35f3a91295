/*
 * Shows pages of gifts, the user's balances and a send control, and passes the chosen gift and
 * count to GiftController when the user sends. Every instance shares one inflated binding held in
 * the companion object, so onCreateView detaches that root from its old parent and onDestroyView
 * detaches it again and clears its listeners, adapter and callbacks. onViewCreated wires the
 * clicks through initialViews first, then observes balance, send-view and gift-list LiveData, and
 * only then requests the gift list and the balance. The selection is held in currentGift, set from
 * the list's checked item or from item clicks, and copied to GiftController.
 */
package com.rendalia.tianmi.widgets.giftbag.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.FragmentGiftBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.giftbag.GiftController
import com.rendalia.tianmi.widgets.giftbag.GiftPagerAdapter
import com.rendalia.tianmi.widgets.giftbag.GiftSendCount4PopupWindow
import com.rendalia.tianmi.widgets.giftbag.LiveBackpackAnimHelper
import com.rendalia.tianmi.widgets.giftbag.widgets.GiftSendView

class GiftHDFragment : PureBaseDialogFragment() {

    companion object {

        // Shared across fragment instances; the root is detached from any old parent before reuse
        private val binding: FragmentGiftBinding by lazy { createGiftBinding() }

        private fun createGiftBinding(): FragmentGiftBinding =
            FragmentGiftBinding.bind(LayoutInflater.from(App.instance).inflate(R.layout.fragment_gift, null))

        /**
         * The keys written here, "refer" and "arg1", are the same keys the refer and referId
         * getters read back.
         */
        fun newInstance(refer: Int, referId: Int): GiftHDFragment {
            return GiftHDFragment().apply {
                arguments = Bundle().apply {
                    putInt("refer", refer)
                    putInt("arg1", referId)
                }
            }
        }
    }

    private val animScaleKick: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anims_scale_kick)!!
    }

    /**
     * The !! throws only when arguments is null, for example when the fragment is built without
     * newInstance. A missing key gives 0 from Bundle.getInt.
     */
    private val refer: Int
        get() = arguments?.getInt("refer")!!

    private val referId: Int
        get() = arguments?.getInt("arg1") ?: 0

    private val giftPagerAdapter: GiftPagerAdapter by lazy { createGiftPagerAdapter() }

    private fun createGiftPagerAdapter() = GiftPagerAdapter()

    private var currentGift: GiftListBean? = null

    /**
     * An Android view can have only one parent. Without this removal, handing the shared root to a
     * new container would throw IllegalStateException.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        return binding.root
    }

    /**
     * The shared binding outlives this fragment, and the listeners and callbacks cleared below
     * capture this instance. Nulling them stops the reused views from keeping the fragment
     * reachable.
     */
    override fun onDestroyView() {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        GiftController.clearGiftHDSelected()
        giftPagerAdapter.release()
        binding.sendBorderRight.clearAnimation()
        binding.sendBorder.setOnClickListener(null)
        binding.sendBorderLeft.setOnClickListener(null)
        binding.sendBorderRight.setOnClickListener(null)
        binding.coins.setOnClickListener(null)
        binding.coins2.setOnClickListener(null)
        binding.txtCharge.setOnClickListener(null)
        binding.giftSendView.setCallback(null)
        binding.giftViewPager.adapter = null
        LiveBackpackAnimHelper.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()
        AppUserController.userBalance.observe(viewLifecycleOwner) {
            binding.coins.text = FormatCoinsUtil.format(it?.balance)
            binding.coins2.text = FormatCoinsUtil.format(it?.yellowDiamondsBalance)
        }
        GiftController.sendViewDisplayEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.giftSendView.display()
            }
        }
        // The first gift with isChecked becomes the selection, or null if none is checked.
        // resetSelect runs on every list update, so the count goes back to "1". The indicator is
        // sized from the adapter's count after set, then given the pager's current page.
        GiftController.giftsHD.observe(viewLifecycleOwner) {
            currentGift = it.firstOrNull { gift -> gift.isChecked }
            GiftController.updateSelectedGiftHD(currentGift)
            binding.backpackEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            resetSelect(currentGift)
            giftPagerAdapter.set(it)
            binding.giftIndicator.set(giftPagerAdapter.count)
            binding.giftIndicator.select(binding.giftViewPager.currentItem)
        }
        GiftController.reqGiftList(refer, 5, referId)
        AppUserController.requestBalance()
    }

    private fun initialViews() {
        // In the live refer the send border is hidden when LiveController.isAnchor() is true.
        // Every other refer always shows it.
        if (refer == GiftController.GIFT_REFER_LIVE) {
            binding.sendBorder.visibility = if (LiveController.isAnchor()) View.GONE else View.VISIBLE
        } else {
            binding.sendBorder.visibility = View.VISIBLE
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
        binding.giftSendView.setCallback(object : GiftSendView.Callback {
            override fun onClick(view: View) {
                send()
            }

            override fun onVisibleChanged(visibility: Int) {
                // The send border goes transparent while giftSendView is visible. The
                // sendBorderLeft click below checks alpha > 0, so the count picker cannot open
                // during that time.
                binding.sendBorder.alpha = if (visibility == View.VISIBLE) 0f else 1f
            }
        })

        binding.sendBorderLeft.setOnClickListener {
            if (binding.sendBorder.alpha > 0) {
                showCountSelectDialog()
            }
        }
        binding.sendBorderRight.setOnClickListener {
            binding.sendBorderRight.startAnimation(animScaleKick)
            send()
        }
        binding.giftViewPager.adapter = giftPagerAdapter
        giftPagerAdapter.setListener(giftItemClickListener)
        binding.giftIndicator.attach(binding.giftViewPager)
    }

    private fun send() {
        // An empty count field counts as 1. Otherwise the text is parsed, so "12" sends 12.
        // Nothing is sent while no gift is selected.
        val num = if (binding.sendCount.length() > 0) binding.sendCount.text.toString().toInt() else 1
        val gift = currentGift ?: return
        GiftController.notifyClickedSent(0, gift, num, refer)
    }

    /**
     * Returns without a popup when the context is gone, no gift is selected, the gift's sendType
     * is 2 or initGiftGroupList is null. A picked count is written into sendCount, where send
     * reads it.
     */
    private fun showCountSelectDialog() {
        val context = context ?: return
        val gift = currentGift ?: return
        if (gift.sendType == 2) {
            return
        }
        gift.initGiftGroupList?.let {
            GiftSendCount4PopupWindow.Builder(context)
                .setCallback { count -> updateSendCount(count) }
                .create(it)
                .show(binding.sendCount)
        }
    }

    private fun updateSendCount(count: Int) {
        binding.sendCount.text = count.toString()
    }

    /**
     * A null gift or sendType 2 hides the count background and the left border. INVISIBLE keeps
     * their layout space, so the row does not shift.
     */
    private fun resetSelect(data: GiftListBean?) {
        binding.sendCount.text = "1"
        val giftTypeInvalid = data == null || data.sendType == 2
        binding.countBg.visibility = if (giftTypeInvalid) View.INVISIBLE else View.VISIBLE
        binding.sendBorderLeft.visibility = if (giftTypeInvalid) View.INVISIBLE else View.VISIBLE
        binding.giftSendView.hide()
    }

    /**
     * After notifyItemSelected, the clicked gift becomes currentGift only if its isChecked is
     * true. Otherwise the selection is cleared and send does nothing.
     */
    private val giftItemClickListener: (GiftListBean) -> Unit = { gift: GiftListBean ->
        resetSelect(gift)
        giftPagerAdapter.notifyItemSelected(gift)
        currentGift = if (gift.isChecked) gift else null
        GiftController.updateSelectedGiftHD(currentGift)
    }
}
