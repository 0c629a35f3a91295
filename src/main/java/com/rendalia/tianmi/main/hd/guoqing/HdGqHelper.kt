/*
 * Shows a once-a-day event reminder on the home screen. Two seconds after the call it checks that
 * the activity is still alive. It also checks that the stored date for the current user is not
 * today. It then fetches tip image info and shows it in a dialog sized to the screen width.
 * Today's date is saved only after a successful fetch, so a failed request lets the reminder try
 * again on a later call.
 */
package com.rendalia.tianmi.main.hd.guoqing

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.databinding.DialogZqHdInfoBinding
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

object HdGqHelper {
    fun tryMakeHomeRemind(context: IndexActivity) {
        // The callback runs on the main thread, where the activity state check and the dialog need
        // to be.
        Handler(Looper.getMainLooper()).postDelayed({
            if (context.isFinishing || context.isDestroyed) {
                return@postDelayed
            }
            val todayKey = TimeDateUtil.timeDesc(System.currentTimeMillis(), "yyyyMMdd")
            val hasRemindKey = "hasRemind${Util.self().id}"
            // The stored value is a yyyyMMdd string; e.g., a stored date equal to today's string
            // skips the request.
            val hasRemind = Util.spReadString(hasRemindKey, "hdXXX") == todayKey
            if (hasRemind) {
                return@postDelayed
            }
            context.api2.getActivityTipsCommon(object : ApiRespListener<ImageInfoV2>() {
                override fun onSuccess(t: ImageInfoV2?) {
                    t ?: return
                    ZqHdInfoDialog.Builder(context).setData(t).create().show()
                    // Written only after the dialog is shown, so a null response leaves the day
                    // unmarked.
                    Util.spWrite("hasRemind${Util.self().id}", todayKey, "hdXXX")
                }
            })
        }, 2_000L)
    }

    class ZqHdInfoDialog private constructor (context: Context, theme: Int) : Dialog(context, theme) {
        class Builder(private val context: Context) {
            private var data: ImageInfoV2? = null

            fun setData(value: ImageInfoV2) = apply { data = value }

            fun create(): ZqHdInfoDialog {
                // Private constructor: the dialog is built only through this Builder.
                val zqHdInfoDialog = ZqHdInfoDialog(context, R.style.Theme_Light_NoTitle_Dialog)
                zqHdInfoDialog.window?.decorView?.setPadding(0, 0, 0, 0)

                // The window is stretched to full width with wrapped height after the decor
                // padding is removed.
                val layoutParams = zqHdInfoDialog.window?.attributes
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                zqHdInfoDialog.window?.attributes = layoutParams

                val binding = DialogZqHdInfoBinding.inflate(LayoutInflater.from(context))
                with(ViewUtil) { binding.confirm.setOnClickCallback { zqHdInfoDialog.dismiss() } }

                data?.run {
                    val targetWidth = Util.getScreenWidth() - Util.dpToPx(80)
                    // E.g., 1080 px screen width at density 3 gives 1080 − 240 = 840; a 600×400
                    // image gives height 840·400/600 = 560.
                    val targetHeight = (targetWidth * 1f * height / width).toInt()
                    with(ViewUtil) { binding.image.loadThumbnails(imgUrl, targetWidth, targetHeight) }

                    val imageParams = binding.image.layoutParams as ConstraintLayout.LayoutParams
                    // "H,w:h" makes ConstraintLayout derive the image height from its width using
                    // the image's aspect ratio.
                    imageParams.dimensionRatio = "H,$width:$height"
                    binding.image.layoutParams = imageParams
                }

                zqHdInfoDialog.setContentView(binding.root)
                zqHdInfoDialog.setCanceledOnTouchOutside(true)
                zqHdInfoDialog.setCancelable(true)
                return zqHdInfoDialog
            }
        }
    }
}
