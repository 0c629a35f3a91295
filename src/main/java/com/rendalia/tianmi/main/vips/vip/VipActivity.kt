/*
 * Drives the VIP purchase screen: it loads the user's VIP state and the packages on offer from
 * VipModel, shows them in two lists, and sells the selected package through WeChat (in-app pay or
 * a mini program) or Alipay. Both payment paths end in waitRechargeResult, which shows a blocking
 * dialog and schedules a refresh five seconds later. A local broadcast signalling that the
 * recharge succeeded cancels that refresh and refreshes at once. rechargeIMMsgIsReceived ties the
 * two together, so a broadcast that arrives before the wait begins stops the dialog from
 * appearing.
 */
package com.rendalia.tianmi.main.vips.vip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.consumption.pay.WxPayBean
import com.rendalia.tianmi.bean.vips.VipUserBean
import com.rendalia.tianmi.databinding.VipLayoutBinding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.wallet.pay.alipay.AliPayHelper
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.jiandanlangman.requester.Requester

class VipActivity : PureBaseActivity(), AliPayHelper.AliPayResultLauncher {

    companion object {
        /**
         * A null context is ignored without an error. When findTargetActivity finds no activity
         * behind the context, FLAG_ACTIVITY_NEW_TASK is added, because Android requires it when an
         * activity is started from a non-activity context.
         */
        fun start(context: Context?) {
            if (null == context)
                return
            val intent = Intent(context, VipActivity::class.java)
            if (null == Util.findTargetActivity(context)) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    private val binding by lazy { VipLayoutBinding.inflate(layoutInflater) }
    private val wchatMiniprogramType by lazy { wchatMiniprogramTypeValue() }
    private val adapter by lazy { VipPackageAdapter() }
    private val privilegeAdapter by lazy { createPrivilegeAdapter() }
    private val vipModel: VipModel by viewModels()
    private val waitRechargeDialog by lazy { LoadingDialog.Builder(this).setCancelable(false).create() }
    private var vipUserBean: VipUserBean? = null
    /**
     * Holds 0 when VIP was never opened, 1 when it has expired and 2 when it is active; initData
     * sets it, and vipTextColor and the privilege adapter read it.
     */
    private var isVip: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ViewUtil.systemWindowInsetsTop.observe(this) {
            // Half of the top system inset is applied as padding on all four sides; an inset of
            // 48px gives 24px on each side.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }
        // Reading the lazy property forces registerForActivityResult to run during onCreate.
        // AndroidX requires registration before the activity is started, so a first access later,
        // from launch, would throw.
        aliPayResultLauncher.toString()
        initViews()
        initClick()
        vipModel.getVipNameList(this)
        vipModel.vipDetails.observe(this) {
            vipUserBean = it
            initData(it)
        }
        vipModel.vipPassagewayList.observe(this) {
            vipPassagewayView.setData(it ?: emptyList())
        }
        // The banner is added directly to the root layout, and its constraints come from the lazy
        // initializer. onDetachedFromWindow removes it again.
        binding.root.addView(vipPassagewayView)
        vipModel.buyVipRecord()
        LocalBroadcastManager
            .getInstance(App.instance)
            .registerReceiver(refreshVIPReceiver, IntentFilter("com.rendalia.tianmi.actionRefreshweixin"))
    }

    override fun onResume() {
        super.onResume()
        // A value above 1 means onPause advanced the counter from 1 to 2 while the activity stayed
        // alive, so the payment app was in front and the result has to be awaited. Any other value
        // is cleared without waiting.
        if (gotoWXPay > 1) {
            waitRechargeResult()
        }
        gotoWXPay = 0
    }

    private var gotoWXPay = 0
    override fun onPause() {
        super.onPause()
        // The counter is not advanced when the activity pauses because it is finishing.
        if (!isFinishing) {
            if (gotoWXPay == 1) {
                gotoWXPay += 1
            }
        }
    }

    private fun initViews() {
        //会员套餐
        binding.vipOpenList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.vipOpenList.adapter = adapter
        //会员特权
        binding.vipPrivilegeList.layoutManager = GridLayoutManager(this, 2)
        binding.vipPrivilegeList.addItemDecoration(vipPrivilegeDecoration())
        binding.vipPrivilegeList.adapter = privilegeAdapter
        binding.vipPrivilegeList.isNestedScrollingEnabled = false
    }

    //初始化页面数据
    private fun initData(vipUserBean: VipUserBean) {
        // The server's weixinPayType decides both the buyMethod sent with the order and whether
        // WeChat opens a mini program or in-app pay.
        wxPayType = vipUserBean.weixinPayType
        binding.tvTitle.text = "VIP会员"
        ViewUtil.load(binding.vipUserHead, vipUserBean.profilePicture, transform = ViewUtil.transformCropCircle)
        binding.vipUserName.text = vipUserBean.nickName
        // An expiry time of 0 means the user never bought VIP. Any other time in the past means
        // expired, and a future time means active, with the date shown.
        if (vipUserBean.vipExpireTime == 0L) {
            binding.vipUserDescribe.text = "VIP会员未开通"
            isVip = 0
        } else if (vipUserBean.vipExpireTime < System.currentTimeMillis()) {
            binding.vipUserDescribe.text = "VIP会员已过期"
            isVip = 1
        } else {
            isVip = 2
            binding.vipUserDescribe.text = "会员有效期至" + TimeDateUtil.getDate(vipUserBean.vipExpireTime, "yyyy-MM-dd")
        }
        adapter.setFirstVip(vipUserBean.isFirstOpen ?: 0)
        adapter.set(vipUserBean.vipInfoList)
        var defaultPackage: VipUserBean.VipPackageBean? = null
        for (packageBean in vipUserBean.vipInfoList) {
            if (packageBean.defaultFlag == 1)
                defaultPackage = packageBean
        }
        // With no package flagged defaultFlag == 1 (or no package) no privileges are listed;
        // when several are flagged, the last one wins.
        privilegeAdapter.set(defaultPackage?.privilegeList ?: emptyList())
        privilegeAdapter.setVipState(isVip)
        vipTextColor()
    }

    private fun vipTextColor() {
        // The card is four columns' worth of the screen width minus 64px; on a 1080px screen that
        // gives (1080 - 64) / 4 = 254px.
        val cardHeight = (Util.getScreenWidth() - 16 * 4) / 4
        binding.topCardBackground.layoutParams.height = cardHeight
        if (isVip == 0 || isVip == 1) {
            binding.topCardBackground.setImageResource(R.mipmap.vip_top_un_background_icon)
            binding.vipUserName.setTextColor(-1)
            binding.vipUserDescribe.setTextColor(0xffb4b4b4.toInt())
        } else {
            binding.topCardBackground.setImageResource(R.mipmap.vip_top_background_icon)
            binding.vipUserName.setTextColor(0xfff8c38e.toInt())
            // The first 6 characters are the fixed prefix "会员有效期至" set in initData and stay grey,
            // while the date that follows is tinted. This branch runs only for isVip == 2, so the
            // text always has that prefix here.
            val ss = SpannableString(binding.vipUserDescribe.text)
            ss.setSpan(ForegroundColorSpan(0xffb4b4b4.toInt()), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(ForegroundColorSpan(0xfff7cbae.toInt()), 6, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.vipUserDescribe.text = ss
        }

    }

    var wxPayType = 2

    private fun initClick() {
        binding.ivLeft.setOnClickListener {
            finish()
        }
        //微信支付
        binding.payWeixin.setOnClickListener {
            val dialog = LoadingDialog.Builder(this).create()
            dialog.show()
            api2.buyVIP(this)
                .addParam("vipId", adapter.returnDefVipPackageBean()?.id ?: 0)
                .addParam("buyMethod", if(wxPayType == 1) 1 else if(wxPayType == 3) 4 else 3)
                .start(WxPayBean::class.java, buyVipResultHandler(this, dialog))
        }
        //支付宝支付
        binding.payZhifuBao.setOnClickListener {
            // With no selected package the click does nothing, whereas the WeChat button still
            // places an order with vipId 0.
            val id = adapter.returnDefVipPackageBean()?.id ?: return@setOnClickListener
            val dialog = LoadingDialog.Builder(this).create()
            dialog.show()
            AliPayHelper.buyVIP(this as AppCompatActivity, "" + id, aliPayBuyVipHandler(dialog, this))
        }

        adapter.setListener { action, data ->
            if ("adapter_item_clicked" == action) {
                // Selecting a package marks it as the default in the package adapter, so both pay
                // buttons buy it, and its privileges replace the list shown below.
                val packageBean: VipUserBean.VipPackageBean = data as VipUserBean.VipPackageBean
                adapter.setDefaultCheked(packageBean)
                privilegeAdapter.set(packageBean.privilegeList)
                privilegeAdapter.setVipState(isVip)
            }
        }

        // The clickable span runs from character 9 of the resource text to its end. If setSpan
        // throws, for example when the text is shorter than 9 characters, the exception is
        // swallowed and vipUserAgreement keeps its previous text.
        try {
            val sp = SpannableString(resources.getString(R.string.vip_msg_3))
            sp.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.color = Util.getColor("#B3B7C1")
                }

                override fun onClick(widget: View) {
                    WebJSActivity.start(this@VipActivity, Constants.vipAgreement, getString(R.string.app_name) + "会员协议")
                }
            }, 9, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.vipUserAgreement.movementMethod = LinkMovementMethod.getInstance()
            binding.vipUserAgreement.text = sp
        } catch (e: Exception) {
        }
    }

    //支付通道广告条
    private val vipPassagewayView by lazy {
        VipPassagewayView(this).apply {
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // The banner is pinned to the parent's top-start corner, 74dp below the top.
                topMargin = Util.dpToPx(74)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.root.removeView(vipPassagewayView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate. Removing the pending runnable keeps a delayed
        // refresh from running against a destroyed activity.
        LocalBroadcastManager.getInstance(App.instance).unregisterReceiver(refreshVIPReceiver)
        binding.root.removeCallbacks(refreshVIPRunnable)
    }

    override fun finish() {
        super.finish()
        // Releases the banner as soon as finish is called, before the activity is destroyed.
        vipPassagewayView.release()
    }

    private var aliPayLauncherResultCallback: ((ActivityResult) -> Unit)? = null
    private val aliPayResultLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The callback is cleared after it runs, so each result goes to the callback from its
            // own launch. A second launch before a result arrives replaces the earlier callback.
            aliPayLauncherResultCallback?.invoke(it)
            aliPayLauncherResultCallback = null
        }
    }

    override fun launch(intent: Intent, resultCallback: (ActivityResult) -> Unit) {
        // Implements AliPayHelper.AliPayResultLauncher: the helper hands over the intent, and the
        // result is delivered through aliPayResultLauncher.
        aliPayLauncherResultCallback = resultCallback
        aliPayResultLauncher.launch(intent)
    }

    private var rechargeIMMsgIsReceived = false
    private fun waitRechargeResult() {
        // When the success broadcast has already arrived, the flag is consumed and no dialog or
        // delayed refresh is started.
        if (rechargeIMMsgIsReceived) {
            rechargeIMMsgIsReceived = false
            return
        }
        waitRechargeDialog.show()
        // After 5000ms refreshVIPRunnable runs refreshVIPData(true), unless the broadcast removes
        // it first.
        binding.root.postDelayed(refreshVIPRunnable, 1000 * 5)
    }

    private val refreshVIPRunnable = Runnable {
        refreshVIPData(true)
    }

    //监听充值成功通知
    private val refreshVIPReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("RechargeActivityLog", "收到后台发送过来的充值成功消息~~~~")
            binding.root.removeCallbacks(refreshVIPRunnable)
            // For a first-time buyer, the toast reports the coupon count of the package currently
            // selected in the adapter.
            if (vipUserBean?.isFirstOpen == 1){
                Util.showToast("支付成功后，${adapter.returnDefVipPackageBean()?.fastOpenCouponNum}张视频卷将直接发放")
            }
            rechargeIMMsgIsReceived = true
            refreshVIPData(false)
        }
    }

