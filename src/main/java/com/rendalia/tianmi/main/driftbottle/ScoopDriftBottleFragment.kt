/*
 * Shows a centered, dimmed dialog for one drift bottle. It fetches the bottle by id through the
 * activity-scoped view model and renders it as a picture, voice or text preview, then lets the
 * user cancel or reply. The shared view model carries both the detail result and the reply
 * outcome. The dialog clears each detail value after using it. On a non-null reply event it opens
 * a private chat with the bottle's sender and dismisses itself.
 */
package com.rendalia.tianmi.main.driftbottle

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.bean.driftbottle.DriftBottleDetailBean
import com.rendalia.tianmi.databinding.FragmentScoopDriftbottleBinding
import com.rendalia.tianmi.main.driftbottle.widgets.DriftBottlePicPreviewView
import com.rendalia.tianmi.main.driftbottle.widgets.DriftBottleTextPreviewView
import com.rendalia.tianmi.main.driftbottle.widgets.DriftBottleVoicePreviewView
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.ViewUtil

class ScoopDriftBottleFragment : PureBaseDialogFragment() {

    companion object {
        /**
         * Passes the id through arguments so it survives fragment re-creation; the lazy bottleId
         * reads it back.
         */
        fun newInstance(bottleId: Int): ScoopDriftBottleFragment {
            val scoopDriftBottleFragment = ScoopDriftBottleFragment()

            val args = Bundle()
            args.putInt(EXTRA_BOTTLE_ID, bottleId)
            scoopDriftBottleFragment.arguments = args

            return scoopDriftBottleFragment
        }
    }

    private var innerBinding: FragmentScoopDriftbottleBinding? = null
    /**
     * Throws if read before onCreateView has assigned innerBinding.
     */
    private val binding get() = innerBinding!!

    private val bottleId: Int by lazy {
        // Falls back to 0 when the fragment has no arguments.
        arguments?.getInt(EXTRA_BOTTLE_ID) ?: 0
    }

    /**
     * No-op until show(fragmentManager, callback) replaces it; invoked once per detail value
     * received.
     */
    private var requestCallback: (() -> Unit) = {

    }

    private val driftBottleViewModel: DriftBottleViewModel by activityViewModels()

    /**
     * Stays null until loadData runs, so clicks before then log type -1 and send no reply.
     */
    private var driftBottleDetailBean: DriftBottleDetailBean? = null

    override val hasShadow: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses an existing binding instead of inflating again when the view is re-created.
        innerBinding = innerBinding ?: FragmentScoopDriftbottleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setWindow(win: Window) {
        super.setWindow(win)

        win.setGravity(Gravity.CENTER)
        win.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
        win.setDimAmount(0.5f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        driftBottleViewModel.getBottleDetail(bottleId)

        driftBottleViewModel.driftBottleDetailBeanLiveData.observe(this) {
            if (it != null) {
                requestCallback.invoke()
                loadData(it)
                // Clearing the shared value keeps a re-subscribing observer from adding a second
                // preview for the same bottle; the resulting null is skipped by the check above.
                driftBottleViewModel.driftBottleDetailBeanLiveData.value = null
            }
        }

        driftBottleViewModel.replySuccessEvent.observe(this) {

            if (it != null) {
                // Uses the bean saved by loadData; if no detail arrived, both member id and
                // nickname are passed as null.
                ConversationActivity.startPrivateChat(view.context, driftBottleDetailBean?.memberId, driftBottleDetailBean?.nickName)

                dismissAllowingStateLoss()
            }
        }

        initClick()
    }

    fun show(fragmentManager: FragmentManager?, requestCallback: (() -> Unit)) {
        // Assigned after showing; it is only read when detail data arrives, which follows
        // onViewCreated.
        super.show(fragmentManager)

        this.requestCallback = requestCallback
    }

    private fun loadData(driftBottleDetailBean: DriftBottleDetailBean) {
        // 1: picture bottle, 2: voice bottle, anything else is shown as text
        when (driftBottleDetailBean.bottleType) {
            1 -> {
                binding.contentLayout.addView(
                    DriftBottlePicPreviewView(
                        binding.contentLayout.context
                    ).apply {
                        set(driftBottleDetailBean)
                    }
                )
            }
            2 ->{
                binding.contentLayout.addView(
                    DriftBottleVoicePreviewView(
                        binding.contentLayout.context
                    ).apply {
                        set(driftBottleDetailBean)
                    }
                )
            }
            else -> {
                binding.contentLayout.addView(
                    DriftBottleTextPreviewView(
                        binding.contentLayout.context
                    ).apply {
                        set(driftBottleDetailBean)
                    }
                )
            }
        }

        // Saved for the click handlers and the reply event, which read it later.
        this.driftBottleDetailBean = driftBottleDetailBean
    }

    private fun initClick() {
        with(ViewUtil) {
            binding.cancelButton.setOnClickCallback {
                DataRangerHelper.driftBottleDataRanger(
                    SCOOP_CANCEL_CLICK,
                    driftBottleDetailBean?.bottleType ?: -1
                )

                dismissAllowingStateLoss()
            }

            binding.sendButton.setOnClickCallback {
                DataRangerHelper.driftBottleDataRanger(
                    SCOOP_REPLY_CLICK,
                    driftBottleDetailBean?.bottleType ?: -1
                )

                driftBottleDetailBean?.let {
                    // A missing bottle id is sent as 0.
                    driftBottleViewModel.sendReplyBottle(
                        it.bottleId ?: 0
                    )
                }
            }
        }
    }

}
