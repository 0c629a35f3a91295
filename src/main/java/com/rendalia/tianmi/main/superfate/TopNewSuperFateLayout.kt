/*
 * Floating container that inflates its layout into itself and forwards each info to the inner
 * floatView on the UI thread.
 */
package com.rendalia.tianmi.main.superfate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.t1v1.IMSuperFateSystemToGirlInfo
import com.rendalia.tianmi.databinding.LayoutSuperFateFloatBinding
import com.rendalia.tianmi.tools.Util

class TopNewSuperFateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = LayoutSuperFateFloatBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The attachment is checked again inside the posted block, because the view can be detached
     * between the caller's check and this block running. Info arriving after detachment is
     * dropped.
     */
    fun add(info: IMSuperFateSystemToGirlInfo) {
        Util.runOnUIThread {
            if (!isAttachedToWindow) {
                return@runOnUIThread
            }
            binding.floatView.add(info)
        }
    }

}
