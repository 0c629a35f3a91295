/*
 * Shows a paged gift list, the user's coin balances and a send control in a dialog, and forwards
 * send requests to GiftController. On view creation it wires the click handlers, then observes the
 * balance, the gift list and the send-display event before requesting the gift list and the
 * balance. Each gift list update takes the first checked gift as the selection and refreshes the
 * pager and the indicator. All instances share one view binding, so onDestroyView detaches its
 * root and clears the listeners and adapter it set.
 */
package com.rendalia.tianmi.widgets.giftbag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.FragmentGiftBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.giftbag.widgets.GiftSendView

class GiftFragment : PureBaseDialogFragment() {

    companion object {
        /**
         * Stores refer under "refer" and referId under "arg1"; the getters below read these same
         * keys.
         */
        fun newInstance(refer: Int, referId: Int): GiftFragment {
            val instance = GiftFragment()
            val args = Bundle()
            args.putInt("refer", refer)
            args.putInt("arg1", referId)
            instance.arguments = args
            return instance
        }

        // One binding shared by every instance; it is detached from its previous parent before reuse.
        private val binding by lazy { FragmentGiftBinding.bind(LayoutInflater.from(App.instance).inflate(R.layout.fragment_gift, null)) }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so checkNotNull fails only when arguments itself
     * is null.
     */
    private val refer: Int
        get() = checkNotNull(arguments?.getInt("refer"))

    private val referId: Int
        get() = arguments?.getInt("arg1") ?: 0

    /**
     * The selected gift, or null; send and showCountSelectDialog return without acting while this
     * is null.
     */
    private var currentGift: GiftListBean? = null

    private val animScaleKick by lazy { AnimationUtils.loadAnimation(requireContext(), R.anim.anims_scale_kick)!! }

    private val giftPagerAdapter by lazy { GiftPagerAdapter() }
    /**
     * resetSelect puts the count back to "1" and hides the send view first; currentGift then
     * follows it.isChecked after the adapter is notified, so an unchecked result clears the
     * selection.
     */
    private val giftItemClickListener = { it: GiftListBean ->
        resetSelect(it)
        giftPagerAdapter.notifyItemSelected(it)
        currentGift = if (!it.isChecked) null else it
        GiftController.updateSelectedGift(currentGift)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        // The shared root may still be attached to an earlier dialog's container, and a view that
        // already has a parent cannot be added again.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()

        AppUserController.userBalance.observe(viewLifecycleOwner) {
            binding.coins.text = FormatCoinsUtil.format(it?.balance)
            binding.coins2.text = FormatCoinsUtil.format(it?.yellowDiamondsBalance)
        }

        GiftController.sendViewDisplayEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.giftSendView.display()
        }

        // A refreshed list can drop or change the old selection, so the selection is taken again
        // from the first checked item, or null when none is checked.
        GiftController.gifts.observe(viewLifecycleOwner) {
            currentGift = it.firstOrNull { it.isChecked }
            GiftController.updateSelectedGift(currentGift)

            binding.backpackEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            resetSelect(currentGift)
            giftPagerAdapter.set(it)
            binding.giftIndicator.set(giftPagerAdapter.count)
            binding.giftIndicator.select(binding.giftViewPager.currentItem)
        }
        // The observers are registered before these requests, so results delivered afterwards
        // reach them.
        GiftController.reqGiftList(refer, 0, referId)
        AppUserController.requestBalance()
    }

    private fun initialViews() {
        binding.coins2.visibility = if (AppUserController.isVoiceType()) View.VISIBLE else View.GONE
        // In a live room the send border shows only for a user who is not the anchor; for any
        // other refer it always shows.
        if (refer == GiftController.GIFT_REFER_LIVE) {
            binding.sendBorder.visibility = if (!LiveController.isAnchor()) View.VISIBLE else View.GONE
        } else {
            binding.sendBorder.visibility = View.VISIBLE
        }
        binding.txtCharge.setOnClickCallback { RechargeActivity.to(requireContext(), "gift_dialog") }
        binding.coins.setOnClickCallback { RechargeActivity.to(requireContext(), "gift_dialog") }
        binding.coins2.setOnClickCallback { Util.showToast("黄钻可代替甜豆使用，有黄钻时将优先使用黄钻消费") }

        binding.giftSendView.setCallback(object : GiftSendView.Callback {
            override fun onClick(view: View) {
                send()
            }

            override fun onVisibleChanged(visibility: Int) {
                // The border is transparent while the send view is visible; the click handler
                // below uses this alpha to block the count dialog.
                binding.sendBorder.alpha = if (visibility == View.VISIBLE) 0f else 1f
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

        giftPagerAdapter.setListener(giftItemClickListener)
        binding.giftIndicator.attach(binding.giftViewPager)
    }

    /**
     * The binding's views outlive this fragment, so its adapter, animation and listeners are
     * cleared here to stop them calling into a destroyed instance.
     */
    override fun onDestroyView() {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)

        GiftController.clearGiftSelected()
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

    private fun send() {
        // Empty count text sends 1; text "10" sends 10.
        val count = if (binding.sendCount.text.isNotEmpty()) binding.sendCount.text.toString().toInt() else 1
        GiftController.notifyClickedSent(0, currentGift ?: return, count, refer)
    }

    private fun showCountSelectDialog() {
        val context = this.context ?: return
        // Gifts with sendType 2 offer no count choice, matching the count controls that
        // resetSelect hides.
        if (currentGift == null || currentGift?.sendType == 2) {
            return
        }

        val initGiftGroupList = currentGift?.initGiftGroupList
        if (initGiftGroupList != null) {
            GiftSendCount4PopupWindow.Builder(context)
                .setCallback { updateSendCount(it) }
                .create(initGiftGroupList)
                .show(binding.sendCount)
        }
    }

    /**
     * Called from the count popup; send reads the count back from this text.
     */
    internal fun updateSendCount(count: Int) {
        binding.sendCount.text = count.toString()
    }

    private fun resetSelect(gift: GiftListBean?) {
        binding.sendCount.text = "1"
        // For a null gift or sendType 2 the count controls become INVISIBLE rather than GONE, so
        // the layout keeps their space.
        val countHidden = gift == null || gift.sendType == 2
        binding.countBg.visibility = if (countHidden) View.INVISIBLE else View.VISIBLE
        binding.sendBorderLeft.visibility = if (countHidden) View.INVISIBLE else View.VISIBLE
        binding.giftSendView.hide()
    }
}