    /**
     * timeout is true when the 5-second wait ran out and false when the broadcast arrived, and it
     * is sent as source 1 or 0. The order query is sent without a result handler, the VIP details
     * and purchase record are reloaded, and the waiting dialog is dismissed.
     */
    private fun refreshVIPData(timeout: Boolean) {
        Requester.get("/charge/getLastOrderInfo", this)
                .addParam("buyType", 2)
                .addParam("source", if (timeout) 1 else 0)
                .start()
        vipModel.getVipNameList(this)
        vipModel.buyVipRecord()
        waitRechargeDialog.dismiss()
    }


    // region payment

    private fun wchatMiniprogramTypeValue(): Int =
        if (com.rendalia.tianmi.tools.AppUtil.isTestDomain()) com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
        else com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE

    private fun createPrivilegeAdapter() = VipPrivilegeAdapter()

    /**
     * Two columns of privileges with 8dp between them.
     */
    private fun vipPrivilegeDecoration() = object : RecyclerView.ItemDecoration() {
        // 4dp on every side of each cell adds up to the 8dp gap between neighbouring cells.
        override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val space = Util.dpToPx(4)
            outRect.set(space, space, space, space)
        }
    }

    /**
     * The VIP order for WeChat: paid in the app (wxPayType 2) or in the mini program (1, 3).
     */
    private fun buyVipResultHandler(
        activity: VipActivity,
        dialog: com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog,
    ): (com.jiandanlangman.requester.Response<WxPayBean>) -> Unit = { response ->
        Util.tryCatchInvoke { dialog.dismiss() }
        val order = response.parsedData?.data
        if (response.parsedData?.code != 0 || order == null) {
            Util.showToast(response.parsedData?.message?.takeIf { it.isNotEmpty() } ?: "下单失败，请稍后重试")
        } else {
            val api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(activity, order.openAppId)
            // Without WeChat installed, only a toast appears and no wait begins.
            if (!api.isWXAppInstalled) {
                Util.showToast(R.string.wx_has_not_been_installed)
            } else {
                // The order's app id is stored in TempData only when it is non-null.
                order.openAppId?.let { com.rendalia.tianmi.basic.TempData.rechargeWXAppId = it }
                val req: com.tencent.mm.opensdk.modelbase.BaseReq = if (wxPayType == 1 || wxPayType == 3) {
                    com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req().apply {
                        userName = order.reqUserName
                        path = order.totalPath
                        miniprogramType = wchatMiniprogramType
                    }
                } else {
                    com.tencent.mm.opensdk.modelpay.PayReq().apply {
                        appId = order.openAppId
                        // "Sign=WXPay" is the fixed package value the WeChat pay SDK expects. The
                        // remaining fields are copied unchanged from the server's order.
                        packageValue = "Sign=WXPay"
                        partnerId = order.partnerid
                        prepayId = order.prepayid
                        nonceStr = order.noncestr
                        timeStamp = order.timestamp
                        sign = order.sign
                    }
                }
                api.sendReq(req)
                activity.waitRechargeResult()
            }
        }
    }

    private fun aliPayBuyVipHandler(
        dialog: com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog,
        activity: VipActivity,
    ): (Int) -> Unit = { code ->
        Util.tryCatchInvoke { dialog.dismiss() }
        when (code) {
            // Both success and an unknown result start the wait, because the broadcast or the
            // delayed refresh settles the VIP state. A user cancel shows nothing, and every other
            // code shows a failure toast.
            AliPayHelper.RESULT_CODE_SUCCESS, AliPayHelper.RESULT_CODE_PAY_RESULT_UNKNOWN -> activity.waitRechargeResult()
            AliPayHelper.RESULT_CODE_NO_INSTALL_ALIPAY -> Util.showToast(R.string.no_install_alipay_hint)
            AliPayHelper.RESULT_CODE_USER_CANCEL -> Unit
            else -> Util.showToast(R.string.recharge_failed_hint)
        }
    }

    // endregion
}
