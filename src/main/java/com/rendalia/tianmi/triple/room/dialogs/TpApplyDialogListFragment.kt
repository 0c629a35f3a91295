/*
 * Shows a non-draggable bottom sheet of members who applied to a room, each row with accept and
 * ignore buttons. Data comes from TpCenter: onViewCreated observes its loading flag and applicant
 * list, hands the list to the adapter, and asks for a fresh list, as pull-to-refresh also does.
 * Button clicks go from ApplyMembersViewHolder through the adapter listener to
 * handleAdapterListener, which passes the applicant's memberId to TpCenter's accept or ignore
 * request. The binding exists only between onCreateView and onDestroyView.
 */
package com.rendalia.tianmi.triple.room.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.paging2.BaseItemType
import com.rendalia.tianmi.basic.adapters.paging2.EmptyPlaceHolderVH
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.basic.adapters.paging2.SimplePagedListAdapter
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.tproom.ApplyListInfo
import com.rendalia.tianmi.databinding.FragmentTpApplyListBinding
import com.rendalia.tianmi.databinding.ItemApplyMembersBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TpApplyDialogListFragment : BottomSheetDialogFragment() {

    private var innerBinding: FragmentTpApplyListBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(innerBinding)
    /**
     * Throws only when the fragment has no arguments at all; if the bundle lacks the "roomId" key,
     * getInt returns 0.
     */
    private val roomId by lazy { checkNotNull(arguments?.getInt("roomId")) }
    private val adapter by lazy { Adapter() }
    /**
     * Recomputed on each read as 60% of screen height, for example 1200 px on a 2000 px screen.
     */
    private val peekHeight: Int
        get() = (Util.getScreenHeight() * 0.6).toInt()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // The window spans the full width and peekHeight, sits at the bottom, and has its decor
        // padding cleared so the sheet reaches the screen edges.
        dialog.window?.setLayout(Util.getScreenWidth(), peekHeight)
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
        // The cast throws if the parent is not a FrameLayout; with no parent, the behavior
        // settings are skipped.
        val parent = view?.parent as FrameLayout?
        val bottomSheetBehavior = parent?.let { BottomSheetBehavior.from(it) }
        // With hiding and dragging off and the peek equal to the window height, the sheet opens at
        // full size and cannot be swiped away.
        bottomSheetBehavior?.isHideable = false
        bottomSheetBehavior?.isDraggable = false
        bottomSheetBehavior?.peekHeight = peekHeight
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses a binding that is still held, otherwise inflates without attaching, since the
        // dialog attaches the root itself.
        this.innerBinding = this.innerBinding ?: FragmentTpApplyListBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener { TpCenter.requestApplyList(true) }
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)

        adapter.setListener { action, item -> handleAdapterListener(action, item) }
        // Both observers use viewLifecycleOwner, so they stop before onDestroyView clears the
        // binding they write to.
        TpCenter.loadingApplyMember.observe(viewLifecycleOwner) { binding.refreshLayout.isRefreshing = it.isRefreshing() }
        TpCenter.applyMemberList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        TpCenter.requestApplyList(true)
    }

    /**
     * The action strings must match those sent by ApplyMembersViewHolder; any other action is
     * ignored. A null item passes a null memberId on, while an item of another type makes the cast
     * throw.
     */
    private fun handleAdapterListener(action: String, item: Any?) {
        when (action) {
            "accept" -> {
                val applyListInfo = item as ApplyListInfo?
                TpCenter.requestAcceptApply(this, applyListInfo?.memberId)
            }
            "ignore" -> {
                val applyListInfo = item as ApplyListInfo?
                TpCenter.requestIgnoreApply(this, applyListInfo?.memberId)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is held by the fragment beyond the view, so its listener is cleared here to
        // drop the reference to this fragment's handler.
        adapter.setListener(null)
        innerBinding = null
    }

    fun show(fragmentManager: FragmentManager?) {
        // Committing a show after the manager has saved state throws IllegalStateException, so the
        // call is skipped then or when there is no manager.
        if (fragmentManager != null && !fragmentManager.isStateSaved) {
            show(fragmentManager, javaClass.simpleName)
        }
    }

    class Adapter : SimplePagedListAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // Empty and loading placeholders both use the empty-list layout; every other view
                // type is created by the base adapter.
                BaseItemType.emptyPlaceHolder -> EmptyPlaceHolderVH(ViewUtil.inflate(parent, R.layout.tp_room_apply_empty))
                BaseItemType.loadingPlaceHolder -> EmptyPlaceHolderVH(ViewUtil.inflate(parent, R.layout.tp_room_apply_empty))
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    class ApplyMembersViewHolder(parent: ViewGroup, private val binding: ItemApplyMembersBinding = ItemApplyMembersBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : PagedListViewHolder(binding.root) {

        init {
            // The item comes from itemView.tag, set in bind, so a click reports the applicant the
            // row currently shows, even after recycling.
            binding.menuAccept.setOnClickCallback { callback("accept", itemView.tag) }
            binding.menuIgnore.setOnClickCallback { callback("ignore", itemView.tag) }
        }

        override fun bind(data: Any?) {
            data as ApplyListInfo
            itemView.tag = data
            binding.avatar.loadThumbnails(data.profilePicture, Util.dpToPx(55), transformation = ViewUtil.transformCropCircle)
            val spanny = Spanny()
            // vipFlag 1 gives a red name, a space and a VIP image span drawn over the "[vip]"
            // text; any other value gives a dark grey name with no badge.
            if (data.vipFlag == 1) {
                spanny.append(data.nickName, ForegroundColorSpan(Util.getColor("#FE1531")))
                spanny.append(" ")
                spanny.append("[vip]", VerticalImageSpan(binding.text1.context, UserInfoSpanUtil.provideUserVipSpan()))
            } else {
                spanny.append(data.nickName, ForegroundColorSpan(Util.getColor("#323333")))
            }
            binding.text1.text = spanny
            // The second line starts as a gender and age span, then has a level span appended.
            binding.text2.text = UserInfoSpanUtil.appendLevelSpan( UserInfoSpanUtil.appendGenderAgeSpan(Spanny(), binding.root.context, data.gender, data.age),binding.root.context,data.gender, data.memberLevel, data.memberLevel)
        }

        class Provider : PagedViewHolderProvider {
            override fun provide(parent: ViewGroup): ApplyMembersViewHolder = ApplyMembersViewHolder(parent)
        }
    }

    companion object {
        /**
         * Stores roomId under the "roomId" key, which the roomId property reads back.
         */
        fun newInstance(roomId: Int): TpApplyDialogListFragment {
            return TpApplyDialogListFragment().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                }
            }
        }
    }
}
