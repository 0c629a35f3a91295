package com.rendalia.tianmi.basic.api

import android.os.Build
import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.InputBindPhone
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.bean.PaoDaoTipBeanResp
import com.rendalia.tianmi.bean.RespInputBindPhone
import com.rendalia.tianmi.bean.RespSearchRespInfo
import com.rendalia.tianmi.bean.SearchRespInfo
import com.rendalia.tianmi.bean.consumption.pay.ChargeDataBean
import com.rendalia.tianmi.bean.consumption.pay.RespChargeDataBean
import com.rendalia.tianmi.bean.consumption.pay.WXPayEntry
import com.rendalia.tianmi.bean.consumption.pay.WxPayBean
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.bean.login.RespLoginDataBean
import com.rendalia.tianmi.bean.wallet.ExchangeListBean
import com.rendalia.tianmi.bean.wallet.QuickRechargeBean
import com.rendalia.tianmi.bean.wallet.RespExchangeListBean
import com.rendalia.tianmi.bean.wallet.RespQuickRechargeBean
import com.rendalia.tianmi.tools.encrypted.EncryptUtil
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

/**
 * Each method builds a parameter map, wraps the listener in ApiRespListenerAdapter bound to this
 * lifecycle, and starts the request only while that lifecycle is not DESTROYED. A null lifecycle
 * never equals DESTROYED, so every request is sent.
 */
class ApiService2(val lifecycle: Lifecycle?) {

