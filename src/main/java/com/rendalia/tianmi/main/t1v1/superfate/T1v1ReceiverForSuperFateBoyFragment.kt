/*
 * Shows a card that lets the receiver accept or refuse an invite from the member whose id is in
 * the arguments. The card observes T1v1Controller for accept progress and call status, and reads
 * the inviter's profile from a view model shared with the host activity. Clicks go back to
 * T1v1Controller, and tearing down the view releases the video player and drops the binding.
 */
package com.rendalia.tianmi.main.t1v1.superfate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.FragmentSuperFateToBoyDialogBinding
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.panel.T1v1UserInfoViewModel
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class T1v1ReceiverForSuperFateBoyFragment : PureBaseFragment() {

    companion object {
        /**
         * The id is stored under the key userId, which uid reads back.
         */
        fun newInstance(memberId: Int) = T1v1ReceiverForSuperFateBoyFragment().apply {
            arguments = Bundle().apply { putInt("userId", memberId) }
        }
    }

    private var innerBinding: FragmentSuperFateToBoyDialogBinding? = null
    /**
     * The !! only throws when arguments is null. A missing key yields 0, which requestUserInfo
     * ignores.
     */
    private val uid by lazy { arguments?.getInt("userId")!! }
    private var status: T1v1StatusInfo? = null
    /**
     * Scoped to the host activity, so other fragments of that activity share the same userInfo.
     */
    private val userViewModel: T1v1UserInfoViewModel by activityViewModels()

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = innerBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        innerBinding = innerBinding ?: FragmentSuperFateToBoyDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swallow clicks on the card itself
        binding.cardLayout.setOnClickCallback { }
        binding.close.setOnClickCallback {
            T1v1Controller.requestReceiverRefuseInvite(uid)
        }
        binding.button.setOnClickCallback {
            T1v1Controller.requestReceiverAcceptedInvited()
        }
        // While an accept request runs, the button is dimmed to 0.7 alpha and a loading indicator
        // shows.
        T1v1Controller.requestingReceiverAccept.observe(viewLifecycleOwner) { running ->
            binding.button.alpha = if (running == true) 0.7f else 1f
            binding.loadingButton.isVisible = running == true
        }
        T1v1Controller.t1v1Status.observe(viewLifecycleOwner) { notifyStatusChanged(it) }
        userViewModel.userInfo.observe(viewLifecycleOwner) { updateUserInfo(it) }
        userViewModel.requestUserInfo(uid)
        // The card starts invisible and 60 dp lower, then fades and slides into place over 300 ms.
        binding.root.alpha = 0f
        binding.root.setBackgroundColor(0x7f000000)
        binding.root.translationY = Util.dpToPx(60f)
        binding.root.animate().alpha(1f).translationY(0f).setDuration(300).start()
    }

    private fun notifyStatusChanged(data: T1v1StatusInfo?) {
        status = data
        // Only callStatus 1 updates the card, and a null status clears the backdrop. Any other
        // value leaves the view unchanged.
        if (data?.callStatus == 1) {
            binding.button.text = data.buttonText
            data.videoUrl?.let { url ->
                binding.localVideoView.isVisible = true
                binding.localVideoView.setMute(true)
                binding.localVideoView.play(url)
            } ?: kotlin.run {
                binding.localVideoView.isVisible = false
            }
        } else if (data == null) {
            binding.root.setBackgroundColor(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released and detached, and the listeners and running animation are
        // cleared, before the binding is dropped.
        binding.localVideoView.release()
        (binding.localVideoView.parent as? ViewGroup)?.removeView(binding.localVideoView)
        binding.close.setOnClickListener(null)
        binding.button.setOnClickListener(null)
        binding.cardLayout.setOnClickListener(null)
        binding.root.setOnClickListener(null)
        binding.root.animate().cancel()
        binding.root.setBackgroundColor(0)
        innerBinding = null
    }

    private fun updateUserInfo(data: UserInfo?) {
        // The nickname is passed to Util.ellipsizeEnd with limit 12. The age part is left out when
        // age is null or zero, so age 25 gives "name | 25岁".
        binding.info.text = "${Util.ellipsizeEnd(data?.nickName, 12)} ${if (Util.isNullOrZero(data?.age)) "" else "| ${data?.age}岁"}"
    }
}
