/*
 * Asks the server whether a private photo or video item has been bought and, if not, buys it,
 * sometimes after a confirmation dialog. buy first calls getPurchaseStatus. A bought status
 * reports true at once. A not-bought status with buyFlag 1 either buys directly or shows
 * PurchaseConfirmationDialog, depending on a per-type do-not-remind flag kept in shared
 * preferences. innerBuy posts the purchase behind a loading dialog and reports whether the server
 * answered with code 0.
 */
package com.rendalia.tianmi.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.POST
import com.rendalia.tianmi.basic.dataFormatTo
import com.rendalia.tianmi.basic.failure
import com.rendalia.tianmi.basic.request
import com.rendalia.tianmi.basic.success
import com.rendalia.tianmi.bean.article.ArticleBuyPreBean
import com.rendalia.tianmi.databinding.DialogPurchaseConfirmationBinding
import com.rendalia.tianmi.main.vips.svip.SVipDetailsActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

object ArticlePurchaseUtil {

    /**
     * Status codes compared against the buyFlag field of the pre-purchase response.
     */
    const val PURCHASE_STATUS_NO_BUY = 0
    const val PURCHASE_STATUS_BOUGHT = 1

    /**
     * Content types sent as the type parameter; they also key the do-not-remind flag.
     */
    const val ARTICLE_TYPE_PRIVATE_PHOTO = 0
    const val ARTICLE_TYPE_PRIVATE_VIDEO = 1

