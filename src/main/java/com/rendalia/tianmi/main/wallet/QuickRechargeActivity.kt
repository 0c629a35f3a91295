/*
 * Shows a bottom-anchored recharge panel: it loads a product grid from the server, lets the user
 * pick a product, and pays through Alipay or WeChat. After a payment, success is confirmed in one
 * of two ways. Either a local broadcast arrives, or a poll of the last order runs 5 seconds later;
 * both go through refreshAmount, which closes the panel once the balance is nonzero. The gotoWXPay
 * counter, read across onPause and onResume, tells when the user comes back from WeChat. The
 * companion-level rechargeSuccess lets the panel close only once per show() and is passed to every
 * registered dismiss callback in finish().
 */
package com.rendalia.tianmi.main.wallet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.TempData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.wallet.LastOrderInfoResp
import com.rendalia.tianmi.bean.wallet.QuickRechargeBean
import com.rendalia.tianmi.databinding.ActivityQuickRechargeBinding
import com.rendalia.tianmi.databinding.MoreNewrechargeProductlistItemBinding
import com.rendalia.tianmi.databinding.NewRechargeProductListItemBinding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.T1v1FakeForBoyActivity
import com.rendalia.tianmi.main.t1v1.T1v1FakeForBoyMatchActivity
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchForBoyActivity
import com.rendalia.tianmi.main.wallet.pay.alipay.AliPayHelper
import com.rendalia.tianmi.main.wallet.pay.wxpay.WxPayHelper
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.FixAndroidOOrientationUtil
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Implements AliPayHelper.AliPayResultLauncher so the Alipay flow can start its page through this
 * activity's registered result launcher.
 */
class QuickRechargeActivity : PureBaseActivity(), AliPayHelper.AliPayResultLauncher {

    private val binding by lazy { ActivityQuickRechargeBinding.inflate(LayoutInflater.from(this)) }
    /**
     * Pending Alipay result handler, set in launch() and cleared after its first call, so only the
     * latest launch gets a result.
     */
    private var aliPayLauncherCallback: ((ActivityResult) -> Unit)? = null
    /**
     * Only built for wxPayType 3, as a JSON object holding pageSource = from, and appended to the
     * mini-program path.
     */
    private var extra: String = "" // 小程序充值页面参数
    // 微信小程序类型：测试域名打开体验版，否则打开正式版
    private val wchatMiniprogramType by lazy {
        if (AppUtil.isTestDomain()) WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW else WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
    }
    /**
     * 0 when idle, 1 right after a WeChat request is sent, 2 once onPause has run while not
     * finishing. onResume treats values above 1 as coming back from WeChat and starts waiting for
     * the result. For example, sendReq sets 1, leaving for WeChat sets 2, and returning waits. If
     * no pause happens, resume sees 1 and only resets it to 0.
     */
    private var gotoWXPay: Int = 0
    /**
     * Makes release() run once, although both onPause (when finishing) and onDestroy call it.
     */
    private var released = false
    private val productList = ArrayList<QuickRechargeBean.ChargeListBean>()
    /**
     * Set in initView() before the adapter is attached; both view holders read it in their init
     * blocks.
     */
    private var productItemWidth: Int = 0
    private val productItemHeight = Util.dpToPx(86)
    /**
     * Set when the success broadcast arrives before waitRechargeResult() runs; that call then
     * clears it and skips the dialog and the delayed poll.
     */
    private var rechargeIMMsgIsReceived = false
    /**
     * Fallback poll posted 5 s after a payment; passing true sends source = 1 to mark a timeout
     * query.
     */
    private val refreshAmountRunnable = Runnable {
        refreshAmount(true)
    }

