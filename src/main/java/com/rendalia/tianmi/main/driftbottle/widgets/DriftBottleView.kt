/*
 * Shows an animated drift bottle icon that opens a scoop dialog for the bottle id given to set.
 * init hides the icon with GONE, and only updateVisibility makes it visible. set loads an animated
 * WebP into it through Glide, using the default icon as placeholder and on error, and stores the
 * callback. When the dialog's show callback runs, the icon is hidden again and itemClickBack is
 * invoked.
 */
package com.rendalia.tianmi.main.driftbottle.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.ViewDriftbottleBinding
import com.rendalia.tianmi.main.driftbottle.ScoopDriftBottleFragment
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.webp.WebpDrawableImageViewTarget

class DriftBottleView : ConstraintLayout {
    val viewBinding =
        ViewDriftbottleBinding.inflate(LayoutInflater.from(context), this)
    private var animIconTarget: WebpDrawableImageViewTarget? = null
    /**
     * Stays 0 until set is called, and the click handler reads it at tap time.
     */
    private var bottleId = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    init {
        viewBinding.driftBottleIcon.visibility = View.GONE
        // Logs the scoop tap first, then passes the current bottleId to the dialog.
        viewBinding.driftBottleIcon.setOnClickCallback(callback = {
            DataRangerHelper.driftBottleDataRanger("SCOOP")
            ScoopDriftBottleFragment.newInstance(bottleId)
                .show(it.getFragmentActivity()?.supportFragmentManager) {
                    viewBinding.driftBottleIcon.visibility = View.GONE
                    itemClickBack()
                }
        })
    }

    /**
     * Defaults to a no-op, so a scoop completed before set triggers nothing extra.
     */
    internal var itemClickBack = {}
    fun set(bottleId: Int, itemClickBack: () -> Unit) {
        this.bottleId = bottleId
        animIconTarget = WebpDrawableImageViewTarget(viewBinding.driftBottleIcon, Int.MAX_VALUE)

        Glide.with(viewBinding.driftBottleIcon)
            .load("https://static.bottle-cdn.example/drift_run.webp")
            .apply(
                RequestOptions()
                    .placeholder(R.mipmap.driftbottle_def_icon)
                    .error(R.mipmap.driftbottle_def_icon)
            )
            .into(animIconTarget!!)

        animIconTarget?.dispose()
        this.itemClickBack = itemClickBack
    }

    /**
     * The hidden state here is INVISIBLE, which keeps the icon's layout space, unlike the GONE
     * used in init and after scooping.
     */
    fun updateVisibility(isVisible: Boolean) {
        if (isVisible)
            viewBinding.driftBottleIcon.visibility = View.VISIBLE
        else
            viewBinding.driftBottleIcon.visibility = View.INVISIBLE
    }

}
