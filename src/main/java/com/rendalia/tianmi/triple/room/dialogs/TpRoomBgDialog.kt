/*
 * Shows a bottom sheet of room backgrounds in a horizontal list, for the roomId passed through
 * newInstance. onCreateDialog and onStart both size the sheet to peekHeight, onCreateView inflates
 * the binding, and onViewCreated wires the RecyclerView and fills the Adapter with a fixed list of
 * TpRoomBgInfo. Each BgViewHolder reports a tap through the callback it gets from the Adapter;
 * handleAdapterCallback then shows a toast with the tapped id and dismisses the sheet. The binding
 * and the adapter listener are valid only from onCreateView to onDestroyView.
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
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.tproom.TpRoomBgInfo
import com.rendalia.tianmi.databinding.ItemRoomBgBinding
import com.rendalia.tianmi.databinding.TpRoomBgDialogBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.closeKeyboard
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class TpRoomBgDialog : BottomSheetDialogFragment() {
    /**
     * Read lazily from the arguments, so an instance created without newInstance throws on first
     * access.
     */
    private val roomId: Int by lazy { arguments!!.getInt("roomId") }

    companion object {
        fun newInstance(roomId: Int) = TpRoomBgDialog().apply {
            arguments = Bundle().apply {
                putInt("roomId", roomId)
            }
        }
    }

    private var innerBinding: TpRoomBgDialogBinding? = null
    /**
     * A getter, so 352 dp is converted to pixels again on every read.
     */
    private val peekHeight get() = Util.dpToPx(352)
    private val adapter: Adapter by lazy { Adapter() }

    /**
     * Throws if read before onCreateView or after onDestroyView, because innerBinding is null
     * outside that span.
     */
    private val binding: TpRoomBgDialogBinding
        get() = innerBinding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            // Gives the window the full screen width and the same height as the sheet's peek.
            setLayout(Util.getScreenWidth(), peekHeight)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.Animation_Bottom_Rising)
            //左右有空隙的处理
            decorView?.setPadding(0, 0, 0, 0)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    @SuppressLint("RestrictedApi")
    override fun onStart() {
        super.onStart()
        // The BottomSheetBehavior is looked up on the parent of the content view; if there is no
        // view yet, the peek height is left unchanged.
        val parent = view?.parent as FrameLayout?
        val behavior = parent?.let { BottomSheetBehavior.from(it) }
        behavior?.peekHeight = peekHeight
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses a binding that already exists instead of inflating a new one.
        innerBinding = innerBinding ?: TpRoomBgDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the content height to the peek height so it matches the window set in
        // onCreateDialog.
        view.layoutParams = view.layoutParams.apply {
            height = peekHeight
        }
        view.setOnClickCallback {
            closeKeyboard()
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // With no item animator, notifyDataSetChanged redraws the items without change
            // animations.
            itemAnimator = null
            adapter = this@TpRoomBgDialog.adapter
        }
        // Set here and cleared in onDestroyView, so item taps reach the fragment only while its
        // view exists.
        adapter.setListener(::handleAdapterCallback)
        adapter.set(listOf(
            TpRoomBgInfo(1, "https://img2.baidu.com/it/u=867579726,2670217964&fm=253&fmt=auto&app=120&f=JPEG?w=1280&h=800",1),
            TpRoomBgInfo(2, "https://img0.baidu.com/it/u=2124714333,1556640419&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500",0),
            TpRoomBgInfo(3, "https://img1.baidu.com/it/u=1043589810,3146172690&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500",0),
            TpRoomBgInfo(4, "https://img2.baidu.com/it/u=867579726,2670217964&fm=253&fmt=auto&app=120&f=JPEG?w=1280&h=800",1),
        ))
    }

    private fun handleAdapterCallback(action: String, result: Any?) {
        // Only "itemClicked" is handled; for it, result holds the id of the tapped item, and other
        // actions are ignored.
        when (action) {
            "itemClicked" -> {
                Util.showToast("点击了:$result")
                // Allowing state loss means the dismiss does not throw if the state has already
                // been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.setListener(null)
        innerBinding = null
    }

    fun show(fragmentManager: FragmentManager?) {
        // Does nothing for a null manager or one whose state is saved, because a commit after that
        // point would throw; the class's simple name is used as the tag.
        if (fragmentManager != null && !fragmentManager.isStateSaved) show(fragmentManager, javaClass.simpleName)
    }

    class Adapter : BaseAdapter() {
        private val dataList = ArrayList<TpRoomBgInfo>()

        fun set(sourceList: List<TpRoomBgInfo>?) {
            // A null list leaves the current items as they are, while an empty list clears them.
            sourceList ?: return
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            BgViewHolder(callback, parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // There is only one view type, so every holder should be a BgViewHolder.
            if (holder is BgViewHolder) holder.bind(dataList[position])
        }

        override fun getItemCount(): Int = dataList.size
    }

    class BgViewHolder(
        private val callback: (String, Any?) -> Unit,
        parent: ViewGroup,
        private val binding: ItemRoomBgBinding = ItemRoomBgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: TpRoomBgInfo) {
            // Loads a 120 x 214 dp thumbnail with 8 dp rounded corners.
            binding.gameIcon.loadThumbnails(data.url, Util.dpToPx(120), Util.dpToPx(214),
                transformation = RoundedCornersTransformation(Util.dpToPx(8), 0))
            // The click listener is replaced on each bind, so a recycled holder reports its
            // current item's id.
            binding.root.setOnClickCallback {
                callback("itemClicked",data.id)
            }
            // Only using == 1 shows the label; any other value hides it with GONE, so it takes no
            // space.
            binding.gameText.visibility= if(data.using==1) View.VISIBLE else View.GONE
        }
    }
}
