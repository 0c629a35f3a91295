/*
 * Fetches Alipay order data from the server, starts payment, and reports the outcome to a callback
 * as one of the RESULT_CODE constants. Each public entry point posts to its own endpoint and
 * passes a parsed order to startAliPay. If the response has no parsed data, it reports
 * RESULT_CODE_CREATE_ORDER_FAILED. An "h5" order is loaded in an AliPayWebView that opens scheme
 * links as intents. Any other order goes through PayTask on a background thread, and its status is
 * mapped to a code on the UI thread.
 */
package com.rendalia.tianmi.main.wallet.pay.alipay

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.alipay.sdk.app.PayTask
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.bean.consumption.pay.AliPayOrderInfo
import com.rendalia.tianmi.bean.consumption.pay.RespAliPayOrderInfo
import com.jiandanlangman.requester.Requester
import java.net.URLDecoder

object AliPayHelper {

    /**
     * Codes passed to payResultCallback: only success is zero, and every failure is negative.
     */
    const val RESULT_CODE_SUCCESS = 0                   // 成功
    const val RESULT_CODE_CREATE_ORDER_FAILED = -1      // 创建AliPay 返回失败
    const val RESULT_CODE_PAY_FAILED = -2               // 支付失败
    const val RESULT_CODE_NETWORK_ERROR = -3            // 网络连接出错
    const val RESULT_CODE_USER_CANCEL = -4              // 用户中途取消
    const val RESULT_CODE_PAY_RESULT_UNKNOWN = -5       // 订单支付结果未知
    const val RESULT_CODE_NO_INSTALL_ALIPAY = -6        // 未检测到支付宝客户端


    fun payTimeGift(activity: AppCompatActivity, giftPackId: String, payResultCallback: (code: Int) -> Unit) {
        // A null parsed response and null data both reach RESULT_CODE_CREATE_ORDER_FAILED through
        // the elvis branch, because startAliPay returns Unit and never null.
        Requester.post("giftPack/buyDiscountGiftPack", tag = "AliPay")
            .addParam("payType", 2)
            .addParam("giftPackId", giftPackId)
            .start(RespAliPayOrderInfo::class.java) { response ->
                response.parsedData?.data?.let { startAliPay(activity, it, payResultCallback) }
                    ?: payResultCallback(RESULT_CODE_CREATE_ORDER_FAILED)
            }

    }

    fun pay(activity: AppCompatActivity, productId: String, payResultCallback: (code: Int) -> Unit) {
        Requester.post("alipay/createOrder", tag = "AliPay")
            .addParam("productId", productId)
            .start(RespAliPayOrderInfo::class.java) { response ->
                response.parsedData?.data?.let { startAliPay(activity, it, payResultCallback) }
                    ?: payResultCallback(RESULT_CODE_CREATE_ORDER_FAILED)
            }
    }

    fun buyVIP(activity: AppCompatActivity, vipId: String, payResultCallback: (code: Int) -> Unit) {
        Requester.post("vipApi/buyVip", tag = "AliPay")
            .addParam("vipId", vipId)
            .addParam("buyMethod", 2)
            .start(RespAliPayOrderInfo::class.java) { response ->
                response.parsedData?.data?.let { startAliPay(activity, it, payResultCallback) }
                    ?: payResultCallback(RESULT_CODE_CREATE_ORDER_FAILED)
            }
    }

    private fun startAliPay(activity: AppCompatActivity, orderInfo: AliPayOrderInfo, payResultCallback: (code: Int) -> Unit) {
        // Only the exact string "h5" selects the web page path; any other type value is passed to
        // the SDK as an order string.
        if (orderInfo.type == "h5") {
            AliPayWebView(activity).apply {
                // If no app can open the decoded scheme, the caller gets
                // RESULT_CODE_NO_INSTALL_ALIPAY; this path never reports success itself.
                setSchemeInterceptor { scheme ->
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(scheme)))
                    } catch (e: ActivityNotFoundException) {
                        payResultCallback(RESULT_CODE_NO_INSTALL_ALIPAY)
                    }
                }
                Tracker.loadUrl(this, orderInfo.body)
            }
        } else {
            PayTask(activity).apply {
                // payV2 runs on a separate thread, and its result is posted back with
                // runOnUiThread, so the callback always runs on the UI thread.
                Thread {
                    val result = payV2(orderInfo.body, true)
                    activity.runOnUiThread {
                        // For example "6001" gives RESULT_CODE_USER_CANCEL, while a status that is
                        // missing or not listed gives RESULT_CODE_PAY_FAILED.
                        when(result["resultStatus"]) {
                            "9000" -> payResultCallback(RESULT_CODE_SUCCESS)
                            "6001" -> payResultCallback(RESULT_CODE_USER_CANCEL)
                            "6002" -> payResultCallback(RESULT_CODE_NETWORK_ERROR)
                            "6004" -> payResultCallback(RESULT_CODE_PAY_RESULT_UNKNOWN)
                            else -> payResultCallback(RESULT_CODE_PAY_FAILED)
                        }
                    }
                }.start()
            }
        }
    }


    /**
     * Enables scripts, zoom and multiple windows, and diverts any navigation whose URL carries a
     * scheme query parameter to the interceptor.
     */
    private class AliPayWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

        /**
         * Starts as a no-op, so links intercepted before setSchemeInterceptor is called are
         * swallowed.
         */
        private var interceptor: (data: String) -> Unit = {}

        init {
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                allowContentAccess = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                setSupportMultipleWindows(true)
                loadWithOverviewMode = true
            }
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    return request.url.getQueryParameter("scheme")?.let{
                        interceptor.invoke(URLDecoder.decode(it, "UTF-8"))
                        true
                    } ?: super.shouldOverrideUrlLoading(view, request)

                }
            }
        }

        fun setSchemeInterceptor(interceptor: (data: String) -> Unit) {
            this.interceptor = interceptor
        }

    }

    interface AliPayResultLauncher {
        fun launch(intent: Intent, resultCallback: (result: ActivityResult) -> Unit)
    }

}
