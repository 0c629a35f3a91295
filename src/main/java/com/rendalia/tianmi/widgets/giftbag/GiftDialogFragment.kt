/*
 * Shows a paged gift panel dialog with gift, optional HD, noble and backpack tabs, and a tip strip
 * whose text follows the selected page and the gift selected on it. Selections arrive from
 * GiftController LiveData in onViewCreated, and page changes from the pager listener; both feed
 * the two tip-update methods. The view binding lives in the companion object, so one inflated view
 * tree is shared by every instance and detached from any old parent on create and destroy. Pager
 * setup runs only after a delayed handler message posted from onViewCreated.
 */
package com.rendalia.tianmi.widgets.giftbag

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.FragmentGiftDialogBinding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.noble.giftbag.NobleGiftBagFragment
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.profile.giftwall.GiftWallDetailActivity
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.giftbag.active.GiftHDFragment
import com.rendalia.tianmi.widgets.giftbag.bag.BagFragment

class GiftDialogFragment : PureBaseDialogFragment() {
	/**
	 * Tab order decides page positions: voice type gives gift and backpack only; otherwise HD sits
	 * at index 1 when enabled. The backpack is always last.
	 */
	private val res by lazy {
		if (AppUserController.isVoiceType()) listOf(R.string.gift, R.string.bagpack) else {
			if (hasHDGiftTab) listOf(R.string.gift, R.string.hd, R.string.noble, R.string.bagpack) else listOf(R.string.gift, R.string.noble, R.string.bagpack)
		}
	}
	
