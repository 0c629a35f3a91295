/*
 * Shows a banner carousel with a page indicator and opens a web page for the tapped banner. The
 * tap listener is set once in init, and bind supplies the banner list each time the data changes.
 */
package com.rendalia.tianmi.main.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.databinding.MakeFriendTopBannerBinding
import com.rendalia.tianmi.main.WebJSActivity

class MakeFriendBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var setup = false

    private val binding = MakeFriendTopBannerBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.banner.setListener { bean ->
            bean as BannerBean
            // The tapped item's link is opened, with the item's name used as the page title.
            WebJSActivity.start(context, bean.linkUrl, bean.name)
        }
    }

    fun bind(data: List<BannerBean>) {
        // An empty list collapses the whole view with GONE, but the banner and indicator are still
        // given the empty list and a count of 0.
        isVisible = data.isNotEmpty()
        binding.banner.set(data) { it.url }
        binding.indicator.set(data.size)
        binding.indicator.attach(binding.banner)
    }
}
