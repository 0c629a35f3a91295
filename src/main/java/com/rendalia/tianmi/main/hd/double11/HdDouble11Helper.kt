/*
 * Shows a promotional image dialog on the home screen at most once per day per user.
 * makeHomeDouble11Dialog waits two seconds on the main thread and stops if the activity is closing
 * or the preference record already holds today's stamp. Otherwise it requests image info, shows
 * DoubleHdInfoDialog for a non-null result and then stores today's stamp. The dialog's Builder
 * widens the window to full width and sizes the image from the screen width. Its confirm button
 * opens Double11Activity and dismisses the dialog.
 */
package com.rendalia.tianmi.main.hd.double11

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.databinding.DialogDouble11HdInfoBinding
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * 11.11活动控制帮助类
 */
object HdDouble11Helper {

    fun makeHomeDouble11Dialog(context: IndexActivity) {
        Handler(Looper.getMainLooper()).postDelayed({
            // Checked after the delay because the activity may have closed within the two seconds,
            // and showing a dialog on a finished activity can throw.
            if (context.isFinishing || context.isDestroyed) return@postDelayed

            // The stamp is in yyyyMMdd form, so the string comparison lets the dialog appear again
            // once the local date changes.
            val todaySp = TimeDateUtil.timeDesc(System.currentTimeMillis(), "yyyyMMdd")
            // The key includes the current user's id, so each account on the device keeps its own
            // record.
            val todayIsFetch = Util.spReadString("hdDouble11_" + Util.self().id, "hdDouble11") == todaySp
            if (todayIsFetch) return@postDelayed

            context.getApi2().getActivityTipsDouble11(object: ApiRespListener<ImageInfoV2>() {
                override fun onSuccess(t: ImageInfoV2?) {
                    t ?: return

                    DoubleHdInfoDialog.Builder(context).setData(t).create().show()

                    // The stamp is written only after a non-null result is shown, so an empty
                    // response leaves today unmarked and the next call asks again.
                    Util.spWrite("hdDouble11_" + Util.self().id, todaySp, "hdDouble11")
                }
            })
        }, 2000)
    }

    class DoubleHdInfoDialog private constructor(context: Context, theme: Int): Dialog(context, theme) {

        class Builder(private val context: Context) {

            private var data: ImageInfoV2? = null

            fun setData(value: ImageInfoV2): Builder {
                data = value
                return this
            }

            fun create(): DoubleHdInfoDialog {
                // The constructor is private, so this Builder is the only way to obtain the
                // dialog.
                val dialog = DoubleHdInfoDialog(context, R.style.Theme_Light_NoTitle_Dialog)

                val window = dialog.window
                // Clears the decor padding so the MATCH_PARENT width set below is not inset.
                window?.decorView?.setPadding(0, 0, 0, 0)
                val attr = dialog.window?.attributes
                attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
                attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The changed attributes are assigned back so the window applies the new width and
                // height.
                dialog.window?.attributes = attr

                val binding: DialogDouble11HdInfoBinding = DialogDouble11HdInfoBinding.inflate(LayoutInflater.from(context))

                binding.confirm.setOnClickCallback {
                    Double11Activity.start(it.context)

                    dialog.dismiss()
                }

                // Without setData the image keeps its layout defaults.
                data?.let {
                    val width = Util.getScreenWidth() - Util.dpToPx(80)
                    // For example, a 1080px screen at 3x density gives width 1080 - 240 = 840. An
                    // 600x900 image then gives a height of 840 * 900 / 600 = 1260.
                    val height = (width * 1.0f * it.height / it.width).toInt()
                    binding.image.loadThumbnails(it.imgUrl, width, height)

                    // 手动为它添加图片比例
                    binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        // "H," tells ConstraintLayout to derive the height from the constrained
                        // width, so the view keeps the image's aspect ratio.
                        this.dimensionRatio = "H,${it.width}:${it.height}"
                    }
                }

                dialog.setContentView(binding.root)
                // Tapping outside or pressing back dismisses the dialog without opening the
                // activity.
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)

                return dialog
            }
        }
    }
}
