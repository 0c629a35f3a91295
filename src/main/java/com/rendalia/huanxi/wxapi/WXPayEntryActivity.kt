/*
 * Receives WeChat Pay results. The lazily created API object parses the intent delivered at
 * creation or through onNewIntent and calls back onResp. Only pay responses are acted on: success
 * broadcasts a local refresh-amount action, while cancellation and other errors show toasts. The
 * activity finishes after any response.
 */
package com.rendalia.huanxi.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.TempData
import com.rendalia.tianmi.tools.ToastUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : PureBaseActivity(), IWXAPIEventHandler {

    /**
     * Created on first use in onCreate, so TempData.rechargeWXAppId must already hold the app id
     * by the time WeChat opens this activity.
     */
    private val wxApi by lazy {
        WXAPIFactory.createWXAPI(this, TempData.rechargeWXAppId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // Uses the application instance rather than this activity, which finishes
                    // right after sending.
                    LocalBroadcastManager.getInstance(App.getInstance())
                        .sendBroadcast(Intent("com.rendalia.tianmi.actionRefreshAmount"))
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    ToastUtil.showToast("取消支付~")
                }
                else -> {
                    ToastUtil.showToast("支付失败，错误码：${resp.errCode}")
                }
            }
        }
        supportFinishAfterTransition()
    }
}
