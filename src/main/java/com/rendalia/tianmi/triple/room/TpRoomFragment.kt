/*
 * Builds the room screen by putting three child fragments, for stream, chat and the float layer,
 * into their own containers. All three get the same room id from this fragment's arguments. They
 * are added in one transaction, so they are attached together. When the view is created again,
 * replace swaps the old children in those containers for new instances.
 */
package com.rendalia.tianmi.triple.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentTpRoomBinding

/**
 * 房间页，包含 [TpRoomStreamFragment] [TpRoomChatFragment] [TpRoomFloatLayerFragment]
 */
class TpRoomFragment : PureBaseFragment() {

    companion object {
        /**
         * @param roomId 房间id
         */
        fun newInstance(roomId: Int) = TpRoomFragment().apply {
            arguments = Bundle().apply {
                putInt("roomId", roomId)
            }
        }
    }

    private var _binding: FragmentTpRoomBinding? = null

    /**
     * 房间id
     */
    private val roomId by lazy {
        // Throws if arguments is null; if the key is missing, getInt returns 0 instead.
        arguments?.getInt("roomId")!!
    }

    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates only when no binding is held; onDestroyView clears it, so a new view gets a new
        // binding.
        _binding = _binding ?: FragmentTpRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // commitAllowingStateLoss does not throw if state was already saved, but this transaction
        // can then be lost if the fragment is restored.
        childFragmentManager.beginTransaction()
            .replace(R.id.streamRoomLayout, TpRoomStreamFragment.newInstance(roomId))
            .replace(R.id.chatRoomLayout, TpRoomChatFragment.newInstance(roomId))
            .replace(R.id.floatLayerLayout, TpRoomFloatLayerFragment.newInstance(roomId))
            .commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
