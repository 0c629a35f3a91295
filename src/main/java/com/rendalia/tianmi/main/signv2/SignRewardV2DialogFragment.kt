/*
 * Shows the daily sign-in reward dialog. It fills the reward grid and the sign button from the
 * controller's info LiveData, and tapping the button sends a sign-in request. It then reacts to
 * the controller's error-code and success LiveData. A success is stored, its LiveData is reset to
 * null, and the dialog is dismissed. When the view is destroyed, every registered dismiss callback
 * receives that stored result (null if no sign-in succeeded), the shared callback set is emptied,
 * and the looping background rotation is stopped.
 */
package com.rendalia.tianmi.main.signv2

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.bean.SignRewardRespInfo
import com.rendalia.tianmi.bean.SignSuccesInfo
import com.rendalia.tianmi.databinding.DialogfragmentSignRewardBinding
import com.rendalia.tianmi.main.personal.settings.main.AccountBindPhoneActivity
import com.rendalia.tianmi.main.signv2.widgets.SignContentAdapter
import com.rendalia.tianmi.main.vips.svip.SVipDetailsActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.AlertDialog

class SignRewardV2DialogFragment : PureBaseDialogFragment() {

    companion object {

        /**
         * Because the set lives in the companion object, all instances share it: a callback added
         * through any instance is invoked by whichever instance's view is destroyed next. As a
         * set, it stores the same lambda reference only once.
         */
        val dismissCallback = HashSet<(SignSuccesInfo?) -> Unit>()

        fun newInstance(): SignRewardV2DialogFragment {
            return SignRewardV2DialogFragment().apply {
                // Every instance starts with an empty Bundle as its arguments.
                arguments = Bundle()
            }
        }
    }

    override val hasShadow = true
    private var innerBinding: DialogfragmentSignRewardBinding? = null
    /**
     * This non-null accessor is only valid between onCreateView and the end of onDestroyView, and
     * it throws once innerBinding is cleared.
     */
    private val binding get() = innerBinding!!
    private val signContentAdapter by lazy {
        SignContentAdapter(inDialog = true)
    }
    private var animator: ValueAnimator? = null
    private var signRewardInfo: SignRewardRespInfo? = null
    /**
     * Stays null unless the success LiveData delivered a value, and this is exactly what the
     * dismiss callbacks receive.
     */
    private var signSuccesInfo: SignSuccesInfo? = null

    override fun setWindow(win: Window) {
        super.setWindow(win)
        win.setGravity(Gravity.CENTER) //设置位置
        win.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses a binding if one is still held; since onDestroyView clears it, a recreated view
        // normally gets a fresh inflation.
        innerBinding =
            innerBinding ?: DialogfragmentSignRewardBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startRotate()
        binding.closeView.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Five columns, so the reward list is laid out in rows of five days.
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 5)
        binding.recyclerView.adapter = signContentAdapter
        SignRewardV2Controller.info.observe(viewLifecycleOwner) { data ->
            signRewardInfo = data
            // A missing todaySignDay is passed to the adapter as 0.
            signContentAdapter.setTodaySignDay(data.todaySignDay ?: 0)

            binding.svipTextButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // The link is hidden only when vipFlag is 2 and freeVip is anything other than 1.
            val showSvip = (Util.self().vipFlag != 2) || (Util.self().freeVip == 1)
            binding.svipTextButton.visibility = if (showSvip) View.VISIBLE else View.GONE

            if (data.todaySignFlag == 0) {
                // This condition implies freeVip is not 1, so the SVIP-styled button only appears
                // when the SVIP link above is hidden; for example, vipFlag 2 with freeVip 0 gives
                // the SVIP background and no link.
                if (Util.self().vipFlag == 2 && Util.self().freeVip == 0) {
                    binding.signButton.background =
                        Util.getDrawable(R.mipmap.svip_sign_bg)
                    binding.signButton.setTextColor(0xFF38394A.toInt())
                    binding.signButton.setText("SVIP专属签到")
                } else {
                    binding.signButton.background =
                        Util.getDrawable(R.drawable.sign_un_button)
                    binding.signButton.setTextColor(Color.WHITE)
                    binding.signButton.setText("立即签到")
                }


            } else {
                // Any nonzero todaySignFlag counts as already signed and disables the button.
                binding.signButton.setText("已签到")
                binding.signButton.background =
                    Util.getDrawable(R.drawable.sign_button)
                binding.signButton.isEnabled = false
            }


            // A null award list is shown as an empty grid.
            signContentAdapter.set(data.signAwardList.orEmpty())
        }
        binding.signButton.setOnClickCallback {
            // The outcome arrives later through signErrCode or signSuccesInfo, both observed
            // below.
            SignRewardV2Controller.requestSubmit()
        }
        binding.svipTextButton.setOnClickCallback {
            SVipDetailsActivity.start(it.context, "Sign")
            dismissAllowingStateLoss()
        }
        // Observed with the fragment as owner, not viewLifecycleOwner. The code is reset to null once
        // it prompts phone binding, so a later dialog does not prompt for a stale refusal.
        SignRewardV2Controller.signErrCode.observe(this) {
            if (it != null) {
                SignRewardV2Controller.signErrCode.value = null
                showBindPhone()
            }
        }
        SignRewardV2Controller.signSuccesInfo.observe(this) {
            if (it != null) {
                // Saved before dismissing so onDestroyView can pass it to the dismiss callbacks;
                // resetting the LiveData stops a later dialog from closing on the same result.
                signSuccesInfo = it
                SignRewardV2Controller.signSuccesInfo.value = null
                dismissAllowingStateLoss()
            }
        }
    }

    private fun showBindPhone(){
        val context = activity ?: return
        AlertDialog.Builder(context)
            .setTitle("绑定手机后，才能领签到奖励哦~")
            .setCancelable(false)
            .setNegativeButton("取消") { _, _ -> }
            .setPositiveButton("确定") { _, _ ->
                AccountBindPhoneActivity.start(context, true)
            }
            .create()
            .show()
    }


    private fun startRotate() {
        // The background fades in after 500 ms over 400 ms, while the animator below turns it from
        // 0 to 360 degrees every 7 seconds at constant speed and restarts indefinitely.
        binding.animBgView.alpha = 0F
        binding.animBgView.animate().alpha(1F).setStartDelay(500).setDuration(400).start()
        // Cancels any previous animator so repeated calls do not leave two loops writing the
        // rotation.
        animator?.cancel()
        val newAnimator = ValueAnimator.ofFloat(0F, 360F)
        newAnimator.repeatCount = ValueAnimator.INFINITE
        newAnimator.repeatMode = ValueAnimator.RESTART
        newAnimator.interpolator = LinearInterpolator()
        newAnimator.duration = 7000
        newAnimator.addUpdateListener {
            val nowAngle = it.animatedValue as Float
            binding.animBgView.rotation = nowAngle
        }
        animator = newAnimator
        newAnimator.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both animations are cancelled before innerBinding is nulled, because the update listener
        // reads binding and would throw once it is cleared.
        binding.animBgView.animate().cancel()
        animator?.cancel()
        // Runs each callback with the stored success info, then clears the shared set so each
        // registered callback fires at most once.
        dismissCallback.forEach {
            Util.log("IndexActivity MainDialogController SignRewardV2 onDismissCallback")
            it.invoke(signSuccesInfo)
        }
        dismissCallback.clear()
        innerBinding = null
    }


    /**
     * Returns this so registration can be chained after newInstance.
     */
    fun setDismissListener(callback: (SignSuccesInfo?) -> Unit): SignRewardV2DialogFragment {
        dismissCallback.add(callback)
        return this
    }

}