	/**
	 * Runs once from the handler. It records the content height in GiftController, binds the tabs,
	 * then installs the adapter and fades the pager in over 700 ms.
	 */
	private fun delayInit() {
		GiftController.updateDialogDisplayHeight(binding.realContent.height)
		binding.tabLayout.attach(binding.viewPager, hasHDGiftTab)
		binding.viewPager.setCurrentItem(0, false)
		binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
			override fun getItem(position: Int): Fragment {
				// Positions past the tab list, or unknown ids, get an empty PureBaseFragment.
				if (position >= res.size) return PureBaseFragment()
				return when (res[position]) {
					R.string.gift -> GiftFragment.newInstance(refer, referId)
					R.string.hd -> GiftHDFragment.newInstance(refer, referId)
					R.string.noble -> NobleGiftBagFragment.newInstance(refer, referId)
					R.string.bagpack -> BagFragment.newInstance(refer, referId)
					else -> PureBaseFragment()
				}
			}
			
			override fun getCount(): Int {
				return res.size
			}
		}
		binding.viewPager.addOnPageChangeListener(viewPagerChangeListener)
		binding.viewPager.alpha = 0f
		binding.viewPager.animate().alpha(1f).setDuration(700).start()
	}
	
	/**
	 * Posted 180 ms after onViewCreated and cancelled in onDestroyView, so pager setup never runs
	 * after the view is gone.
	 */
	@Suppress("HandlerLeak")
	private val handler = object : Handler(Looper.getMainLooper()) {
		// 延后执行页面初始化
		override fun handleMessage(msg: Message) {
			if (msgInitTask == msg.what) {
				// Drops any other queued init messages so delayInit runs only once per burst.
				msg.target.removeMessages(msgInitTask)
				this@GiftDialogFragment.delayInit()
			}
		}
	}
	
	private var currPosition: Int = 0
	private val viewPagerChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
		override fun onPageSelected(position: Int) {
			currPosition = position
			updateBagGiftTipInfo()
			updateGiftTipInfo()
		}
	}
	/**
	 * Index of the backpack page; for example four tabs put it at 3.
	 */
	private val positionBag get() = res.size - 1
	
	/**
	 * The shared root may still hang under a previous dialog's container, so it is detached before
	 * being returned.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		(binding.root.parent as? ViewGroup)?.removeView(binding.root)
		
		return binding.root
	}
	
	/**
	 * Both are read from the arguments on first use; a missing referId key yields 0.
	 */
	private val refer: Int by lazy { arguments!!.getInt(EXTRA_REFER) }
	private val referId: Int by lazy { arguments!!.getInt(EXTRA_REFER_ID) }
	private val hasHDGiftTab by lazy {
		computeHasHDGiftTab()
	}

	private fun computeHasHDGiftTab() = AppConfigs.get().getHdGiftEnable()
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		GiftController.selectedGift.observe(viewLifecycleOwner) {
			currGift = it
			updateGiftTipInfo()
		}
		GiftController.selectedBagGift.observe(viewLifecycleOwner) {
			currBagGift = it
			updateBagGiftTipInfo()
		}
		GiftController.selectedGiftHD.observe(viewLifecycleOwner) {
			currGiftHD = it
			updateGiftTipInfo()
		}
		// A null event is ignored; any other value closes the dialog.
		GiftController.closeGiftDialogEvent.observe(viewLifecycleOwner) {
			it ?: return@observe
			dismissAllowingStateLoss()
		}
		
		// Only for live rooms: the panel closes once the room info reports status 0.
		if (refer == GiftController.GIFT_REFER_LIVE) {
			LiveController.roomInfo.observe(viewLifecycleOwner) {
				if (it != null && it.status == 0) {
					dismissAllowingStateLoss()
				}
			}
		}
		handler.sendEmptyMessageDelayed(msgInitTask, 180)
		binding.giftWallButton.isVisible = !AppUserController.isVoiceType()
		binding.giftWallButton.setOnClickCallback {
			GiftWallDetailActivity.start(it.context, referId)
		}
	}
	
	private var currBagGift: GiftListBean? = null
	/**
	 * On the backpack page the tip shows the selected bag gift's description. Elsewhere the
	 * treasure box shows if the current regular gift has a description.
	 */
	private fun updateBagGiftTipInfo() {
		val tip = currBagGift?.description
		val show = currPosition == positionBag
		binding.treasureBoxLayout.isVisible = currPosition != positionBag && currGift?.description != null
		binding.tip.isVisible = show && tip != null
		binding.tip.text = tip
		binding.tipClick.setOnClickListener {
			dismissAllowingStateLoss()
		}
	}
	
	private var currGift: GiftListBean? = null
	private var currGiftHD: GiftListBean? = null
	/**
	 * Chooses the treasure-box text by page: index 0 uses the regular gift. Index 1 uses the HD
	 * gift only when the HD tab exists, since otherwise index 1 is noble or the backpack.
	 */
	private fun updateGiftTipInfo() {
		val show = currPosition == positionBag
		val tip = when (currPosition) {
			0 -> currGift?.description
			1 -> currGiftHD?.description.takeIf { hasHDGiftTab }
			else -> null
		}
		// Hidden on the backpack page even with text, so tip and treasure box never show together.
		// With voice type, index 1 is the backpack and stays hidden here.
		binding.treasureBoxLayout.isVisible = currPosition != positionBag && tip != null
		binding.tip.isVisible = show && currBagGift?.description != null
		binding.treasureBox.text = tip
		binding.tipClick.setOnClickListener {
			dismissAllowingStateLoss()
		}
		binding.tipTreasureBoxButton.setOnClickListener {
			// 跳转到网页版
			WebJSActivity.start(binding.tipTreasureBoxButton.context, Constants.blindBoxRule, "规则说明")
		}
	}
	
	/**
	 * Resets shared controller state, the selection and the height, and strips listeners, pending
	 * init, animation and adapter. The shared binding can then be reused by the next instance.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		(binding.root.parent as? ViewGroup)?.removeView(binding.root)
		GiftController.selected = null
		GiftController.updateDialogDisplayHeight(0)
		binding.viewPager.clearOnPageChangeListeners()
		binding.tabLayout.clearOnTabSelectedListeners()
		handler.removeMessages(msgInitTask)
		binding.viewPager.removeOnPageChangeListener(viewPagerChangeListener)
		(binding.root.parent as? ViewGroup)?.removeView(binding.root)
		binding.viewPager.animate().cancel()
		binding.viewPager.adapter = null
	}
	
	companion object {
		const val EXTRA_REFER = "refer"
		const val EXTRA_REFER_ID = "arg1"
		private val msgInitTask = 201
		/**
		 * Lazily inflated once with the application context and kept for the process; onCreateView
		 * and onDestroyView handle its reparenting.
		 */
		private val bindingDelegate = lazy<FragmentGiftDialogBinding> { createBinding() }

		private fun createBinding() = FragmentGiftDialogBinding.inflate(LayoutInflater.from(App.instance))
		private val binding by bindingDelegate
		
		/**
		 * 使用[referId]和[refer]显示礼物面板
		 */
		fun newInstance(refer: Int, referId: Int? = null): GiftDialogFragment {
			return GiftDialogFragment().apply {
				arguments = bundleOf(EXTRA_REFER to refer).also { bundle ->
					referId?.let {
						bundle.putInt(EXTRA_REFER_ID, it)
					}
				}
			}
		}
	}
}
