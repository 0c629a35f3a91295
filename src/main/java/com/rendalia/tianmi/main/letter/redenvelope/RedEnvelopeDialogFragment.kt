/*
 * A centered dialog shows a red envelope from the sender's avatar, title and message, and lets the
 * user open it or join the group and open it, depending on the type passed in. newInstance packs
 * every field into the arguments bundle, and lazy properties read them back once the fragment
 * exists. The view model is keyed by the envelope id and exposes loading and result LiveData,
 * which the view observes to switch layouts. A successful open launches the detail activity with
 * on-screen positions for a transition and dismisses this dialog 450 ms later through a
 * main-thread handler.
 */
package com.rendalia.tianmi.main.letter.redenvelope

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.FragmentRedEnvelopeDialogBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class RedEnvelopeDialogFragment : PureBaseDialogFragment() {

    override fun setWindow(win: Window) {
        super.setWindow(win)
        win.setGravity(Gravity.CENTER)
    }

    companion object {

        const val TYPE_NORMAL = "normal"
        const val TYPE_NOT_GROUP_MEMBER = "notGroupMember"
        const val TYPE_TIMEOUT = "timeout"

        private const val EXTRA_TYPE = "type"
        private const val EXTRA_RED_ENVELOPE_ID = "envelopeId"
        private const val EXTRA_GROUP_ID = "groupId"
        private const val EXTRA_MESSAGE_ID = "messageId"

        private const val EXTRA_SENDER_PROFILE_AVATAR = "avatar"
        private const val EXTRA_SEND_TITLE = "sendTitle"
        private const val EXTRA_USER_INPUT = "userInput"

        /**
         * Every argument the lazy properties below read is written here, so building the fragment
         * any other way makes the string getters throw on their non-null assertions.
         */
        fun newInstance(
            groupId: Int,
            letterId: Int,
            redEnvelopeId: Int,
            type: String,
            sendTitle: String,
            avatar: String,
            userInputContent: String
        ): RedEnvelopeDialogFragment =
            RedEnvelopeDialogFragment().apply {

                arguments = Bundle().apply {
                    putInt(EXTRA_MESSAGE_ID, letterId)
                    putString(EXTRA_USER_INPUT, userInputContent)
                    putString(EXTRA_SEND_TITLE, sendTitle)
                    putString(EXTRA_SENDER_PROFILE_AVATAR, avatar)

                    putInt(EXTRA_GROUP_ID, groupId)
                    putInt(EXTRA_RED_ENVELOPE_ID, redEnvelopeId)
                    putString(EXTRA_TYPE, type)
                }

            }

        // Prevents showing more than one dialog at a time
        private var displaying = false
    }

    override val hasShadow: Boolean = true

    /**
     * Read once on first access, so later changes to the arguments do not change this value within
     * the same instance.
     */
    private val type by lazy {
        arguments?.getString(EXTRA_TYPE)!!
    }
    private val sendTitle by lazy {
        arguments?.getString(EXTRA_SEND_TITLE)!!
    }
    private val avatar by lazy {
        arguments?.getString(EXTRA_SENDER_PROFILE_AVATAR)!!
    }
    private val userInputContent by lazy {
        arguments?.getString(EXTRA_USER_INPUT)!!
    }
    /**
     * getInt yields 0 when the key is absent; the assertion only fails when the arguments bundle
     * itself is null.
     */
    private val redEnvelopeId by lazy {
        arguments?.getInt(EXTRA_RED_ENVELOPE_ID)!!
    }
    private val messageId by lazy {
        arguments?.getInt(EXTRA_MESSAGE_ID)!!
    }
    private val groupId by lazy {
        arguments?.getInt(EXTRA_GROUP_ID)!!
    }

    private val viewModel: RedEnvelopeViewModel by viewModels { RedEnvelopeViewModel.Factory(redEnvelopeId) }

    private val delayDismissTask = 191
    private val handler by lazy {
        // Each message first drops any other queued messages with the same code, so repeated posts
        // collapse into a single action.
        Handler(Looper.getMainLooper()) {
            it.target.removeMessages(it.what)
            if (it.what == delayDismissTask) {
                dismissAllowingStateLoss()
            }
            true
        }
    }

    private var innerBinding: FragmentRedEnvelopeDialogBinding? = null
    private val binding get() = innerBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A binding inflated earlier is reused rather than inflated again, because nothing clears
        // innerBinding in onDestroyView.
        innerBinding = innerBinding ?: FragmentRedEnvelopeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDisplayUI(type)

        binding.open.setOnClickCallback {
            viewModel.requestOpen(messageId)
        }
        binding.submitNotGroupMember.setOnClickCallback {
            viewModel.requestJoinGroupAndOpen(groupId, messageId)
        }
        binding.avatar.loadThumbnails(avatar, Util.dpToPx(60), transform = ViewUtil.transformCropCircle)
        binding.text1.text = sendTitle
        binding.text2.text = userInputContent

        Glide.with(binding.loadingOpen.context)
            .load(R.mipmap.red_envelope_open_anim)
            .into(binding.loadingOpen)
        // The opening animation is loaded up front but kept hidden until openLoading reports
        // refreshing.
        binding.loadingOpen.isInvisible = true

        viewModel.applyLoading.observe(viewLifecycleOwner){
            binding.loadingNotGroupMember.isVisible = it.isRefreshing()
            binding.submitNotGroupMember.alpha = if (it.isRefreshing()) 0.5f else 1f
        }
        viewModel.applyResult.observe(viewLifecycleOwner){
            // Only result 0 hides the non-member prompt and button and reveals the message text;
            // any other value leaves the layout unchanged.
            if (it != null && it == 0) {
                binding.submitNotGroupMember.isGone = true
                binding.loadingNotGroupMember.isGone = true
                binding.textNotGroupMember.isGone = true
                binding.text2.isVisible = true
            }
        }


        viewModel.openLoading.observe(viewLifecycleOwner) {
            // While an open request runs, the animation appears and the open button drops to alpha
            // 0, so the animation takes its place; when the request ends, the button returns to
            // full opacity.
            binding.loadingOpen.isInvisible = !it.isRefreshing()
            if (it != null) {
                binding.open.alpha = if (it.isRefreshing().not()) 1f else 0f
            }
        }
        viewModel.openedEvent.observe(viewLifecycleOwner){
            // Result 0 leads to the detail screen and 30006 switches to the timeout layout; other
            // codes are ignored.
            if (it != null && it == 0) {
                redirectToDetail()
            } else if (it != null && it == 30006) {
                notifyDataTimeout()
            }
        }
    }

    private fun redirectToDetail() {
        val activity = activity ?: return
        // Each vertical position is the view's on-screen y minus the status bar height; for
        // example, a view at screen y 300 with a 72 px status bar passes 228.
        RedEnvelopeActivity.startByTransition(
            activity, redEnvelopeId, RedEnvelopeAnimUtil.RedEnvelopeTransition(
                binding.top.width, binding.top.height,
                IntArray(2).also { binding.top.getLocationOnScreen(it) }[1] - ViewUtil.statusBarHeight, IntArray(2).also { binding.avatar.getLocationOnScreen(it) }[1] - ViewUtil.statusBarHeight, 16, Util.getColor("#FFE0AF"),
                IntArray(2).also { binding.text1.getLocationOnScreen(it) }[1] - ViewUtil.statusBarHeight, 20, Util.getColor("FFE0AF"), IntArray(2).also { binding.text2.getLocationOnScreen(it) }[1] - ViewUtil.statusBarHeight
            )
        )
        // Clearing any pending dismiss before posting leaves exactly one dismiss queued, which
        // fires 450 ms after the activity is started.
        handler.removeMessages(delayDismissTask)
        handler.sendEmptyMessageDelayed(delayDismissTask, 450)
    }

    private fun notifyDataTimeout() {
        // The lazy type was already read, so this only affects an instance rebuilt from these
        // arguments; the current view is switched directly on the next line.
        arguments?.putString(EXTRA_TYPE, TYPE_TIMEOUT)
        setupDisplayUI(TYPE_TIMEOUT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset here so the next show call can display a dialog again after this one's view is
        // torn down.
        displaying = false
        // Detaches the click callbacks so that no request can start once the view is gone.
        binding.submitNotGroupMember.setOnClickListener(null)
        binding.open.setOnClickListener(null)
        handler.removeMessages(delayDismissTask)
    }

    private fun setupDisplayUI(type: String) {
        when (type) {
            TYPE_NORMAL -> {
                binding.textTimeout.isGone = true
                binding.open.isVisible = true
                binding.text2.isVisible = true
                binding.textNotGroupMember.isGone = true
                binding.submitNotGroupMember.isGone = true
            }
            TYPE_NOT_GROUP_MEMBER -> {
                binding.textTimeout.isGone = true
                binding.open.isGone = true
                binding.text2.isGone = true
                binding.textNotGroupMember.isVisible = true
                binding.submitNotGroupMember.isVisible = true
            }
            else -> {
                binding.textTimeout.isVisible = true
                binding.open.isGone = true
                binding.text2.isGone = true
                binding.textNotGroupMember.isGone = true
                binding.submitNotGroupMember.isGone = true
            }
        }
    }

    override fun show(fragmentManager: FragmentManager?) {
        // When any instance is already showing, the call returns silently without showing this
        // dialog.
        if (displaying) {
            return
        }
        super.show(fragmentManager)
        displaying = true
    }
}
