/*
 * A bottom sheet that gives the room host a four-column grid of tool tiles; tapping a tile opens
 * the matching room dialog and then closes the sheet. newInstance stores the room id in the
 * arguments, which are read lazily when a tile needs it. onViewCreated fills ToolAdapter, and each
 * GameMainViewHolder sends taps back through the adapter's callback as ("itemClicked", id) to
 * handleAdapterCallback. onDestroyView clears the listener and the binding so nothing holds the
 * destroyed view.
 */
package com.rendalia.tianmi.triple.room.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.databinding.ItemManageToolBinding
import com.rendalia.tianmi.databinding.TpManageToolDialogBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.triple.room.block.TpBlockDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TpHostToolDialog: BottomSheetDialogFragment() {

    companion object {
        fun newInstance(roomId: Int) : TpHostToolDialog {
            val dialog = TpHostToolDialog()
            val bundle = Bundle()
            bundle.putInt("roomId", roomId)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Throws when the fragment has no arguments, so it must be built through newInstance; a bundle
     * without the key would give 0.
     */
    private val roomId: Int by lazy {
        arguments?.getInt("roomId")!!
    }

    class ToolMenu(
        val id: String,
        val icon: Int,
        val name: String
    )

    private val adapter by lazy {
        ToolAdapter()
    }

    /**
     * 192 dp converted to pixels on each read; the same value sets the window height, the
     * behavior's peek and the root view height.
     */
    private val peekHeight: Int
        get() = Util.dpToPx(192)

    private var innerBinding: TpManageToolDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding: TpManageToolDialogBinding get() = innerBinding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // Full screen width, with height fixed at the peek height.
        dialog.window?.setLayout(Util.getScreenWidth(), peekHeight)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.Animation_Bottom_Rising)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onStart() {
        super.onStart()
        val view = view
        // The sheet behavior comes from the root view's parent container, which exists only once
        // the dialog shows the view, so this runs in onStart.
        val parent: FrameLayout? = view?.parent as FrameLayout?
        val behavior: BottomSheetBehavior<View>? = parent?.let { BottomSheetBehavior.from<View>(it) }
        behavior?.peekHeight = peekHeight
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses an existing binding rather than inflating a second one.
        innerBinding = innerBinding ?: TpManageToolDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the content at the same 192 dp as the window.
        view.layoutParams = view.layoutParams.apply {
            height = peekHeight
        }
        // A tap anywhere on the sheet closes the soft keyboard.
        ViewUtil.setOnClickCallback(view) {
            ViewUtil.closeKeyboard(this)
        }

        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 4)
        // Turns off item change animations on rebind.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // Taps reach handleAdapterCallback until onDestroyView clears this listener.
        adapter.setListener(::handleAdapterCallback)

        // Tile ids must match the strings compared in handleAdapterCallback.
        adapter.set(listOf(
            ToolMenu("edit", R.mipmap.tp_room_edit, "编辑房间名"),
            ToolMenu("manage", R.mipmap.tp_room_manage, "房间管理"),
        ))
    }

    private fun handleAdapterCallback(action: String, arg: Any?) {
        when(action) {
            "itemClicked" -> {
                // arg is the tapped tile id; an unmatched id opens nothing but still dismisses the
                // sheet.
                when (arg) {
                    "manage" -> {
                        // Asks for the room settings before the manage dialog is shown.
                        TpCenter.requestRoomSettingGet()
                        val dialog = TpRoomManageDialog.newInstance(roomId)
                        dialog.show(Activities.get().top?.supportFragmentManager)
                    }
                    "block" -> {
                        val dialog = TpBlockDialogFragment.newInstance(roomId)
                        dialog.show(Activities.get().top?.supportFragmentManager)
                    }
                    "edit" -> {
                        // Prefills the current room name, or an empty string when roomInfo holds
                        // no value.
                        TpRoomNameEditDialog.Builder(requireContext()).setLastName(TpCenter.roomInfo.value?.voiceRoomName ?: "")
                            .show()
                    }
                    "bg" -> {
                        val dialog = TpRoomBgDialog.newInstance(roomId)
                        dialog.show(Activities.get().top?.supportFragmentManager)
                    }
                }
                // Dismisses without throwing even if the state has already been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.setListener(null)
        innerBinding = null
    }

    class ToolAdapter(): BaseAdapter() {
        private val dataList = ArrayList<ToolMenu>()

        /**
         * A null list leaves the current tiles in place; otherwise the contents are replaced and
         * every row is rebound.
         */
        fun set(sourceList: List<ToolMenu>?) {
            if (sourceList == null) {
                return
            }
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Only one view type exists; each holder receives the adapter's callback.
            return GameMainViewHolder(callback, parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(holder) {
                is GameMainViewHolder -> holder.bind(dataList[position])
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }

    class GameMainViewHolder(
        private val callback: (action: String, arg: Any?) -> Unit,
        parent: ViewGroup,
        private val binding: ItemManageToolBinding = ItemManageToolBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ToolMenu) {
            binding.gameText.text = data.name
            ViewUtil.load(binding.gameIcon, data.icon)
            // Each bind replaces the previous listener, so a recycled holder reports the id of its
            // current tile.
            ViewUtil.setOnClickCallback(binding.root) {
                callback("itemClicked", data.id)
            }
        }
    }

    fun show(fragmentManager: FragmentManager?) {
        // Committing a fragment transaction after the state is saved throws IllegalStateException,
        // so the call is skipped in that case and when no manager exists.
        if (fragmentManager == null || fragmentManager.isStateSaved) {
            return;
        }
        // Uses the class's simple name as the fragment tag.
        show(fragmentManager, javaClass.simpleName)
    }
}
