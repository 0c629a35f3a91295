/*
 * Shows the noble gifts in a pager and lets the user pick one, choose a count and send it. The
 * gift list comes from GiftController LiveData after reqGiftList in onViewCreated. Each list
 * update, and each item click through giftItemClickListener, sets currentGift and passes it back
 * to GiftController. send reads the count from sendCount, checks the user's noble level and calls
 * GiftController.notifyClickedSent. Every instance shares one companion binding, so the root is
 * detached from any old parent on create and destroy, and all listeners are cleared on destroy.
 */
package com.rendalia.tianmi.main.noble.giftbag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.FragmentNobleGiftBagBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.giftbag.GiftController
import com.rendalia.tianmi.widgets.giftbag.GiftSendCount4PopupWindow
import com.rendalia.tianmi.widgets.giftbag.LiveBackpackAnimHelper
import com.rendalia.tianmi.widgets.giftbag.widgets.GiftSendView

class NobleGiftBagFragment : PureBaseDialogFragment() {

    companion object {

        // Shared binding, reused across fragment instances
        private val binding: FragmentNobleGiftBagBinding by lazy {
            FragmentNobleGiftBagBinding.inflate(LayoutInflater.from(Util.getApp()))
        }

        /**
         * The refer goes under "refer" and referId under "arg1", and getRefer and getReferId read
         * those same keys.
         */
        fun newInstance(refer: Int, referId: Int) = NobleGiftBagFragment().apply {
            arguments = Bundle().apply {
                putInt("refer", refer)
                putInt("arg1", referId)
            }
        }
    }

    private val animScaleKick: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anims_scale_kick)!!
    }

    private val giftPagerAdapter: NobleGiftPagerAdapter by lazy {
        NobleGiftPagerAdapter()
    }

    private var currentGift: GiftListBean? = null

    /**
     * resetSelect runs first, so the count goes back to "1" and the send view hides before the
     * adapter changes selection. isChecked is read after notifyItemSelected, so currentGift is
     * null when the item ends up unchecked.
     */
    private val giftItemClickListener = { data: GiftListBean ->
        resetSelect(data)
        giftPagerAdapter.notifyItemSelected(data)
        currentGift = if (data.isChecked) {
            data
        } else {
            null
        }

        GiftController.updateSelectedGift(currentGift)
    }

    internal fun getRefer(): Int {
        return arguments?.getInt("refer")!!
    }

    private fun getReferId(): Int {
        // Without arguments this falls back to 0.
        return arguments?.getInt("arg1") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)

        // clear backpack noble gift select status
        GiftController.clearBackpackNobleGiftSelected()
        // The binding outlives this fragment, so the adapter, callbacks and click listeners are
        // cleared here. Otherwise its views would keep calling into a destroyed instance.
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

        AppUserController.userBalance.observe(viewLifecycleOwner, Observer {
            binding.coins.text = FormatCoinsUtil.format(it?.balance)
        })
        // Any non-null event shows the send view, and its callback then sets sendBorder's alpha to
        // 0.
        GiftController.sendViewDisplayEvent.observe(viewLifecycleOwner, {
            if (it != null) {
                binding.giftSendView.display()
            }
        })

        GiftController.getNobleGifts().observe(viewLifecycleOwner, Observer {
            // update selected data
            currentGift = it.firstOrNull {
                it.isChecked
            }
            GiftController.updateSelectedGift(currentGift)

            binding.backpackEmpty.isVisible = it.isEmpty()
            // This runs after currentGift is set, so the count controls hide when nothing is
            // checked or the gift has sendType 2.
            resetSelect(currentGift)

            giftPagerAdapter.set(it)

            // The indicator is sized from the adapter count after set, then marks the pager's
            // current page.
            binding.giftIndicator.set(giftPagerAdapter.count)
            binding.giftIndicator.select(binding.giftViewPager.currentItem)
        })
        GiftController.reqGiftList(getRefer(), 4, getReferId())
        AppUserController.requestBalance()
    }


    private fun initialViews() {
        // In the live refer the send area is hidden for the anchor. For every other refer it is
        // shown.
        if (getRefer() == GiftController.GIFT_REFER_LIVE) {
            binding.sendBorder.isGone = LiveController.isAnchor()
        } else {
            binding.sendBorder.isVisible = true
        }
        ViewUtil.setOnClickCallback(binding.txtCharge) { RechargeActivity.to(requireContext(), "gift_dialog") }
        ViewUtil.setOnClickCallback(binding.coins) {
            RechargeActivity.to(requireContext(), "gift_dialog")
        }
        ViewUtil.setOnClickCallback(binding.coins2) {
            Util.showToast("黄钻可代替甜豆使用，有黄钻时将优先使用黄钻消费")
        }

        binding.giftSendView.setCallback(object : GiftSendView.Callback {
            override fun onClick(view: View) {
                send()
            }

            override fun onVisibleChanged(visibility: Int) {
                // A visible send view sets sendBorder's alpha to 0, and the sendBorderLeft click
                // checks for alpha above 0. So the count picker only opens while the send view is
                // not visible.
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
        // Empty text counts as 1, and "10" gives 10. The count is read before the gift null check,
        // so nothing is sent when no gift is selected.
        val count = if (binding.sendCount.text.isNotEmpty()) {
            Integer.parseInt(binding.sendCount.text.toString())
        } else {
            1
        }
        val gift = currentGift ?: return

        val userNobleLevel = Util.self().nobleLevel ?: 0
        // A user at level 3 sending a level-3 gift sends directly. A user at level 0 sending a
        // level-3 gift first asks giftUsePermission. Only onSuccess sends, so a failed response
        // sends nothing from here.
        if (userNobleLevel >= gift.nobleLevel) {
            GiftController.notifyClickedSent(0, gift, count, getRefer())
        } else {
            // Noble level too low: ask the server whether this gift may still be sent
            getApi2().giftUsePermission(gift.id, object : ApiRespListener<Any?>() {
                override fun onSuccess(t: Any?) {
                    GiftController.notifyClickedSent(0, gift, count, getRefer())
                }
            })
        }
    }

    private fun showCountSelectDialog() {
        val context = context ?: return
        // Gifts with sendType 2 get no count picker, which matches resetSelect hiding the count
        // controls for them.
        if (currentGift?.sendType == 2) {
            return
        }

        // The popup is anchored on sendCount, and the chosen value is written back to it through
        // updateSendCount.
        val data = currentGift?.initGiftGroupList ?: return
        GiftSendCount4PopupWindow.Builder(context)
                .setCallback { updateSendCount(it) }
                .create(data)
                .show(binding.sendCount)
    }

    internal fun updateSendCount(count: Int) {
        binding.sendCount.text = "$count"
    }

    private fun resetSelect(data: GiftListBean?) {
        binding.sendCount.text = "1"
        // isInvisible keeps the layout space of the hidden count controls, so the send row does
        // not shift when a gift is selected or cleared.
        val hidden = data == null || data.sendType == 2
        binding.countBg.isInvisible = hidden
        binding.sendBorderLeft.isInvisible = hidden
        binding.giftSendView.hide()
    }
}
