/*
 * Shows a room's muted members in a RecyclerView backed by a paged-list adapter. The fragment is
 * created through newInstance, which puts the room id into its arguments. Its view first
 * subscribes to TpCenter.kickedMemberList and only then asks TpCenter for the list, so each list
 * that TpCenter publishes goes to the adapter through submitList. KickListViewHolder draws one
 * ApplyListInfo row and forwards its two button taps through the inherited callback, with the
 * bound item as the payload.
 */
package com.rendalia.tianmi.triple.room.block

import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.bean.tproom.ApplyListInfo
import com.rendalia.tianmi.databinding.FragmentTpMuteListBinding
import com.rendalia.tianmi.databinding.ItemApplyMembersBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class TpKickListFragment : PureBaseFragment() {

    companion object {
        fun newInstance(roomId: Int) : TpKickListFragment{
            return TpKickListFragment().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                }
            }
        }
    }

    private var innerBinding: FragmentTpMuteListBinding? = null
    /**
     * Reading this throws IllegalStateException before onCreateView and after onDestroyView, so
     * use it only while the view exists.
     */
    private val binding get() = checkNotNull(innerBinding)

    /**
     * Reads the id that newInstance stored. If the fragment has no arguments Bundle, the !! throws
     * on first access.
     */
    private val roomId by lazy { arguments?.getInt("roomId")!! }

    private val adapter by Paging2.pagedListAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onDestroyView clears the binding, so a view that is recreated after the fragment returns
        // from the back stack inflates a fresh layout here.
        if (innerBinding == null) {
            innerBinding = FragmentTpMuteListBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no item animator, rows do not run change animations each time a new list replaces
        // the old one.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        // Because the observer is tied to viewLifecycleOwner, it is removed with the view. Each
        // recreated view then registers one new observer instead of adding to old ones.
        TpCenter.kickedMemberList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // Asks for the kicked list; the reply reaches this screen through the kickedMemberList
        // observer above.
        TpCenter.requestKickList(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        innerBinding = null
    }

    /**
     * The default argument inflates the row with attachToRoot false, because RecyclerView attaches
     * the row itself.
     */
    class KickListViewHolder(
        parent: ViewGroup,
        private val binding: ItemApplyMembersBinding = ItemApplyMembersBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : PagedListViewHolder(binding.root) {

        init {
            // These listeners are set once per holder and read itemView.tag only at tap time. A
            // recycled holder therefore reports whichever item bind stored last.
            binding.menuAccept.setOnClickCallback {
                callback.invoke("accept", itemView.tag)
            }

            binding.menuIgnore.setOnClickCallback {
                callback.invoke("ignore", itemView.tag)
            }
        }

        override fun bind(data: Any?) {
            // Any value that is not an ApplyListInfo, including null, makes this cast throw.
            data as ApplyListInfo
            itemView.tag = data
            val avatar = binding.avatar
            avatar.loadThumbnails(
                data.profilePicture,
                width = Util.dpToPx(55),
                transformation = ViewUtil.transformCropCircle
            )
            val name = binding.text1
            val spanny = Spanny()
            // Only a vipFlag of exactly 1 gets the highlight colour and the VIP badge. Every other
            // value takes the plain-colour branch.
            if (data.vipFlag == 1) {
                spanny.append(data.nickName, ForegroundColorSpan(Util.getColor("#FE1531")))
                spanny.append(" ")
                spanny.append(
                    "[vip]",
                    VerticalImageSpan(
                        binding.text1.context,
                        UserInfoSpanUtil.provideUserVipSpan()
                    )
                )
            } else {
                spanny.append(data.nickName, ForegroundColorSpan(Util.getColor("#323333")))
            }
            spanny.append(" ")
            // The bracketed text is what the image span covers. For example, gender 1 and age 20
            // put "[gender#1;age#20]" beneath the badge image.
            spanny.append(
                "[gender#${data.gender};age#${data.age}]",
                VerticalImageSpan(
                    binding.text2.context,
                    UserInfoSpanUtil.provideGenderAgeSpan2(data.gender, data.age)
                )
            )

            name.text = spanny

            val timeTv = binding.text2
            // currentTimeMillis is in epoch milliseconds, so the difference is the elapsed time
            // only if applyTime uses the same unit. For example, an applyTime from 90 000 ms ago
            // passes 90000 to the formatter.
            val time = System.currentTimeMillis() - data.applyTime
            timeTv.text = TimeDateUtil.getTimeFormatText(time)
        }

        /**
         * Builds a fresh KickListViewHolder inside the given parent.
         */
        class Provider : PagedViewHolderProvider {
            override fun provide(parent: ViewGroup) = KickListViewHolder(parent)
        }
    }
}
