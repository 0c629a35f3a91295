/*
 * Inflates a layout holding an image and loads a remote picture into it; clipping is turned off so
 * children can draw past this view's edges.
 */
package com.rendalia.tianmi.main.wallet.recharge.luckydraw

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.databinding.ViewRechargeZpButtonBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

class RechargeZPButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewRechargeZpButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        clipChildren = false
        clipToPadding = false
    }

    fun setup(imageUrl: String) {
        // Empty strings and strings not starting with http leave the image unchanged.
        if (imageUrl.isNotEmpty() && imageUrl.startsWith("http"))
            binding.image.load(imageUrl)
    }

}
