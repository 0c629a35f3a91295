/*
 * Shows an entry image that opens the new-guide dialog when tapped, and shows it only while the
 * observed user's showHeartLevelNewMission equals 1. The companion holds a main-thread handler
 * used as a restartable three-second timer. When the timer fires, the dialog opens only if all
 * three checks pass: the auto preference is still true, the top activity's simple name is
 * IndexActivity, and the current user's flag is 1. The dialog itself clears that preference, so
 * the automatic opening stops after the first time it is shown.
 */
package com.rendalia.tianmi.main.personal.newguide

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.databinding.ViewGirlNewGuideEnterBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.fragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.observe
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GirlNewGuideEnterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val binding = ViewGirlNewGuideEnterBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        private val viewHandler: Handler by lazy {
            Handler(Looper.getMainLooper(), Handler.Callback { msg ->
                msg.target.removeMessages(msg.what)
                val autoRemind = Util.spReadBoolean("girlNewGuideEnterAuto", true)
                // Matched by simple class name only, so any activity class named IndexActivity
                // passes.
                val resumed = Activities.get().getTop()?.javaClass?.simpleName == "IndexActivity"
                val autoShow = Util.self().showHeartLevelNewMission == 1
                Util.log("auto show girlNewGuideEnterAuto alert ${autoShow} autoRemind ${autoRemind} resumed ${resumed} [a:${Activities.get().getTop()?.javaClass?.simpleName}][b:IndexActivity]")

                if (autoRemind && resumed && autoShow) {
                    GirlNewGuideDialogFragment.newInstance().show(Activities.get().getTop()?.supportFragmentManager)
                }
                // Returning true marks the message as handled.
                true
            })
        }

        // Schedules the automatic guide popup; repeated calls restart the delay.
        fun tryDisplayFirstTimes() {
            Util.log("auto show girlNewGuideEnterAuto")
            viewHandler.removeMessages(200)
            // Message 200 fires after 3000ms unless a later call removes it first.
            viewHandler.sendEmptyMessageDelayed(200, 3000L)
        }
    }

    init {
        binding.image.setOnClickCallback {
            GirlNewGuideDialogFragment.newInstance().show(it.fragmentActivity?.supportFragmentManager)
        }
        // Visibility tracks every user update; a null user hides the image.
        AppUserController.user.observe(this) {user ->
            binding.image.visibility = if (user?.showHeartLevelNewMission == 1) View.VISIBLE else View.GONE
        }
    }
}
