/*
 * Shows one room member's user card as a dialog fragment. newInstance stores the room and member
 * ids in the arguments, and the lazy fields read them back. onViewCreated then hands both ids and
 * this fragment to the layout's setup.
 */
package com.rendalia.tianmi.triple.room.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.databinding.FragmentTpRoomUserCardBinding

class TpRoomUserCardDialog : PureBaseDialogFragment() {

    /**
     * The !! throws when arguments is null, for example when the instance was not made by
     * newInstance; a missing key would give 0 instead.
     */
    private val roomId by lazy { arguments?.getInt("roomId")!! }
    private val memberId by lazy { arguments?.getInt("memberId")!! }

    private var innerBinding: FragmentTpRoomUserCardBinding? = null
    private val binding get() = innerBinding!!

    companion object {
        fun newInstance(roomId: Int, memberId: Int): TpRoomUserCardDialog = TpRoomUserCardDialog().apply {
            arguments = Bundle().apply {
                putInt("roomId", roomId)
                putInt("memberId", memberId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // innerBinding is never reset, so a later onCreateView reuses the first binding.
        innerBinding = innerBinding ?: FragmentTpRoomUserCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userLayout.setup(roomId, memberId, this@TpRoomUserCardDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
