/*
 * Styles a two-tab header, gift and backpack, and keeps it in step with a ViewPager. A tab click
 * sets the pager's current item to 0 or 1 and restyles the tabs. When the pager changes page, the
 * shared listener restyles them instead. attach must be called for the tabs and pager to be
 * linked. selected swaps the indicator, the text color, a size of 15 or 14 dp and fake bold
 * between the two tabs.
 */
package com.rendalia.tianmi.triple.room.dialogs

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.LayoutTpRoomGiftTabBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class TpRoomGiftTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = LayoutTpRoomGiftTabBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until attach. Until then, tab clicks only restyle the header.
     */
    private var attachedPager: ViewPager? = null

    /**
     * A single listener instance lets attach remove it before adding it again, and lets
     * clearOnTabSelectedListeners detach it.
     */
    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            selected(position)
        }
    }

    init {
        binding.tabGift.setOnClickCallback {
            attachedPager?.currentItem = 0
            // When no pager is attached, this call is the only thing that restyles the tabs.
            selected(0)
        }
        binding.tabBackpack.setOnClickCallback {
            attachedPager?.currentItem = 1
            selected(1)
        }
    }

    fun attach(viewPager: ViewPager) {
        // Removing the listener first means attaching the same pager twice does not register it
        // twice.
        viewPager.removeOnPageChangeListener(listener)
        viewPager.addOnPageChangeListener(listener)
        attachedPager = viewPager
        // Applies the styling for the pager's current page at once, without waiting for a page
        // change.
        selected(viewPager.currentItem)
    }

    private fun selected(position: Int) {
        // Any position other than 0, including 2 or more, styles the backpack tab.
        val tab = when (position) {
            0 -> "gift"
            else -> "bag"
        }
        when (tab) {
            "gift" -> {
                binding.indicatorGift.visibility = View.VISIBLE
                binding.indicatorBackpack.visibility = View.GONE
                binding.tabGift.setTextColor(com.rendalia.tianmi.tools.Util.getColor(R.color.white))
                binding.tabGift.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP, 15f
                )
                binding.tabGift.paint.isFakeBoldText = true

                binding.tabBackpack.setTextColor(com.rendalia.tianmi.tools.Util.getColor("#939393"))
                binding.tabBackpack.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP, 14f
                )
                binding.tabBackpack.paint.isFakeBoldText = false
            }
            "bag" -> {
                binding.indicatorGift.visibility = View.GONE
                binding.indicatorBackpack.visibility = View.VISIBLE
                binding.tabBackpack.setTextColor(com.rendalia.tianmi.tools.Util.getColor(R.color.white))
                binding.tabBackpack.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP, 15f
                )
                binding.tabBackpack.paint.isFakeBoldText = true

                binding.tabGift.setTextColor(com.rendalia.tianmi.tools.Util.getColor("#939393"))
                binding.tabGift.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP, 14f
                )
                binding.tabGift.paint.isFakeBoldText = false
            }
        }
    }

    /**
     * Detaches only from the pager last passed to attach; the tab clicks still move that pager
     * through attachedPager.
     */
    fun clearOnTabSelectedListeners() {
        attachedPager?.removeOnPageChangeListener(listener)
    }

}
