/*
 * A payment sheet for recharging a balance: it shows a recharge item's price and bean count and
 * pays for it through Alipay or WeChat once the agreement box is ticked. After a payment, or after
 * returning from WeChat, it waits for either a local broadcast or a five-second timeout and then
 * queries the last order. If that order shows a nonzero balance, it reports analytics, broadcasts
 * success, refreshes the user's balance and closes. refreshRequested is reset on each pay tap so
 * that only one order query runs per payment attempt.
 */
package com.rendalia.tianmi.main.wallet.recharge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.GET
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.TempData
import com.rendalia.tianmi.basic.finally
import com.rendalia.tianmi.basic.formatTo
import com.rendalia.tianmi.basic.request
import com.rendalia.tianmi.basic.success
import com.rendalia.tianmi.bean.wallet.LastOrderInfoResp
import com.rendalia.tianmi.bean.wallet.RechargeBean
import com.rendalia.tianmi.databinding.ActivityRechargeV2PayBinding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.wallet.FirstRechargeDiscountButton
import com.rendalia.tianmi.main.wallet.pay.alipay.AliPayHelper
import com.rendalia.tianmi.main.wallet.pay.wxpay.WxPayHelper
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.FixAndroidOOrientationUtil
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.HashMap

class RechargePayActivity: PureBaseActivity() {
    private val binding by lazy { ActivityRechargeV2PayBinding.inflate(LayoutInflater.from(this)) }
    private val rechargeItemBean: RechargeBean.RechargeItemBean by lazy {
        // A missing extra makes this cast throw on first access, which happens in initView during
        // onCreate.
        intent.getSerializableExtra(EXTRA_RECHARGE_ITEM_BEAN) as RechargeBean.RechargeItemBean
    }
    /**
     * The default of 0 falls into the else branches of weChatPay, so it gets order code 12 and an
     * in-app PayReq.
     */
    private val wxPayType by lazy { intent.getIntExtra(EXTRA_WX_PAY_TYPE, 0) }

    /**
     * 0 means idle and 1 means a WeChat request was sent. 2 means the activity was paused after
     * that request; onResume treats 2 as the return from WeChat.
     */
    private var gotoWXPay = 0
    //收到后台推送的充值成功消息
    private var rechargeIMMsgIsReceived = false

    private val refreshAmountRunnable = Runnable {
        refreshAmount(true)
    }

