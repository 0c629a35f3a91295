/*
 * Moves this text view up when the gift dialog would cover it, and back to its place when the
 * dialog goes away. The init block observes GiftController.dialogDisplayHeight and passes each
 * value to updateOffsetYByGiftDialog. That method keeps the last positive height so
 * onConfigurationChanged can redo the calculation once the new layout has run.
 */
package com.rendalia.tianmi.main.live.module.pk.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.dpToPx
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.giftbag.GiftController

class PKTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var giftDialogHeight: Int? = null

    init {
        Util.observe(GiftController.dialogDisplayHeight, ViewUtil.getLifecycleOwner(this)) {
            updateOffsetYByGiftDialog(it)
        }
    }

    /**
     * Example in px, with 23dp = 69 and 4dp = 12: a parent height of 1000 and a bottom of 600 give
     * 331 free; a 400 px dialog gives 331 - 400 - 12 = -81, so the view slides 81 px up. bottom
     * ignores translationY, so repeated calls aim for the same target.
     */
    private fun updateOffsetYByGiftDialog(h: Int?) {
        if (h != null && h > 0) {
            val parent = (parent ?: return) as ViewGroup
            val freeSpaceBelow = parent.height - (bottom + 23.dpToPx())
            giftDialogHeight = h
            val offsetY = (freeSpaceBelow - h).toFloat() - 4.dpToPx()
            // A non-negative offset means the dialog leaves enough room, and the current
            // translation is kept.
            if (offsetY < 0) {
                animate().translationY(offsetY)
                    .setDuration(200)
                    .start()
            }
        } else {
            giftDialogHeight = null
            animate().translationY(0F)
                .setDuration(200)
                .start()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted so the stored height is applied after the new configuration has been laid out.
        post {
            giftDialogHeight?.run { updateOffsetYByGiftDialog(this) }
        }
    }

}
