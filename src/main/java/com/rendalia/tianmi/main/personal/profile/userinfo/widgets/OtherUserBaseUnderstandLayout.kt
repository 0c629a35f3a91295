/*
 * Fills the shared basic-understanding layout for a profile being viewed, showing an icon and
 * value pair only when its UserInfo field is non-empty. Each row's text comes from a string
 * resource formatted with that field. set() is the only entry point. Each call rewrites every row,
 * so the same view can be refilled for another user. The region row is always hidden, and its text
 * is never set here.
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

class OtherUserBaseUnderstandLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    val binding: LayoutBaseUnderstandInfoBinding = LayoutBaseUnderstandInfoBinding.inflate(LayoutInflater.from(context), this)

    fun set(user: UserInfo) {

        // The whole block is GONE when isUnderstandVis() returns true, whatever the individual
        // fields hold.
        binding.root.visibility = if (user.isUnderstandVis()) View.GONE else View.VISIBLE

        // The image and the value share one condition, so both appear or vanish together. For
        // example, a null or "" marriageBefore removes both.
        binding.marriageImage.visibility = if (user.marriageBefore.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.marriageValue.visibility = if (user.marriageBefore.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The text is formatted even when the row is hidden, so the format argument may be null or
        // empty here.
        binding.marriageValue.text = context.getString(R.string._marriage_msg, user.marriageBefore)

        binding.feelImage.visibility = if (user.moodState.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.feelValue.visibility = if (user.moodState.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.feelValue.text = context.getString(R.string._feel_msg, user.moodState)

        binding.hometownImage.visibility = if (user.homeTown.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.hometownValue.visibility = if (user.homeTown.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.hometownValue.text = context.getString(R.string._hometown_msg, user.homeTown)

        // Region is hidden on every call, with no dependence on user data.
        binding.regionImage.visibility = View.GONE
        binding.regionValue.visibility = View.GONE

        // Same pattern as the rows above, driven by acceptAppointment.
        binding.AppointmentImage.visibility = if (user.acceptAppointment.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.AppointmentValue.visibility = if (user.acceptAppointment.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.AppointmentValue.text = context.getString(R.string._appointment_msg, user.acceptAppointment)
    }

}
