/*
 * Shows the SVIP membership screen and takes payment for a package. SVipViewModel loads the base
 * data, the purchase records and the daily reward, and each arrives through LiveData observed in
 * onCreate. setData fills the header and picks a default package, and clicks on the package list
 * change that choice. A purchase goes either through AliPayHelper or through a server order whose
 * response starts a WeChat payment or mini-program. After the hand-off, the screen waits for a
 * local broadcast or a 5-second timeout. Either one reports to /charge/getLastOrderInfo and
 * reloads the data.
 */
package com.rendalia.tianmi.main.vips.svip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.consumption.pay.WxPayBean
import com.rendalia.tianmi.bean.vips.SVipBaseBean
import com.rendalia.tianmi.databinding.ActivitySvipDetailsBinding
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

class SVipDetailsActivity : PureBaseActivity(), AliPayHelper.AliPayResultLauncher {

    /**
     * Inflated lazily on its first use in onCreate, so every later view reference uses this same
     * binding.
     */
    private val binding by lazy {
        ActivitySvipDetailsBinding.inflate(layoutInflater)
    }

    private val sVipPackageAdapter by lazy { SVipPackageAdapter() }
    private val sVipPrivilegeAdapter by lazy { VipsPrivilegeAdapter() }

    private val viewModel by viewModels<SVipViewModel>()

    /**
     * Read once from the intent and null when the extra is missing; it is used only in analytics,
     * where toString() turns null into "null".
     */
    private val from: String? by lazy {
        intent.getStringExtra(EXTRA_FROM)
    }

    /**
     * The package to buy: setData sets it to the default, and clicks on the package list replace
     * it. It stays null until data first arrives.
     */
    var selectPgInfo: SVipBaseBean.SVipPackageBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Uses half of the top inset on all four sides, so an inset of 48 gives 24 px of padding.
        ViewUtil.systemWindowInsetsTop.observe(this) {
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }
        // Touching the lazy launcher makes registerForActivityResult run during onCreate. AndroidX
        // rejects registration once the activity is STARTED, so registering at the first launch()
        // would fail.
        resultLauncher.toString()
        DataRangerHelper.analytics("clickGoSVIP", hashMapOf("from" to from.toString(), "id" to Util.self().id.toString()))
        initViews()
        initClick()
        // The requests are fired before the observers are attached; LiveData still hands each new
        // observer its latest value, so no result is lost.
        request()
        viewModel.sVipBaseBeanLiveData.observe(this) {
            setData(it)
        }
        viewModel.sVipRecordListLiveData.observe(this) {
            // The record view is hidden when the list is empty.
            binding.svipRecordView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            binding.svipRecordView.setData(it)
        }
        viewModel.sVipTodayRewardBeanListLiveData.observe(this) {
            // Every non-null emission shows a new reward dialog.
            if(it != null) {
                SVipTodayRewardDialog(binding.root.context).show(it)
            }
        }


