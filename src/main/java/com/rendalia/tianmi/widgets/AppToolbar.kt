/*
 * Custom toolbar view that inflates its layout into itself, sends back-button taps to the hosting
 * activity's back handling, paints a white background and sets the title from an XML attribute.
 */
package com.rendalia.tianmi.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.ToolbarBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class AppToolbar : ConstraintLayout {

    val binding: ToolbarBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Passing this view as the parent attaches the inflated toolbar layout directly to this
        // ConstraintLayout.
        binding = ToolbarBinding.inflate(LayoutInflater.from(context), this)
        binding.back.setOnClickListener {
            ViewUtil.getActivity(this)?.onBackPressed()
        }
        binding.bg.setBackgroundColor(Util.getColor("#FFFFFF"))
        attrs?.let {
            // Only instances inflated from XML get a title; index 0 of the AppToolbar styleable is
            // read as the title text.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.AppToolbar, defStyleAttr, 0)
            val title = typedArray.getText(0)
            binding.tvTitle.text = title
            typedArray.recycle()
        }
    }
}
