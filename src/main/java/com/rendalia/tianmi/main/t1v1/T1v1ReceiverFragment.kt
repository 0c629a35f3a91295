/*
 * Hosts the receiver side of a one-to-one call screen in five child containers: renderer,
 * preparing, panel, activity and animGift. On view creation it fills the renderer and a preparing
 * fragment chosen from the arguments, and puts empty PureBaseFragment placeholders in the other
 * three. It then watches two sources. When the shared T1v1Controller status first reaches
 * callStatus 3, the waiting UI gives way to the in-call panel, activity and gift fragments. When
 * the activity-scoped T1v1ReplaceTypeViewModel emits an action, the preparing slot is swapped back
 * for an invite or quick-match flow.
 */
package com.rendalia.tianmi.main.t1v1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.FragmentT1v1ReceiverBinding
import com.rendalia.tianmi.main.t1v1.activity.T1v1ReceiverActivityFragment
import com.rendalia.tianmi.main.t1v1.gift.T1v1ReceiverGiftFragment
import com.rendalia.tianmi.main.t1v1.invite.T1v1ReceiverInviteFragment
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchGirlFragment
import com.rendalia.tianmi.main.t1v1.panel.T1v1ReceiverPanelFragment2
import com.rendalia.tianmi.main.t1v1.renderer.T1v1ReceiverRendererFragment
import com.rendalia.tianmi.main.t1v1.superfate.T1v1ReceiverForSuperFateBoyFragment

class T1v1ReceiverFragment : PureBaseFragment() {

    companion object {
        /**
         * Optional ids are stored only when non-null. Invite launches and showMode 1 later read
         * them with !!, so those callers must pass them.
         */
        fun newInstance(
                launchType: Int, showMode: Int,
                inviteMemberId: Int? = null,
                callType: Int? = null
        ): T1v1ReceiverFragment {
            return T1v1ReceiverFragment().apply {
                arguments = Bundle().apply {
                    putInt("launchType", launchType)
                    putInt("showMode", showMode);
                    if (inviteMemberId != null) {
                        putInt("userId", inviteMemberId)
                    }
                    if (callType != null) {
                        putInt("callType", callType)
                    }
                }
            }
        }
    }

    private var innerBinding: FragmentT1v1ReceiverBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = innerBinding!!

    private val showMode: Int by lazy {
        (arguments?.getInt("showMode")!!)
    }

    private val launchType: Int by lazy {
        (arguments?.getInt("launchType")!!)
    }

    /**
     * Bundle.getInt yields 0 for an absent key, so this is null only when arguments itself is
     * null.
     */
    private val inviteUid: Int? by lazy {
        arguments?.getInt("userId")
    }

    private val inviteCallType: Int? by lazy {
        arguments?.getInt("callType")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses a binding that still exists instead of inflating a second one.
        innerBinding = innerBinding ?: FragmentT1v1ReceiverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty placeholders keep panel, activity and gift blank until connected() replaces
        // them.
        childFragmentManager.beginTransaction()
                .replace(R.id.renderer, T1v1ReceiverRendererFragment.newInstance(showMode))
                .replace(R.id.preparing, providePreparingFragment())
                .replace(R.id.panel, PureBaseFragment())
                .replace(R.id.activity, PureBaseFragment())
                .replace(R.id.animGift, PureBaseFragment())
                .commitAllowingStateLoss()

        T1v1Controller.t1v1Status.observe(viewLifecycleOwner) {
            notifyStatusChanged(it)
        }

        replaceTypeViewModel.replaceAction.observe(viewLifecycleOwner) {
            replaceWaitingFragment(it)
        }

    }

    private val replaceTypeViewModel: T1v1ReplaceTypeViewModel by activityViewModels()

    private var status: T1v1StatusInfo? = null

    /**
     * Calls connected() only on the transition into callStatus 3. For example, null or 2 followed
     * by 3 connects, while 3 followed by 3 does nothing. A null update clears the stored status,
     * so a later 3 connects again.
     */
    private fun notifyStatusChanged(data: T1v1StatusInfo?) {
        if (data != null && data.callStatus == 3) {
            val status = this.status
            if (status == null || data.callStatus != status.callStatus) {
                connected()
            }
        }
        status = data
    }

    /**
     * Replaces the preparing slot with an empty fragment and installs the in-call UI.
     */
    private fun connected() {
        childFragmentManager.beginTransaction()
                .replace(R.id.preparing, PureBaseFragment())
                .replace(R.id.panel, T1v1ReceiverPanelFragment2.newInstance())
                .replace(R.id.activity, T1v1ReceiverActivityFragment.newInstance())
                .replace(R.id.animGift, T1v1ReceiverGiftFragment.newInstance())
                .commitAllowingStateLoss()
    }

    /**
     * Invite actions take memberId and callType from the action rather than from the arguments.
     * Quick match restores the initial waiting layout, and other launch types are ignored.
     */
    private fun replaceWaitingFragment(action: ReplaceTypeAction?) {
        if (action == null) return

        if (action.launchType == T1v1Activity.LAUNCH_TYPE_INVITE) {//邀请呼叫
            childFragmentManager.beginTransaction()
                    .replace(R.id.preparing, T1v1ReceiverInviteFragment.newInstance(action.memberId, action.callType))
                    .commitAllowingStateLoss()
        } else if (action.launchType == T1v1Activity.LAUNCH_TYPE_QUICK_MATCH) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.preparing, providePreparingFragment())
                    .replace(R.id.panel, PureBaseFragment())
                    .replace(R.id.activity, PureBaseFragment())
                    .replace(R.id.animGift, PureBaseFragment())
                    .commitAllowingStateLoss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        innerBinding = null
    }

    /**
     * showMode 1 takes precedence over launchType, and any launch type other than quick match or
     * invite throws.
     */
    private fun providePreparingFragment(): Fragment {
        return if (showMode == 1) {
            T1v1ReceiverForSuperFateBoyFragment.newInstance(inviteUid!!)
        } else if (launchType == T1v1Activity.LAUNCH_TYPE_QUICK_MATCH){
            T1v1QuickMatchGirlFragment.newInstance()
        }
        else if (launchType == T1v1Activity.LAUNCH_TYPE_INVITE) {
            T1v1ReceiverInviteFragment.newInstance(inviteUid!!, inviteCallType!!)
        } else {
            throw IllegalArgumentException("unsupported")
        }
    }

}