        // Receives the payment-success message through the app-wide LocalBroadcastManager;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(App.instance)
                .registerReceiver(refreshVIPReceiver, IntentFilter("com.rendalia.tianmi.actionRefreshweixin"))
    }

    private fun initViews() {
        binding.tvTitle.text = "SVIP会员"
        val layoutManager = FlexboxLayoutManager(binding.SVipPackageRecyclerView.context)
        layoutManager.justifyContent = JustifyContent.SPACE_AROUND
        binding.SVipPackageRecyclerView.layoutManager = layoutManager
        binding.SVipPackageRecyclerView.adapter = sVipPackageAdapter

        binding.SVipPrivilegeRecyclerView.layoutManager = GridLayoutManager(this,3)
        binding.SVipPrivilegeRecyclerView.adapter = sVipPrivilegeAdapter


        // Only the text from index 9 to the end becomes a link, and it opens the membership
        // agreement page. The first nine characters stay plain text.
        val ss = SpannableString(resources.getString(R.string.vip_msg_3))
        ss.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = Util.getColor("#B3B7C1")
            }
            override fun onClick(v: View) {
                WebJSActivity.start(this@SVipDetailsActivity, Constants.vipAgreement, getString(R.string.app_name) + "会员协议")
            }

        }, 9, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        binding.vipUserAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.vipUserAgreement.text = ss

    }

    private fun initClick() {
        ViewUtil.setOnClickCallback(binding.ivLeft) {
            onBackPressed()
        }

        // Only "SVIP_PACKAGE_CLICK" is handled: it highlights the tapped package and swaps the
        // privilege grid to that package's list, which is empty when the list is null.
        sVipPackageAdapter.setListener{
            type: String, data: Any? ->
            if (type == "SVIP_PACKAGE_CLICK") {
                val item = data as SVipBaseBean.SVipPackageBean
                selectPgInfo = item
                sVipPackageAdapter.setDef(item)
                sVipPrivilegeAdapter.set(item.pgPrivilegeList ?: listOf())

            }
        }


        // The claim result comes back through sVipTodayRewardBeanListLiveData, which shows the
        // reward dialog.
        ViewUtil.setOnClickCallback(binding.receiveButton) {
            viewModel.vipApiSVipTodayReward()
        }



        // Does nothing until a package with a pgId is selected. Codes -5 and 0 start waiting for
        // the recharge result; any other code shows a failure toast.
        binding.payZhifuBao.setOnClickListener {
            if (selectPgInfo?.pgId == null) {
                return@setOnClickListener
            }
            val pgId = selectPgInfo!!.pgId!!
            val loadingDialog = LoadingDialog.Builder(this@SVipDetailsActivity).create()
            loadingDialog.show()
            AliPayHelper.buyVIP(this, pgId.toString()) { code ->
                loadingDialog.dismiss()
                when (code) {
                    -5, 0 -> {
                        waitRechargeResult()
                    }
                    else -> {
                        Util.showToast("购买失败")
                    }
                }
            }
        }
        // Maps wxPayType to buyMethod: 1 gives 1, 3 gives 4, and anything else gives 3, so the
        // default 2 sends 3.
        binding.payWeixin.setOnClickListener {

            val loadingDialog = LoadingDialog.Builder(this@SVipDetailsActivity).create()
            loadingDialog.show()
            getApi2(this)
                    .buyVIP(this)
                    .addParam("vipId", selectPgInfo?.pgId)
                    .addParam("buyMethod", if (wxPayType == 1) 1 else if (wxPayType == 3) 4 else 3)
                    .start(WxPayBean::class.java) {
                        // The response can arrive after the screen is closing, and then no UI work
                        // is done.
                        if (isFinishing || isDestroyed) {
                            return@start
                        }
                        loadingDialog.dismiss()
                        val wxPayBeanRequestCallbackModel = it
                        if (wxPayBeanRequestCallbackModel.requestErrorCode == ErrorCode.NO_ERROR) {
                            val wxPayBeanResponseModel = it.parsedData
                            // Only a server code of 0 with non-null data goes on; any other
                            // outcome just closes the loading dialog.
                            if (wxPayBeanResponseModel.code == 0) {
                                val payBean = wxPayBeanResponseModel.data ?: return@start
                                val wxApi = WXAPIFactory.createWXAPI(this, payBean.openAppId)

                                if (!wxApi.isWXAppInstalled) {
                                    Util.showToast(R.string.wx_has_not_been_installed)
                                    return@start
                                }

                                val req: BaseReq

                                // Types 1 and 3 open a WeChat mini-program. Type 1 uses the path
                                // from the server, and type 3 builds a path from the package id,
                                // token, price, test-domain flag, version and channel. Any other
                                // type sends a signed app-payment request built entirely from the
                                // server fields.
                                when (wxPayType) {
                                    1 -> {
                                        req = WXLaunchMiniProgram.Req()
                                        req.userName = payBean.reqUserName
                                        req.path = payBean.totalPath
                                        req.miniprogramType = wchatMiniprogramType
                                    }
                                    3 -> {
                                        req = WXLaunchMiniProgram.Req()
                                        req.userName = payBean.reqUserName
                                        req.path = "${payBean.reqPath}?productId=${selectPgInfo?.pgId ?: 0}&token=${LoginUtil.uToken}&amount=${selectPgInfo?.pgNowPrice ?: 0}&testEnv=${if (AppUtil.isTestDomain) 1 else 0}&deviceType=123&version=${AppUtil.versionCode}&channel=${App.instance.channel}"
                                        req.miniprogramType = wchatMiniprogramType
                                    }
                                    else -> { // 调起微信APP
                                        req = PayReq()
                                        req.appId = payBean.openAppId
                                        req.packageValue = "Sign=WXPay"
                                        req.partnerId = payBean.partnerid
                                        req.prepayId = payBean.prepayid
                                        req.nonceStr = payBean.noncestr
                                        req.timeStamp = payBean.timestamp
                                        req.sign = payBean.sign
                                    }
                                }
                                // On Android 12 and later, read access to the WeChat provider URI
                                // is granted first. tryCatchInvoke keeps a failure there from
                                // stopping sendReq.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    Util.tryCatchInvoke {
                                        grantUriPermission(packageName, Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram"), Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    }
                                }
                                wxApi.sendReq(req)
                                // A value of 1 marks a request handed to WeChat. onPause raises it
                                // to 2, and onResume then waits for the result.
                                gotoWXPay = 1
                            }
                        }
                    }
        }

    }

    /**
     * Reloads the base data and the records. It runs at start and again after each payment
     * refresh.
     */
    private fun request() {
        viewModel.getSVipNameList()
        viewModel.buyVipRecord()
    }

    /**
     * Saves the WeChat pay type for the next click. The selection is reset to the package flagged
     * as default, or else the first one, so a refresh replaces the user's earlier pick.
     */
    private fun setData(sVipBaseBean: SVipBaseBean) {
        wxPayType = sVipBaseBean.weixinPayType
        binding.tvTitle.text = "SVIP会员"
        ViewUtil.load(binding.vipUserHead, Util.self().profilePicture, transformation = ViewUtil.transformCropCircle)
        binding.vipUserName.text = Util.self().nickName

        sVipPackageAdapter.set(sVipBaseBean.vipInfoList ?: listOf())
        (sVipBaseBean.vipInfoList?.firstOrNull { it.pgDefaultFlag == 1 }
                ?: sVipBaseBean.vipInfoList?.getOrNull(0))?.let {
            selectPgInfo = it
            sVipPackageAdapter.setDef(it)
            sVipPrivilegeAdapter.set(it.pgPrivilegeList ?: listOf())
        }

        // An expiry of 0 means never opened, and a time in the past means expired. Otherwise the
        // date is shown as yyyy.MM.dd and the claim button is visible. The colours are ARGB ints
        // written as negatives: -0x4B4B4C is 0xFFB4B4B4, and -0x1 is opaque white.
        if (sVipBaseBean.svipExpireTime == 0L) {
            binding.topCardBackground.setImageResource(R.mipmap.svip_un_open_bg)
            binding.vipUserDescribe.text = "SVIP会员未开通"
            binding.vipUserDescribe.setTextColor(-0x4B4B4C)
            binding.vipUserName.setTextColor(-0x1)
            binding.receiveButton.visibility = View.GONE
            binding.receiveText.visibility = View.GONE
        } else if (sVipBaseBean.svipExpireTime < System.currentTimeMillis()) {
            binding.topCardBackground.setImageResource(R.mipmap.svip_un_open_bg)
            binding.vipUserDescribe.text = "SVIP会员已过期"
            binding.vipUserDescribe.setTextColor(-0x4B4B4C)
            binding.vipUserName.setTextColor(-0x1)
            binding.receiveButton.visibility = View.GONE
            binding.receiveText.visibility = View.GONE
        } else {
            binding.topCardBackground.setImageResource(R.mipmap.svip_open_bg)
            binding.vipUserDescribe.text = Spanny().append("会员有效期至", ForegroundColorSpan(-0x4B4B4C))
                    .append(TimeDateUtil.getDate(sVipBaseBean.svipExpireTime, "yyyy.MM.dd"), ForegroundColorSpan(-0x83452))
            binding.vipUserName.setTextColor(-0x105071)
            binding.receiveButton.visibility = View.VISIBLE
            binding.receiveText.visibility = View.VISIBLE
        }

        // A status of 1 means the reward was claimed, so the button is disabled. This styling is
        // applied even when the button is hidden.
        if (sVipBaseBean.svipReceiveStatus == 1) {//已领取
            binding.receiveButton.text = "已领取"
            binding.receiveButton.setTextColor(-0x1)
            binding.receiveButton.background = getDrawable(R.drawable.shape_d8a588_14)
            binding.receiveButton.isEnabled = false
        } else {
            binding.receiveButton.text= "立即领取"
            binding.receiveButton.setTextColor(-0xC6FD)
            binding.receiveButton.background =getDrawable(R.drawable.shape_ffffff_14)
            binding.receiveButton.isEnabled = true
        }
    }


    /**
     * Forwards a result to the stored callback once and then clears it, so a result with no
     * pending callback is dropped.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            aliPayLauncherResultCallback?.invoke(result)
            aliPayLauncherResultCallback = null
        }
    }
    private var aliPayLauncherResultCallback: ((result: ActivityResult) -> Unit)? = null

    /**
     * Only one callback is held at a time, so a second launch before the result replaces the first
     * callback.
     */
    override fun launch(intent: Intent, resultCallback: ((result: ActivityResult) -> Unit)) {
        aliPayLauncherResultCallback = resultCallback
        resultLauncher.launch(intent)
    }






    /**
     * Stays 2 until setData replaces it with the server value. With 2, the click builds an
     * app-payment request and sends buyMethod 3.
     */
    var wxPayType = 2

    /**
     * Not cancelable, so the user cannot close it while the payment result is pending.
     */
    private val waitRechargeDialog by lazy {
        LoadingDialog.Builder(this).setCancelable(false).create()
    }

    /**
     * If the success broadcast has already arrived, the flag is consumed and nothing waits.
     * Otherwise the dialog shows and a refresh is scheduled 5000 ms later.
     */
    private fun waitRechargeResult() {
        if (rechargeIMMsgIsReceived) {
            rechargeIMMsgIsReceived = false
            return
        }
        waitRechargeDialog.show()
        binding.root.postDelayed(refreshVIPRunnable, 5000)
    }

    /**
     * Always yields 0, which is passed as miniprogramType for both mini-program requests.
     */
    private val wchatMiniprogramType by lazy {
        0
    }

    /**
     * The timeout path: it refreshes with timeout=true, which reports source 1.
     */
    private val refreshVIPRunnable = Runnable {
        refreshVIPData(true)
    }

    /**
     * Cancels the pending timeout and sets the flag so that a later waitRechargeResult skips
     * waiting. It then refreshes with source 0.
     */
    private val refreshVIPReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("RechargeActivityLog", "收到后台发送过来的充值成功消息~~~~")
            binding.root.removeCallbacks(refreshVIPRunnable)
            rechargeIMMsgIsReceived = true
            refreshVIPData(false)
        }
    }

    /**
     * Sends the order query without handling its response. It then reloads the screen data and the
     * user's own info, and closes the waiting dialog.
     */
    private fun refreshVIPData(timeout: Boolean) {
        Requester.get("/charge/getLastOrderInfo", this)
                .addParam("buyType", 2)
                .addParam("source", if (timeout) 1 else 0)
                .start()
        request()
        AppUserController.requestSelfInfo()
        waitRechargeDialog.dismiss()
    }

    /**
     * 0 means idle, 1 means a WeChat request was sent, and 2 means the activity was paused after
     * sending.
     */
    private var gotoWXPay = 0
    private var rechargeIMMsgIsReceived = false
    /**
     * A value above 1 means the user came back from WeChat. The counter is then reset to 0 in
     * every case, so a resume that had no pause also clears a 1.
     */
    override fun onResume() {
        super.onResume()
        if (gotoWXPay > 1) {
            waitRechargeResult()
        }
        gotoWXPay = 0
    }

    /**
     * Counts only a pause that follows a sent request, and skips the pause caused by finishing.
     */
    override fun onPause() {
        super.onPause()
        if (!isFinishing && gotoWXPay == 1) {
            gotoWXPay++
        }
    }

    /**
     * Removing the callbacks stops a pending timeout from refreshing after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(App.instance).unregisterReceiver(refreshVIPReceiver)
        binding.root.removeCallbacks(refreshVIPRunnable)
        super.onDestroy()
    }


    companion object {
        private const val EXTRA_FROM = "extra_from"
        /**
         * A null context is ignored. NEW_TASK is added when findTargetActivity returns null,
         * because starting an activity from a context that is not an activity needs that flag.
         */
        fun start(context: Context?, from: String) {
            if (context == null) {
                return
            }
            val intent = Intent(context, SVipDetailsActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            if (Util.findTargetActivity(context) == null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        /**
         * Returns the intent without starting it or setting flags, for callers that launch it
         * themselves.
         */
        fun launcherStart(context: Context, from: String): Intent {
            val intent = Intent(context, SVipDetailsActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            return intent
        }
    }
}
