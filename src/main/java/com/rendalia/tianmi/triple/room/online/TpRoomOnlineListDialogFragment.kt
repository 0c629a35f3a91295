/*
 * Shows a room's online members in a bottom sheet fixed at 60% of the screen height, loading the
 * list when the view is created and again on pull-to-refresh through TpCenter.requestOnlineList.
 * TpCenter's loadingOnlineMember and onlineMemberList are observed on the view lifecycle and drive
 * the refresh spinner and the adapter. Tapping a member closes this sheet and opens a gift dialog
 * if TpCenter reports that member as linking, otherwise a user card. The room id must arrive
 * through newInstance, because it is read from the arguments on first use.
 */
package com.rendalia.tianmi.triple.room.online

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.tproom.TpRoomOnlineMemberInfo
import com.rendalia.tianmi.databinding.FragmentTpOnlineListDialogBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.triple.room.dialogs.TpRoomGiftToSingleDialog
import com.rendalia.tianmi.triple.room.dialogs.TpRoomUserCardDialog
import com.rendalia.tianmi.widgets.recyclerview.RecyclerDataAdapterObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TpRoomOnlineListDialogFragment : BottomSheetDialogFragment() {

    private val peekHeight: Int
        get() {
            // For example, a 2000 px screen gives 1200 px, which is used for the window, the view
            // and the sheet's peek height.
            return (Util.getScreenHeight() * 0.6).toInt()
        }

    /**
     * Read lazily and force-unwrapped, so a fragment created without newInstance throws on its
     * first use of roomId.
     */
    private val roomId: Int by lazy { arguments!!.getInt("roomId") }

    private val adapter by lazy { OnlineMembersAdapter() }

    private var innerBinding: FragmentTpOnlineListDialogBinding? = null

    private var viewDataAdapterObserver: RecyclerDataAdapterObserver? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that span the force-unwrap
     * throws.
     */
    private val binding: FragmentTpOnlineListDialogBinding
        get() = innerBinding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setLayout(
            Util.getScreenWidth(),
            peekHeight
        )
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.Animation_Bottom_Rising)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog_NoShadow)
    }

    override fun onStart() {
        super.onStart()
        // The bottom sheet container is the parent of this fragment's view; with no view the chain
        // gives null and the behavior is left unchanged.
        val bottomSheet = view?.parent as FrameLayout?
        val behavior = bottomSheet?.let {
            BottomSheetBehavior.from(it)
        }?.apply {
            // The sheet cannot be dragged away to a hidden state, and its peek height equals the
            // window height, so it opens fully.
            isHideable = false
        }
        behavior?.peekHeight = peekHeight
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An existing binding is reused instead of being inflated again.
        innerBinding = innerBinding ?: FragmentTpOnlineListDialogBinding.inflate(inflater, container,
            false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {
            layoutParams = layoutParams.apply {
                height = peekHeight
            }

            ViewUtil.setOnClickCallback(view) {
                ViewUtil.closeKeyboard(this@TpRoomOnlineListDialogFragment)
            }
        }

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            TpCenter.requestOnlineList(true, roomId)
        }
        viewDataAdapterObserver = RecyclerDataAdapterObserver(binding.recyclerView)
        // Item animations are turned off, so submitted lists replace rows without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        viewDataAdapterObserver?.let {
            adapter.registerAdapterDataObserver(it)
        }

        adapter.setListener { action, value ->
            when (action) {
                "displayUserCard" -> {
                    (value as? TpRoomOnlineMemberInfo)?.memberId?.let { memberId ->
                        dismissAllowingStateLoss()
                        // The sheet is already dismissed, so the next dialog goes to the
                        // activity's fragment manager rather than to this fragment's.
                        if (TpCenter.isMemberLinking(memberId)) {
                            TpRoomGiftToSingleDialog.newInstance(roomId, memberId).show(activity?.supportFragmentManager)
                        } else {
                            TpRoomUserCardDialog.newInstance(roomId, memberId).show(activity?.supportFragmentManager)
                        }
                    }
                }
            }
        }

        TpCenter.loadingOnlineMember.observe(viewLifecycleOwner) { status ->
            binding.refreshLayout.isRefreshing = status.isRefreshing()
        }

        TpCenter.onlineMemberList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // The first load uses the same flag as a pull-to-refresh.
        TpCenter.requestOnlineList(true, roomId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener and binding are dropped so the adapter and this fragment do not keep the
        // destroyed view.
        adapter.setListener(null)
        innerBinding = null
    }

    fun show(fragmentManager: FragmentManager?) {
        // A null manager or one whose state is already saved shows nothing, which avoids
        // committing a transaction after state saving.
        if (fragmentManager?.isStateSaved == false) {
            show(fragmentManager, javaClass.simpleName)
        }
    }

    companion object {
        fun newInstance(roomId: Int): TpRoomOnlineListDialogFragment {
            return TpRoomOnlineListDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                }
            }
        }
    }
}
