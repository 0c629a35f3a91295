/*
 * Screen for the recharge lucky-draw wheel. It wires the wheel layout, a recharge button that
 * plays a kick animation and opens the recharge screen, and two flags that mirror the wheel
 * manager's LiveData. The game info is requested again on each resume. The back button is ignored
 * while either a request or a spin animation is in progress.
 */
package com.rendalia.tianmi.main.wallet.recharge.luckydraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityRechargeZpBinding
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class RechargeZpActivity : PureBaseActivity() {
    /**
     * Mirror the manager's animating and requesting LiveData, set by the observers in onCreate;
     * onBackPressed reads them.
     */
    private var isAnimating = false
    private var isRequesting = false
    private val binding by lazy { ActivityRechargeZpBinding.inflate(layoutInflater) }
    private val animScaleKick: Animation by lazy {
        AnimationUtils.loadAnimation(
            this, R.anim.anims_scale_kick
        )
    }

    companion object {
        fun start(context: Context?) {
            // A null context is ignored and nothing is started.
            context ?: return
            context.startActivity(Intent(context, RechargeZpActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.zpLayout.set(binding.topImage, binding.tipImage)
        binding.rechargeLayout.setOnClickCallback {
            binding.rechargeLayout.startAnimation(animScaleKick)
            RechargeActivity.to(it.context, "rechargeZp")
        }
        // Any non-null value counts as a request in progress; only null clears the flag.
        binding.zpLayout.manager.requesting.observe(this) { isRequesting = it != null }
        binding.zpLayout.manager.animating.observe(this) { isAnimating = it }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including after returning from the recharge screen, so the wheel
        // state is reloaded.
        binding.zpLayout.requestGameInfo()
    }

    override fun onBackPressed() {
        // While a spin animation or a request is running, back presses are dropped instead of
        // closing the screen.
        if (isAnimating || isRequesting) return
        super.onBackPressed()
    }

}
