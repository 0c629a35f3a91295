/*
 * Shows a tip that stays hidden for good once the current user closes it. Closing writes a
 * preference key that includes the user's id, and `setVisibility` shows the view only while that
 * key reads as empty.
 */
package com.rendalia.tianmi.main.letter.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.rendalia.tianmi.databinding.UnreplyTipsViewBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class UnReplyTipView : ConstraintLayout {

    private val viewBinding = UnreplyTipsViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The view starts hidden, so a caller must request visibility to show it.
        setVisibility(false)
        viewBinding.unReplyClose.setOnClickCallback {
            setVisibility(false)
            // Only the non-emptiness of the stored value matters. Keying by user id lets each
            // account dismiss the tip separately.
            Util.spWrite("unreply_tip_${Util.self().id}", "unreply_tip_${Util.self().id}")
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    // Shown only while the user has not closed the tip yet
    fun setVisibility(isVisible: Boolean) {
        viewBinding.root.visibility = if (isVisible && TextUtils.isEmpty(Util.spReadString("unreply_tip_${Util.self().id}"))) View.VISIBLE else View.GONE
    }

}
