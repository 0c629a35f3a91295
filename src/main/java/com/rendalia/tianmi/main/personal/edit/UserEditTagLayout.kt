/*
 * Displays a labelled row of tag chips. init sets the hint text and icon once, and set rebuilds
 * the layFlexbox children from a list of strings, with provideTextCell creating one styled
 * TextView per entry. The two hint views swap visibility depending on whether the list is empty,
 * so set must be called again whenever the tags change.
 */
package com.rendalia.tianmi.main.personal.edit

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.LayoutUserEditTagBinding
import com.rendalia.tianmi.tools.Util

class UserEditTagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflated straight into this layout at construction, so the child views exist before init or
     * set is called.
     */
    val binding = LayoutUserEditTagBinding.inflate(LayoutInflater.from(context), this)

    fun init(cellText: String, cellImage: Int) {
        binding.cellValueHint1.text = cellText
        binding.cellImage.setImageResource(cellImage)
    }

    fun set(data: List<String>) {
        // Clearing first keeps repeated calls from stacking duplicate chips; an empty list leaves
        // the container with no children.
        binding.layFlexbox.removeAllViews()
        data.forEach {
            binding.layFlexbox.addView(provideTextCell(it))
        }
        // With an empty list, cellValueHint1 (the text given to init) shows and cellValueHint2
        // hides; any tags reverse both.
        binding.cellValueHint1.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        binding.cellValueHint2.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun provideTextCell(name: String): TextView {
        return TextView(context).also { view ->
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            // Only the right and bottom margins are 8dp, which spaces each chip from the next chip
            // and the next line without a leading gap.
            params.setMargins(0, 0, Util.dpToPx(8), Util.dpToPx(8))
            view.layoutParams = params
            view.setBackgroundResource(R.drawable.shape_f6f7f8_30)
            view.minHeight = Util.dpToPx(22)
            view.minWidth = Util.dpToPx(15)
            view.setPadding(Util.dpToPx(8), Util.dpToPx(4), Util.dpToPx(8), Util.dpToPx(4))
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            view.setTextColor(Util.getColor("#888D98"))
            // Single line keeps a long tag name from wrapping inside its chip.
            view.isSingleLine = true
            view.gravity = Gravity.CENTER_VERTICAL
            view.text = name
        }
    }
}
