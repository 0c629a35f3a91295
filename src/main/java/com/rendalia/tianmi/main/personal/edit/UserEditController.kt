/*
 * Holds the user's own profile in a LiveData that the edit screens observe, and sends edits to the
 * server. requestUpdate uploads a local avatar first, then sends one update call with the given
 * fields. On success it reloads both this profile and AppUserController's copy.
 * requestDeleteVoiceFile shows a loading dialog while its call runs and reloads the same way
 * afterwards.
 */
package com.rendalia.tianmi.main.personal.edit

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.UploadFileUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

/**
 * The user's own profile on the edit screens, and its changes: each change is sent alone
 * (member/update) and the profile is reloaded after it.
 */
object UserEditController {

    /**
     * Null until requestUserInfo first succeeds; this code never clears it.
     */
    val userInfo = MutableLiveData<UserInfo?>()

    fun requestUserInfo() {
        // The id is read at call time, so it always asks for whoever is the current user.
        api2.memberDetail(Util.self().id, object : ApiRespListener<UserInfo?>() {
            override fun onSuccess(t: UserInfo?) {
                userInfo.value = t
            }
        })
    }

    /**
     * avatar may be an uploaded address or a local file, which is uploaded first.
     */
    fun requestUpdate(
        avatar: String? = null,
        nickName: String? = null,
        birthday: Long? = null,
        height: String? = null,
        weight: String? = null,
        job: String? = null,
        homeTown: String? = null,
        memberDescribe: String? = null,
        attractivePart: String? = null,
        moodState: String? = null,
        marriageBefore: String? = null,
        acceptAppointment: String? = null,
        monthSalary: String? = null,
        hasHouse: String? = null,
        hasCar: String? = null,
    ) {
        if (!avatar.isNullOrEmpty() && !avatar.startsWith("http")) {
            UploadFileUtil.uploadFile(avatar) { status, _, _, url ->
                Util.runOnUIThread {
                    when (status) {
                        // The second call sends only avatar = url, so other fields given with the
                        // first call are not passed on. Because the check runs again, a url not
                        // starting with "http" would be uploaded again.
                        UploadFileUtil.UploadStatus.SUCCESS -> requestUpdate(avatar = url)
                        UploadFileUtil.UploadStatus.FAILED -> Util.showToast("头像上传失败，请重试")
                        else -> {
                        }
                    }
                }
            }
            // Nothing is sent until the upload callback runs.
            return
        }
        api2.memberUpdate(
            profilePicture = avatar,
            nickName = nickName,
            birthdayTimestamp = birthday,
            height = height,
            weight = weight,
            job = job,
            memberDescribe = memberDescribe,
            homeTown = homeTown,
            attractivePart = attractivePart,
            moodState = moodState,
            marriageBefore = marriageBefore,
            acceptAppointment = acceptAppointment,
            monthSalary = monthSalary,
            hasHouse = hasHouse,
            hasCar = hasCar,
            listener = object : ApiRespListener<Any>() {
                override fun onSuccess(t: Any) {
                    // Any non-empty avatar that reaches this point is a url, so this toast follows
                    // both direct url updates and the call made after an upload.
                    if (!avatar.isNullOrEmpty()) Util.showToast("头像已提交审核")
                    // Both reloads run so that the edit screens and the account-wide profile show
                    // the same data.
                    requestUserInfo()
                    AppUserController.requestSelfInfo()
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    // The server's tip is shown when it has one; every other error gets the
                    // generic message.
                    Util.showToast(if (e is ServerException && !e.respTip.isNullOrEmpty()) e.respTip else "修改失败，请重试")
                }
            })
    }

    fun requestDeleteVoiceFile(activity: Activity) {
        // The dialog is dismissed in both callbacks, so it stays up until the request ends either
        // way.
        val loadingDialog = LoadingDialog.Builder(activity).create()
        loadingDialog.show()
        api2.memberRemoveVoiceSignature(object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                loadingDialog.dismiss()
                requestUserInfo()
                AppUserController.requestSelfInfo()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingDialog.dismiss()
                Util.showToast("删除失败，请重试")
            }
        })
    }
}
