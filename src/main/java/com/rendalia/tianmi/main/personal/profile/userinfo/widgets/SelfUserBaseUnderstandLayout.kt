/*
 * Fills the same basic-understanding layout for the user's own profile, where every field row
 * stays in place. A null or empty field is shown as the literal 保密 inside the row's format string
 * instead of hiding the row. Only the region views have their visibility changed. Every other row
 * keeps whatever visibility the inflated layout gives it.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.LayoutBaseUnderstandInfoBinding

class SelfUserBaseUnderstandLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    val binding: LayoutBaseUnderstandInfoBinding = LayoutBaseUnderstandInfoBinding.inflate(LayoutInflater.from(context), this)

    fun set(user: UserInfo) {
        // Empty and null are treated alike. For example, marriageBefore "" formats _marriage_msg
        // with 保密, not with an empty value.
        binding.marriageValue.text = if (user.marriageBefore.isNullOrEmpty()) {
            context.getString(R.string._marriage_msg, "保密")
        } else {
            context.getString(R.string._marriage_msg, user.marriageBefore)
        }

        binding.feelValue.text = if (user.moodState.isNullOrEmpty()) {
            context.getString(R.string._feel_msg, "保密")
        } else {
            context.getString(R.string._feel_msg, user.moodState)
        }

        binding.hometownValue.text = if (user.homeTown.isNullOrEmpty()) {
            context.getString(R.string._hometown_msg, "保密")
        } else {
            context.getString(R.string._hometown_msg, user.homeTown)
        }

        // The region row is hidden on every call, yet its text below is still filled from
        // attractivePart. Making it visible would need only a visibility change.
        binding.regionImage.visibility = View.GONE
        binding.regionValue.visibility = View.GONE
        binding.regionValue.text = if (user.attractivePart.isNullOrEmpty()) {
            context.getString(R.string._region_msg, "保密")
        } else {
            context.getString(R.string._region_msg, user.attractivePart)
        }

        binding.AppointmentValue.text = if (user.acceptAppointment.isNullOrEmpty()) {
            context.getString(R.string._appointment_msg, "保密")
        } else {
            context.getString(R.string._appointment_msg, user.acceptAppointment)
        }
    }
}
