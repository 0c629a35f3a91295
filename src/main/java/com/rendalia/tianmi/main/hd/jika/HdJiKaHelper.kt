/*
 * Shows an activity dialog on the home screen at most once per day for each user. After a 2 s
 * delay it checks that the activity is alive and compares a stored day stamp before requesting the
 * activity info. A non-null result is built into a dialog through the Builder and shown, and then
 * today's stamp is stored. The dialog fills the screen width, sizes its image from the returned
 * dimensions, and its confirm button opens a web page.
 */
package com.rendalia.tianmi.main.hd.jika

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.hd.jika.JiKaDialogInfo
import com.rendalia.tianmi.databinding.DialogDouble11HdInfoBinding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

object HdJiKaHelper {

    fun makeHomeJiKaDialog(context: IndexActivity) {
        // The activity state is checked when the delay ends, because the activity may have
        // finished during the wait.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!context.isFinishing && !context.isDestroyed) {
                // Day stamp in yyyyMMdd form, compared as a string, so one stored value blocks the
                // dialog for the rest of that calendar day.
                val today = TimeDateUtil.timeDesc(System.currentTimeMillis(), "yyyyMMdd")
                // The preference key includes the current user id, so each account on the device
                // keeps its own record.
                if (Util.spReadString("hdJiKa_" + Util.self().id, "hdJiKa") == today) {
                    return@postDelayed
                }

                getApi2(context).getJiKaActivityTips(object : ApiRespListener<JiKaDialogInfo>() {
                    override fun onSuccess(t: JiKaDialogInfo?) {
                        t ?: return

                        val dialog = JiKaHdInfoDialog.Builder(context).setData(t).create()
                        dialog.show()

                        // The stamp is written only after a non-null result is shown, so a failed
                        // or null response leaves nothing stored and the next call tries again.
                        Util.spWrite("hdJiKa_" + Util.self().id, today, "hdJiKa")
                    }
                })

            }

        }, 2000)

    }

    class JiKaHdInfoDialog private constructor(context: Context, theme: Int) : Dialog(context, theme) {

        class Builder(private val context: Context) {
            private var data: JiKaDialogInfo? = null

            fun setData(value: JiKaDialogInfo): Builder {
                data = value
                return this
            }

            fun create(): JiKaHdInfoDialog {
                // Removing decor padding and setting width to MATCH_PARENT lets the inflated
                // layout alone decide the side margins.
                val dialog = JiKaHdInfoDialog(context, R.style.Theme_Light_NoTitle_Dialog)
                dialog.window?.decorView?.setPadding(0, 0, 0, 0)
                val params = dialog.window?.attributes
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialog.window?.attributes = params

                val binding = DialogDouble11HdInfoBinding.inflate(LayoutInflater.from(context))

                // Starts WebJSActivity with the rule URL and activity name when data was set, and
                // dismisses the dialog in every case.
                binding.confirm.setOnClickCallback { view ->
                    data?.let {
                        WebJSActivity.start(view.context, it.ruleUrl, it.activityName)
                    }
                    dialog.dismiss()
                }

                data?.let { d ->
                    d.dialogImageDetail?.also { detail ->
                        val iw = Util.getScreenWidth() - Util.dpToPx(80)

                        // Keeps the image aspect ratio at screen width minus 80 dp, e.g. iw 1000
                        // with a 750x500 detail gives 1000*500/750 = 666.67, truncated to 666.
                        val ih = (iw * 1f * detail.height / detail.width).toInt()
                        binding.image.loadThumbnails(detail.imgUrl, iw, ih)

                        (binding.image.layoutParams as ConstraintLayout.LayoutParams).also {
                            // An "H,w:h" ratio makes ConstraintLayout derive the view height from
                            // its width, matching the proportions used for the thumbnail.
                            it.dimensionRatio = "H," + detail.width + ":" + detail.height
                        }.let {
                            binding.image.layoutParams = it
                        }

                    }
                }

                dialog.setContentView(binding.root)
                // The dialog closes on an outside touch or the back key.
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)

                return dialog
            }
        }
    }
}
