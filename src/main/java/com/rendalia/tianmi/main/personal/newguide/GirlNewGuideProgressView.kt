/*
 * Shows a guide progress strip with three reward boxes and six step markers, filled in by set from
 * a GirlNewGuideInfo. set stores the item, loads each box thumbnail, picks a state badge from each
 * box's openFlag and makes at most one step marker visible for the count of done missions. The box
 * click handlers are wired once in init and read the stored item, so clicks do nothing until set
 * has run. Confirming a box dialog sends a local broadcast with that box's id, and this view does
 * not redraw itself afterwards.
 */
package com.rendalia.tianmi.main.personal.newguide

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.GirlNewGuideBoxInfo
import com.rendalia.tianmi.bean.GirlNewGuideInfo
import com.rendalia.tianmi.databinding.ViewGirlNewGuideProgressBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GirlNewGuideProgressView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : ConstraintLayout(context, attr) {

    /**
     * The binding inflates its layout with this view as the parent, so the children become this
     * ConstraintLayout's own.
     */
    private val binding = ViewGirlNewGuideProgressBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until set is called, and the safe calls in the click handlers skip the dialog
     * while it is null.
     */
    private var item: GirlNewGuideInfo? = null

    init {
        // Each box view maps to a fixed list index: box1 to 0, box2 to 1 and box3 to 2.
        binding.box1.setOnClickCallback {
            item?.boxInfos?.get(0)?.apply {
                displayBoxDialog(this)
            }
        }

        binding.box2.setOnClickCallback {
            item?.boxInfos?.get(1)?.apply {
                displayBoxDialog(this)
            }
        }

        binding.box3.setOnClickCallback {
            item?.boxInfos?.get(2)?.apply {
                displayBoxDialog(this)
            }
        }
    }

    fun set(data: GirlNewGuideInfo) {
        item = data

        val boxes = data.boxInfos

        // A missing list or box passes a null image, and the size is 37dp converted to pixels.
        binding.box1.loadThumbnails(boxes?.get(0)?.boxImg, Util.dpToPx(37))
        binding.box2.loadThumbnails(boxes?.get(1)?.boxImg, Util.dpToPx(37))
        binding.box3.loadThumbnails(boxes?.get(2)?.boxImg, Util.dpToPx(37))

        // An openFlag of 1 shows the normal badge and 2 the opened badge. Any other value,
        // including null from a missing box, shows the locked badge.
        when (boxes?.get(0)?.openFlag) {
            1 -> {
                binding.box1State.setImageResource(R.mipmap.girl_new_guide_box_normal)
            }
            2 -> {
                binding.box1State.setImageResource(R.mipmap.girl_new_guide_box_opened)
            }
            else -> {
                binding.box1State.setImageResource(R.mipmap.girl_new_guide_box_locked)
            }
        }

        when (boxes?.get(1)?.openFlag) {
            1 -> {
                binding.box2State.setImageResource(R.mipmap.girl_new_guide_box_normal)
            }
            2 -> {
                binding.box2State.setImageResource(R.mipmap.girl_new_guide_box_opened)
            }
            else -> {
                binding.box2State.setImageResource(R.mipmap.girl_new_guide_box_locked)
            }
        }

        when (boxes?.get(2)?.openFlag) {
            1 -> {
                binding.box3State.setImageResource(R.mipmap.girl_new_guide_box_normal)
            }
            2 -> {
                binding.box3State.setImageResource(R.mipmap.girl_new_guide_box_opened)
            }
            else -> {
                binding.box3State.setImageResource(R.mipmap.girl_new_guide_box_locked)
            }
        }

        // Hides every marker first, so a repeated set call does not leave an earlier marker
        // showing. INVISIBLE still keeps each marker's space in the layout.
        listOf(
            binding.step1, binding.step2, binding.step3,
            binding.step4, binding.step5, binding.step6
        ).forEach { it.visibility = View.INVISIBLE }

        // For example, 3 shows only step3 and 0 shows none, while any value outside 0 to 5, such
        // as 8, falls to else and shows step6.
        when (data.doneMissionNum) {
            0 -> {}
            1 -> {
                binding.step1.visibility = View.VISIBLE
            }
            2 -> {
                binding.step2.visibility = View.VISIBLE
            }
            3 -> {
                binding.step3.visibility = View.VISIBLE
            }
            4 -> {
                binding.step4.visibility = View.VISIBLE
            }
            5 -> {
                binding.step5.visibility = View.VISIBLE
            }
            else -> {
                binding.step6.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Receivers registered with LocalBroadcastManager in this process get the action with the
     * chosen box's boxId, and only on the positive button.
     */
    private fun displayBoxDialog(box: GirlNewGuideBoxInfo) {
        GirlNewGuideAlertDialog.Builder(context)
            .setData(box)
            .setPositiveCallback { _, _ ->
                LocalBroadcastManager.getInstance(Util.appContext).apply {
                    this.sendBroadcast(Intent("com.rendalia.tianmi.newGirlOpenedBox").putExtra("boxId", box.boxId))
                }
            }
            .create()
            .show()
    }
}
