/*
 * Shows a bottom-sheet invitation to join a room, with the inviter's avatar, a money text on the
 * accept button, and buttons to refuse or accept. Arguments go in through the newInstance bundle
 * and are read lazily. Refusing calls TpCenter.requestRefuseInvite and closes the sheet at once.
 * Accepting first asks for audio and camera permissions and only then calls
 * TpCenter.requestAcceptInvite, after which TpCenter's loading state drives the spinner and its
 * accept event closes the sheet.
 */
package com.rendalia.tianmi.triple.room.dialogs

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.FragmentTpRoomInviteDialogBinding
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TpRoomBeInviteDialog: BottomSheetDialogFragment() {

    companion object {
        /**
         * Values travel only through arguments so they survive fragment recreation, and these keys
         * must match the lazy readers below.
         */
        fun newInstance(roomId: Int, inviteId: Int, profilePicture: String, moneyInfo: String): TpRoomBeInviteDialog {
            return TpRoomBeInviteDialog().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                    putInt("inviteId", inviteId)
                    putString("profilePicture", profilePicture)
                    putString("moneyInfo", moneyInfo)
                }
            }
        }
    }

    /**
     * Read on first access; !! throws only if the arguments bundle is missing, since a missing Int
     * key yields 0.
     */
    private val roomId: Int by lazy {
        arguments?.getInt("roomId")!!
    }
    private val inviteId: Int by lazy {
        arguments?.getInt("inviteId")!!
    }
    private val profilePicture: String by lazy {
        arguments?.getString("profilePicture")!!
    }
    private val moneyInfo: String by lazy {
        arguments?.getString("moneyInfo")!!
    }

    /**
     * 352 dp in pixels, used for the window height, the bottom sheet peek height and the root view
     * height so all three agree.
     */
    private val peekHeight: Int
        get() = Util.dpToPx(352)

    private var innerBinding: FragmentTpRoomInviteDialogBinding? = null
    private val binding
        get() = innerBinding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // The window spans the full screen width at peek height and sits at the bottom with no
        // decor padding.
        dialog.window?.setLayout(Util.screenWidth, peekHeight)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.Animation_Bottom_Rising)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here because the dialog is created after onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    /**
     * Only by onStart is the view attached to its bottom sheet container, so the peek height is
     * applied here.
     */
    override fun onStart() {
        super.onStart()
        // The content view's parent is the bottom sheet container
        val layout = view?.parent as FrameLayout?
        layout?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses a binding that still exists instead of inflating again.
        innerBinding = innerBinding ?: FragmentTpRoomInviteDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.layoutParams = view.layoutParams.apply {
            height = peekHeight
        }
        // A tap on empty space of the sheet closes the soft keyboard.
        view.setOnClickCallback {
            ViewUtil.closeKeyboard(this@TpRoomBeInviteDialog)
        }

        binding.avatar.loadThumbnails(profilePicture,
            transformation = ViewUtil.transformCropCircle, width = Util.dpToPx(78))
        binding.submit.text = "立即上麦${moneyInfo}"

        // Refusing does not wait for the server result before closing.
        binding.cancelInfo.setOnClickCallback {
            TpCenter.requestRefuseInvite(inviteId)
            dismissAllowingStateLoss()
        }
        binding.submit.setOnClickCallback {
            DataRangerHelper.analytics("tpAcceptApply", hashMapOf(
                "id" to Util.self().id.toString(),
                "gender" to Util.self().gender.toString()
            ))
            // If permission is denied, nothing is requested and the sheet stays open.
            PermissionUtil.requestPermissions(lifecycle, arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )) { allow ->
                if (allow) {
                    TpCenter.requestAcceptInvite(inviteId)
                }
            }
        }
        // Both observers use viewLifecycleOwner, so they stop once the view is destroyed and never
        // touch a cleared binding.
        TpCenter.loadingAcceptInvite.observe(viewLifecycleOwner) { load ->
            binding.loading.visibility =
                if (load.isRefreshing) View.VISIBLE else View.GONE
        }
        // Any non-null accept result closes the sheet, and a null value is ignored.
        TpCenter.acceptInviteEvent.observe(viewLifecycleOwner) { res ->
            res?.let { dismissAllowingStateLoss() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared while the binding is still set, because after the next line
        // binding would throw.
        binding.cancelInfo.setOnClickListener(null)
        binding.submit.setOnClickListener(null)
        innerBinding = null
    }

    fun show(fragmentManager: FragmentManager?) {
        // Skips showing when there is no manager or its state is already saved, since committing
        // after that point throws.
        if (fragmentManager != null && !fragmentManager.isStateSaved) {
            show(fragmentManager, javaClass.simpleName)
        }
    }
}
