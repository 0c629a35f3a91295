/*
 * Bottom dialog that hosts the game view, built from the source type and target id in its
 * arguments. The view manager's requesting and animating LiveData are copied into fields that
 * block backdrop dismissal and back presses. Prize results are fetched at start and fetched again
 * when a matching IM message arrives; a non-zero status opens a result dialog. The fragment also
 * closes itself when live room info turns null after having been non-null.
 */
package com.rendalia.tianmi.main.game.zp

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.databinding.ActivityGameZpBinding
import com.rendalia.tianmi.main.game.GameController
import com.rendalia.tianmi.main.game.GamePrizeResultDialog
import com.rendalia.tianmi.main.game.zp.widgets.ZPMorePopupWindow
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GameZPDialogFragment : PureBaseDialogFragment() {

    override val cancelable = false
    private var innerBinding: ActivityGameZpBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; using it outside that span throws.
     */
    private inline val binding get() = innerBinding!!

    /**
     * Throws on first access if `arguments` was never set; `newInstance` always sets it.
     */
    private val sourceType by lazy { arguments?.getInt(SOURCE_TYPE, 0)!! }
    private val targetId by lazy { arguments?.getInt(TARGET_ID, 0)!! }

    /**
     * Stays null until the manager first emits; only `true` blocks dismissal.
     */
    private var isAnimating: Boolean? = null
    private var requestingId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses a binding that still exists instead of inflating a second one.
        innerBinding = innerBinding ?: ActivityGameZpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnClickCallback {
            // Backdrop clicks are ignored while a request is outstanding or an animation runs.
            if (requestingId != null) return@setOnClickCallback
            if (isAnimating == true) return@setOnClickCallback
            dismissAllowingStateLoss()
        }
        // Consumes clicks on the content so they don't reach the dismissing root
        binding.zpContent.setOnClickCallback { }
        binding.more.setOnClickCallback {
            ZPMorePopupWindow.Builder(it.context)
                .setRuleUrl(binding.gameView.getActivityRuleUrl())
                .show(it)
        }
        binding.rank.setOnClickCallback { }
        binding.todayResult.setOnClickCallback { }
        binding.gameView.setParameter(sourceType, targetId)
        binding.gameView.setupResultView(binding.layRewardResult)
        binding.gameView.setupTipView(binding.tipView)

        // With no manager, neither observer is added, both flags stay null, and dismissal is never
        // blocked.
        binding.gameView.manager?.requesting?.observe(viewLifecycleOwner) {
            requestingId = it
        }
        binding.gameView.manager?.animating?.observe(viewLifecycleOwner) {
            isAnimating = it
        }
        GameController.gamePrizeResult()
        GameController.gamePrizeResultBeanData.observe(viewLifecycleOwner) { bean ->
            if (bean?.status != 0 && bean != null) {
                GamePrizeResultDialog(binding.root.context)
                        .show(bean)
                // Clearing the value stops the same result from being shown again when the
                // observer is re-delivered.
                GameController.gamePrizeResultBeanData.value = null

            }
        }
        IMMessageHelper.registerMsgReceiver(messageReceivedListener)
        listenLive()
    }

    /**
     * Only the message type is checked; the second argument is ignored.
     */
    private val messageReceivedListener = { type: String, _: String ->
        if (type == "commonRoom:openPrize") {
            GameController.gamePrizeResult()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in `onViewCreated`, so the listener never outlives the view.
        IMMessageHelper.unRegisterMsgReceiver(messageReceivedListener)
        innerBinding = null
    }

    override fun setWindow(win: Window) {
        win.apply {
            setWindowAnimations(R.style.BaseDialog_AnimationStyle)
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Full screen height plus status bar, minus 1 dp. For example, 2400 px of screen
                // plus a 72 px status bar, less 3 px for 1 dp, gives 2469 px.
                height = Util.dpToPx(resources.configuration.screenHeightDp) + ViewUtil.getStatusBarHeight() - Util.dpToPx(1)
            }
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Returning `true` consumes the back press, keeping the dialog open during a request or
     * animation.
     */
    override fun onBackPressed(): Boolean {
        if (requestingId != null) {
            return true
        }
        if (isAnimating == true) {
            return true
        }
        return false
    }

    private var living = false

    private fun listenLive() {
        LiveController.roomInfo.observe(this) { info ->
            if (info != null) {
                // Records that room info has been seen, so a null value before that first non-null
                // one does not dismiss the dialog.
                if (!living) living = true
            } else {
                if (living) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {

        const val SOURCE_TYPE = "sourceType"
        const val TARGET_ID = "targetId"

        /**
         * Stores both values in `arguments`, so the lazy fields can read them.
         */
        fun newInstance(sourceType: Int, targetId: Int): GameZPDialogFragment =
            GameZPDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(SOURCE_TYPE, sourceType)
                    putInt(TARGET_ID, targetId)
                }
            }
    }
}
