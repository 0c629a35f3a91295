/*
 * Inflates the float layout into this ConstraintLayout and forwards add and removeAllData to its
 * inner t1v1FloatView, running each on the UI thread.
 */
package com.rendalia.tianmi.main.t1v1.floatview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.LayoutT1v1TopFloatBinding
import com.rendalia.tianmi.tools.Util

class T1v1TopFloatLayout@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs){

    private val binding = LayoutT1v1TopFloatBinding.inflate(LayoutInflater.from(context), this)

    fun add(info: T1v1StatusInfo) {
        Util.runOnUIThread {
            // Data sent before attachment or after removal is silently dropped.
            if (!isAttachedToWindow) return@runOnUIThread
            binding.t1v1FloatView.add(info)
        }
    }

    fun removeAllData() {
        Util.runOnUIThread {
            if (!isAttachedToWindow) return@runOnUIThread
            binding.t1v1FloatView.removeAllData()
        }
    }
}
