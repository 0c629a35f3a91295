/*
 * Runs the VIP membership page: it asks GirlVipViewModel for the package list and purchase
 * records, then fills the user card, package list, privilege grid and discount countdown from the
 * LiveData it observes. A package tap or the server default sets selectPgInfo, and the buy button
 * pays for it through AliPayHelper or WeChat, picked by payMode. WeChat can go through a mini
 * program or SDK pay, chosen by the server's wxPayType. After a payment the page shows a blocking
 * dialog and refreshes when a local broadcast arrives or after five seconds, whichever comes
 * first. gotoWXPay and rechargeIMMsgIsReceived carry that state across onPause, onResume and the
 * receiver.
 */
package com.rendalia.tianmi.main.vips.girlvip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.consumption.pay.WxPayBean
import com.rendalia.tianmi.bean.vips.SVipBaseBean
import com.rendalia.tianmi.databinding.ActivityGirlVipDetailsBinding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.vips.VipsPrivilegeAdapter
import com.rendalia.tianmi.main.wallet.pay.alipay.AliPayHelper
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Implements AliPayHelper.AliPayResultLauncher so the Alipay flow can start an activity and get
 * its result through this page's registered launcher.
 */
class GirlVipDetailsActivity: PureBaseActivity(), AliPayHelper.AliPayResultLauncher  {
    companion object {
        private const val EXTRA_FROM = "extra_from"
        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?, from: String) {
            context?: return
            val intent = Intent(context, GirlVipDetailsActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            // When Util.findTargetActivity finds no activity for the context, NEW_TASK is set,
            // because Android requires that flag to start an activity from a non-activity context.
            if (Util.findTargetActivity(context) == null) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Only builds the intent with the same extra, so the caller can launch it itself, for
         * example through an activity result launcher.
         */
        fun launcherStart(context: Context, from: String): Intent {
            return Intent(context, GirlVipDetailsActivity::class.java).apply {
                putExtra(EXTRA_FROM, from)
            }
        }
    }

    private val binding by lazy { ActivityGirlVipDetailsBinding.inflate(layoutInflater) }
    /**
     * Read only for the analytics event in onCreate, where a missing extra is sent as the text
     * "null".
     */
    private val from: String? by lazy { intent.getStringExtra(EXTRA_FROM) }
    /**
     * Always 0, and passed as miniprogramType to both mini-program launch requests.
     */
    private val wchatMiniprogramType:Int by lazy { 0 }

    private val girlVipPackageAdapter: GirlVipPackageAdapter by lazy { GirlVipPackageAdapter() }
    private val sVipPrivilegeAdapter: VipsPrivilegeAdapter by lazy { VipsPrivilegeAdapter() }
    private val viewModel: GirlVipViewModel by viewModels()
    /**
     * Latest bean from setData; the countdown handler reads its discountExpireTime on every tick,
     * so a new bean changes the running countdown.
     */
    private var vipBean:SVipBaseBean? = null
    /**
     * Message code for the countdown ticks, removed on each tick and in onDestroy.
     */
    private val countDownWhat = 1117

    //微信支付方式：1、3 拉起小程序，其他走 SDK 支付
    private var wxPayType = 2

    /**
     * Set by setData to the default package and replaced by package taps; while it is null aliPay
     * does nothing and wechatPay sends a null vipId.
     */
    private var selectPgInfo: SVipBaseBean.SVipPackageBean? = null

    /**
     * Not cancelable, so the user waits until refreshVIPData dismisses it.
     */
    private val waitRechargeDialog: LoadingDialog by lazy {
        LoadingDialog.Builder(this).setCancelable(false).create()
    }

    /**
     * Posted by waitRechargeResult with a five second delay as a fallback when no broadcast
     * arrives; it passes true, so the request sends source 1.
     */
    private val refreshVIPRunnable = Runnable {
        refreshVIPData(true)
    }

    /**
     * Sends getLastOrderInfo with buyType 2 and source 1 for the timeout path or 0 for the
     * broadcast path, without reading a response. It then reloads the page data and the user's own
     * info and closes the waiting dialog.
     */
    private fun refreshVIPData(isSource: Boolean) {

            Requester.get("/charge/getLastOrderInfo", this@GirlVipDetailsActivity)
                .addParam("buyType", 2)
                .addParam("source", if (isSource) 1 else 0)
                .start()

        request()
        AppUserController.requestSelfInfo()
        waitRechargeDialog.dismiss()
    }

    /**
     * 0 when idle, 1 right after a WeChat request is sent, 2 once the page has paused after that;
     * onResume treats 2 as a return from WeChat and resets the value to 0.
     */
    private var gotoWXPay: Int = 0
    /**
     * Set when the broadcast arrives before waitRechargeResult runs, so that call clears the flag
     * and skips the dialog.
     */
    private var rechargeIMMsgIsReceived: Boolean = false
    private val refreshVIPReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("RechargeActivityLog", "收到后台发送过来的充值成功消息~~~~")
            // Cancels the pending timeout refresh so one payment does not refresh twice.
            binding.root.removeCallbacks(refreshVIPRunnable)
            rechargeIMMsgIsReceived = true
            refreshVIPData(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Pads the top container with half the system top inset on all four sides.
        ViewUtil.systemWindowInsetsTop.observe(this){
            binding.fitsSys.setPadding(it/2,it/2,it/2,it/2)
        }

        // Touching the lazy launcher forces registerForActivityResult to run inside onCreate;
        // AndroidX requires registration before the activity is started, and launch() would fail
        // if the lazy ran later.
        aliPayResultLauncher.toString()

        DataRangerHelper.analytics("clickGoGirlVIP_MAIN", hashMapOf<String,String>().apply {
            put("from",from.toString())
            put("id",Util.self().id.toString())
        })

        initViews()
        initClick()

        request()
        viewModel.girlVipBaseBeanLiveData.observe(this){
            setData(it)
        }

        viewModel.sVipRecordListLiveData.observe(this){
            binding.svipRecordView.isVisible = it.isNotEmpty()
            binding.svipRecordView.setData(it)
        }

        // Registered on the application context and removed in onDestroy, so the receiver lives
        // exactly as long as this activity.
        LocalBroadcastManager.getInstance(App.getInstance()).registerReceiver(refreshVIPReceiver,
            IntentFilter("com.rendalia.tianmi.actionRefreshweixin"))
    }

    private fun initViews() {

        binding.tvTitle.text = "VIP会员"

        // 会员卡
        binding.VipPackageRecyclerView.run {
            // Flexbox lays the package cards in wrapping rows with space around each card.
            layoutManager = FlexboxLayoutManager(binding.vipPrivilegeName.context).apply {
                justifyContent = JustifyContent.SPACE_AROUND
            }
            adapter = girlVipPackageAdapter
        }

        // 特权列表
        binding.VipPrivilegeRecyclerView.run {
            // Privileges show as a three-column grid.
            layoutManager = GridLayoutManager(this@GirlVipDetailsActivity, 3)
            adapter = sVipPrivilegeAdapter
        }

        // 协议
        val msg3 = getString(R.string.vip_msg_3)
        val userAgreement = SpannableString(msg3)

        // Only the characters from index 9 to the end are clickable and underlined; the string
        // must be at least 9 characters long or setSpan throws.
        userAgreement.setSpan(object :ClickableSpan(){
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = Util.getColor("#B3B7C1")
            }

            override fun onClick(widget: View) {
                WebJSActivity.start(
                    this@GirlVipDetailsActivity, Constants.vipAgreement, "${this@GirlVipDetailsActivity.getString(R.string.app_name)}会员协议"
                )
            }
        }, 9, userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the TextView does not deliver clicks to the ClickableSpan.
        binding.vipUserAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.vipUserAgreement.text = userAgreement

    }

    private fun initClick() {

        binding.ivLeft.setOnClickCallback { onBackPressed() }

        // 会员卡
        girlVipPackageAdapter.setListener { what, data ->

            if (what == "SVIP_PACKAGE_CLICK"){

                val bean = data as SVipBaseBean.SVipPackageBean

                DataRangerHelper.analytics("clickGoGirlVIP_MONTH", hashMapOf<String,String>().apply {
                    put("id",Util.self().id.toString())
                    put("month",bean.pgName.toString())
                })

                selectPgInfo = bean

                // Highlights the tapped card and swaps the privilege grid to that package's list,
                // or empties it when the list is null.
                girlVipPackageAdapter.setDef(bean)

                sVipPrivilegeAdapter.set(bean.pgPrivilegeList ?: emptyList())
            }

        }

        binding.payZhifuBao.setOnClickListener {

            setPayMode(PAY_MODE_ZFB)

        }

        binding.payWeixin.setOnClickListener {

            setPayMode(PAY_MODE_WX)

        }

        binding.buyVip.setOnClickCallback {

            DataRangerHelper.analytics("clickGoGirlVIP_PAY", hashMapOf<String,String>().apply {
                put("id",Util.self().id.toString())
            })

            // Every payMode other than PAY_MODE_WX goes to Alipay.
            if (payMode == PAY_MODE_WX) wechatPay()
            else aliPay()

        }

    }

    /**
     * Starts at 0, which equals PAY_MODE_WX, so WeChat is used until the user taps the Alipay
     * button.
     */
    private var payMode = 0

    private val PAY_MODE_WX:Int by lazy { 0 }
    private val PAY_MODE_ZFB:Int by lazy { 1 }

    /**
     * Stores the mode, logs it, and swaps the backgrounds and text colors so exactly one of the
     * two buttons looks selected.
     */
    private fun setPayMode(payMode: Int) {
        this.payMode = payMode

        DataRangerHelper.analytics("clickGoGirlVIP_PAY_MODE", hashMapOf<String,String>().apply {
            put("id",Util.self().id.toString())
            put("payMode",if (payMode == PAY_MODE_WX) "wechatPay" else "aliPay")
        })

        if (payMode == PAY_MODE_WX){
            binding.payWeixin.background = getDrawable(R.drawable.vip_wechat_pay_bg)
            binding.payWeixin.setTextColor(Color.WHITE)
            binding.payZhifuBao.background = getDrawable(R.drawable.vip_un_pay_bg)
            binding.payZhifuBao.setTextColor(-8224126)
        }else{
            binding.payWeixin.background = getDrawable(R.drawable.vip_un_pay_bg)
            binding.payWeixin.setTextColor(-8224126)
            binding.payZhifuBao.background = getDrawable(R.drawable.vip_ali_pay_bg)
            binding.payZhifuBao.setTextColor(Color.WHITE)
        }
    }

    private fun aliPay() {
        // Runs only when a package with a non-null pgId is selected; the id is passed to
        // AliPayHelper as a string.
        selectPgInfo?.pgId?.apply {
            val dialog = LoadingDialog.Builder(this@GirlVipDetailsActivity).create()
            dialog.show()
            AliPayHelper.buyVIP(this@GirlVipDetailsActivity, this.toString()) {
                // 支付结果回调
                dialog.dismiss()
                // Result codes -5 and 0 both lead to waiting for the recharge; every other code
                // shows a failure toast.
                if (it != -5 && it != 0) {
                    Util.showToast("购买失败")
                } else {
                    waitRechargeResult()
                }
            }
        }
    }

    /**
     * Asks the server for payment data, then sends either a mini-program launch or an SDK pay
     * request to WeChat.
     */
    private fun wechatPay() {
        val dialog = LoadingDialog.Builder(this).create()
        dialog.show()
        getApi2(this).buyVIP(this)
            .addParam("vipId", selectPgInfo?.pgId)
            .addParam("buyMethod", when (wxPayType) {
                1 -> 1
                3 -> 4
                else -> 3
            })
            .start(WxPayBean::class.java) {
                // A callback that arrives after the page is finishing or destroyed is dropped, and
                // its dialog is left alone. Failed requests, nonzero codes or empty data close the
                // dialog and show nothing.
                if (!isFinishing && !isDestroyed) {
                    dialog.dismiss()
                    if (it.requestErrorCode == ErrorCode.NO_ERROR && it.parsedData.code == 0) {
                        val payData = it.parsedData.data
                        if (payData != null) {
                            val wxApi = WXAPIFactory.createWXAPI(this, payData.openAppId)
                            // Without WeChat installed only a toast is shown and gotoWXPay stays
                            // 0, so no waiting starts later.
                            if (wxApi.isWXAppInstalled) {
                                val sendReq: BaseReq = when (wxPayType) {
                                    3 -> {
                                        val req = WXLaunchMiniProgram.Req()
                                        req.userName = payData.reqUserName //小程序原始ID
                                        // The client builds the query itself, for example
                                        // productId and amount from the selected package, or 0
                                        // when none is selected, plus token, environment flag,
                                        // version and channel.
                                        req.path = payData.reqPath + "?productId=${selectPgInfo?.pgId?:0}" +
                                                "&token=${LoginUtil.uToken}&amount=${selectPgInfo?.pgNowPrice?:0}" +
                                                "&testEnv=${if (AppUtil.isTestDomain()) 1 else 0}&deviceType=123" +
                                                "&version=${AppUtil.getVersionCode()}&channel=${App.getInstance().channel}"        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                        req.miniprogramType = wchatMiniprogramType// 可选打开 开发版，体验版和正式版
                                        req
                                    }
                                    1 -> {
                                        val req = WXLaunchMiniProgram.Req()
                                        req.userName = payData.reqUserName //小程序原始ID
                                        // Type 1 uses the full path the server sends, with no
                                        // client parameters.
                                        req.path = payData.totalPath
                                        req.miniprogramType = wchatMiniprogramType// 可选打开 开发版，体验版和正式版
                                        req
                                    }
                                    else -> {
                                        // The default path is a native SDK payment built only from
                                        // server fields.
                                        val req = PayReq()
                                        req.appId = payData.openAppId// 请综合考虑后台和APP使用这些ID的便利性，毕竟一个APP可能会有多个APPID（如多渠道打包的APP，app走统一下单接口时，后台根据包名返回的APPID即多个）
                                        req.packageValue = "Sign=WXPay"
                                        req.partnerId = payData.partnerid// 商家向财付通申请的商家id
                                        req.prepayId = payData.prepayid// 预支付订单
                                        req.nonceStr = payData.noncestr// 随机串，防重发
                                        req.timeStamp = payData.timestamp// 时间戳，防重发
                                        req.sign = payData.sign// 商家根据财付通文档填写的数据和签名 //这个比较特殊，是从服务端获取的，客户端不需要修改
                                        req
                                    }
                                }
                                // On API 31 and above, read access to the WeChat mini-program
                                // content URI is granted before sending; the call goes through
                                // Util.tryCatchInvoke.
                                if (Build.VERSION.SDK_INT >= 31) {
                                    Util.tryCatchInvoke {
                                        grantUriPermission(
                                            packageName,
                                            Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram"), Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        )
                                    }
                                }
                                wxApi.sendReq(sendReq)
                                // Marks the jump to WeChat so onPause and onResume can detect the
                                // round trip.
                                gotoWXPay = 1
                            } else {
                                Util.showToast(R.string.wx_has_not_been_installed)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Both results come back through the LiveData observers set in onCreate.
     */
    private fun request() {

        viewModel.buyVipRecord()

        viewModel.getGirlVipNameList()

    }

    /**
     * Called on every emission of girlVipBaseBeanLiveData; it stores the bean for the countdown
     * and takes the WeChat pay type from the server.
     */
    private fun setData(sVipBaseBean: SVipBaseBean) {

        vipBean = sVipBaseBean

        wxPayType = sVipBaseBean.weixinPayType

        binding.tvTitle.text = "VIP会员"

        binding.vipUserHead.run {
            load(Util.self().profilePicture,transform = ViewUtil.transformCropCircle)
        }
        binding.vipUserName.text = Util.self().nickName

        // 会员卡
        girlVipPackageAdapter.set(sVipBaseBean.vipInfoList ?: emptyList())
        sVipBaseBean.vipInfoList?.run {

            // Picks the first package flagged as default, else the first package; an empty list
            // leaves the previous selection in place.
            val defInfo = this.firstOrNull { it.pgDefaultFlag == 1 } ?: this.firstOrNull() ?: return@run

            selectPgInfo = defInfo

            girlVipPackageAdapter.setDef(defInfo)

            // 特权
            sVipPrivilegeAdapter.set(defInfo.pgPrivilegeList ?: emptyList())

        }

        //未开通会员、会员已过期
        when {

            (sVipBaseBean.svipExpireTime == 0L) -> {
                // A zero expiry means never opened. It is tested before the past-time branch
                // because 0 is also earlier than now.
                binding.topCardBackground.setImageResource(R.mipmap.vip_un_open_bg)
                binding.vipUserDescribe.text = "VIP会员未开通"
                binding.vipUserDescribe.setTextColor(-0x4b4b4c)
                binding.vipUserName.setTextColor(Color.WHITE)
            }
            (sVipBaseBean.svipExpireTime < System.currentTimeMillis()) -> {
                binding.topCardBackground.setImageResource(R.mipmap.vip_un_open_bg)
                binding.vipUserDescribe.text = "VIP会员已过期"
                binding.vipUserDescribe.setTextColor(-0x4b4b4c)
                binding.vipUserName.setTextColor(Color.WHITE)
            }
            else -> {
                binding.topCardBackground.setImageResource(R.mipmap.vip_open_bg)
                // An active membership shows the expiry date in yyyy.MM.dd format after the label
                // text.
                binding.vipUserDescribe.text = Spanny().apply {
                    append("会员有效期至",ForegroundColorSpan(-0x4b4b4c))
                    append(TimeDateUtil.getDate(sVipBaseBean.svipExpireTime, "yyyy.MM.dd"),ForegroundColorSpan(-0x83452))
                }
                binding.vipUserName.setTextColor(-0x105071)

            }

        }

        // 是否有优惠
        binding.discountLayout.isGone = (sVipBaseBean.discountExpireTime ?: 0L) <= System.currentTimeMillis()

        // The discount area shows only while discountExpireTime is later than now; a null value
        // counts as 0 and hides it.
        if ((sVipBaseBean.discountExpireTime ?: 0L) > System.currentTimeMillis()){

            binding.discountTip.text = sVipBaseBean.discountTip
            showFormatDate(sVipBaseBean.discountExpireTime?: 0L)

        }

    }

    /**
     * Splits the remaining milliseconds into day, hour, minute and second fields. For example
     * 90061000 ms gives 1 day, 25 − 24 = 1 hour, 1501 − 1440 − 60 = 1 minute and 1 second. Once
     * the time has passed, it hides the discount area and stops ticking.
     */
    private fun showFormatDate(time: Long) {
        val countdown = time - System.currentTimeMillis()
        if (countdown <= 0) {
            binding.discountLayout.isGone = true
            return
        }
        val days = countdown / (1000 * 60 * 60 * 24)
        val hours = (countdown / (1000 * 60 * 60)) - (days * 24)
        val minute = (countdown / (1000 * 60)) - (days * 24 * 60) - (hours * 60)
        val seconds = (countdown / 1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minute * 60)
        binding.timeDay.text = Util.appendZero(days)
        binding.timeHour.text = Util.appendZero(hours)
        binding.timeMinute.text = Util.appendZero(minute)
        binding.timeSecond.text = Util.appendZero(seconds)
        // Schedules the next tick one second later through viewHandler.
        viewHandler.sendEmptyMessageDelayed(countDownWhat, 1000L)
    }

    /**
     * Each tick first removes every queued countdown message, so repeated setData calls collapse
     * into one chain. It then redraws from vipBean's current expiry, and showFormatDate schedules
     * the next tick.
     */
    private val viewHandler = Handler(Looper.getMainLooper()) { handler ->
        handler.target.removeMessages(countDownWhat)
        val vipTimeStamp = vipBean?.discountExpireTime ?: 0L
        showFormatDate(vipTimeStamp)
        true
    }

    private var aliPayLauncherResultCallback: ((ActivityResult) -> Unit)? = null

    /**
     * Hands each result to the stored callback once, then clears it so a later result cannot reach
     * a stale callback.
     */
    private val aliPayResultLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            aliPayLauncherResultCallback?.invoke(result)
            aliPayLauncherResultCallback = null
        }
    }

    /**
     * Holds only one callback, so a second launch before the first result replaces the earlier
     * callback.
     */
    override fun launch(intent: Intent, resultCallback: (ActivityResult) -> Unit) {
        aliPayLauncherResultCallback = resultCallback
        aliPayResultLauncher.launch(intent)
    }

    /**
     * Runs after a successful Alipay result or on return from WeChat. It waits up to five seconds
     * for the broadcast before refreshing anyway.
     */
    internal fun waitRechargeResult() {
        if (rechargeIMMsgIsReceived) {
            rechargeIMMsgIsReceived = false
            return
        }
        waitRechargeDialog.show()
        binding.root.postDelayed(refreshVIPRunnable, 5000)
    }

    /**
     * Only a pause that followed the WeChat request (value 2) starts the wait; any other resume
     * just clears the marker.
     */
    override fun onResume() {
        super.onResume()
        if (gotoWXPay > 1) {
            waitRechargeResult()
        }
        gotoWXPay = 0
    }

    /**
     * A pause while finishing is not counted, so leaving the page does not look like a trip to
     * WeChat.
     */
    override fun onPause() {
        super.onPause()
        if (!isFinishing && gotoWXPay == 1) {
            gotoWXPay++
        }
    }

    /**
     * Unregisters the receiver and removes the queued countdown and refresh work, so nothing
     * touches the views after destruction.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(App.getInstance()).unregisterReceiver(refreshVIPReceiver)
        viewHandler.removeMessages(countDownWhat)
        binding.root.removeCallbacks(refreshVIPRunnable)
        super.onDestroy()
    }

}
