/*
 * Shows a dialog fixed to the bottom of the screen where the user picks labels from three
 * four-column grids (age, objective, style). The submit button is enabled only when each grid has
 * a selection. In onViewCreated the fragment asks the ViewModel for the label lists and fills the
 * three adapters from its LiveData. Each label tap updates that adapter's selection and rechecks
 * the button. Submitting joins the selected labelIds and passes them to the ViewModel, whose load
 * status drives a loading dialog and closes this dialog on success. Analytics events are sent when
 * the dialog is shown, skipped, an item is tapped, and on submit.
 */
package com.rendalia.tianmi.main.home.userlabel

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.bean.personal.UserLabelBean
import com.rendalia.tianmi.databinding.DialogFragmentUserSetLabelBinding
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

/**
 * 用户设置标签弹框
 */
class UserSetLabelDialogFragment : PureBaseDialogFragment() {

    companion object {

        fun newInstance(): UserSetLabelDialogFragment {
            return UserSetLabelDialogFragment()
        }

    }

    /** 弹框被关闭时的回调*/
    var dismissCallback: (() -> Unit)? = null

    /**
     * Together with setCancelable(false) in init, back press and outside taps do not close the
     * dialog, so within this class it closes only through skip or a successful submit.
     */
    override val cancelable = false

    override val hasShadow: Boolean
        get() = true

    /**
     * A dim amount of 0.5f darkens the content behind the dialog to half.
     */
    override fun setWindow(win: Window) {
        super.setWindow(win)
        win.setGravity(Gravity.BOTTOM)
        win.setWindowAnimations(R.style.BaseDialog_AnimationStyle)
        win.setDimAmount(0.5f)
    }

    init {
        setCancelable(false)
    }

    /** ViewModel*/
    private val userLabelViewModel: UserLabelViewModel by viewModels()

    /** ViewBinding*/
    private var innerBinding: DialogFragmentUserSetLabelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because innerBinding is cleared in
     * onDestroyView; reading it outside that span throws a NullPointerException.
     */
    private val binding: DialogFragmentUserSetLabelBinding
        get() = innerBinding!!

    private val ageLabelAdapter by lazy {
        UserLabelAdapter()
    }

    private val objectiveAdapter by lazy {
        UserLabelAdapter()
    }

    private val styleAdapter by lazy {
        UserLabelAdapter()
    }

    /**
     * The lazy initializer reads binding, so the first use must happen while the view exists; the
     * load status observer is its first user.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog.Builder(binding.root.context).create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses a binding that is still held instead of inflating a second one.
        innerBinding = innerBinding ?: DialogFragmentUserSetLabelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initClick()
        userLabelViewModel.getUserLabelList()
        // Each emission replaces all three adapter lists and then recomputes the submit button
        // state.
        userLabelViewModel.userLabelBeanLiveData.observe(this) {
            ageLabelAdapter.set(it.ageLabelList)
            objectiveAdapter.set(it.objectiveLabelList)
            styleAdapter.set(it.styleLabelList)
            updateSendStatus()
        }
        // After handling a status, the value is reset to null so the same status is not acted on
        // twice; the null check ignores the notification caused by that reset.
        userLabelViewModel.requestLoadStatus.observe(this) {
            if (it != null) {
                when (it) {
                    LoadStatus.LOADING -> loadingDialog.show()
                    else -> {
                        // Any status other than LOADING hides the loader, but only SUCCESS closes
                        // the dialog, so other statuses leave it open for another attempt.
                        loadingDialog.dismiss()
                        if (it == LoadStatus.SUCCESS) {
                            dismissAllowingStateLoss()
                        }
                    }
                }
                userLabelViewModel.requestLoadStatus.value = null
            }
        }
    }

    /**
     * 初始化界面
     */
    private fun initViews() {
        // The key and the value are the same string built from the current user's id; for example,
        // id 42 gives "first_BoyLabel_42".
        Util.spWrite("first_BoyLabel_" + Util.self().id,
            "first_BoyLabel_" + Util.self().id)
        binding.ageRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.objectiveRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.styleTitleRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.ageRecyclerView.adapter = ageLabelAdapter
        binding.objectiveRecyclerView.adapter = objectiveAdapter
        binding.styleTitleRecyclerView.adapter = styleAdapter
        // Runs before any data arrives, so the button starts disabled because all three adapters
        // have no selections yet.
        updateSendStatus()
    }

