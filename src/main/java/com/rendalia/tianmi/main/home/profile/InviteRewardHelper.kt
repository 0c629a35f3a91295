/*
 * Shows an invite-reward image dialog at most once per signed-in user. show() returns early in
 * pure mode or when the user's "profile" preference flag is already set. Otherwise it asks the
 * server for the reminder info. On success with a non-empty URL, it builds the dialog on the top
 * activity, shows it, and sets that flag. The Builder makes a full-width dialog whose image keeps
 * the data's aspect ratio. Its confirm button opens the invitation screen and dismisses the
 * dialog. Back and outside taps stay locked until a delayed main-thread task unlocks them.
 */
package com.rendalia.tianmi.main.home.profile

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.bean.InviteDialogRemindInfo
import com.rendalia.tianmi.databinding.DialogZqHdInfoBinding
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.hd.invitation.InvitationFriendActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

object InviteRewardHelper {

    /**
     * The private constructor means instances come only from Builder.create().
     */
    class InviteImageDialog private constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {

        class Builder(private val context: Context) {

            private var data: ImageInfoV2? = null

            fun setData(value: ImageInfoV2): Builder {
                this.data = value
                return this
            }

            fun create(): InviteImageDialog {
                val dialog = InviteImageDialog(
                    context, R.style.Theme_Light_NoTitle_Dialog
                )
                // Clearing the decor padding and setting width to MATCH_PARENT lets the dialog
                // span the whole screen width, with its height following the content.
                dialog.window?.decorView?.setPadding(0, 0, 0, 0)
                val windowParams = dialog.window?.attributes
                windowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                windowParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialog.window?.attributes = windowParams
                val viewBinding = DialogZqHdInfoBinding.inflate(
                    LayoutInflater.from(context)
                )

                viewBinding.confirm.setOnClickCallback {
                    InvitationFriendActivity.start(it.context)
                    dialog.dismiss()
                }

                data?.let {
                    // Example: on a 1080 px wide screen where 80 dp equals 240 px, the width is
                    // 840, and a 320x354 image gives a height of 840*354/320 = 929.25, truncated
                    // to 929.
                    val imageWidth = Util.getScreenWidth() - Util.dpToPx(80)
                    val imageHeight =
                        (1.0f * imageWidth * it.height / it.width).toInt()
                    viewBinding.image.loadThumbnails(
                        it.imgUrl, imageWidth, imageHeight
                    )
                    with(viewBinding.image) {
                        val param = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            // The "H," prefix makes ConstraintLayout derive the height from the
                            // width, for example "H,320:354".
                            dimensionRatio = "H,${it.width}:${it.height}"
                        }
                        layoutParams = param
                    }
                }

                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)

                // The 1500 ms delay starts when create() runs, not when show() runs. If the dialog
                // is not showing when the task fires, it stays non-cancelable.
                Util.log(message = "InviteRewardHelper show lock back")

                // The dialog can only be dismissed after 1.5 s
                Handler(Looper.getMainLooper()).postDelayed({
                    Util.log(message = "InviteRewardHelper show unlock back")
                    if (dialog.isShowing) {
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.setCancelable(true)
                    }
                }, 1500)

                dialog.setContentView(viewBinding.root)
                return dialog
            }
        }
    }

    fun show(context: Context) {

        if (AppUpdateUtil.appPureMode) {
            return
        }

        // The key includes the user's id, so each account gets its own once-only flag in the
        // "profile" store.
        if (Util.spReadBoolean(
                "hasInviteRewardRemind_${Util.self().id}",
                false,
                "profile"
            )
        ) {
            return
        }

        api2.inviteDialogRemind(object :
            ApiRespListener<InviteDialogRemindInfo>() {

            override fun onSuccess(t: InviteDialogRemindInfo) {

                // An empty or null URL shows nothing and leaves the flag unset, so a later call
                // asks the server again.
                if (t.dialogUrl.isNullOrEmpty()) return

                Util.log(message = "InviteRewardHelper show url $t")

                // The fixed 320x354 size sets the image's aspect ratio, whatever the real image's
                // size.
                val data = ImageInfoV2(t.dialogUrl, 320, 354)
                val top = Activities.get().top
                // The flag is written only when a top activity exists to host the dialog;
                // otherwise nothing is recorded and the next call retries.
                if (top != null) {
                    InviteImageDialog.Builder(top).setData(data).create().show()
                    Util.spWrite(
                        "hasInviteRewardRemind_${Util.self().id}",
                        true,
                        "profile"
                    )
                }
            }

            // Failure is only logged, and the flag is left unset for a later attempt.
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                Util.log(message = "InviteRewardHelper inviteDialogRemind onFailure")
            }
        })
    }
}
