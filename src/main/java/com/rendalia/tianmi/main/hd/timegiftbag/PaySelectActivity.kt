/*
 * Lets the user pay for a time gift pack with WeChat or Alipay, using the pack id, price and
 * WeChat mode passed in the launching intent, then waits until the server confirms the recharge.
 * The submit button leads to aliPay or wechatPay, and both end in waitRechargeResult. That method
 * shows a blocking dialog and schedules a fallback poll unless the local "refresh amount"
 * broadcast has already arrived. The receiver and the poll both call refreshData, which closes the
 * screen once the server reports a nonzero balance. For WeChat, gotoWXPay follows the launch,
 * pause and resume steps so that waiting only starts after the user returns from WeChat.
 */
package com.rendalia.tianmi.main.hd.timegiftbag

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.consumption.pay.WxPayBean
import com.rendalia.tianmi.bean.wallet.LastOrderInfoResp
import com.rendalia.tianmi.databinding.PaySelectActivityBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.wallet.FirstRechargeDiscountButton
import com.rendalia.tianmi.main.wallet.pay.alipay.AliPayHelper
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.FixAndroidOOrientationUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Implements AliPayHelper.AliPayResultLauncher so the Alipay helper can start an activity for
 * result through this activity's registered launcher.
 */
class PaySelectActivity : PureBaseActivity(), AliPayHelper.AliPayResultLauncher {

    private val binding by lazy { PaySelectActivityBinding.inflate(layoutInflater) }

    private val wchatMiniprogramType by lazy { 0 }

    private val giftPackId by lazy { intent.getStringExtra(EXTRA_GIFT_PACK_ID) }

    private val giftPackPrice by lazy { intent.getStringExtra(EXTRA_GIFT_PACK_PRICE) }

    /**
     * Defaults to 0, which falls into the else branch of wechatPay and sends a native PayReq.
     */
    private val wxPayType by lazy { intent.getIntExtra(EXTRA_WX_PAY_TYPE, 0) }

    /**
     * Not cancelable and dismissed only in refreshData's response callback, so the user stays
     * blocked until a last-order response comes back.
     */
    private val waitRechargeDialog: LoadingDialog by lazy {
        LoadingDialog.Builder(this).setCancelable(false).create()
    }

    /**
     * Holds the callback for the single Alipay launch in flight and is cleared after it fires, so
     * a stale callback never runs twice.
     */
    private var aliPayLauncherResultCallback: ((ActivityResult) -> Unit)? = null

    /**
     * 1 selects WeChat and 2 selects Alipay; the submit handler treats any value other than 2 as
     * WeChat.
     */
    private var payType: Int = 1

    // 1 after WeChat was launched, 2 once this activity was paused while WeChat is in front
    private var gotoWXPay: Int = 0

    /**
     * Set when the success broadcast arrives before waitRechargeResult runs; that method then uses
     * it up and skips the dialog and the poll.
     */
    private var rechargeIMMsgIsReceived = false

