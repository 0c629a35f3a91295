/*
 * Shows a real-name verification form and sends the entered name, ID number and group code through
 * AppUserController. onCreate builds the views, wires the click and text listeners, subscribes to
 * two controller streams and only then requests the current status. The status reply drives the
 * group-code section and the remaining-attempts label, and the "set" event closes the screen.
 * Every text change re-evaluates the confirm button, and finish detaches the listeners and offers
 * the new-guide view. The back key does nothing, so the screen is left through logout or a
 * successful submission.
 */
package com.rendalia.tianmi.main.personal.verify

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.t1v1.UserStreamVerifyInfo
import com.rendalia.tianmi.databinding.ActivityRealNameAuthBinding
import com.rendalia.tianmi.main.login.LoginActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.newguide.GirlNewGuideEnterView
import com.rendalia.tianmi.tools.AnalyticsHelper
import com.rendalia.tianmi.tools.IdcardUtil
import com.rendalia.tianmi.tools.TextWatcherAdapter
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import kotlin.math.max

class RealNameAuthActivity : PureBaseActivity() {
    companion object {
        fun start(context: Context?) {
            // A null context is ignored, so the caller gets neither a launch nor an error.
            context ?: return
            context.startActivity(Intent(context, RealNameAuthActivity::class.java))
        }
    }

    /**
     * Lazy, so inflation waits until first use in onCreate, when the activity's layoutInflater is
     * available.
     */
    private val binding: ActivityRealNameAuthBinding by lazy {
        ActivityRealNameAuthBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsHelper.report("pageAuth", "")
        setContentView(binding.root)
        binding.container.setOnClickListener { ViewUtil.closeKeyBoard(this) }
        binding.toolbar.binding.back.visibility = View.GONE

        // Hidden but still laid out until the status arrives; updateVerifyInfo then switches them
        // to VISIBLE or GONE.
        groupViews.forEach { it.visibility = View.INVISIBLE }

        initialViews()
        notifyButtonStateChanged()

        // Null emissions are skipped, so only a non-null event closes the screen; both
        // observations are tied to this activity's lifecycle.
        AppUserController.verifySettedEvent.observe(this) {
            it ?: return@observe
            finish()
        }
        AppUserController.verifyInfo.observe(this, ::updateVerifyInfo)

        // Requested after both observers are attached so the reply reaches updateVerifyInfo.
        AppUserController.requestSelfRealNameStatus()
    }

    private val groupViews by lazy {
        arrayOf(
            binding.layGroup,
            binding.groupLine,
            binding.groupText,
            binding.editGroup
        )
    }

    /**
     * The group views show only when showFamilyInvite equals 1; null data hides them. The count
     * falls back to 5 when data or verifyNumber is null and is clamped at 0, so -2 displays as 0.
     */
    internal fun updateVerifyInfo(data: UserStreamVerifyInfo?) {
        groupViews.forEach {
            it.visibility = if (data?.showFamilyInvite == 1) View.VISIBLE else View.GONE
        }
        val verifyNumber = data?.verifyNumber ?: 5
        binding.leftCount.text = getString(R.string._left_count, max(0, verifyNumber))
    }

    private fun requestSubmit() {
        ViewUtil.closeKeyBoard(this)
        val realName = binding.editNickname.text.toString().trim()
        val identity = binding.editIDCard.text.toString().trim()
        val groupCode = binding.editGroup.text.toString().trim()
        AppUserController.requestSetRealInfo(realName, identity, groupCode)
    }

    private fun initialViews() {
        binding.logout.setOnClickCallback {
            AppUserController.logoutAndInvalidateTokenSmartly()
            LoginActivity.toLoginAndFinishActivities(this)
        }
        binding.confirm.setOnClickCallback {
            val text = binding.editIDCard.text.toString().trim()
            // Only the exact lengths 15 and 18 are checked here; the button is enabled only for
            // those trimmed lengths (see checkIdCard), so other lengths do not normally reach this
            // click.
            if (text.length == 15 && !IdcardUtil.validate15IDCard(text)) {
                Util.showToast(R.string.id_card_error_hint)
                return@setOnClickCallback
            }
            if (text.length == 18 && !IdcardUtil.validate18Idcard(text)) {
                Util.showToast(R.string.id_card_error_hint)
                return@setOnClickCallback
            }
            requestSubmit()
        }
        binding.editNickname.addTextChangedListener(inputListener)
        binding.editIDCard.addTextChangedListener(inputListener)
        binding.editGroup.addTextChangedListener(inputListener)
    }

    /**
     * Listeners are removed so no further button updates run while the activity closes; the
     * new-guide view is offered on every finish.
     */
    override fun finish() {
        super.finish()
        binding.confirm.setOnClickListener(null)
        binding.editNickname.removeTextChangedListener(inputListener)
        binding.editIDCard.removeTextChangedListener(inputListener)
        binding.editGroup.removeTextChangedListener(inputListener)
        GirlNewGuideEnterView.tryDisplayFirstTimes()
    }

    private val inputListener = object: TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            notifyButtonStateChanged()
        }
    }

    /**
     * The button is ready when the raw name is non-empty and the trimmed ID text has 15 or 18
     * characters. Background, enabled flag and text color all follow that one condition, with a
     * fixed non-white color when disabled.
     */
    private fun notifyButtonStateChanged() {
        val hasName = binding.editNickname.text.isNotEmpty()
        val idCardOk = checkIdCard(binding.editIDCard.text.toString())
        binding.confirm.setBackgroundResource(
            if (hasName && idCardOk) R.drawable.ripple_red_button
            else R.drawable.shape_login_button_disable
        )
        binding.confirm.isEnabled = if (hasName && idCardOk) true else false
        binding.confirm.setTextColor(if (hasName && idCardOk) Color.WHITE else 0xFF939393.toInt())
    }

    /**
     * Checks length only; the digit and checksum checks run in the confirm click.
     */
    private fun checkIdCard(text: String): Boolean {
        val trimmed = text.trim()
        return trimmed.length == 15 || trimmed.length == 18
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }
}
