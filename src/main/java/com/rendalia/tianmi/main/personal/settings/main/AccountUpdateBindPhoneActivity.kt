/*
 * Shows the user's bound phone number with its middle digits masked and opens the verification
 * screen. The observer keeps the raw number in phone and displays only the masked form. The
 * confirm button forwards that raw number, which is still null until the observer has delivered a
 * user.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivitySettingUpdatePhoneBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Keeps the first three characters and everything from index 7 on, so "13812345678" becomes
 * "138****5678" with its length unchanged; input of six or fewer characters, including empty,
 * yields an empty string.
 */
fun phoneHide(phone: String): String {
    val result = StringBuilder()
    if (!TextUtils.isEmpty(phone) && phone.length > 6) {
        for ((i, c) in phone.withIndex()) {
            if (i < 3 || i >= 7) { // Mask the characters at positions 3 to 6
                result.append(c)
            } else {
                result.append('*')
            }
        }
    }
    return result.toString()
}

class AccountUpdateBindPhoneActivity : PureBaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountUpdateBindPhoneActivity::class.java))
        }
    }

    private val binding by lazy { ActivitySettingUpdatePhoneBinding.inflate(layoutInflater) }
    private var phone: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.imgSettingAccountBack.setOnClickCallback {
            finish()
        }
        binding.txtSettingUpdatePhoneSure.setOnClickCallback {
            AccountUpdateBindPhoneValActivity.start(this, phone)
        }

        AppUserController.user.observe(this) {
            phone = it?.phone
            binding.txtSettingUpdatePhone.text = "已绑定号码：" + phoneHide(it?.phone ?: "")
        }
    }
}
