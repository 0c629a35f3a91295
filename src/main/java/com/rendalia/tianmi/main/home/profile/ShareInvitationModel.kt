package com.rendalia.tianmi.main.home.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.ShareInvitationBean
import com.rendalia.tianmi.tools.Util

/**
 * The user's invitation QR code, fetched when the user wants to share it. A failure also ends
 * with a value (null), so a waiting loading dialog is dismissed.
 */
class ShareInvitationModel : ViewModel() {

    val shareInvitationBeanLiveData = MutableLiveData<ShareInvitationBean?>()

    fun inviteQrCodeUrl() {
        api2.inviteQrCodeUrl(object : ApiRespListener<ShareInvitationBean>() {
            override fun onSuccess(t: ShareInvitationBean) {
                shareInvitationBeanLiveData.value = t
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (e is ServerException && !e.respTip.isNullOrEmpty()) Util.showToast(e.respTip)
                shareInvitationBeanLiveData.value = null
            }
        })
    }
}