    private fun updateSendStatus() {
        // The button is enabled only when all three adapters return a non-empty selection list; if
        // any one is empty, it is greyed out and disabled.
        if (ageLabelAdapter.getSelectList().isEmpty() || objectiveAdapter.getSelectList().isEmpty() || styleAdapter.getSelectList().isEmpty()) {
            binding.subButton.background =
                Util.getDrawable(R.drawable.shape_f2f2f2_30)
            // The ARGB literal is a Long in Kotlin because it exceeds Int.MAX_VALUE, so toInt() is
            // needed for the colour.
            binding.subButton.setTextColor(0xFF7E7E7E.toInt())
            binding.subButton.isEnabled = false
        } else {
            binding.subButton.background = Util.getDrawable(R.drawable.shape_ff5475_30)
            binding.subButton.setTextColor(0xFFFFFFFF.toInt())
            binding.subButton.isEnabled = true
        }
    }

    /**
     * 初始化点击事件
     */
    private fun initClick() {
        // 跳过
        ViewUtil.setOnClickCallback(binding.skipButton) {

            DataRangerHelper.analytics("clickGoUserLabel_SKIP", hashMapOf(
                    "id" to Util.self().id.toString(),
                ))

            dismissAllowingStateLoss()
        }

        // 改变选中标签
        ageLabelAdapter.setListener { message, item ->
            if (message == "SET_USER_CLICK") {
                // The cast throws if the adapter reports this message with another item type.
                val labelItem = item as UserLabelBean.LabelItemBean

                DataRangerHelper.analytics("clickGoUserLabel_ITEM", hashMapOf(
                    "id" to Util.self().id.toString(),
                    "labelId" to labelItem.labelId.toString()
                ))

                // After the selection changes, the submit button state is recomputed for all three
                // grids.
                ageLabelAdapter.setSingleSelect(labelItem)
                updateSendStatus()
            }
        }
        objectiveAdapter.setListener { message, item ->
            if (message == "SET_USER_CLICK") {
                val labelItem = item as UserLabelBean.LabelItemBean

                DataRangerHelper.analytics("clickGoUserLabel_ITEM", hashMapOf(
                    "id" to Util.self().id.toString(),
                    "labelId" to labelItem.labelId.toString()
                ))

                objectiveAdapter.setSingleSelect(labelItem)
                updateSendStatus()
            }
        }
        styleAdapter.setListener { message, item ->
            if (message == "SET_USER_CLICK") {
                val labelItem = item as UserLabelBean.LabelItemBean

                DataRangerHelper.analytics("clickGoUserLabel_ITEM", hashMapOf(
                    "id" to Util.self().id.toString(),
                    "labelId" to labelItem.labelId.toString()
                ))

                styleAdapter.setSingleSelect(labelItem)
                updateSendStatus()
            }
        }

        // 设置标签
        ViewUtil.setOnClickCallback(binding.subButton) {

            DataRangerHelper.analytics("clickGoUserLabel_SUBMIT", hashMapOf(
                    "id" to  Util.self().id.toString(),
                ))

            // Selections are collected in the order age, objective, style, which sets the order of
            // the ids sent.
            val labelList = mutableListOf<UserLabelBean.LabelItemBean>().also {
                it.addAll(ageLabelAdapter.getSelectList())
                it.addAll(objectiveAdapter.getSelectList())
                it.addAll(styleAdapter.getSelectList())
            }
            // For example, selected ids 3, 11 and 27 give "3,11,27"; the outcome arrives through
            // the requestLoadStatus observer.
            val labels = labelList.map {
                it.labelId
            }.joinToString(",")
            userLabelViewModel.setUserLabel(labels)
        }
    }

    /**
     * The MAIN analytics event is sent after super.show, each time the dialog is shown.
     */
    override fun show(fragmentManager: FragmentManager?) {
        super.show(fragmentManager)

        DataRangerHelper.analytics("clickGoUserLabel_MAIN", hashMapOf(
                "id" to  Util.self().id.toString(),
            ))
    }

    /**
     * 弹框被关闭时的回调
     *
     * @param callback 回调
     */
    fun setDismissListener(callback: () -> Unit) = apply {
        // Returns this fragment through apply so the call can be chained after newInstance().
        this.dismissCallback = callback
    }

    override fun onDestroyView() {
        // Runs each time the view is destroyed, before the binding is cleared.
        dismissCallback?.invoke()
        // Clearing the binding releases the views; later reads of binding throw until onCreateView
        // runs again.
        innerBinding = null
        super.onDestroyView()
    }

}