    private val aliPayResultLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            aliPayLauncherResultCallback?.invoke(result)
            aliPayLauncherResultCallback = null
        }
    }

    /**
     * Fallback poll that waitRechargeResult posts after 5000 ms; it passes timeout = true, so the
     * request is sent with source = 1.
     */
    private val refreshRunnable = Runnable {
        refreshData(true)
    }


    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("PaySelectActivityLog", "收到后台发送过来的充值成功消息~~~~")
            // Cancels the pending fallback poll so the same order is not fetched a second time
            // after the push has arrived.
            binding.root.removeCallbacks(refreshRunnable)
            rechargeIMMsgIsReceived = true
            refreshData(false)
            DataRangerHelper.analytics(
                "timeGiftPackBuySuccess", mapOf(
                    "giftPackID" to "$giftPackId",
                    "giftPackBuyUserID" to "${Util.self().id}",
                    "giftPackBuyTime" to System.currentTimeMillis().toString())
            )
            // Empties the gift pack list and shuts down the controller's scheduled fetch, so a
            // bought pack is not offered again.
            TimeGiftPackController.clearGetDiscountGiftPack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FixAndroidOOrientationUtil(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // the launcher has to be registered before the activity is started
        aliPayResultLauncher.toString()
        // Registered here and unregistered only in onDestroy, so the broadcast is still received
        // while WeChat or Alipay covers this screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, IntentFilter("com.rendalia.tianmi.actionRefreshAmount"))
        initData()
        initClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        // Drops a poll that is still pending so refreshData cannot run after the activity is gone.
        binding.root.removeCallbacks(refreshRunnable)
    }

    override fun launch(intent: Intent, resultCallback: (ActivityResult) -> Unit) {
        // Stored before launching; a second launch before the first result arrives replaces the
        // earlier callback.
        aliPayLauncherResultCallback = resultCallback
        aliPayResultLauncher.launch(intent)
    }

    /**
     * If the push has already arrived, the flag is reset and nothing else happens, because the
     * receiver has already refreshed. Otherwise the dialog is shown and refreshData(true) runs 5 s
     * later.
     */
    private fun waitRechargeResult() {
        if (rechargeIMMsgIsReceived) {
            rechargeIMMsgIsReceived = false
        } else {
            waitRechargeDialog.show()
            binding.root.postDelayed(refreshRunnable, 5000L)
        }
    }

    private fun refreshData(timeout: Boolean) {
        // source is 1 for the timeout poll and 0 for the push-triggered refresh; buyType is fixed
        // at 1.
        Requester.get("/charge/getLastOrderInfo", this).addParam("buyType", 1).addParam("source", if (timeout) 1 else 0).start(LastOrderInfoResp::class.java) {
            if (it.requestErrorCode == ErrorCode.NO_ERROR && it.parsedData.code == 0) {
                it.parsedData.data?.run {
                    // A nonzero balance counts as a confirmed recharge. With a zero balance the
                    // screen stays open and only the dialog is dismissed.
                    if (balance != 0) {
                        FirstRechargeDiscountButton.getDataFromServer()
                        // Recharge analytics are sent only when feedbackFlag is nonzero, and
                        // first_recharge is also sent when firstChargeFlag is nonzero.
                        if(feedbackFlag != 0){
                            val map = mapOf(
                                "amount" to "${feedbackMoney}",
                                "amountFloat" to feedbackMoney,
                                "amountInt" to feedbackMoney.toInt(),
                                "from" to "time_gift"
                            )
                            if (firstChargeFlag != 0) {
                                DataRangerHelper.analytics("first_recharge", map)
                            }
                            DataRangerHelper.analytics("recharge", map)
                        }
                        LocalBroadcastManager.getInstance(this@PaySelectActivity).sendBroadcast(Intent("com.rendalia.tianmi.actionRechargeSucess"))
                        AppUserController.requestBalance()
                        Util.showToast(R.string.recharge_success_hint)
                        onBackPressed()
                    }
                }
            }
            // Runs for every response, failed ones included, so the non-cancelable dialog is
            // always released.
            waitRechargeDialog.dismiss()
        }
    }

    private fun initData() {
        binding.submitButton.text = "确认支付￥${giftPackPrice}元"
    }

    private fun initClick() {
        binding.wechatView.setOnClickListener {
            payType = 1
            selectIcon()
        }

        binding.aliView.setOnClickListener {
            payType = 2
            selectIcon()
        }

        binding.submitButton.setOnClickListener {
            // Any payType other than 2 goes to WeChat, so the default of 1 pays by WeChat without
            // a tap.
            if (payType == 2) {
                aliPay()
            } else {
                wechatPay()
            }
        }

        // Tapping the root outside the panel closes the screen.
        binding.root.setOnClickListener {
            onBackPressed()
        }

        // Setting a listener makes the container clickable, so taps inside the panel are consumed
        // and do not reach the root's close handler.
        binding.container.setOnClickListener(null)
    }

    private fun selectIcon() {
        if (payType == 1) {
            binding.wechatSelect.setImageResource(R.mipmap.pay_select_icon)

            binding.aliSelect.setImageResource(R.mipmap.pay_unselect_icon)
        } else {
            binding.wechatSelect.setImageResource(R.mipmap.pay_unselect_icon)

            binding.aliSelect.setImageResource(R.mipmap.pay_select_icon)
        }
    }

    private fun aliPay() {
        // Each payment attempt creates its own loading dialog, separate from waitRechargeDialog.
        val loadingDialog = LoadingDialog.Builder(this).create()
        loadingDialog.show()
        // The callback takes no result, so waiting for the recharge starts however the helper's
        // flow ends.
        AliPayHelper.payTimeGift(this, giftPackId.toString()) {
            loadingDialog.dismiss()
            waitRechargeResult()
        }
    }

    private fun wechatPay() {
        val loadingDialog = LoadingDialog.Builder(this).create()
        loadingDialog.show()
        getApi2(this).buyDiscountGiftPack(this)
            .addParam("payType", 1)
            .addParam("giftPackId", giftPackId)
            .start(WxPayBean::class.java) {
                // Returns before dismissing the dialog when the activity is already finishing or
                // destroyed.
                if (isFinishing || isDestroyed) return@start
                loadingDialog.dismiss()
                // Request or server errors end the flow silently, and gotoWXPay stays 0.
                if (it.requestErrorCode != ErrorCode.NO_ERROR || it.parsedData.code != 0) return@start
                val bean = it.parsedData.data ?: return@start
                val appId = bean.openAppId
                val wxApi = WXAPIFactory.createWXAPI(this, appId)
                if (!wxApi.isWXAppInstalled) {
                    Util.showToast(R.string.wx_has_not_been_installed)
                    return@start
                }
                // wxPayType 1 opens a mini program with the server-built path, 3 builds the path
                // locally, and any other value sends a native app payment.
                val wexReq = when (wxPayType) {
                    1 -> {
                        WXLaunchMiniProgram.Req().also {
                            it.userName = bean.reqUserName
                            it.path = bean.totalPath
                            it.miniprogramType = wchatMiniprogramType
                        }
                    }
                    3 -> {
                        WXLaunchMiniProgram.Req().also {
                            it.userName = bean.reqUserName
                            val channel = App.getInstance().channel

                            // The channel parameter is followed by a comma and the pack id; for
                            // example, pack id 12 ends the path with ",12_gift_pack".
                            it.path = "${bean.reqPath}?productId=${giftPackId}&token=${LoginUtil.uToken}&amount=${giftPackPrice}&testEnv=${(if (AppUtil.isTestDomain) 1 else 0)}&deviceType=${123}&version=${AppUtil.versionCode}&channel=$channel,${giftPackId}_gift_pack"
                            it.miniprogramType = wchatMiniprogramType
                        }
                    }
                    else -> {
                        PayReq().also {
                            it.appId = bean.openAppId
                            it.packageValue = "Sign=WXPay"
                            it.partnerId = bean.partnerid
                            it.prepayId = bean.prepayid
                            it.nonceStr = bean.noncestr
                            it.timeStamp = bean.timestamp
                            it.sign = bean.sign
                        }
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Util.tryCatchInvoke { wxApi.registerApp(appId) }
                }
                wxApi.sendReq(wexReq)
                // Marks that WeChat was launched; onPause then moves it to 2 if this screen is
                // covered.
                gotoWXPay = 1
            }
    }

    /**
     * Example: wechatPay sets 1, WeChat covers the screen so onPause makes it 2, and on return the
     * value 2 starts the wait. If the screen was never paused, the value stays 1 and is only
     * reset.
     */
    override fun onResume() {
        super.onResume()
        if (gotoWXPay > 1) {
            waitRechargeResult()
        }
        gotoWXPay = 0
    }

    override fun onPause() {
        super.onPause()
        // A pause caused by finishing does not count as leaving for WeChat.
        if (!isFinishing && gotoWXPay == 1) {
            gotoWXPay += 1
        }
    }

    companion object {
        private const val EXTRA_GIFT_PACK_ID = "extra_gift_pack_id"
        private const val EXTRA_GIFT_PACK_PRICE = "extra_gift_pack_price"
        private const val EXTRA_WX_PAY_TYPE = "extra_wx_pay_type"

        fun start(context: Context?, giftPackId: String, giftPackPrice: String, wxPayType: Int) {
            // A null context ends the call without starting anything.
            context ?: return
            val intent = Intent(context, PaySelectActivity::class.java)
            // NEW_TASK is added only when no activity can be found from the context, since
            // starting an activity from a non-activity context needs it.
            if (Util.findTargetActivity(context) == null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(EXTRA_GIFT_PACK_ID, giftPackId)
            intent.putExtra(EXTRA_GIFT_PACK_PRICE, giftPackPrice)
            intent.putExtra(EXTRA_WX_PAY_TYPE, wxPayType)
            context.startActivity(intent)
        }
    }
}
