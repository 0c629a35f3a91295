/*
 * Handles WeChat's callbacks for login and mini-program launches. onCreate builds an API object,
 * registers the app and passes the launching intent to handleIntent, which calls back onResp on
 * this activity. Each auth result is rebroadcast locally under the wxLoginCallback action, and
 * onResp then finishes the activity.
 */
package com.rendalia.huanxi.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.tools.ToastUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : PureBaseActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        iwxapi.registerApp("YOUR_WECHAT_APP_ID")
        iwxapi.handleIntent(intent, this)

    }

    override fun onResp(resp: BaseResp?) {
        when (resp?.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // Both checks are needed: ERR_OK alone does not prove the class, and the is check
                // gives the smart cast that lets resp.code be read.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp is SendAuth.Resp) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.rendalia.tianmi.wxLoginCallback").putExtra("code", resp.code))
                } else {
                    ToastUtil.showToast("取消微信登录操作")
                    // Listeners receive the literal "userCancelled" as the code and must tell it
                    // apart from a real one; errors other than cancellation also land here.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.rendalia.tianmi.wxLoginCallback").putExtra("code", "userCancelled"))
                }

            }
            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                resp as WXLaunchMiniProgram.Resp
                when (resp.extMsg) {
                    "cancel" -> {
                    }
                    "fail" -> {
                    }
                    else -> {
                    }
                }

            }
            else -> {
            }
        }
        supportFinishAfterTransition()
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
