/*
 * Shows a full-width dialog holding an optional image, sized to the screen width less a margin,
 * and a button that opens a quick-match screen and then closes the dialog. The private constructor
 * means instances come only from Builder.create(), which sets up the window, binding and click
 * handler before returning. show() locks cancellation and posts a delayed main-thread message
 * whose callback unlocks it. dismiss() removes that message, so the unlock timer is tied to one
 * showing.
 */
package com.rendalia.tianmi.main.home.tools

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.bean.ImageInfoV3
import com.rendalia.tianmi.databinding.DialogNewUserGiftBinding
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchForBoyActivity
import com.rendalia.tianmi.tools.Util.Companion.dpToPx
import com.rendalia.tianmi.tools.Util.Companion.screenWidth
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class NewUserGiftDialog private constructor(context: Context?, theme: Int) : Dialog(context, theme) {
    private val MSG_UNLOCK = 177
    /**
     * Created lazily on first show or dismiss; the callback ignores the message contents, so any
     * message it receives re-enables cancelling.
     */
    private val handler = lazy {
        Handler(Looper.getMainLooper(), Handler.Callback {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            true
        })
    }

    override fun show() {
        super.show()
        // The dialog can only be cancelled once the delayed unlock message has been handled
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The delay is 2000 ms, after which back press and outside taps close the dialog.
        handler.value.sendEmptyMessageDelayed(MSG_UNLOCK, 2000)
    }

    override fun dismiss() {
        super.dismiss()
        // Drops a still-pending unlock; a later show() posts a new one.
        handler.value.removeMessages(MSG_UNLOCK)
    }

    class Builder(private val context: Context) {
        private var image: ImageInfoV3? = null

        fun setData(data: ImageInfoV3): Builder {
            image = data
            return this
        }

        fun create(): NewUserGiftDialog {
            val dialog = NewUserGiftDialog(context, R.style.Theme_Light_NoTitle_Dialog)
            // Zero decor padding plus MATCH_PARENT width lets the content span the full screen
            // width.
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
            var lp = dialog.window?.attributes
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The edited attributes are assigned back so the window applies the new size.
            dialog.window?.attributes = lp
            val binding = DialogNewUserGiftBinding.inflate(LayoutInflater.from(context))
            binding.button.setOnClickCallback {
                T1v1QuickMatchForBoyActivity.startToCreateQuickMatch(Activities.get().top, 2)
                dialog.dismiss()
            }
            image?.let { info->
                val width = screenWidth - dpToPx(48)
                // 1f makes the division floating point; for example, 1080 px screen minus 144 px
                // gives 936, and a 600x400 image gives 936 * 400 / 600 = 624.
                val height = (width * 1f * info.height / info.width).toInt()
                binding.image.loadThumbnails(info.imgUrl, width, height)
                val params = binding.image.layoutParams as ConstraintLayout.LayoutParams
                // "H," makes height follow width, so the view keeps the image's aspect ratio at
                // whatever width layout gives it.
                params.dimensionRatio = "H,${info.width}:${info.height}"
                binding.image.layoutParams = params
            }
            dialog.setContentView(binding.root)
            return dialog
        }
    }
}
