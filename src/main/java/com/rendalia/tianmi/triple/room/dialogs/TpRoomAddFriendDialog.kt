/*
 * Shows a bottom sheet that asks the user to send a friend request to another room member, with
 * both avatars and the gift tied to adding a friend. Callers build it through newInstance with a
 * room id and the other user's id, then call show. Once the view exists, it loads the user's own
 * avatar and starts two separate API calls: one for the other user's picture and one for the gift
 * details. Submitting calls TpCenter.requestAddFriend, sends a local refresh broadcast and
 * dismisses the sheet. The binding is only held from onCreateView until onDestroyView.
 */
package com.rendalia.tianmi.triple.room.dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.triple.user.AddFriendGiftInfo
import com.rendalia.tianmi.databinding.FragmentTpRoomAddFriendDialogBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TpRoomAddFriendDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(roomId: Int, otherUserId:Int): TpRoomAddFriendDialog {
            val dialog = TpRoomAddFriendDialog()
            dialog.arguments = Bundle().apply {
                putInt("roomId", roomId)
                putInt("otherUserId", otherUserId)
            }
            return dialog
        }
    }

    /**
     * The !! throws if arguments is null, for example when the dialog was not built through
     * newInstance.
     */
    private val roomId by lazy { arguments?.getInt("roomId")!! }

    private val otherUserId by lazy { arguments?.getInt("otherUserId")!! }

    /**
     * The window height, the sheet's peek height and the root view height all use this value, so
     * the three stay equal at 391 dp.
     */
    private val peekHeight: Int
        get() = Util.dpToPx(391)

    private var innerBinding: FragmentTpRoomAddFriendDialogBinding? = null
    /**
     * The !! means any access before onCreateView or after onDestroyView throws.
     */
    private val binding: FragmentTpRoomAddFriendDialogBinding
        get() = innerBinding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setLayout(Util.screenWidth, peekHeight)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.Animation_Bottom_Rising)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onStart() {
        super.onStart()
        // By onStart the content view sits inside the sheet's FrameLayout, so
        // BottomSheetBehavior.from can find the behavior there; the nullable cast covers a missing
        // view.
        val bottomSheet = view?.parent as FrameLayout?
        val behavior: BottomSheetBehavior<*>? = bottomSheet?.let { BottomSheetBehavior.from(it) }
        behavior?.peekHeight = peekHeight
    }

    fun show(fragmentManager: FragmentManager?) {
        fragmentManager?.apply {
            // Showing after the manager has saved its state would throw from the commit, so in
            // that case the call does nothing; the tag is the class's simple name.
            if(!isStateSaved) {
                show(this, this@TpRoomAddFriendDialog.javaClass.simpleName)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuse an existing binding if one is still held
        innerBinding = innerBinding ?: FragmentTpRoomAddFriendDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val params = view.layoutParams
        params.height = peekHeight
        view.layoutParams = params

        // Tapping anywhere on the sheet's root closes the soft keyboard.
        view.setOnClickCallback {
            ViewUtil.closeKeyboard(this)
        }

        binding.avatar.loadThumbnails(
            url = Util.self().profilePicture,
            width = Util.dpToPx(78),
            transformation = ViewUtil.transformCropCircle
        )

        getApi2(this).memberDetail(otherUserId, object : ApiRespListener<UserInfo>() {
            override fun onSuccess(t: UserInfo) {
                binding.avatarOther.loadThumbnails(
                    url = t.profilePicture,
                    width = Util.dpToPx(78),
                    transformation = ViewUtil.transformCropCircle
                )
            }
        })

        getApi2(this).tripleCpAddFriendGiftInfo(object : ApiRespListener<AddFriendGiftInfo>() {
            override fun onSuccess(t: AddFriendGiftInfo) {
                binding.giftImage.loadThumbnails(
                    url = t.giftImgUrl,
                    width = Util.dpToPx(80)
                )
                binding.giftName.text = t.giftName
                // Shows the price followed by a fixed unit suffix.
                binding.giftPrice.text = "${t.giftPrice}甜豆"
            }
        })

        binding.submit.setOnClickCallback {
            // The loading indicator also acts as an in-flight flag, so repeated taps are ignored
            // while a request is pending.
            if (binding.loading.isVisible) {
                return@setOnClickCallback
            }

            binding.loading.isVisible = true
            // The callback hides the loader and sends the RefreshCpStatus broadcast so in-app
            // receivers can refresh. It then dismisses with state loss allowed, because the reply
            // may arrive after state is saved.
            TpCenter.requestAddFriend(getApi2(this), roomId, otherUserId, callback = {
                binding.loading.isVisible = false
                Intent("com.rendalia.tianmi.RefreshCpStatus").apply {
                    LocalBroadcastManager.getInstance(Util.appContext).sendBroadcast(this)
                }
                dismissAllowingStateLoss()
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the click listener, whose lambda refers to this fragment, before the binding
        // reference is dropped.
        binding.submit.setOnClickListener(null)
        innerBinding = null
    }

}
