/*
 * Runs a recharge screen: it loads the product list, balance, gift window, tip list and banners,
 * lets the user pick an item and pay through Alipay or WeChat, then confirms the top-up with the
 * server. After a payment hand-off, waitRechargeResult shows a blocking dialog and schedules
 * refreshAmount five seconds later. A local broadcast announcing success cancels that timer and
 * refreshes at once. refreshAmount reads the last order; when the balance is non-zero it reports
 * analytics, rebroadcasts success tagged so this screen ignores its own broadcast, refreshes
 * shared balance state and calls onBackPressed. gotoWXPay tracks the WeChat round trip across
 * onPause and onResume, and RechargeAdapter renders dataList, highlighting the row whose chargeId
 * matches the selected id.
 */
package com.rendalia.tianmi.main.wallet.recharge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.GET
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.TempData
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.basic.finally_
import com.rendalia.tianmi.basic.formatTo
import com.rendalia.tianmi.basic.request
import com.rendalia.tianmi.basic.success
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.bean.wallet.HyGiftBean
import com.rendalia.tianmi.bean.wallet.LastOrderInfoResp
import com.rendalia.tianmi.bean.wallet.RechargeBean
import com.rendalia.tianmi.databinding.ActivityRechargeV2Binding
import com.rendalia.tianmi.databinding.ViewholderRechargeV2Binding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.wallet.FirstRechargeDiscountButton
import com.rendalia.tianmi.main.wallet.WalletDetailsActivity
import com.rendalia.tianmi.main.wallet.pay.alipay.AliPayHelper
import com.rendalia.tianmi.main.wallet.pay.wxpay.WxPayHelper
import com.rendalia.tianmi.main.wallet.widgets.RechargePayView
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.FixAndroidOOrientationUtil
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.PressEffectUtil.addPressEffect
import com.rendalia.tianmi.tools.PressEffectUtil.removePressEffect
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.wallet.TpWalletDetailsActivity
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class RechargeActivity : PureBaseActivity() {

    companion object {
        /**
         * Starts the screen with the intent from toLauncher; from defaults to "wallet" and
         * scrollDown to false.
         */
        fun to(context: Context, from: String? = "wallet", scrollDown: Boolean = false) {
            context.startActivity(toLauncher(context, from, scrollDown))
        }

        /**
         * Returns the intent instead of starting it, so callers can launch it themselves; both
         * extras are read back lazily by the from and scrollDown properties.
         */
        fun toLauncher(context: Context, from: String? = "wallet", scrollDown: Boolean = false): Intent {
            val intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("scrollDown", scrollDown)
            return intent
        }
    }

    /**
     * Falls back to "wallet" when the extra is absent; the value is sent in analytics and embedded
     * in the mini program extra.
     */
    private val from: String by lazy { intent.getStringExtra("from") ?: "wallet" }
    /**
     * Always 0; used as miniprogramType in both mini program requests.
     */
    private val wchatMiniprogramType: Int by lazy { 0 }
    /**
     * Set from the product list response. It picks the WeChat request weChatPay builds and the
     * paySource it sends: 1 gives 9, 2 gives 11, anything else gives 12.
     */
    private var weixinPayType = 0
    private var dataList = mutableListOf<RechargeBean.RechargeItemBean>()
    /**
     * The server-chosen default item id, pushed into the adapter so that row starts highlighted.
     */
    private var selectedChargeId = 0
    private val rechargeAdapter by lazy { RechargeAdapter() }
    private var selectRechargeItemBean: RechargeBean.RechargeItemBean? = null
    /**
     * Set when a success broadcast arrives, so waitRechargeResult skips its wait once if the
     * broadcast beat the payment callback.
     */
    private var rechargeIMMsgIsReceived = false
    private val scrollDown: Boolean by lazy {
        intent.getBooleanExtra("scrollDown", false)
    }
    /**
     * Posted by waitRechargeResult with a five second delay; passes true so the request sends
     * source=1 and logs the timeout.
     */
    private val refreshAmountRunnable = Runnable {
        refreshAmount(true)
    }
    private val refreshAmountReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Returns early on the broadcast refreshAmount sends itself; without this a success
            // would trigger a second refresh and a second onBackPressed.
            if (intent?.getBooleanExtra("fromRechargeActivity", false) == true) {
                return
            }
            Log.d("RechargeActivityLog", "收到后台发送过来的充值成功消息~~~~")
            // Cancels the pending timeout refresh so only the broadcast-triggered request runs.
            binding.root.removeCallbacks(refreshAmountRunnable)
            rechargeIMMsgIsReceived = true
            refreshAmount(false)
        }
    }
    /**
     * Not cancelable, so the user stays on the screen while the payment outcome is pending;
     * refreshAmount dismisses it in finally_ whatever the response.
     */
    private val waitRechargeDialog by lazy {
        LoadingDialog.Builder(this).setCancelable(false).create()
    }
    private var aliPayLauncherResultCallback: ((result: ActivityResult) -> Unit)? = null
    /**
     * Forwards the result to the one-shot aliPayLauncherResultCallback and then clears it, so a
     * later result cannot reach a stale callback.
     */
    private val aliPayResultLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            aliPayLauncherResultCallback?.invoke(it)
            aliPayLauncherResultCallback = null
        }
    }

    /**
     * Queries the last order with buyType=1 and source 1 after a timeout or 0 after a broadcast.
     * Only a response with data and a non-zero balance counts as success; otherwise the only
     * effect is dismissing the dialog.
     */
    private fun refreshAmount(timeout: Boolean) {
        if (timeout) {
            Log.d("RechargeActivityLog", "超时刷新余额~~~~")
        }
        request(this, "/charge/getLastOrderInfo")
            .method(GET)
            .addParam("buyType").value(1)
            .addParam("source").value(if (timeout) 1 else 0)
            .responseAsync { resp ->
                resp.formatTo(LastOrderInfoResp::class.java).success {
                    val data = it.parsedData.data
                    // A zero balance is treated as not yet credited, so the screen stays open.
                    if (data != null && data.balance != 0) {
                        FirstRechargeDiscountButton.getDataFromServer()
                        // Analytics are sent only when feedbackFlag is set, and the amount goes
                        // out in three forms: feedbackMoney 6.5 gives "6.5", 6.5 and 6, because
                        // toInt truncates.
                        if (data.feedbackFlag != 0) {
                            val dataParams = hashMapOf<String, Any>()
                            dataParams["amount"] = data.feedbackMoney.toString()
                            dataParams["amountFloat"] = data.feedbackMoney
                            dataParams["amountInt"] = data.feedbackMoney.toInt()
                            dataParams["from"] = from
                            // first_recharge is sent in addition to recharge, not instead of it.
                            if (data.firstChargeFlag != 0) {
                                DataRangerHelper.analytics("first_recharge", dataParams)
                            }
                            DataRangerHelper.analytics("recharge", dataParams)
                        }
                        // The fromRechargeActivity extra makes this activity's own receiver return
                        // early, while other listeners still see the success.
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent("com.rendalia.tianmi.actionRechargeSucess").putExtra("fromRechargeActivity", true))
                        AppUserController.requestBalance()
                        AppUserController.refreshRecharge()
                        Util.showToast(R.string.recharge_success_hint)
                        // This goes through the finish override, so if the pay panel is visible
                        // the first call only hides it.
                        onBackPressed()
                    }
                }
                    .finally_ {
                        waitRechargeDialog.dismiss()
                    }
            }
    }

    /**
     * Called after a payment hand-off: Alipay codes -5 or 0, or a return from WeChat. If the
     * success broadcast already arrived it only resets the flag. Otherwise it shows the dialog and
     * falls back to a single poll after 5 s.
     */
    private fun waitRechargeResult() {
        if (rechargeIMMsgIsReceived) {
            rechargeIMMsgIsReceived = false
            return
        }
        waitRechargeDialog.show()
        binding.root.postDelayed(refreshAmountRunnable, 5 * 1000L)
    }

    private val binding: ActivityRechargeV2Binding by lazy {
        ActivityRechargeV2Binding.inflate(LayoutInflater.from(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FixAndroidOOrientationUtil(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Touch the lazy launcher so it is registered during onCreate
        aliPayResultLauncher.toString()

        initView()
        initClick()
        // The scrollDown extra decides whether the page scrolls to the bottom once the product
        // list loads.
        refreshData(scrollDown)

        // Registered here and unregistered in onDestroy; all three actions go to the same handler.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            refreshAmountReceiver,
            IntentFilter().apply {
                addAction("com.rendalia.tianmi.actionRefreshHy")
                addAction("com.rendalia.tianmi.actionRefreshAmount")
                addAction("com.rendalia.tianmi.actionRechargeSucess")
            }
        )
        binding.detailButton.addPressEffect()
        AppUserController.userBalance.observe(this) {
            binding.sweetBeans.text = FormatCoinsUtil.format3Num(it.balance)
        }
        // A value of 1 refreshes with scroll-to-bottom and any other non-null value refreshes
        // without it; clearRecharge is called after each handled value, and null values are
        // ignored.
        AppUserController.refreshRechargeVal.observe(this) {
            if (it != null) {
                refreshData(it == 1)
                AppUserController.clearRecharge()
            }
        }

        // Runs initView a second time after the observers are set, assigning the same listeners
        // and adapter again.
        initView()
    }

    /**
     * Copies the list so the pager keeps its own snapshot. An empty list hides the banner layout
     * and leaves the pager untouched.
     */
    private fun initBanner(bannerList: List<BannerBean>) {
        val list = ArrayList(bannerList)
        binding.bannerLayout.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        if (list.isEmpty()) {
            return
        }
        binding.bannerViewPager.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any) = view == `object`
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // getCount is Int.MAX_VALUE so the pager can keep scrolling, and positions wrap:
                // with 3 banners, position 7 shows banner index 1.
                val index = position % list.size
                val imageView = ImageView(container.context)
                imageView.load(list[index].url)
                imageView.setOnClickListener {
                    BannerBean.handle(it.context, list[index])
                }
                container.addView(imageView)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            override fun getCount() = Int.MAX_VALUE
        }
        // The indicator gets the real banner count, not the pager's count.
        binding.indicator.set(list.size)
        binding.indicator.attach(binding.bannerViewPager)
    }

    private fun initView() {
        binding.appBar.binding.back.setOnClickCallback {
            onBackPressed()
        }
        binding.detailButton.setOnClickCallback {
            // Voice-type users go to TpWalletDetailsActivity with 0; everyone else goes to
            // WalletDetailsActivity with 1.
            if (AppUserController.isVoiceType()) {
                TpWalletDetailsActivity.to(this, 0)
            } else {
                WalletDetailsActivity.to(this, 1)
            }
        }
        binding.rechargeRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rechargeRecyclerView.adapter = rechargeAdapter
        // Selecting a row stores the item, moves the highlight through setSelectedChargeId and
        // hands the item to the pay view, which offers the Alipay and WeChat buttons.
        rechargeAdapter.setListener { action, data ->
            if (action == "buyRecharge") {
                val info = data as RechargeBean.RechargeItemBean
                selectRechargeItemBean = info
                rechargeAdapter.setSelectedChargeId(selectRechargeItemBean!!.chargeId)
                binding.rechargePayView.setPayData(selectRechargeItemBean!!)
            }
        }
    }

    private fun initClick() {
        binding.rechargePayView.setListener(object : RechargePayView.ItemClickListener {
            override fun goAliPay(rechargeItemBean: RechargeBean.RechargeItemBean) {
                aliPay(rechargeItemBean)
            }

            override fun goWechatPay(rechargeItemBean: RechargeBean.RechargeItemBean) {
                weChatPay(rechargeItemBean)
            }
        })
    }

    /**
     * The dialog covers the Alipay flow, and the callback switches to the UI thread before
     * touching views. Codes -5 and 0 both wait for server confirmation, -6 reports Alipay as not
     * installed, and any other code shows the failure toast.
     */
    private fun aliPay(rechargeItemBean: RechargeBean.RechargeItemBean) {
        waitRechargeDialog.show()
        AliPayHelper.pay(this, rechargeItemBean.productId) {
            runOnUiThread {
                // Dismissed first because waitRechargeResult may show the same dialog again for
                // the server wait.
                waitRechargeDialog.dismiss()
                when (it) {
                    -5, 0 -> {
                        waitRechargeResult()
                    }
                    -6 -> {
                        Util.showToast(R.string.no_install_alipay_hint)
                    }
                    else -> {
                        Util.showToast(R.string.recharge_failed_hint)
                    }
                }
            }
        }
    }

    private fun weChatPay(rechargeItemBean: RechargeBean.RechargeItemBean) {
        // The server creates the order first; block receives the order fields and builds the
        // matching WeChat request.
        WxPayHelper.requestCreateOrder(
            this,
            rechargeItemBean.chargeId,
            rechargeItemBean.money.toString(),
            rechargeItemBean.buyAmount,
            "CNY",
            paySource = when (weixinPayType) {
                1 -> 9
                2 -> 11
                else -> 12
            },
            block = {
                val iwxApi = WXAPIFactory.createWXAPI(this, it.openAppId)
                if (iwxApi.isWXAppInstalled) {
                    // Type 1 opens the mini program at the server-given totalPath, type 3 builds
                    // the path locally, and any other value sends a standard in-app PayReq.
                    val req: BaseReq = when (weixinPayType) {
                        1 -> {
                            WXLaunchMiniProgram.Req().apply {
                                userName = it.reqUserName
                                path = it.totalPath
                                miniprogramType = wchatMiniprogramType
                            }
                        }
                        3 -> {
                            val req = WXLaunchMiniProgram.Req()
                            val extra = """{"pageSource" : "$from"}"""
                            req.userName = it.reqUserName
                            // The mini program receives coins including the bonus: 600 bought plus
                            // 60 gift gives buyAmount=660.
                            val totalAmount = rechargeItemBean.buyAmount + rechargeItemBean.giftAmount

                            // Parameters are appended as they are, and extra carries a small JSON
                            // object holding the page source.
                            req.path = it.reqPath +
                                "?productId=${rechargeItemBean.chargeId}" +
                                "&token=${LoginUtil.uToken}" +
                                "&amount=${rechargeItemBean.money}" +
                                "&buyAmount=${totalAmount}" +
                                "&testEnv=${if (AppUtil.isTestDomain()) 1 else 0}" +
                                "&deviceType=123" +
                                "&version=${AppUtil.versionCode}" +
                                "&channel=${App.getInstance().channel}" +
                                "&extra=$extra"
                            req.miniprogramType = wchatMiniprogramType
                            req
                        }
                        else -> {
                            PayReq().apply {
                                appId = it.openAppId
                                packageValue = "Sign=WXPay"
                                partnerId = it.partnerid
                                prepayId = it.prepayid
                                nonceStr = it.noncestr
                                timeStamp = it.timestamp
                                sign = it.sign
                            }
                        }
                    }

                    // Saves the app id in TempData, with a fixed fallback string when openAppId is
                    // null.
                    TempData.rechargeWXAppId = it.openAppId ?: "WX_APP_ID_PLACEHOLDER"
                    // On Android 12 and later, grants read access on the WeChat provider URI
                    // before sending; the grant is wrapped in tryCatchInvoke.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Util.tryCatchInvoke {
                            grantUriPermission(
                                packageName,
                                Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram"),
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        }
                    }
                    iwxApi.sendReq(req)
                    // Marks the request as sent. onPause raises it to 2 when WeChat takes the
                    // foreground, and onResume then waits for the result.
                    gotoWXPay = 1
                } else {
                    Util.showToast(R.string.wx_has_not_been_installed)
                }
            }
        )
    }

    // 1 = WeChat request sent, 2 = activity paused while WeChat was in front
    private var gotoWXPay = 0

    /**
     * Only a full round trip (1 on send, then 2 after a pause) triggers waitRechargeResult.
     * Resetting to 0 means a plain resume never waits, and each round trip is handled once.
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
        // Skipped while finishing, so closing the screen does not count as leaving for WeChat.
        if (!isFinishing && gotoWXPay == 1) {
            gotoWXPay++
        }
    }

    /**
     * Replaces dataList with the response list and redraws the adapter. Here
     * selectRechargeItemBean becomes null if no item matches selectedChargeId, and it is not
     * passed to the pay view.
     */
    private fun reqProductList(isFull: Boolean) {
        getApi2(this).productList(object : ApiRespListener<RechargeBean>() {
            override fun onSuccess(t: RechargeBean) {
                weixinPayType = t.weixinPayType
                selectedChargeId = t.selectedChargeId
                selectRechargeItemBean = t.chargeList.firstOrNull { it.chargeId == t.selectedChargeId }
                dataList = t.chargeList as MutableList<RechargeBean.RechargeItemBean>
                binding.rechargeTips.visibility = if (t.rechargeTips.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Rendered as compact HTML; a null or empty value hides the view.
                binding.rechargeTips.text = HtmlCompat.fromHtml(t.rechargeTips ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
                rechargeAdapter.setSelectedChargeId(selectedChargeId)
                rechargeAdapter.notifyDataSetChanged()
                // Scrolls the outer scroll view to the bottom only after the data has arrived.
                if (isFull) {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        })
    }

    /**
     * Starts the balance refresh and four API requests. Each callback updates its own views, so
     * they may finish in any order.
     */
    private fun refreshData(isFull: Boolean = false) {
        AppUserController.requestBalance()
        reqProductList(isFull)
        getHyGift()
        initTips()
        requestRefresh()
    }

    private fun getHyGift() {
        getApi2(this).getHyGift(object : ApiRespListener<HyGiftBean>() {
            override fun onSuccess(t: HyGiftBean?) {

                binding.hyGiftWindowView.set(t)
            }
        })
    }

    private fun initTips() {
        getApi2(this).chargeGetRechargeTipList(object : ApiRespListener<List<PaoDaoInfo>>() {
            override fun onSuccess(t: List<PaoDaoInfo>?) {
                binding.rechargeTipLayout.visibility =
                        if (t.isNullOrEmpty()) View.GONE else View.VISIBLE
                // An empty list hides the layout but is still passed to appendRechargeTip; only
                // null skips the call.
                t?.let {
                    binding.rechargeTipLayout.appendRechargeTip(t)
                }
            }
        })
    }

    private fun requestRefresh() {
        // A null response is treated as empty, which hides the banner layout.
        getApi2(this).versionBannerList(8, object : ApiRespListener<List<BannerBean>>() {

            override fun onSuccess(t: List<BannerBean>?) {
                initBanner(t ?: emptyList())
            }
        })
    }

    /**
     * While the pay panel is visible, the first back press or finish call only hides it; the next
     * one closes the activity.
     */
    override fun finish() {
        if (binding.rechargePayView.visibility == View.VISIBLE) {
            binding.rechargePayView.visibility = View.GONE
            return
        }
        super.finish()
    }

    /**
     * Inner so it can use the activity's getDrawable and getString; tapping the row sends
     * "buyRecharge" with its item.
     */
    inner class RechargeViewHolder(
            parent: ViewGroup,
            val callback: (action: String, data: Any?) -> Unit,
            val binding: ViewholderRechargeV2Binding = ViewholderRechargeV2Binding.inflate(
                    LayoutInflater.from(parent.context), parent, false
            )
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: RechargeBean.RechargeItemBean, selectedChargeId: Int) {
            if (data.chargeId == selectedChargeId) {
                binding.contentLayout.background = getDrawable(R.drawable.recharge_v2_hy_bg)
            } else {
                binding.contentLayout.background = getDrawable(R.drawable.recharge_v2_bg)
            }
            binding.rechargeDouPrice.text = getString(R.string._yuan, FormatCoinsUtil.format(data.money))
            binding.rechargeRightIcon.load(data.labelIconV2?.imgUrl)
            binding.rechargeLeftIcon.load(data.leftTopIcon)
            // For example, buyAmount 600 with giftAmount 60 shows "600+60", and a zero gift shows
            // just "600".
            val giftText = if (data.giftAmount > 0) "+" + data.giftAmount else ""
            binding.rechargeDouCount.text = data.buyAmount.toString() + giftText
            binding.contentLayout.setOnClickCallback {
                callback("buyRecharge", data)
            }
        }
    }

    /**
     * Reads the activity's dataList directly, so replacing that list needs a notifyDataSetChanged,
     * which reqProductList performs. The callback comes from BaseAdapter via setListener.
     */
    private inner class RechargeAdapter : BaseAdapter() {

        private var selectedChargeId = 0
        /**
         * Redraws every row so the previous highlight is cleared along with the new one applied.
         */
        fun setSelectedChargeId(selectedChargeId: Int) {
            this.selectedChargeId = selectedChargeId
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): RecyclerView.ViewHolder {
            return RechargeViewHolder(parent, callback)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is RechargeViewHolder) {
                holder.bind(dataList[position], selectedChargeId)
            }
        }

        override fun getItemCount() = dataList.size
    }

    /**
     * Removes the receiver and any pending timeout so no refresh or onBackPressed runs after the
     * activity is gone.
     */
    override fun onDestroy() {
        binding.detailButton.removePressEffect()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshAmountReceiver)
        binding.root.removeCallbacks(refreshAmountRunnable)
        super.onDestroy()
    }
}
