/*
 * Shows one room's stream screen with three seat views, a title, a queue and a back button, all
 * keyed to the roomId passed in arguments. Seats get fixed positions 0, 1 and 2, and per-position
 * volume updates from TpCenter are routed back to them through the same mapping. LiveData
 * observers use viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.rendalia.tianmi.triple.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.setPadding
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentTpRoomStreamBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.AlertDialog

class TpRoomStreamFragment : PureBaseFragment() {

    private var innerBinding: FragmentTpRoomStreamBinding? = null
    /**
     * Only newInstance stores this key, so a fragment created any other way throws on first
     * access.
     */
    private val roomId: Int by lazy { arguments?.getInt("roomId")!! }
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = innerBinding!!

    companion object {

        fun newInstance(roomId: Int): TpRoomStreamFragment {
            return TpRoomStreamFragment().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates fresh after onDestroyView clears the binding.
        innerBinding = innerBinding ?: FragmentTpRoomStreamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These positions must match findSeatViewByPos, which routes volume updates.
        binding.host.setup(roomId, 0)
        binding.left1.setup(roomId, 1)
        binding.right2.setup(roomId, 2)

        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) {
            // Applies half the top inset to all four sides, e.g. an inset of 48 gives 24 padding
            // everywhere.
            binding.fitsSys.setPadding(it / 2)
        }
        binding.back.setOnClickCallback {
            val joinedRoomId = TpCenter.currentJoinedRoomId
            val selfRoomNo = Util.self().roomNo
            // The owner of the joined room closes the broadcast; anyone else just leaves
            if (joinedRoomId != null && joinedRoomId == selfRoomNo) {
                AlertDialog.Builder(it.context).setTitle("提示").setMessage("你要关播吗？")
                    .setPositiveButton("关播") { _, _ ->
                        TpCenter.exitRoom(roomId)
                    }
                    .setNegativeButton("取消") { _, _ -> }.create().show()
            } else {
                // A non-owner who is linking gets a confirmation; a plain viewer exits at once.
                if (TpCenter.isSelfLinking()) {
                    AlertDialog.Builder(it.context).setTitle("提示").setMessage("你要退出房间吗？")
                        .setPositiveButton("退出") { _, _ ->
                            TpCenter.exitRoom(roomId)
                        }
                        .setNegativeButton("取消") { _, _ -> }.create().show()
                } else {
                    TpCenter.exitRoom(roomId)
                }
            }
        }
        // Each emission is a (position, volume) pair.
        TpCenter.volumes.observe(viewLifecycleOwner) { (pos, v) ->
            updateVolume(pos, v)
        }
        TpCenter.roomInfo.observe(viewLifecycleOwner) { info ->
            binding.title.text = info?.voiceRoomName
        }

        binding.queue.setup(roomId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references; binding access after this throws.
        innerBinding = null
    }

    private fun updateVolume(pos: Int, volume: Float) {
        findSeatViewByPos(pos).updateVolume(volume)
    }

    /**
     * Any position other than 0, 1 or 2 throws IllegalStateException.
     */
    private fun findSeatViewByPos(pos: Int): TpSeatView {
        return when (pos) {
            0 -> binding.host
            1 -> binding.left1
            2 -> binding.right2
            else -> error("unreachable")
        }
    }
}