    /**
     * The callback runs only on a bought status or after a purchase attempt. A not-bought status
     * with a buyFlag other than 1, any other status, or a failed status request ends without
     * calling it.
     */
    fun buy(context: Context, buyFlag: Int, type: Int, id: Int, callback: (isBought: Boolean) -> Unit) {
        getPurchaseStatus(context, type, id) { status, content ->
            when (status) {
                PURCHASE_STATUS_BOUGHT -> {
                    callback(true)
                }
                PURCHASE_STATUS_NO_BUY -> {
                    if (buyFlag == 1) {
                        // 未购买时，允许弹出提示购买的弹窗
                        if (getDoNotRemindAgainEnabled(type)) {
                            innerBuy(context, type, id, callback)
                        } else {
                            // The dialog's callback fires only from its buy button, carrying the
                            // checkbox state. Cancelling or opening the SVIP page never reaches
                            // innerBuy.
                            PurchaseConfirmationDialog(context, content, type) {
                                if (it) {
                                    setDoNotRemindAgainEnable(type, true)
                                }
                                innerBuy(context, type, id, callback)
                            }.show()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun getPurchaseStatus(
        context: Context,
        type: Int,
        id: Int,
        callback: (status: Int, content: CharSequence) -> Unit
    ) {
        // Nothing is sent when no activity can be found for the context.
        val activity = Util.findTargetActivity(context) ?: return
        request(activity, "privateChat/buyPrivatePre")
            .method(POST)
            .addParam("type").value(type)
            .addParam("contentId").value(id)
            .responseAsync { result ->
                result.dataFormatTo(ArticleBuyPreBean::class.java).success {
                    // A null data payload or a failed request leaves the callback uncalled; a
                    // missing remindMag is passed as an empty string.
                    it.parsedData.data?.run {
                        callback(this.buyFlag, this.remindMag ?: "")
                    }
                }
            }
    }

    /**
     * Example: a successful response with code 0 reports true, one with code 1 reports false, and
     * a failed request reports false. The loading dialog is dismissed after the callback in either
     * case.
     */
    internal fun innerBuy(context: Context, type: Int, id: Int, callback: (Boolean) -> Unit) {
        val activity = Util.findTargetActivity(context) ?: return
        val loading = LoadingDialog.Builder(activity).setCancelable(true).create().apply { show() }
        request(activity, "privateChat/buyPrivate")
            .method(POST)
            .addParam("type").value(type)
            .addParam("contentId").value(id)
            .responseAsync {
                it.success {
                    callback.invoke(it.parsedData.code == 0)
                }.failure {
                    callback.invoke(false)
                }
                loading.dismiss()
            }
    }

    fun setDoNotRemindAgainEnable(type: Int, enable: Boolean) {
        // The key includes the type, so photo and video flags are stored separately, e.g.
        // noNotRemindAgain_1 for video.
        Util.spWrite("noNotRemindAgain_" + type, enable)
    }

    fun getDoNotRemindAgainEnabled(type: Int): Boolean {
        return Util.spReadBoolean("noNotRemindAgain_" + type)
    }

    /**
     * Centered confirmation dialog that shows the server message and logs an analytics event on
     * display and on each button. When the buy button is pressed, it passes the do-not-remind
     * checkbox state to callback.
     */
    class PurchaseConfirmationDialog(
        context: Context,
        content: CharSequence,
        type: Int,
        private val callback: (checked: Boolean) -> Unit
    ) : AppCompatDialog(context, 0) {

        private val binding: DialogPurchaseConfirmationBinding =
            DialogPurchaseConfirmationBinding.inflate(LayoutInflater.from(context))

        init {
            // Each event carries a type label and the current user's id. The video label is used
            // only for ARTICLE_TYPE_PRIVATE_VIDEO, and the photo label otherwise.
            DataRangerHelper.analytics("privateBuyShow", hashMapOf<String, String>().apply {
                this["type"] = if (type == ARTICLE_TYPE_PRIVATE_VIDEO) "视频" else "图片"
                this["id"] = Util.self().id.toString()
            })
            setContentView(binding.root)
            setWindowAttributes()
            binding.content.text = content
            binding.cancelButton.setOnClickListener {
                DataRangerHelper.analytics("privateBuyRefuse", hashMapOf<String, String>().apply {
                    this["type"] = if (type == ARTICLE_TYPE_PRIVATE_VIDEO) "视频" else "图片"
                    this["id"] = Util.self().id.toString()
                })
                dismiss()
            }
            binding.buyButton.setOnClickListener {
                DataRangerHelper.analytics("privateBuyPay", hashMapOf<String, String>().apply {
                    this["type"] = if (type == ARTICLE_TYPE_PRIVATE_VIDEO) "视频" else "图片"
                    this["id"] = Util.self().id.toString()
                })
                // Dismissing before the callback closes this dialog before any purchase request
                // starts.
                dismiss()
                if (binding.doNotRemindAgain.isChecked) {
                    DataRangerHelper.analytics("privateBuyNotRemind", hashMapOf<String, String>().apply {
                        this["type"] = if (type == ARTICLE_TYPE_PRIVATE_VIDEO) "视频" else "图片"
                        this["id"] = Util.self().id.toString()
                    })
                }
                callback(binding.doNotRemindAgain.isChecked)
            }
            binding.svipPromote.setOnClickListener {
                DataRangerHelper.analytics("privateBuySVIP", hashMapOf<String, String>().apply {
                    this["type"] = if (type == ARTICLE_TYPE_PRIVATE_VIDEO) "视频" else "图片"
                    this["id"] = Util.self().id.toString()
                })
                dismiss()
                SVipDetailsActivity.start(context, "buyArticle")
            }
        }

        /**
         * Makes the window transparent and padding-free, sizes it to its content, centers it,
         * applies the dialog animation style and dims the content behind it by half.
         */
        private fun setWindowAttributes() {
            (window)?.apply {
                // 设置贴边背景透明,去掉dialog默认的padding
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.setPadding(0, 0, 0, 0)
                // 设置窗口宽高为包裹内容
                val params = attributes
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = params
                // 居中显示
                setGravity(Gravity.CENTER)
                // 设置弹窗动画
                setWindowAnimations(R.style.UniversalDialogAnimationStyle)
                // 设置背景色的透明度
                setDimAmount(0.5f)
            }
        }
    }

}
