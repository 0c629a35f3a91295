/*
 * Hosts the inflated base-info layout and passes the user record to its nested
 * userBaseInfoGirlLayout.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.LayoutUserBaseInfoBinding

class UserBaseInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    val binding = LayoutUserBaseInfoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only the nested userBaseInfoGirlLayout receives the data.
     */
    fun set(user: UserInfo) {
        binding.userBaseInfoGirlLayout.set(user)
    }
}
