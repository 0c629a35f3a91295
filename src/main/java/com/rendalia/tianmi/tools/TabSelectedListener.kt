/*
 * Restyles a TabLayout tab's label when selection changes. A selected tab gets selectedTextSize,
 * selectedTextColor and, if selectedTextBold, a bold typeface. An unselected tab gets the normal
 * size and colour, and a normal typeface when that flag is set. The label TextView is reached
 * through TabView's private textView field, which is made accessible once at construction.
 * Reselection changes nothing.
 */
package com.rendalia.tianmi.tools

import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import java.lang.reflect.Field

class TabSelectedListener constructor(
    private val textSizeUnit: Int,
    private val selectedTextSize: Float,
    private val util: TabLayoutTabSizeUtil,
    private val selectedTextColor: Int,
    private val selectedTextBold: Boolean,
    private val normalTextSize: Float,
    private val normalTextColor: Int
) : TabLayout.OnTabSelectedListener {

    /**
     * getDeclaredField throws at construction if TabView has no field of this name.
     */
    private val tabTextViewField: Field =
        TabLayout.TabView::class.java.getDeclaredField("textView")

    init {
        tabTextViewField.isAccessible = true
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val textView = tabTextViewField.get(tab.view) as? TextView
        textView?.also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val size = TypedValue.applyDimension(
                    textSizeUnit,
                    selectedTextSize,
                    util.tabLayout.resources.displayMetrics
                ).toInt()
                // Pins the auto-size range to the target size (max = size + 1, step 1, unit 0 =
                // pixels) so auto-sizing cannot override setTextSize. For example, 14 sp at scaled
                // density 3 gives 42, so the range is 42..43.
                it.setAutoSizeTextTypeUniformWithConfiguration(size, size + 1, 1, 0)
            }
            it.setTextSize(textSizeUnit, selectedTextSize)
            it.setTextColor(selectedTextColor)
            if (selectedTextBold) {
                it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            // Layout is requested on a later message-loop pass, not inside the callback.
            it.post { it.requestLayout() }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val textView = tabTextViewField.get(tab.view) as? TextView
        textView?.also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val size = TypedValue.applyDimension(
                    textSizeUnit,
                    normalTextSize,
                    util.tabLayout.resources.displayMetrics
                ).toInt()
                it.setAutoSizeTextTypeUniformWithConfiguration(size, size + 1, 1, 0)
            }
            it.setTextSize(textSizeUnit, normalTextSize)
            it.setTextColor(normalTextColor)
            // Keyed on the same flag, so the typeface is reset only when bold was applied.
            if (selectedTextBold) {
                it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