    /**
     * 获取充值
     * [changeId] 金额id
     * [buyAmount] 购买的数量
     */
    fun chargeGooglePayOrderNo(changeId: Int,
                               money: String,
                               buyAmount: Int,
                               payType: Int, moneyUnit: String,
                               listener: ApiRespListener<WXPayEntry>) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["changeId"] = changeId // 金额id
        paramsMap["money"] = money // 商品价格
        paramsMap["buyAmount"] = buyAmount //  购买的数量
        paramsMap["payType"] = payType //支付方式
        paramsMap["moneyUnit"] = moneyUnit //货币单位
        val requestType = RequestType.POST
        // The adapter is created before the lifecycle check, so it exists even when no request is
        // started.
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        // 页面已销毁时不再发起请求
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                // The adapter's tag is passed to the request so it can be matched to the adapter
                // that created it.
                Requester.post("charge/getOrderNo", adapter.tag)
            } else {
                Requester.get("charge/getOrderNo", adapter.tag)
            }
            // Every key is sent, including ones whose value is null; how a null value is encoded
            // depends on Request.addParam.
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            // The response is parsed as WxPayBean even though the listener is typed WXPayEntry;
            // the adapter delivers the parsed body to the listener.
            request.start(WxPayBean::class.java, adapter)
        }
    }

    fun memberCheckBindPhoneNumber(listener: ApiRespListener<InputBindPhone>) {
        // With an empty map the loop below adds no parameters, so the GET carries only the path.
        val paramsMap = emptyMap<String, Any?>()
        val requestType = RequestType.GET
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // requestType is fixed just above, so only one branch ever runs; the other is kept so
            // every method has the same shape.
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/checkBindPhoneNumber", adapter.tag)
            } else {
                Requester.get("member/checkBindPhoneNumber", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespInputBindPhone::class.java, adapter)
        }
    }

    fun registerSentSmsCode(phone: String, areaCode: String?,
            codeSource: Int, listener: ApiRespListener<Any?>) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["phone"] = phone //手机号
        // Both the plain number and its EncryptUtil.encryptPhone form are sent, so the two must
        // come from the same phone string.
        paramsMap["phoneSign"] = EncryptUtil.encryptPhone(phone) //手机号码加密
        // areaCode may be null and is still added to the map.
        paramsMap["areaCode"] = areaCode
        paramsMap["codeSource"] = codeSource
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/register/send", adapter.tag)
            } else {
                Requester.get("member/register/send", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            // RespAnyOrNull is used where the caller only needs success or failure, which is why
            // the listener type is Any?.
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    /**
     * flag is passed through unchanged; its meaning is decided by the server.
     */
    fun loginByQuick(phone: String, flag: Int, listener: ApiRespListener<LoginDataBean>) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["phone"] = phone //手机号
        paramsMap["flag"] = flag
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("login/phoneQuick", adapter.tag)
            } else {
                Requester.get("login/phoneQuick", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespLoginDataBean::class.java, adapter)
        }
    }

    fun memberCheckCode(phone: String, code: String, listener: ApiRespListener<Any?>) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["phone"] = phone
        paramsMap["code"] = code
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/checkCode", adapter.tag)
            } else {
                Requester.get("member/checkCode", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    fun bindBankCard(account: String, realName: String,
                     idCard: String,
            bankName: String, listener: ApiRespListener<Any?>) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["account"] = account
        paramsMap["realName"] = realName
        paramsMap["idCard"] = idCard
        paramsMap["bankName"] = bankName
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/bindBankCard", adapter.tag)
            } else {
                Requester.get("member/bindBankCard", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    fun chargeDataV2(listener: ApiRespListener<ChargeDataBean>) {
        val paramsMap = mutableMapOf<String, Any?>()
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/getChargeData", adapter.tag)
            } else {
                Requester.get("charge/getChargeData", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespChargeDataBean::class.java, adapter)
        }
    }

    /**
     * This posts to charge/exchangeDiamond. chargeExchangeDiamondTripe sends the same three fields
     * to charge/exchangeDiamondTripe, so a change to the fields here should be made in both.
     */
    fun chargeExchangeDiamond(exchangeId: Int,
                              type: Int,
                              withdrawType: Int, listener: ApiRespListener<Any?>) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["exchangeId"] = exchangeId // 交易产品id
        paramsMap["type"] = type // 交易类型
        paramsMap["withdrawType"] = withdrawType //提现方式
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/exchangeDiamond", adapter.tag)
            } else {
                Requester.get("charge/exchangeDiamond", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    fun chargeExchangeDiamondTripe(exchangeId: Int,
                                   type: Int,
                                   withdrawType: Int, listener: ApiRespListener<Any?>) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["exchangeId"] = exchangeId // 交易产品id
        paramsMap["type"] = type // 交易类型
        paramsMap["withdrawType"] = withdrawType //提现方式
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/exchangeDiamondTripe", adapter.tag)
            } else {
                Requester.get("charge/exchangeDiamondTripe", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    /**
     * pageNo and pageSize are sent as given and are not checked for range or for zero.
     */
    fun memberSearch(content: String, pageNo: Int,
            pageSize: Int, listener: ApiRespListener<SearchRespInfo>) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["content"] = content //查询关键字
        paramsMap["pageNo"] = pageNo
        paramsMap["pageSize"] = pageSize
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/indexSearch", adapter.tag)
            } else {
                Requester.get("member/indexSearch", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespSearchRespInfo::class.java, adapter)
        }
    }

    /**
     * The listener receives a List<PaoDaoInfo> that is parsed from a PaoDaoTipBeanResp wrapper.
     */
    fun chargeGetRechargeTipList(listener: ApiRespListener<List<PaoDaoInfo>>) {
        val paramsMap = mutableMapOf<String, Any?>()
        val requestType = RequestType.GET
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/getRechargeTipList", adapter.tag)
            } else {
                Requester.get("charge/getRechargeTipList", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(PaoDaoTipBeanResp::class.java, adapter)
        }
    }

    /**
     * source is the only parameter and is posted as an Int.
     */
    fun chargeQuickProductList(source: Int,
                               listener: ApiRespListener<QuickRechargeBean>) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["source"] = source
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/getQuickProductList", adapter.tag)
            } else {
                Requester.get("charge/getQuickProductList", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespQuickRechargeBean::class.java, adapter)
        }
    }

    //钻石额度产品列表
    fun chargeExchangeProductList(listener: ApiRespListener<ExchangeListBean>) {
        val paramsMap = mutableMapOf<String, Any?>()
        val requestType = RequestType.GET
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/exchangeProductList", adapter.tag)
            } else {
                Requester.get("charge/exchangeProductList", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespExchangeListBean::class.java, adapter)
        }
    }

    //钻石额度产品列表
    fun chargeExchangeProductListTripe(listener: ApiRespListener<ExchangeListBean>) {
        val paramsMap = mutableMapOf<String, Any?>()
        val requestType = RequestType.GET
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/exchangeProductListTripe", adapter.tag)
            } else {
                Requester.get("charge/exchangeProductListTripe", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespExchangeListBean::class.java, adapter)
        }
    }

    /**
     * Same fields as bindBankCard, except the last one is phone instead of bankName.
     */
    fun memberBindZFB(account: String, realName: String,
            idCard: String,
            phone: String, listener: ApiRespListener<Any?>) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["account"] = account
        paramsMap["realName"] = realName
        paramsMap["idCard"] = idCard
        paramsMap["phone"] = phone
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/bindZfb", adapter.tag)
            } else {
                Requester.get("member/bindZfb", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    //注销
    fun logout(listener: ApiRespListener<Any?>) {
        val paramsMap = mutableMapOf<String, Any?>()
        val requestType = RequestType.GET
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/logout", adapter.tag)
            } else {
                Requester.get("member/logout", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    /**
     * systemModel defaults to Build.MODEL and accountBuyFlag defaults to 0. listener comes after
     * parameters with defaults, so callers that rely on those defaults must pass it by name or as
     * a trailing lambda.
     */
    fun loginByPhoneSmsCode(phone: String, code: String, flag: Int, systemModel: String = Build.MODEL, accountBuyFlag: Int = 0, listener: ApiRespListener<LoginDataBean>) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["phone"] = phone // 手机号码
        paramsMap["code"] = code // 验证码
        paramsMap["flag"] = flag
        paramsMap["systemModel"] = systemModel //手机型号
        paramsMap["accountBuyFlag"] = accountBuyFlag
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                // The login path is just "login"; the shared base address is applied by Requester.
                Requester.post("login", adapter.tag)
            } else {
                Requester.get("login", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespLoginDataBean::class.java, adapter)
        }
    }

}
