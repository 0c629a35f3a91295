/*
 * Builds and shows a bottom sheet for calling another user. The video and voice labels and icons
 * come from the user's do-not-disturb flags, prices, peText and the caller's free-call count. Each
 * option passes the user id and a call type to T1v1Activity.startToInvite. The voice option
 * appears only when AppConfigs enables voice calls, and a cancel entry is always present.
 */
package com.rendalia.tianmi.main.t1v1

import androidx.fragment.app.FragmentActivity
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.main.vips.svip.SheetDialog2
import com.rendalia.tianmi.tools.AppConfigs

class T1v1Helper {
    companion object {

        /**
         * Returns silently when the activity or user is null. user.id is unwrapped with !! only
         * when an option is clicked, so a null id throws at that moment.
         */
        fun showVVCallDialog(context: FragmentActivity?, user: UserInfo?, memberFreeCount: Int) {
            context ?: return
            user ?: return

            // Do-not-disturb wins first, then free (priced and memberFreeCount above 0), then the
            // price text, else a plain label; a null price counts as 0. Example: videoPrice 30,
            // memberFreeCount 0 and empty peText give "视频通话（30甜豆/分钟）".
            var videoText = if (user.videoHarassStatus?:0 == 1) {
                "视频通话（勿扰）"
            } else if ((user.videoPrice?:0) > 0 && memberFreeCount > 0) {
                "视频通话（免费）"
            } else if ((user.videoPrice?:0) > 0) {
                // A non-empty peText replaces the numeric price.
                if ( user.peText?.isNotEmpty() == true) {
                    "视频通话（${user.peText}）"
                } else {
                    "视频通话（${user.videoPrice}甜豆/分钟）"
                }
            } else {
                "视频通话"
            }

            // The lock icon marks only do-not-disturb; free and priced calls share the normal
            // icon.
            var videoIcon = if (user.videoHarassStatus?:0 == 1) {
                R.mipmap.sheet_menu_lock
            } else {
                R.mipmap.sheet_menu_video
            }

            var voiceText = if (user.voiceHarassStatus?:0 == 1) {
                "语音通话（勿扰）"
            } else if ((user.voicePrice?:0) > 0 && memberFreeCount > 0) {
                "语音通话（免费）"
            } else if ((user.voicePrice?:0) > 0) {
                if ( user.peText?.isNotEmpty() == true) {
                    "语音通话（${user.peText}）"
                } else {
                    "语音通话（${user.voicePrice}甜豆/分钟）"
                }
            } else {
                "语音通话"
            }

            var voiceIcon = if (user.voiceHarassStatus?:0 == 1) {
                R.mipmap.sheet_menu_lock
            } else {
                R.mipmap.sheet_menu_voice
            }

            // Video always sends callType 2 and voice callType 1; without voice the sheet holds
            // only video and cancel.
            if (AppConfigs.get().getCallVoiceEnable()) {
                SheetDialog2.Builder(context)
                    .addMenu(videoText, icon = videoIcon, clickListener = { _, _ ->
                        T1v1Activity.startToInvite(
                            context,
                            user.id!!,
                            callType = 2,
                            0
                        )
                    })
                    .addMenu(
                        voiceText,
                        icon = voiceIcon,
                        clickListener = { _, _ -> T1v1Activity.startToInvite(context, user.id!!, callType = 1, 0) })
                    .addMenu("取消", clickListener = { _, _ -> })
                    .create().show()
            } else {
                SheetDialog2.Builder(context)
                    .addMenu(videoText, icon = videoIcon, clickListener = { _, _ ->
                        T1v1Activity.startToInvite(
                            context,
                            user.id!!,
                            callType = 2,
                            0
                        )
                    })
                    .addMenu("取消", clickListener = { _, _ -> })
                    .create().show()
            }
        }
    }
}
