/*
 * A bottom-sheet dialog for managing a room: two switches send the apply-review and team-mode
 * settings, and a row opens a menu that sends an entry limit, each through
 * TpCenter.requestRoomSetting. What the controls show comes from TpCenter.roomSettings, observed
 * in onViewCreated and applied by update. The view binding lives in innerBinding from onCreateView
 * until onDestroyView, and the binding accessor throws outside that window. Instances come from
 * newInstance, which stores the roomId argument that roomId later reads.
 */
package com.rendalia.tianmi.triple.room.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.tproom.TpRoomSettingInfo
import com.rendalia.tianmi.databinding.ItemManageToolBinding
import com.rendalia.tianmi.databinding.TpRoomManageDialogBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.SwitchView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TpRoomManageDialog : BottomSheetDialogFragment() {

    /**
     * Read once, on first access; the !! throws if the fragment has no arguments bundle, while a
     * bundle lacking the key yields 0.
     */
    private val roomId: Int by lazy { arguments?.getInt("roomId")!! }

    class ToolMenu(
        val id: String,
        @DrawableRes val icon: Int,
        val name: String
    )

    class ToolAdapter : BaseAdapter() {

        private val dataList = arrayListOf<ToolMenu>()

        /**
         * A null list leaves the current items untouched; otherwise the whole content is replaced
         * and every row is refreshed.
         */
        fun set(sourceList: List<ToolMenu>?) {
            if (sourceList == null) return
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every row uses the same holder type, which is given the adapter's callback so clicks
            // reach whoever listens on the adapter.
            return GameMainViewHolder(getCallback(), parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is GameMainViewHolder) {
                holder.bind(dataList[position])
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }

    /**
     * The default binding inflates the item layout without attaching it, since RecyclerView
     * attaches holder views itself.
     */
    class GameMainViewHolder(
        private val callback: (from: String, params: Any) -> Unit,
        parent: ViewGroup,
        private val binding: ItemManageToolBinding = ItemManageToolBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ToolMenu) {
            binding.gameText.text = data.name
            binding.gameIcon.load(data.icon)
            // A tap reports the event name "itemClicked" with the menu's id as params.
            binding.root.setOnClickCallback {
                callback.invoke("itemClicked", data.id)
            }
        }
    }

    private val adapter by lazy {
        ToolAdapter()
    }

    private var innerBinding : TpRoomManageDialogBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws.
     */
    internal val binding: TpRoomManageDialogBinding get() = innerBinding!!

    //默认停靠高度
    private val mPeekHeight: Int get() =  Util.dpToPx(228)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)

        // The window spans the full screen width and is as tall as the peek height of 228 dp,
        // converted to pixels.
        dialog.window?.setLayout(Util.getScreenWidth(), mPeekHeight)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.Animation_Bottom_Rising)
        dialog.window?.decorView?.setPadding(0, 0,0,0)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    /**
     * The peek height is set here because the sheet's parent container exists once the dialog
     * starts; with no view or parent, nothing changes.
     */
    override fun onStart() {
        super.onStart()
        val view = view
        val parent = view?.parent as FrameLayout?
        val behavior = parent?.let {
            BottomSheetBehavior.from(it)
        }
        //设置默认展开的高度
        behavior?.peekHeight = mPeekHeight
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An existing binding is reused, so a view created again keeps the same layout instance.
        innerBinding = innerBinding ?: TpRoomManageDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view gets the same fixed height as the window.
        view.layoutParams = view.layoutParams.apply {
            this.height = mPeekHeight
        }

        // Tapping the sheet background hides the soft keyboard.
        view.setOnClickCallback {
            ViewUtil.closeKeyboard(this)
        }

        binding.enterRoomLimitLayout.setOnClickCallback {
            displaySheetDialogV3()
        }

        binding.switch1.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                // On success, switch1 is toggled with it == 0, while the off handler passes it !=
                // 0, so one result value drives the two directions oppositely.
                TpCenter.requestRoomSetting(getApi2(),applyReview = 1,
                    setSuccess = {
                        binding.switch1.toggleSwitch(it == 0)
                    }
                )
            }
            override fun toggleToOff(view: SwitchView?) {
                TpCenter.requestRoomSetting(getApi2(),applyReview = 0,
                    setSuccess = {
                        binding.switch1.toggleSwitch(it != 0)
                    }
                )
            }
        })

        binding.switch2.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                // Same pattern as switch1, sending teamMode instead of applyReview.
                TpCenter.requestRoomSetting(getApi2(),teamMode = 1,
                    setSuccess = {
                        binding.switch2.toggleSwitch(it == 0)
                    }
                )
            }
            override fun toggleToOff(view: SwitchView?) {
                TpCenter.requestRoomSetting(getApi2(),teamMode = 0,
                    setSuccess = {
                        binding.switch2.toggleSwitch(it != 0)
                    }
                )
            }
        })

        // Bound to the view lifecycle, so updates stop before onDestroyView clears the binding.
        TpCenter.roomSettings.observe(viewLifecycleOwner) {
            update(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun update(settings: TpRoomSettingInfo) {
        // Only the value 1 counts as on; 0 or any other number shows the switch as off.
        binding.switch1.setOpened(settings.applyReview == 1)
        binding.switch2.setOpened(settings.teamMode == 1)

        //进房限制
        binding.textValue3.text = when (settings.enterLimit) {
            0 -> "不限"
            1 -> "仅女生可进"
            2 -> "仅分享可进"
            else -> ""
        }
    }

    /**
     * Menu order matches the codes 0, 1, 2 that update decodes; no success callback is given, so
     * the label changes only when roomSettings emits a value.
     */
    private fun displaySheetDialogV3() {
        val context = context ?: return
        TpSheetDialog.Builder(context)
            .addMenu(text = "不限") { _, _ ->
                TpCenter.requestRoomSetting(getApi2(), enterLimit = 0)
            }
            .addMenu(text = "仅女生可进") { _, _ ->
                TpCenter.requestRoomSetting(getApi2(), enterLimit = 1)
            }
            .addMenu(text = "仅分享可进") { _, _ ->
                TpCenter.requestRoomSetting(getApi2(), enterLimit = 2)
            }.create().show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter listener is cleared before the binding is dropped, so nothing keeps a
        // reference to the destroyed view.
        adapter.setListener(null)
        innerBinding = null
    }

    fun show(fragmentManager: FragmentManager?) {
        // Showing is skipped once state is saved, since committing a fragment transaction then
        // throws; the class's simple name serves as the tag.
        if (fragmentManager == null || fragmentManager.isStateSaved) return
        show(fragmentManager, javaClass.simpleName)
    }

    companion object {
        /**
         * Stores roomId under "roomId", the same key the lazy roomId property reads.
         */
        fun newInstance(roomId: Int): TpRoomManageDialog {
            val dialog = TpRoomManageDialog()
            val args = Bundle()
            args.putInt("roomId", roomId)
            dialog.arguments = args
            return dialog
        }
    }
}