    /**
     * Cancels any pending fallback poll and marks the message as received, then queries the last
     * order at once with source = 0.
     */
    private val refreshAmountReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("QuickRechargeActivity", "收到后台发送过来的充值成功消息~~~~")
            binding.root.removeCallbacks(refreshAmountRunnable)
            rechargeIMMsgIsReceived = true
            refreshAmount(false)
        }
    }

    /**
     * Not cancelable, so the user cannot dismiss it while a payment or a result check is running;
     * every refreshAmount response dismisses it.
     */
    private val waitRechargeDialog by lazy {
        LoadingDialog.Builder(this).setCancelable(false).create()
    }

    /**
     * -1 means nothing is selected, and the pay buttons refuse to go on. It is set from the
     * server's defaultSelected item or by tapping a cell.
     */
    private var selectedItemPosition: Int = -1
    /**
     * Also chooses paySource when the order is created: 1 gives 9, 2 gives 11, any other value
     * gives 12.
     */
    private var wxPayType = 2 // 1、3：拉起小程序支付；其他：微信SDK支付
    /**
     * startRechargeActivity() unregisters the success receiver while the full recharge page is
     * open; this result callback registers it again when that page returns.
     */
    private val rechargeLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            LocalBroadcastManager.getInstance(this).registerReceiver(refreshAmountReceiver, IntentFilter("com.rendalia.tianmi.actionRefreshAmount"))
        }
    }
    /**
     * Hands the Alipay page's result to the stored callback, then drops it.
     */
    private val aliPayResultLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            aliPayLauncherCallback?.invoke(it)
            aliPayLauncherCallback = null
        }
    }
    /**
     * Falls back to "wallet" when the extra is missing. The value "1v1" forces the 1v1 product
     * context in onCreate.
     */
    private val from: String by lazy { intent.getStringExtra("from") ?: "wallet" }

    /**
     * Counts a recharge as successful only when the request has no error, the code is 0, data is
     * present and the balance is nonzero. In that case it reports analytics, broadcasts success,
     * refreshes the balance and closes with true. Any other response only dismisses the wait
     * dialog, and the panel stays open.
     */
    private fun refreshAmount(timeout: Boolean) {
        if (timeout) {
            Log.d("QuickRechargeActivity", "超时刷新余额~~~~")
        }
        Requester.get("/charge/getLastOrderInfo", this).addParam("buyType", 1).addParam("source", if (timeout) 1 else 0)
            .start(LastOrderInfoResp::class.java) {
                if (it.requestErrorCode == ErrorCode.NO_ERROR && it.parsedData.code == 0) {
                    it.parsedData.data?.let { lastOrderInfo ->
                        if (lastOrderInfo.balance != 0) {
                            // 更新每日首充优惠按钮
                            FirstRechargeDiscountButton.getDataFromServer()
                            // Reports the feedback amount in three forms; for example, a
                            // feedbackMoney of 6.0 gives amount "6.0", amountFloat 6.0 and
                            // amountInt 6.
                            if (lastOrderInfo.feedbackFlag != 0) {
                                val params = HashMap<String, Any>()
                                params["amount"] = lastOrderInfo.feedbackMoney.toString()
                                params["amountFloat"] = lastOrderInfo.feedbackMoney
                                params["amountInt"] = lastOrderInfo.feedbackMoney.toInt()
                                params["from"] = this.from
                                // A first recharge sends first_recharge in addition to the
                                // recharge event that follows.
                                if (lastOrderInfo.firstChargeFlag != 0) {
                                    DataRangerHelper.analytics("first_recharge", params)
                                }
                                DataRangerHelper.analytics("recharge", params)
                            }
                            // 充值成功,发广播刷新项目余额,提醒用户充值成功
                            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.rendalia.tianmi.actionRechargeSucess"))
                            AppUserController.requestBalance()
                            Util.showToast(R.string.recharge_success_hint)
                            // Passing true makes the dismiss callbacks receive true when finish()
                            // runs.
                            closeQuickRecharge(true)

                        }
                    }
                }
                // Runs for every response, including failures, so the dialog never stays up after
                // a poll returns.
                waitRechargeDialog.dismiss()
            }
    }

    /**
     * Shows the wait dialog and schedules the fallback poll, unless the success broadcast has
     * already been handled.
     */
    private fun waitRechargeResult() {
        if (rechargeIMMsgIsReceived) {
            rechargeIMMsgIsReceived = false
            return
        }
        waitRechargeDialog.show()
        binding.root.postDelayed(refreshAmountRunnable, 5 * 1000L)
    }

    /**
     * Order matters here. The orientation fix runs before super.onCreate. The content view must be
     * set before the slide-in animation reads contentLayout. Both lazy launchers are touched in
     * onCreate because registerForActivityResult has to be called before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        FixAndroidOOrientationUtil.invoke(this)
        super.onCreate(savedInstanceState)
        // 设置窗口样式
        window.setGravity(Gravity.BOTTOM)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
        // Window animations are turned off; the panel's entry and exit are done by translating
        // contentLayout instead.
        window.setWindowAnimations(0)
        setFinishOnTouchOutside(false)

        setContentView(binding.root)
        startSlideInBottomAnimation()

        aliPayResultLauncher.toString() //调用一次是为了注册Launcher
        rechargeLauncher.toString() //调用一次是为了注册Launcher

        initView()
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshAmountReceiver, IntentFilter("com.rendalia.tianmi.actionRefreshAmount"))
        onNewIntent(intent)

        // 0：默认；1：会话页中；2：1v1相关页面中
        var isResourceInTableTalk = 0
        // The 1v1 checks come first, so a 1v1 screen in the back stack wins over an open
        // conversation when both are present.
        if (T1v1Controller.isBusy() || Activities.get().contains(T1v1Activity::class.java) || Activities.get().contains(T1v1QuickMatchForBoyActivity::class.java)
            || Activities.get().contains(T1v1FakeForBoyActivity::class.java) || Activities.get().contains(T1v1FakeForBoyMatchActivity::class.java) || (from == "1v1")
        ) {
            isResourceInTableTalk = 2
        } else if (Activities.get().contains(ConversationActivity::class.java)) {
            isResourceInTableTalk = 1
        }

        // The context code (0, 1 or 2) is sent so the server can return the product list for that
        // context.
        getApi2().chargeQuickProductList(isResourceInTableTalk, object : ApiRespListener<QuickRechargeBean>() {
            override fun onSuccess(t: QuickRechargeBean) {
                wxPayType = t.weixinPayType
                // Selects the first item whose defaultSelected is nonzero. If none is marked,
                // selectedItemPosition keeps its earlier value.
                for (i in t.chargeRuleList.indices) {
                    val item = t.chargeRuleList[i]
                    if ((item.defaultSelected) != 0) {
                        selectedItemPosition = i
                        break
                    }
                }
                productList.clear()
                productList.addAll(t.chargeRuleList)
                // getItemCount adds one trailing "more" cell, so the grid shows productList.size +
                // 1 cells after this refresh.
                binding.productListView.adapter?.notifyDataSetChanged()
                binding.topLayout.set(t.text1, t.text2, t.text3, t.text4)
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Only a pause that happened after a WeChat request has been sent (value 2) starts the
        // wait; the counter is reset every time.
        if (gotoWXPay > 1) {
            waitRechargeResult()
        }
        gotoWXPay = 0

    }

    override fun onPause() {
        super.onPause()
        // A pause caused by finishing does not count as leaving for WeChat.
        if (!(this.isFinishing) && gotoWXPay == 1) {
            gotoWXPay++
        }
        if (this.isFinishing) {
            release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    /**
     * Only one Alipay result callback is kept at a time; a new launch replaces the previous
     * callback.
     */
    override fun launch(intent: Intent, resultCallback: (ActivityResult) -> Unit) {
        aliPayLauncherCallback = resultCallback
        aliPayResultLauncher.launch(intent)
    }

    /**
     * Removes press effects, the success receiver and the pending poll, so no refreshAmount runs
     * after the activity is gone.
     */
    private fun release() {
        if (released) {
            return
        }
        released = true
        val views = arrayOf(
            binding.topLayout.binding.closeButton,
            binding.moreProduct
        )
        PressEffectUtil.removePressEffect(*views)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshAmountReceiver)
        binding.root.removeCallbacks(refreshAmountRunnable)
    }

    /**
     * rechargeSuccess is reset to null by show(); the first call fixes the result and later calls
     * return early. For example, a back press during the success slide-out cannot change true to
     * false.
     */
    private fun closeQuickRecharge(success: Boolean?) {
        if (rechargeSuccess != null) {
            return
        }
        rechargeSuccess = success
        startSlideOutBottomAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = finish()
        })
    }


    /**
     * Back does not finish at once; it slides the panel out and reports false.
     */
    override fun onBackPressed() = closeQuickRecharge(false)

    override fun finish() {
        binding.contentLayout.animate().cancel()
        // Iterates over a copy, so a callback may unregister itself while the callbacks are being
        // called.
        dismissCallbacks.toSet().forEach { it.invoke(rechargeSuccess) }
        super.finish()
    }

    private fun startSlideInBottomAnimation() {
        // Moves the content off-screen before layout so it is not seen at its final position. The
        // posted block runs after measuring, when the real height is known.
        binding.contentLayout.translationY = screenHeight.toFloat()
        binding.contentLayout.post {
            binding.contentLayout.translationY = binding.contentLayout.height.toFloat()
            binding.contentLayout.animate().translationY(0f)
                .setInterpolator(DecelerateInterpolator(2f)).setDuration(250).start()
        }
    }

    private fun startSlideOutBottomAnimation(callback: AnimatorListenerAdapter) {
        // Slides down by the content's own height; the listener finishes the activity when the
        // animation ends.
        binding.contentLayout.animate().translationY(binding.contentLayout.height.toFloat()).setDuration(250).setListener(callback).start()
    }


    private fun initView() {
        binding.fullWindow.run {
            val lp = layoutParams
            // Leaves 30 dp of the screen height uncovered by fullWindow.
            lp.height = Util.screenHeight - Util.dpToPx(30)
            layoutParams = lp
        }
        // The item width and span count from this calculation set the grid's column count and
        // every cell's size.
        val attributes = Util.calcGridViewItemAttributes(
            Util.getScreenWidth() - Util.dpToPx(32),
            Util.dpToPx(104),
            Util.dpToPx(4),
            3
        )
        productItemWidth = attributes.itemWidth
        binding.productListView.layoutManager = GridLayoutManager(this, attributes.spanCount, GridLayoutManager.VERTICAL, false)
        binding.productListView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // 首行以外的条目与上一行留出间距
                if (parent.getChildAdapterPosition(view) >= attributes.spanCount) {
                    outRect.top = Util.dpToPx(4)
                }
            }
        })
        // Set after the layout manager and decoration so the first bind already has the final item
        // width.
        binding.productListView.adapter = ProductAdapter()

        binding.checkbox.setOnClickListener {
            // The separate checkbox view toggles the agreement box.
            binding.rechargeAgreementCheckbox.isChecked = !binding.rechargeAgreementCheckbox.isChecked
        }
        SpannableString(getString(R.string.recharge_agreement)).run {
            // Tapping the linked part of the agreement text opens the recharge agreement page in a
            // web activity.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = WebJSActivity.start(
                    widget.context,
                    Constants.urlRechargeAgreement,
                    getString(R.string.web_recharge_agreement)
                )

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Util.getColor(R.color.primary)
                    ds.isUnderlineText = false
                }
            }, 7, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.rechargeAgreementCheckbox.text = this
        }
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the press color on the link.
        binding.rechargeAgreementCheckbox.movementMethod = LinkMovementMethod.getInstance()
        binding.rechargeAgreementCheckbox.highlightColor = Color.TRANSPARENT
        binding.rechargeAgreementCheckbox.setOnClickListener { }

        binding.aliPayButton.setOnClickListener(::onPayMethodButtonClick)
        binding.wxPayButton.setOnClickListener(::onPayMethodButtonClick)
        binding.topLayout.binding.closeButton.setOnClickListener { closeQuickRecharge(false) }
        // Both this button and the trailing grid cell open the full recharge page.
        binding.moreProduct.setOnClickListener { startRechargeActivity(from = from, false) }

        PressEffectUtil.addPressEffect(*arrayOf(binding.topLayout.binding.closeButton))
    }


    /**
     * 支付方式选择点击事件
     * 1、微信支付先创建订单，未安装微信时提示，否则拉起微信支付
     * 2、支付宝支付是直接拉起支付
     */
    private fun onPayMethodButtonClick(v: View) {
        // The agreement is checked before the product, so with neither done only the agreement
        // hint is shown.
        if (!binding.rechargeAgreementCheckbox.isChecked) {
            Util.showToast(R.string.recharge_agreement_hint)
            return
        }
        if (selectedItemPosition < 0) {
            Util.showToast(R.string.select_product_hint)
            return
        }
        when (v.id) {
            R.id.aliPayButton -> {
                binding.aliPayButton.isSelected = true
                binding.wxPayButton.isSelected = false
                waitRechargeDialog.show()
                // The result callback dismisses the dialog first. Code -6 shows the not-installed
                // hint, -5 and 0 start waiting for the result, and any other code shows a failure
                // hint.
                AliPayHelper.pay(this, productList[selectedItemPosition].productId) { code ->
                    waitRechargeDialog.dismiss()
                    when (code) {
                        -6 -> Util.showToast(R.string.no_install_alipay_hint)
                        -5, 0 -> waitRechargeResult()
                        else -> Util.showToast(R.string.recharge_failed_hint)
                    }
                }
            }
            R.id.wxPayButton -> {
                binding.aliPayButton.isSelected = false
                binding.wxPayButton.isSelected = true
                val product = productList[selectedItemPosition]
                // Creates the order first; the callback receives the data needed for either a
                // mini-program launch or an SDK pay request.
                WxPayHelper.requestCreateOrder(
                    this@QuickRechargeActivity,
                    chargeId = product.chargeId,
                    money = product.money.toString(),
                    buyAmount = product.buyAmount,
                    currency = "CNY",
                    paySource = if (wxPayType == 1) {
                        9
                    } else if (wxPayType == 2) {
                        11
                    } else {
                        12
                    },
                ) { wxPayBean ->
                    val wxApi: IWXAPI = WXAPIFactory.createWXAPI(this, wxPayBean.openAppId)
                    if (!wxApi.isWXAppInstalled) {
                        Util.showToast(R.string.wx_has_not_been_installed)
                    } else {
                        var req: BaseReq? = null
                        // Type 1 opens the mini-program at the server-given path. Type 3 builds
                        // the path here from the product, token, test flag, version, channel and
                        // extra. Any other type sends a signed SDK PayReq.
                        if (wxPayType == 1) {
                            val miniProgramPay = WXLaunchMiniProgram.Req()
                            miniProgramPay.userName = wxPayBean.reqUserName // 填小程序原始id
                            miniProgramPay.path = wxPayBean.totalPath // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            miniProgramPay.miniprogramType =
                                wchatMiniprogramType// 可选打开 开发版/体验版/正式版
                            req = miniProgramPay
                        } else if (wxPayType == 3) {
                            val miniProgramPay = WXLaunchMiniProgram.Req()
                            extra =
                                "{\"pageSource\" : \"" + from + "\"}" // 区分不同业务的小程序支付页面
                            miniProgramPay.userName = wxPayBean.reqUserName // 填小程序原始id
                            miniProgramPay.path =
                                wxPayBean.reqPath + "?productId=" + product.chargeId + "&token=" + LoginUtil.uToken + "&" + "amount=" + product.money + "&buyAmount=" + product.buyAmount + "&testEnv=" + (if (AppUtil.isTestDomain()) 1 else 0) + "&deviceType=" + "123" + "&version=" + AppUtil.versionCode + "&channel=" + App.getInstance().channel + "&extra=" + extra
                            miniProgramPay.miniprogramType =
                                wchatMiniprogramType
                            req = miniProgramPay
                        } else {
                            val payReq = PayReq()
                            payReq.appId = wxPayBean.openAppId// 微信开放平台审核通过的应用APPID
                            payReq.packageValue = "Sign=WXPay"
                            payReq.partnerId = wxPayBean.partnerid// 商户号

                            payReq.prepayId = wxPayBean.prepayid// 预支付订单
                            payReq.nonceStr = wxPayBean.noncestr// 随机字符串
                            payReq.timeStamp = wxPayBean.timestamp// 时间戳
                            payReq.sign = wxPayBean.sign // 签名
                            req = payReq
                        }
                        // Stores the app id of the WeChat API used for this payment in shared
                        // TempData before the request is sent.
                        TempData.rechargeWXAppId = wxPayBean.openAppId ?: "YOUR_WX_APP_ID"
                        // On Android S and later, the transition override is wrapped so that any
                        // exception is caught.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            Util.tryCatchInvoke { overridePendingTransition(0, 0) }
                        }
                        wxApi.sendReq(req)
                        // Set after sendReq, so the onPause caused by switching to WeChat moves it
                        // to 2.
                        gotoWXPay = 1
                    }
                }
            }
        }
    }


    /**
     * Has one extra cell after the products. For example, with 5 products the count is 6 and
     * position 5 is the "more" cell (view type 0).
     */
    private inner class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val inflater = LayoutInflater.from(this@QuickRechargeActivity)

        override fun getItemViewType(position: Int) = if (position == productList.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 0) {
                return MoreProductViewHolder(MoreNewrechargeProductlistItemBinding.inflate(inflater, parent, false))
            }
            return ProductViewHolder(NewRechargeProductListItemBinding.inflate(inflater, parent, false))
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ProductViewHolder) {
                // The "more" cell has nothing to bind; only product cells get data.
                holder.bind(productList[position])
            }
        }

        override fun getItemCount() = productList.size + 1

    }


    /**
     * Every cell gets the same fixed size from the grid calculation. A tap stores the new position
     * and refreshes all cells so the old selection loses its selected state.
     */
    private inner class ProductViewHolder(val itemViewBinding: NewRechargeProductListItemBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {
        init {
            itemView.layoutParams = RecyclerView.LayoutParams(productItemWidth, productItemHeight)
            itemView.setOnClickListener {
                if (selectedItemPosition != bindingAdapterPosition) {
                    selectedItemPosition = bindingAdapterPosition
                    bindingAdapter!!.notifyDataSetChanged()
                }
            }
        }

        /**
         * Radius pairs in GradientDrawable order (top-left, top-right, bottom-right, bottom-left):
         * top-left and bottom-right are rounded by 6 dp, and the other two corners are square.
         */
        val cornerRadi = floatArrayOf(
            Util.dpToPx(6).toFloat(),
            Util.dpToPx(6).toFloat(),
            0.toFloat(),
            0.toFloat(),
            Util.dpToPx(6).toFloat(),
            Util.dpToPx(6).toFloat(),
            0.toFloat(),
            0.toFloat()
        )

        fun bind(data: QuickRechargeBean.ChargeListBean) {
            // Compares the layout position with the stored selection to set the selected state.
            itemViewBinding.root.isSelected = layoutPosition == selectedItemPosition
            itemViewBinding.priceView.text = getString(R.string._yuan, FormatCoinsUtil.format(data.money))
            itemViewBinding.productHintView.text = getString(R.string._tiandou, FormatCoinsUtil.format3Num(data.buyAmount))

            if (data.firstRechargeDescription.isNullOrEmpty()) {
                itemViewBinding.firstRechargeHint.visibility = View.GONE
            } else {
                itemViewBinding.firstRechargeHint.text = data.firstRechargeDescription
                itemViewBinding.firstRechargeHint.visibility = View.VISIBLE
            }
            if (data.topDescription.isNullOrEmpty()) {
                itemViewBinding.productTopIconView.visibility = View.GONE
            } else {
                itemViewBinding.productTopIconView.visibility = View.VISIBLE
                itemViewBinding.productTopIconView.text = data.topDescription
                itemViewBinding.productTopIconView.setTextColor(Util.getColor(data.textColor))
                itemViewBinding.productTopIconView.background = GradientDrawable().apply {
                    cornerRadii = cornerRadi
                    // A null or unparseable color string gives 0, a transparent background.
                    setColor(kotlin.runCatching { Color.parseColor(data.textBackgroundColor) }.getOrDefault(0))
                }
            }
        }

    }

    /**
     * Always opens the full recharge page with the current from value.
     */
    private inner class MoreProductViewHolder(val itemViewBinding: MoreNewrechargeProductlistItemBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {
        init {
            itemView.layoutParams = RecyclerView.LayoutParams(productItemWidth, productItemHeight)
            itemView.setOnClickListener {
                startRechargeActivity(from = from, false)
            }
        }
    }


    /**
     * Unregisters the success receiver while the full page is open; rechargeLauncher's result
     * callback registers it again on return.
     */
    fun startRechargeActivity(from: String? = "wallet", scrollDown: Boolean = false) {
        rechargeLauncher.launch(RechargeActivity.toLauncher(this@QuickRechargeActivity, from, scrollDown))
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshAmountReceiver)
    }

    companion object {
        /**
         * Shared across instances: null while a panel is open, then true or false once it has been
         * closed.
         */
        var rechargeSuccess: Boolean? = null
        /**
         * Static, so callbacks outlive any single panel; callers must unregister them, or they are
         * called on every later finish().
         */
        private val dismissCallbacks = HashSet<(Boolean?) -> Unit>()

        fun registerDismissCallback(callback: (Boolean?) -> Unit) {
            dismissCallbacks.add(callback)
        }

        fun unRegisterDismissCallback(callback: (Boolean?) -> Unit) {
            dismissCallbacks.remove(callback)
        }

        fun show(from: String = "no_money") {
            show(null, from)
        }

        /**
         * Can be called from any thread. It starts from the application context, which is why
         * FLAG_ACTIVITY_NEW_TASK is added, and it clears rechargeSuccess before each show.
         */
        fun show(title: String?, from: String = "no_money") {
            Util.runOnUIThread {
                rechargeSuccess = null
                val context = App.getInstance()
                context.startActivity(
                    Intent(context, QuickRechargeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("title", title)
                        .putExtra("from", from)
                )
            }
        }
    }

}
