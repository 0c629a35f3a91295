/*
 * Lists a room's muted members, using the same flow as the kicked-member screen in its package.
 * newInstance stores the room id in the arguments. Once the view exists, the fragment observes
 * TpCenter.mutedMemberList and then calls TpCenter.requestMutedList, so each published list
 * reaches the paged adapter through submitList. MuteListViewHolder turns one ApplyListInfo into an
 * avatar, a styled name line and an elapsed-time label. Its accept and ignore taps go out through
 * the inherited callback, carrying the row's item.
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

class TpMuteListFragment : PureBaseFragment() {

    companion object {
        fun newInstance(roomId: Int) : TpMuteListFragment{
            return TpMuteListFragment().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                }
            }
        }
    }

    private var innerBinding: FragmentTpMuteListBinding? = null
    /**
     * Reading this outside the span from onCreateView to onDestroyView throws
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(innerBinding)

    /**
     * This lazy value reads the id put there by newInstance. It throws only if the fragment was
     * built without arguments.
     */
    private val roomId by lazy { arguments?.getInt("roomId")!! }

    private val adapter by Paging2.pagedListAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation happens only when no binding is held. That is true for every new view, because
        // onDestroyView resets the field.
        if (innerBinding == null) {
            innerBinding = FragmentTpMuteListBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removing the animator keeps rows still when submitList swaps in a new list.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The observer is registered before the request below, so whatever TpCenter publishes in
        // reply is caught. It is removed automatically when this view is destroyed.
        TpCenter.mutedMemberList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        TpCenter.requestMutedList(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        innerBinding = null
    }

    /**
     * Unless a binding is passed in, the row layout is inflated against the parent without being
     * attached, and RecyclerView does the attaching.
     */
    class MuteListViewHolder(
        parent: ViewGroup,
        private val binding: ItemApplyMembersBinding = ItemApplyMembersBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : PagedListViewHolder(binding.root) {

        init {
            // The handler takes the tag at click time rather than at construction. The item sent
            // is therefore the one most recently bound to this reused holder.
            binding.menuAccept.setOnClickCallback {
                callback.invoke("accept", itemView.tag)
            }

            binding.menuIgnore.setOnClickCallback {
                callback.invoke("ignore", itemView.tag)
            }
        }

        override fun bind(data: Any?) {
            // Null or any other type fails this cast with an exception.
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
            // A vipFlag of 1 gives the coloured name plus a VIP image. Any other value gives the
            // plain-coloured name alone.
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
            // The image replaces its placeholder text. For example, gender 2 with age 25 is drawn
            // over "[gender#2;age#25]".
            spanny.append(
                "[gender#${data.gender};age#${data.age}]",
                VerticalImageSpan(
                    binding.text2.context,
                    UserInfoSpanUtil.provideGenderAgeSpan2(data.gender, data.age)
                )
            )

            name.text = spanny

            val timeTv = binding.text2
            // This is the difference in milliseconds between now and applyTime. For example, an
            // applyTime set 300 000 ms ago gives 300000.
            val time = System.currentTimeMillis() - data.applyTime
            timeTv.text = TimeDateUtil.getTimeFormatText(time)
        }

        /**
         * Creates one MuteListViewHolder for the given parent on each call.
         */
        class Provider : PagedViewHolderProvider {
            override fun provide(parent: ViewGroup) = MuteListViewHolder(parent)
        }
    }
}
