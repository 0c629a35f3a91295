/*
 * Previews the user's noble equipment: a head frame, an admission banner, a chat bubble or a car.
 * The init block observes AppUserController.user through the lifecycle owner found for this view
 * and restyles all four parts on every change. If no owner is found, nothing is observed and the
 * layout defaults stay. updateData() then picks which single part is visible.
 */
package com.rendalia.tianmi.main.noble.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.NobleBagTopViewBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class NobleBagTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):
    ConstraintLayout(context, attrs) {

    private val binding = NobleBagTopViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        ViewUtil.getLifecycleOwner(this)?.let { lifecycleOwner ->
            AppUserController.user.observe(lifecycleOwner) { userInfo ->
                if (userInfo?.admissionUrl.isNullOrEmpty()) {
                    binding.admissionContent.setPadding(0, 0, 0, 0)
                    binding.admissionBg.setImageResource(R.mipmap.def_admission_icon)
                } else {
                    // Leaves 82dp of room at the left of the admission text when a custom image is
                    // shown. The default image uses no padding.
                    binding.admissionContent.setPadding(Util.dpToPx(82), 0, 0, 0)
                    ViewUtil.load(binding.admissionBg, Util.self().admissionUrl)
                }

                if (userInfo?.bubbleUrl.isNullOrEmpty()) {
                    binding.bubbleBg.setImageResource(R.mipmap.def_bubble_icon)
                    binding.bubbleContent.setTextColor(
                        Util.getColor("#323333")
                    )
                } else {
                    ViewUtil.load(binding.bubbleBg, Util.self().bubbleUrl)

                    binding.bubbleContent.setTextColor(
                        Util.getColor(Util.self().bubbleTextColor ?: "#323333")
                    )
                }

                ViewUtil.load(binding.carContent, Util.self().carGiftUrl)

                binding.frameHeadView.bind(userInfo?.profilePicture, userInfo?.headframeUrl, Util.dpToPx(80))
            }
        }
    }

    fun updateData(equipmentType: Int) {
        // Hides all four parts first so only the chosen one shows. A type outside 1 to 4 leaves
        // everything hidden.
        binding.frameHeadView.visibility = View.GONE
        binding.admissionLayout.visibility = View.GONE
        binding.bubbleLayout.visibility = View.GONE
        binding.carContent.visibility = View.GONE

        when (equipmentType) {
            1 -> updateFrame()
            2 -> updateAdmission()
            3 -> updateBubble()
            4 -> updateCar()
        }
    }

    private fun updateFrame() {
        binding.frameHeadView.visibility = View.VISIBLE
    }

    private fun updateAdmission() {
        binding.admissionLayout.visibility = View.VISIBLE
        // The nickname passes through Util.ellipsizeEnd with a limit of 8 before being wrapped in
        // the fixed text.
        binding.admissionContent.text = "欢迎" + Util.ellipsizeEnd(Util.self().nickName, 8) + "进入家族"
    }

    private fun updateBubble() {
        binding.bubbleLayout.visibility = View.VISIBLE
        binding.bubbleContent.text = "hi，很高兴认识你"
    }

    private fun updateCar() {
        binding.carContent.visibility = View.VISIBLE
    }
}
