/*
 * Builds the caller's call screen as five stacked layers and swaps their child fragments as the
 * call moves on. onCreateView makes the empty layer frames. On a fresh start, onViewCreated fills
 * them with the renderer, the inviting fragment chosen by launchType, and empty fragments. It then
 * watches T1v1Controller.t1v1Status. The first time the status turns to callStatus 3, it replaces
 * the inviting layer with an empty fragment and loads the panel, activity and gift fragments. The
 * arguments are read lazily from the Bundle that newInstance writes, so the keys in both places
 * must match.
 */
package com.rendalia.tianmi.main.t1v1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.main.t1v1.activity.T1v1SenderActivityFragment
import com.rendalia.tianmi.main.t1v1.gift.T1v1SenderGiftFragment
import com.rendalia.tianmi.main.t1v1.invite.T1v1SenderFakeInviteFragment
import com.rendalia.tianmi.main.t1v1.invite.T1v1SenderInviteFragment
import com.rendalia.tianmi.main.t1v1.panel.T1v1SenderPanelFragment2
import com.rendalia.tianmi.main.t1v1.renderer.T1v1SenderRendererFragment

/**
 * Hosts the caller-side call screen, like T1v1ReceiverFragment does for the callee: the renderer
 * and the inviting screen (a real invite, or the fake one a boy gets), then, once the call status
 * reaches 3, the in-call panel, activity and gift layers.
 */
class T1v1SenderFragment : PureBaseFragment() {

    companion object {
        fun newInstance(
            launchType: Int,
            inviteMemberId: Int,
            callType: Int,
            fakeInviteId: Int = -1,
            fakeInviteVideoUrl: String? = null,
            fakeInviteCallPrice: String? = null,
        ): T1v1SenderFragment {
            return T1v1SenderFragment().apply {
                arguments = Bundle().apply {
                    putInt("launchType", launchType)
                    putInt("userId", inviteMemberId)
                    putInt("callType", callType)
                    putInt("fakeId", fakeInviteId)
                    putString("fakeVideoUrl", fakeInviteVideoUrl)
                    putString("fakeCallPrice", fakeInviteCallPrice)
                }
            }
        }
    }

    /**
     * getInt returns 0 for a missing key, so these fallbacks apply only when there are no
     * arguments at all.
     */
    private val launchType by lazy { arguments?.getInt("launchType") ?: T1v1Activity.LAUNCH_TYPE_INVITE }
    private val inviteUid by lazy { arguments?.getInt("userId") ?: -1 }
    private val callType by lazy { arguments?.getInt("callType") ?: 2 }
    private val fakeId by lazy { arguments?.getInt("fakeId") ?: -1 }
    private val fakeVideoUrl by lazy { arguments?.getString("fakeVideoUrl") }
    private val fakeCallPrice by lazy { arguments?.getString("fakeCallPrice") }

    /**
     * The last status seen, used to detect the change into callStatus 3.
     */
    private var status: T1v1StatusInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        // Layers from bottom to top, with the ids the call screen uses.
        for (id in intArrayOf(R.id.renderer, R.id.preparing, R.id.panel, R.id.activity, R.id.animGift)) {
            root.addView(FrameLayout(inflater.context).apply { this.id = id },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore, the fragment manager brings back the child fragments itself, so they
        // are only added on a fresh start.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.renderer, T1v1SenderRendererFragment.newInstance())
                .replace(R.id.preparing, providePreparingFragment())
                .replace(R.id.panel, PureBaseFragment())
                .replace(R.id.activity, PureBaseFragment())
                .replace(R.id.animGift, PureBaseFragment())
                .commitAllowingStateLoss()
        }
        // LiveData delivers its current value on observe, so a call that is already connected when
        // the view is created goes straight to the connected layers.
        T1v1Controller.t1v1Status.observe(viewLifecycleOwner) {
            notifyStatusChanged(it)
        }
    }

    private fun notifyStatusChanged(data: T1v1StatusInfo?) {
        // Example: statuses 1, 3, 3 call connected() once; a null status in between clears status,
        // so a later 3 calls it again.
        if (data != null && data.callStatus == 3) {
            val old = status
            if (old == null || old.callStatus != data.callStatus) {
                connected()
            }
        }
        status = data
    }

    private fun connected() {
        childFragmentManager.beginTransaction()
            .replace(R.id.preparing, PureBaseFragment())
            .replace(R.id.panel, T1v1SenderPanelFragment2.newInstance())
            .replace(R.id.activity, T1v1SenderActivityFragment.newInstance())
            .replace(R.id.animGift, T1v1SenderGiftFragment.newInstance())
            .commitAllowingStateLoss()
    }

    private fun providePreparingFragment(): Fragment {
        return if (launchType == T1v1Activity.LAUNCH_TYPE_BE_FAKE_INVITE) {
            T1v1SenderFakeInviteFragment.newInstance(inviteUid, callType, fakeId, fakeVideoUrl, fakeCallPrice)
        } else {
            T1v1SenderInviteFragment.newInstance(inviteUid, callType)
        }
    }
}