    private val refreshAmountReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("RechargeActivityLog", "收到后台发送过来的充值成功消息~~~~")
            // Cancels the pending timeout so that refreshAmount is not triggered a second time by
            // the runnable.
            binding.root.removeCallbacks(refreshAmountRunnable)
            rechargeIMMsgIsReceived = true
            refreshAmount(false)
        }
    }

    private var refreshRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        FixAndroidOOrientationUtil(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Touches the lazy launcher so that registerForActivityResult runs during onCreate;
        // registering after the activity has started throws.
        aliPayResultLauncher.toString()
        initView()
        // Both actions lead to the same receiver, so either one ends the wait early.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshAmountReceiver, IntentFilter().apply {
            addAction("com.rendalia.tianmi.actionRefreshHy")
            addAction("com.rendalia.tianmi.actionRefreshAmount")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the runnable keeps a pending timeout from querying the server after the
        // activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshAmountReceiver)
        binding.root.removeCallbacks(refreshAmountRunnable)
    }

    private fun initView() {
        binding.payPrice.text = getString(R.string._yuan, FormatCoinsUtil.format(rechargeItemBean.money))
        // For example, buyAmount 100 and giftAmount 20 show "100+20甜豆", while giftAmount 0 shows
        // "100甜豆".
        binding.douCount.text = rechargeItemBean.buyAmount.toString() + (if (rechargeItemBean.giftAmount > 0) "+${rechargeItemBean.giftAmount}甜豆" else "甜豆")

        val spannableString = SpannableString(getString(R.string.recharge_agreement))
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebJSActivity.start(widget.context, Constants.urlRechargeAgreement, getString(R.string.web_recharge_agreement))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Util.getColor(R.color.primary)
                ds.isUnderlineText = false
            }
        }, 7, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.rechargeAgreementCheckbox.text = spannableString
        binding.rechargeAgreementCheckbox.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight removes the background flash when the link is tapped.
        binding.rechargeAgreementCheckbox.highlightColor = 0
        binding.rechargeAgreementCheckbox.setOnClickListener { Tracker.onClick(it) }

        binding.aliPayButton.setOnClickCallback { aliPay() }
        binding.wechatPayButton.setOnClickCallback { weChatPay() }

        // Setting a listener, even null, makes the view clickable, so taps on the card are
        // consumed and do not reach the closing root handler.
        binding.constraint.setOnClickListener(null)

        // Tapping outside the card closes the screen.
        binding.root.setOnClickCallback {
            onBackPressed()
        }
    }

    private fun aliPay() {
        refreshRequested = false
        if (!binding.rechargeAgreementCheckbox.isChecked) {
            Util.showToast(R.string.recharge_agreement_hint)
            return
        }
        waitRechargeDialog.show()
        AliPayHelper.pay(this, rechargeItemBean.productId) {
            runOnUiThread {
                waitRechargeDialog.dismiss()
                // Code -6 means Alipay is missing. Codes -5 and 0 both start the wait for the
                // order result, and any other code is a failure.
                when(it) {
                    -6 -> Util.showToast(R.string.no_install_alipay_hint)
                    -5, 0 -> waitRechargeResult()
                    else -> Util.showToast(R.string.recharge_failed_hint)
                }
            }
        }
    }

    private fun weChatPay() {
        refreshRequested = false
        if (!binding.rechargeAgreementCheckbox.isChecked) {
            Util.showToast(R.string.recharge_agreement_hint)
            return
        }

        rechargeItemBean.apply {
            // wxPayType maps to the order-creation code: 1 becomes 9, 2 becomes 11, and anything
            // else becomes 12.
            WxPayHelper.requestCreateOrder(this@RechargePayActivity, chargeId, "${money}", buyAmount, "CNY", when(wxPayType) {
                1 -> 9
                2 -> 11
                else -> 12
            }) {
                val iwxapi = WXAPIFactory.createWXAPI(this@RechargePayActivity, it.openAppId)//通过WXAPIFactory工厂,获取IWXAPI的实例
                // The order callback checks that WeChat is installed before building any request.
                when {
                    !iwxapi.isWXAppInstalled ->
                        Util.showToast(R.string.wx_has_not_been_installed)
                    else -> {
                        // Type 1 opens a mini program at the server-given path, and type 3 opens
                        // one at a path built here. Every other type, including 2, uses an in-app
                        // PayReq.
                        val req = when(wxPayType) {
                            1 -> WXLaunchMiniProgram.Req().apply {
                                userName = it.reqUserName
                                path = it.totalPath
                                miniprogramType = 0
                            }
                            3 -> WXLaunchMiniProgram.Req().apply {
                                extra = "{\"pageSource\" : \"$from\"}"
                                userName = it.reqUserName
                                // The query carries the product, token, price, total beans
                                // (buyAmount plus giftAmount) and client details. For example, 100
                                // plus 20 gives buyAmount=120.
                                path = "${it.reqPath}?productId=${chargeId}&token=${LoginUtil.uToken}&amount=${money}&buyAmount=${buyAmount + giftAmount}&testEnv=${if(AppUtil.isTestDomain) 1 else 0}&deviceType=123&version=${AppUtil.getVersionCode()}&channel=${App.getInstance().channel}&extra=${extra}"
                                miniprogramType = 0
                            }
                            else -> PayReq().apply {
                                appId = it.openAppId//是统一下单接口返回店家的appid
                                packageValue = "Sign=WXPay"
                                partnerId = it.partnerid//是商户号
                                prepayId = it.prepayid//是统一下单接口获取的prepayid
                                nonceStr = it.noncestr//随机字符串
                                timeStamp = it.timestamp//是系统生成的当前时间戳
                                sign = it.sign
                            }
                        }
                        //记录微信开放平台应用id
                        TempData.rechargeWXAppId = it.openAppId ?: "YOUR_WX_APP_ID"
                        // getPackageInfo throws when the package is absent, so the lookup is
                        // wrapped to keep the send going.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                            Util.tryCatchInvoke { weChatLaunchFix(this@RechargePayActivity) }
                        }
                        iwxapi.sendReq(req)
                        // Set only after the request is sent, so onPause can tell that the user
                        // left for WeChat.
                        gotoWXPay = 1
                    }
                }
            }
        }
    }

    internal val from by lazy {
        // Sent with the analytics events and in the mini-program extra, and defaults to "wallet".
        intent.getStringExtra("from") ?: "wallet"
    }
    private var extra = ""


    private fun waitRechargeResult() {
        // If the broadcast already triggered the order query, the flag is cleared and no dialog or
        // timeout is started.
        if (rechargeIMMsgIsReceived) {
            rechargeIMMsgIsReceived = false
            return
        }
        waitRechargeDialog.show()
        // If no broadcast arrives within 5000 ms, the runnable queries with isTimeOut true.
        binding.root.postDelayed(refreshAmountRunnable, 5000)
    }

    private fun refreshAmount(isTimeOut: Boolean) {
        if (isTimeOut) {
            Log.d("RechargeActivityLog", "超时刷新余额~~~~")
        }
        // Blocks a second query from the broadcast or the timeout until the next pay tap resets
        // the flag.
        if (refreshRequested) {
            return
        }
        refreshRequested = true
        request(this, "/charge/getLastOrderInfo")
            .method(GET)
            .addParam("buyType").value(1)
            .addParam("source").value(if (isTimeOut) 1 else 0)
            .responseAsync<BaseResponseBean<Any>> { resp ->
            resp.formatTo(LastOrderInfoResp::class.java).success {
                it.parsedData.data?.let { result ->
                    if (result.balance != 0) {
                        FirstRechargeDiscountButton.getDataFromServer()
                        if (result.feedbackFlag != 0) {
                            // The feedback amount is reported three ways: as a string, as an Int
                            // and as the raw value.
                            DataRangerHelper.analytics("recharge", HashMap<String, Any>().apply {
                                put("amount", result.feedbackMoney.toString())
                                put("amountInt", result.feedbackMoney.toInt())
                                put("amountFloat", result.feedbackMoney)
                                put("from", from)
                                // When this runs, all four entries are already in the map, so
                                // first_recharge gets the same payload as recharge.
                                if (result.firstChargeFlag != 0)
                                    DataRangerHelper.analytics("first_recharge", this)
                            })
                        }

                        // Tells other screens that a recharge succeeded.
                        LocalBroadcastManager.getInstance(this@RechargePayActivity).sendBroadcast(Intent("com.rendalia.tianmi.actionRechargeSucess"))

                        AppUserController.requestBalance()
                        AppUserController.refreshRecharge()
                        Util.showToast(R.string.recharge_success_hint)
                        onBackPressed()
                    }
                }
            }.finally {
                // Runs whatever the response was, so the waiting dialog never stays open.
                waitRechargeDialog.dismiss()
            }
        }
    }

    /**
     * Invoked once for the next launcher result and then cleared, so a later result finds no
     * handler.
     */
    private var aliPayLauncherResultCallback: ((ActivityResult) -> Unit)? = null
    internal val waitRechargeDialog by lazy {
        // Not cancelable, so the user cannot dismiss the wait while the order is being confirmed.
        LoadingDialog.Builder(this).setCancelable(false).create()
    }
    private val aliPayResultLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            aliPayLauncherResultCallback?.invoke(it)
            aliPayLauncherResultCallback = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a return after a pause that followed a WeChat send starts the wait; any other
        // resume just resets the state.
        if (gotoWXPay > 1) {
            waitRechargeResult()
        }
        gotoWXPay = 0
    }

    override fun onPause() {
        super.onPause()
        // A pause caused by finishing is ignored, and only state 1 advances to 2.
        if (!isFinishing)
            if (gotoWXPay == 1)
                gotoWXPay++
    }


    companion object {
        const val EXTRA_RECHARGE_ITEM_BEAN = "extra_recharge_item_bean"
        const val EXTRA_WX_PAY_TYPE = "extra_wx_pay_type"

        fun start(context: Context?, wxPayType: Int, rechargeItemBean: RechargeBean.RechargeItemBean) {
            // A null context returns silently without starting anything.
            context?: return
            val intent = Intent(context, RechargePayActivity::class.java)
                .putExtra(EXTRA_WX_PAY_TYPE, wxPayType)
                .putExtra(EXTRA_RECHARGE_ITEM_BEAN, rechargeItemBean)
            context.startActivity(intent)
        }
    }

    /**
     * From Android 12 an app only sees WeChat when it asks for it by package; looking it up first
     * lets the SDK hand the request over.
     */
    private fun weChatLaunchFix(activity: android.app.Activity) {
        // The result is discarded because only the lookup by package matters; an absent package
        // throws NameNotFoundException.
        activity.packageManager.getPackageInfo("com.tencent.mm", 0)
    }
}
