/*
 * Screen where the user enters a promotion code to bind a guild. A text watcher strips spaces as
 * they are typed and enables the confirm button only while the field is non-empty. Confirm sends
 * the trimmed text to AppUserController.requestBindGuild. The activity observes
 * AppUserController.user and swaps between the input panel and a success panel that shows the
 * bound code, so the result appears once the user data is updated.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityMineBindGuildBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.ViewUtil

class MineBindGuildActivity : PureBaseActivity() {

    private val binding by lazy {
        ActivityMineBindGuildBinding.inflate(layoutInflater)
    }
    /**
     * Kept as a field so onDestroy can remove the same instance that onCreate added.
     */
    private val inputListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            // Any space is removed by rebuilding the text, so "ab c" becomes "abc". The setText
            // call fires this watcher again, and that second pass has no spaces and falls through
            // to the else branch, which updates the button.
            if (charSequence.toString().contains(" ")) {
                val array = charSequence.toString().split(" ")
                val sb = StringBuffer()
                for (s in array) {
                    sb.append(s)
                }
                binding.etMineBindGuildContent.setText(sb.toString())
                // Puts the cursor back at the offset where the edit began, not at the end of the
                // rebuilt text.
                binding.etMineBindGuildContent.setSelection(start)
            } else {
                // Reads the field's current text rather than charSequence, so the check sees the
                // text as it is after any rewrite.
                val canClick = binding.etMineBindGuildContent.text.isNotEmpty()
                binding.txtMineBindGuildConfirm.setBackgroundResource(if (canClick) R.drawable.shape_ff5475_26 else R.drawable.shape_fff_26_storke_cfcfcf_1)
                binding.txtMineBindGuildConfirm.isEnabled = canClick
                binding.txtMineBindGuildConfirm.setTextColor(if (canClick) Color.WHITE else -0x6c6c6d)
            }
        }

        override fun afterTextChanged(s: Editable) {
        }
    }
    private val filter = object : InputFilter {
        // Accepts the input unchanged
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        ViewUtil.setOnClickCallback(binding.imgMineBindGuildBack) {
            finish()
        }
        binding.etMineBindGuildContent.addTextChangedListener(inputListener)
        binding.etMineBindGuildContent.filters = arrayOf(filter)

        ViewUtil.setOnClickCallback(binding.txtMineBindGuildConfirm) {
            // Leading and trailing whitespace is trimmed before sending, so the code is sent
            // without surrounding blanks.
            AppUserController.requestBindGuild(binding.etMineBindGuildContent.text.trim().toString(), this@MineBindGuildActivity)
        }
        // Observed with this activity as the lifecycle owner, so updates arrive only while the
        // screen is active. A null user or a null or empty familyInviteCode counts as not bound.
        AppUserController.user.observe(this) {
            if (it?.familyInviteCode.isNullOrEmpty()) {
                // 绑定公会
                binding.conMineBindGuildPost.visibility = View.VISIBLE
                binding.conMineBindGuildSuccess.visibility = View.GONE
            } else {
                // 已绑定公会
                binding.conMineBindGuildPost.visibility = View.GONE
                binding.conMineBindGuildSuccess.visibility = View.VISIBLE
                binding.txtMineBindGuildResult.text = "已绑定推广码（公会长ID）:${it?.familyInviteCode}"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The watcher is detached when the activity is destroyed, after it was added in onCreate.
        binding.etMineBindGuildContent.removeTextChangedListener(inputListener)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MineBindGuildActivity::class.java))
        }
    }
}
