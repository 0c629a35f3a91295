/*
 * Shows a bottom sheet about the guard relationship with the member given by memberId, with a
 * four-column grid of privileges and a horizontal row of purchasable durations, and buys the
 * selected duration. onViewCreated observes two LiveData streams of the activity-scoped
 * SHOpenViewModel, then calls request(memberId); each emission rebinds the header, status text and
 * both adapters. Tapping a duration card sends a "reselect" action that is forwarded to
 * viewModel.reselect. buy() reads the selection from BuyAdapter, where an item counts as selected
 * when defaultSelected == 1, calls guardBuyGuard, and on success routes by the activity currently
 * on top.
 */
package com.rendalia.tianmi.main.shouhu

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.SHDescItemInfo
import com.rendalia.tianmi.bean.SHOpenInfo
import com.rendalia.tianmi.bean.SHProductItemInfo
import com.rendalia.tianmi.databinding.ItemShBuyBinding
import com.rendalia.tianmi.databinding.ItemShQyBinding
import com.rendalia.tianmi.databinding.ShOpenDialogFragmentBinding
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.message.T1v1MessageUtil
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.dpToPx
import com.rendalia.tianmi.tools.Util.Companion.getColor
import com.rendalia.tianmi.tools.Util.Companion.screenWidth
import com.rendalia.tianmi.tools.Util.Companion.self
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.closeKeyboard
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SHOpenDialogFragment : BottomSheetDialogFragment() {

    companion object {

        /**
         * Because it lives in the companion, one emission reaches every instance whose view is
         * observing it at that moment.
         */
        private val dismissEvent = MutableLiveData<Any?>()

        // Emit a non-null value so visible dialogs close, then clear it so later observers ignore it
        fun dismiss() {
            // setValue must run on the main thread, so dismiss() has to be called from it.
            dismissEvent.value = Any()
            dismissEvent.value = null
        }

        /**
         * Stores the id under "memberId", the key the memberId delegate reads back.
         */
        fun newInstance(memberId: Int): SHOpenDialogFragment {
            val fragment = SHOpenDialogFragment()
            val args = Bundle()
            args.putInt("memberId", memberId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Throws if the fragment was built without arguments, e.g. by calling the constructor instead
     * of newInstance; if the arguments lack the key, getInt yields 0.
     */
    private val memberId by lazy {
        arguments?.getInt("memberId")!!
    }
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * loaded data.
     */
    private val viewModel by activityViewModels<SHOpenViewModel>()
    private val qyAdapter by lazy {
        QYAdapter()
    }
    private val buyAdapter by lazy {
        BuyAdapter()
    }
    /**
     * Latest header data; buy() reads its nickName when opening the chat, and it stays null if a
     * purchase succeeds before the first emission.
     */
    private var data: SHOpenInfo? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // Full screen width and 507dp high, the same height onStart uses as peek height, so the
        // sheet first shows at that size.
        dialog.window?.setLayout(screenWidth, dpToPx(507))
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is the parent of this fragment's view, which is only attached by
        // onStart; if the parent is not a FrameLayout, the peek height is left unchanged.
        val bottomSheet = (view?.parent as? FrameLayout)?.let { BottomSheetBehavior.from(it) }
        bottomSheet?.peekHeight = dpToPx(507)
    }

    private var innerBinding: ShOpenDialogFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView has nulled innerBinding.
     */
    private val binding get() = innerBinding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        innerBinding = innerBinding ?: ShOpenDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismissEvent.observe(viewLifecycleOwner) {
            it?.let {
                dismissAllowingStateLoss()
            }
        }
        view.setOnClickCallback {
            closeKeyboard()
        }
        binding.close.setOnClickCallback {
            dismissAllowingStateLoss()
        }
        // isInvisible keeps the button's space in the layout; only gender 1 can buy, and the
        // status text below branches on the same check.
        binding.confirm.isInvisible = self().gender != 1
        binding.confirm.setOnClickCallback {
            buy()
        }
        binding.qy.itemAnimator = null
        // Four columns, matching the width QYViewHolder sets for each cell.
        binding.qy.layoutManager = GridLayoutManager(binding.qy.context, 4)
        binding.qy.adapter = qyAdapter
        // Handles the "reselect" action that BuyViewHolder emits with the tapped item as value.
        buyAdapter.listener = { action, value ->
            when (action) {
                "reselect" -> {
                    value?.let {
                        reselect(it as? SHProductItemInfo)
                    }
                }
            }
        }
        binding.buy.itemAnimator = null
        binding.buy.layoutManager = LinearLayoutManager(binding.qy.context, RecyclerView.HORIZONTAL, false)
        binding.buy.adapter = buyAdapter
        viewModel.shOpenData.observe(viewLifecycleOwner) {
            data = it
            binding.text1.text = "${it.nickName}的守护"
            binding.avatar.loadThumbnails(it.profilePicture, dpToPx(60), transformCropCircle = ViewUtil.transformCropCircle)
            // Nonzero guardStatus with a future expireTime shows the expiry date; nonzero with a
            // null or past expireTime shows the expired text; zero picks a message by the viewer's
            // gender.
            binding.status.text = if (it.guardStatus != 0) {
                val expireTime = it.expireTime
                if (expireTime != null && expireTime > System.currentTimeMillis()) {
                    "有效期至${TimeDateUtil.timeDesc(expireTime, "yyyy年MM月dd日")}"
                } else {
                    "已过期"
                }
            } else {
                if (self().gender == 1) {
                    "暂未开通"
                } else {
                    "对方还未成为你的守护"
                }
            }
            // A null list clears the row instead of keeping stale durations.
            buyAdapter.set(it.guardConfigInfos ?: arrayListOf())
        }
        viewModel.shTQList.observe(viewLifecycleOwner) {
            qyAdapter.set(it ?: arrayListOf())
        }
        // Issued after both observers are registered.
        viewModel.request(memberId)
    }

    private fun reselect(data: SHProductItemInfo?) {
        // The value comes from the card's view tag; anything that is not an SHProductItemInfo is
        // ignored.
        data ?: return
        viewModel.reselect(data)
        DataRangerHelper.analytics(
            eventName = "shProduct",
            eventParams = hashMapOf("id" to self().id.toString(), "value" to "${data.guardName}_${data.guardPrice}")
        )
    }

    private fun buy() {
        val ctx = context
        ctx ?: return
        // Only an item flagged defaultSelected == 1 counts, so if nothing is flagged the purchase
        // stops here with a toast.
        val productId = buyAdapter.getSelected()?.id
        productId ?: let {
            Util.showToast("请选择开通时长")
            DataRangerHelper.analytics(
                eventName = "shOpenUnSelect",
                eventParams = hashMapOf("id" to self().id.toString())
            )
            return
        }
        DataRangerHelper.analytics(
            eventName = "shOpen",
            eventParams = hashMapOf("id" to self().id.toString())
        )
        // Dismissed in both onSuccess and onFailure, so it never outlives the request.
        val loadingDialog = LoadingDialog.Builder(ctx).create()
        loadingDialog.show()
        getApi2().guardBuyGuard(memberId, productId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                super.onSuccess(t)
                Util.showToast("已成功开启守护")
                // The request may finish after the state is saved, so the state-loss variant
                // avoids an exception on dismiss.
                dismissAllowingStateLoss()
                loadingDialog.dismiss()
                val activity = Activities.get()
                // In 1v1 a message is sent; in an open conversation only the event is logged;
                // otherwise a private chat is opened, after first leaving the profile and sending
                // the message when a profile is on top and T1v1Controller is busy.
                val top = activity.top
                if (top is T1v1Activity) {
                    DataRangerHelper.analytics(
                        eventName = "shOpenIn1v1",
                        eventParams = hashMapOf("id" to self().id.toString())
                    )
                    T1v1MessageUtil.sendSHOpenMessage(memberId)
                } else if (top is ConversationActivity) {
                    DataRangerHelper.analytics(
                        eventName = "shOpenInChat",
                        eventParams = hashMapOf("id" to self().id.toString())
                    )
                } else {
                    if (top is UserInfoNewActivity) {
                        DataRangerHelper.analytics(
                            eventName = "shOpenInProfile",
                            eventParams = hashMapOf("id" to self().id.toString())
                        )
                        if (T1v1Controller.isBusy()) {
                            activity.finish(UserInfoNewActivity::class.java)
                            T1v1MessageUtil.sendSHOpenMessage(memberId)
                        }
                    }
                    ConversationActivity.markSHOpenToPlayAnimation(memberId, null)
                    // Uses the ctx captured before the request, since the fragment is already
                    // dismissed here.
                    ConversationActivity.startPrivateChat(ctx, memberId, data?.nickName, "shOpenDialog")
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingDialog.dismiss()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the close listener before the binding reference is dropped.
        binding.close.setOnClickListener(null)
        innerBinding = null
    }

    fun show(fragmentManager: FragmentManager?) {
        fragmentManager ?: return
        // Committing after onSaveInstanceState would throw, so the call is skipped silently, as it
        // is for a null manager.
        if (fragmentManager.isStateSaved) {
            return
        }
        // Tagged with the class's simple name.
        show(fragmentManager, javaClass.simpleName)
    }

    class QYAdapter : BaseAdapter() {

        val dataList = arrayListOf<SHDescItemInfo>()

        @SuppressLint("NotifyDataSetChanged")
        fun set(sourceList: List<SHDescItemInfo>) {
            // Copies the elements, so later changes to sourceList do not reach the adapter.
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is QYViewHolder) {
                holder.bind(dataList[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return QYViewHolder(parent)
        }
    }

    class QYViewHolder(
        parent: ViewGroup,
        private val binding: ItemShQyBinding = ItemShQyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.apply {
                layoutParams = layoutParams.apply {
                    // With a 1080px screen at density 3, 14dp is 42px, so each cell is (1080 - 42)
                    // / 4 = 259px, with integer division dropping the remainder.
                    width = (screenWidth - dpToPx(14)) / 4
                }
            }
        }

        fun bind(item: SHDescItemInfo) {
            // Tag holds the bound item for code that reads it from the view.
            itemView.tag = item
            binding.image1.loadThumbnails(item.previewIconUrl, dpToPx(50))
            binding.text2.text = item.privilegeName
        }
    }

    class BuyAdapter : BaseAdapter() {

        val dataList = arrayListOf<SHProductItemInfo>()

        /**
         * Returns the first flagged item, or null when none is flagged.
         */
        fun getSelected(): SHProductItemInfo? {
            return dataList.find {
                it.defaultSelected == 1
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun set(sourceList: List<SHProductItemInfo>) {
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is BuyViewHolder) {
                holder.bind(dataList[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BuyViewHolder(parent, callback)
        }
    }

    class BuyViewHolder(
        parent: ViewGroup,
        private val callback: (action: String, value: Any?) -> Unit,
        private val binding: ItemShBuyBinding = ItemShBuyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.apply {
                layoutParams = layoutParams.apply {
                    // Three cards fit the width: at 1080px and density 3, 76dp is 228px, giving
                    // (1080 - 228) / 3 = 284px each.
                    width = (screenWidth - dpToPx(76)) / 3
                }
                setOnClickCallback {
                    // The tag is read at click time, so a recycled holder reports the item it
                    // currently shows.
                    callback.invoke("reselect", itemView.tag)
                }
            }
        }

        fun bind(item: SHProductItemInfo) {
            itemView.tag = item
            // Flagged items get the pink background and text colors; all others get the grey
            // style, so every rebind restores the right look on recycled views.
            if (item.defaultSelected != 1) {
                binding.state.setBackgroundResource(R.drawable.shape_cfcfcf_6)
                binding.text1.setTextColor(getColor("#373D49"))
                binding.text2.setTextColor(getColor("#4A4F59"))
            } else {
                binding.state.setBackgroundResource(R.drawable.shape_ffeeee_6)
                binding.text1.setTextColor(getColor("#FF5475"))
                binding.text2.setTextColor(getColor("#FF5475"))
            }
            binding.text1.text = item.guardName
            binding.text2.text = item.guardPrice
        }
    }
}
