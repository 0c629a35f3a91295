package com.rendalia.tianmi.main.home.shop

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.ProItemInfo
import com.rendalia.tianmi.bean.ProductInfo
import com.rendalia.tianmi.databinding.ShopBuyDialogFragmentBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Buying one item of the shop: pick a period (up to four), optionally a friend to give it to (when
 * the item can be given), and pay.
 */
class ShopBuyDialogFragment : PureBaseDialogFragment() {

    companion object {
        fun newInstance(equipmentId: Int) = ShopBuyDialogFragment().apply {
            arguments = Bundle().apply { putInt("equipmentId", equipmentId) }
        }
    }

    private val equipmentId by lazy { arguments?.getInt("equipmentId") ?: 0 }

    private var innerBinding: ShopBuyDialogFragmentBinding? = null
    private val binding get() = innerBinding!!

    private var product: ProductInfo? = null
    private var selected: ProItemInfo? = null
    private var receiveMemberId: Int? = null
    private var buying = false

    private val periodViews: List<TextView> get() = listOf(binding.item1, binding.item2, binding.item3, binding.item4)

    override fun setWindow(win: Window) {
        super.setWindow(win)
        win.attributes = win.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        win.setGravity(Gravity.BOTTOM)
        win.setWindowAnimations(R.style.BaseDialog_AnimationStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        innerBinding = innerBinding ?: ShopBuyDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocalBroadcastManager.getInstance(Util.getAppContext())
            .registerReceiver(userSelectedReceiver, IntentFilter("com.rendalia.shopUserSelected"))
        binding.loading.visibility = View.VISIBLE
        binding.initLoadingBg.visibility = View.VISIBLE
        binding.song.setOnClickCallback { ShopSearchFriendDialogFragment.newInstance().show(childFragmentManager) }
        binding.shopDeleteUser.setOnClickCallback { setReceiver(null, null, null) }
        binding.submit.setOnClickCallback { buy() }
        periodViews.forEachIndexed { index, textView ->
            textView.setOnClickCallback { product?.periodDetails?.getOrNull(index)?.let { select(it) } }
        }
        setReceiver(null, null, null)
        getApi2(this).equipmentApiGetEquipmentBuySelection(equipmentId, object : ApiRespListener<ProductInfo?>() {
            override fun onSuccess(t: ProductInfo?) {
                val b = innerBinding ?: return
                b.loading.visibility = View.GONE
                b.initLoadingBg.visibility = View.GONE
                t?.let { show(it) }
            }

            override fun onFailure(e: Throwable) {
                innerBinding?.loading?.visibility = View.GONE
                Util.showToast(if (e is ServerException) e.respTip else "加载失败")
                dismissAllowingStateLoss()
            }
        })
        AppUserController.userBalance.observe(viewLifecycleOwner) {
            binding.text4Value.text = it?.coinNum?.toString().orEmpty()
        }
        AppUserController.requestBalance()
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(userSelectedReceiver)
        super.onDestroyView()
        innerBinding = null
    }

    private fun show(info: ProductInfo) {
        product = info
        binding.image.load(info.imgUrl)
        binding.name.text = info.equipmentName.orEmpty()
        binding.text1.text = "有效期"
        binding.text2.text = "价格"
        binding.text4.text = "余额"
        binding.text5.text = info.buyDesc ?: info.describe.orEmpty()
        binding.text3Layout.visibility = if (info.canSendStatus == 1) View.VISIBLE else View.GONE
        periodViews.forEachIndexed { index, textView ->
            val period = info.periodDetails.getOrNull(index)
            textView.visibility = if (period == null) View.GONE else View.VISIBLE
            textView.text = period?.periodDesc.orEmpty()
        }
        (info.periodDetails.firstOrNull { it.defaultSelected == 1 } ?: info.periodDetails.firstOrNull())?.let { select(it) }
    }

    private fun select(item: ProItemInfo) {
        selected = item
        val periods = product?.periodDetails.orEmpty()
        periodViews.forEachIndexed { index, textView ->
            textView.isSelected = periods.getOrNull(index) == item
        }
        binding.text1Value.text = item.periodDesc.orEmpty()
        binding.text2Value.text = item.periodPrice.orEmpty()
    }

    private fun setReceiver(memberId: Int?, avatar: String?, nickName: String?) {
        receiveMemberId = memberId
        val b = innerBinding ?: return
        if (memberId == null) {
            b.songAvatar.visibility = View.GONE
            b.shopDeleteUser.visibility = View.GONE
            b.songNick.text = "赠送好友"
        } else {
            b.songAvatar.visibility = View.VISIBLE
            b.shopDeleteUser.visibility = View.VISIBLE
            b.songAvatar.loadThumbnails(avatar, Util.dpToPx(24), transformation = ViewUtil.transformCropCircle)
            b.songNick.text = nickName.orEmpty()
        }
        b.submit.text = if (memberId == null) "购买" else "赠送"
    }

    private fun buy() {
        val item = selected ?: return
        if (buying) return
        buying = true
        getApi2(this).equipmentApiBuyEquipment(item.configId, equipmentId, receiveMemberId, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                buying = false
                Util.showToast(if (receiveMemberId == null) "购买成功" else "赠送成功")
                AppUserController.requestBalance()
                dismissAllowingStateLoss()
            }

            override fun onFailure(e: Throwable) {
                buying = false
                Util.showToast(if (e is ServerException) e.respTip else "购买失败，请稍后重试")
            }
        })
    }

    private val userSelectedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            val memberId = intent.getIntExtra("memberId", 0)
            if (memberId != 0) {
                setReceiver(memberId, intent.getStringExtra("profilePicture"), intent.getStringExtra("nickName"))
            }
        }
    }
}
