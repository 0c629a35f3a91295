/*
 * Keeps a row of up to four text tabs (gift, HD gift, noble, backpack) in step with a ViewPager in
 * both directions. attach() decides which tabs show and registers a page listener; tab clicks set
 * the pager's page, and swipes call selected(). Hidden tabs have no page, so indices shift: for
 * voice-type users the pages are gift 0 and backpack 1; otherwise, with the HD tab they run 0 to
 * 3, and without it noble is 1 and backpack 2. selected() turns an index back into a tab and
 * restyles the row.
 */
package com.rendalia.tianmi.widgets.giftbag.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.LayoutTabGiftSimpleBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util.Companion.getColor
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class SimpleGiftTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var viewPager: ViewPager? = null

    /**
     * Set only by attach(); it is false for voice-type users whatever was passed in, and it shifts
     * the noble and backpack indices by one.
     */
    private var hasHDGiftTab = false

    private val binding = LayoutTabGiftSimpleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * One instance is kept so that attach() and clearOnTabSelectedListeners() remove exactly the
     * listener that was added.
     */
    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            selected(position)
        }
    }

    /**
     * Each click also calls selected() itself, so the highlight moves even before attach(), while
     * viewPager is still null and the assignment is skipped.
     */
    init {
        binding.tabGift.setOnClickCallback {
            viewPager?.currentItem = 0
            selected(0)
        }
        binding.tabGiftHd.setOnClickCallback {
            viewPager?.currentItem = 1
            selected(1)
        }
        binding.tabNoble.setOnClickCallback {
            // With the HD tab, noble is page 2; without it, page 1.
            val targetIndex = if (hasHDGiftTab) 2 else 1
            viewPager?.currentItem = targetIndex
            selected(targetIndex)
        }
        binding.tabBackpack.setOnClickCallback {
            val targetIndex = if (hasHDGiftTab) 3 else 2
            viewPager?.currentItem = targetIndex
            selected(targetIndex)
        }
    }

    /**
     * Sets which tabs are shown, then hooks the pager and highlights its current page.
     */
    fun attach(viewPager: ViewPager, hasHDGiftTab: Boolean) {
        // Voice-type users get only the gift and backpack tabs, and the HD flag passed in is
        // ignored.
        if (AppUserController.isVoiceType()) {
            this.hasHDGiftTab = false
            binding.tabGiftHd.visibility = GONE
            binding.indicatorGiftHd.visibility = GONE
            binding.tabNoble.visibility = GONE
            binding.indicatorNoble.visibility = GONE
        } else {
            this.hasHDGiftTab = hasHDGiftTab
            if (hasHDGiftTab) {
                binding.tabGiftHd.visibility = VISIBLE
                binding.indicatorGiftHd.visibility = VISIBLE
            } else {
                binding.tabGiftHd.visibility = GONE
                binding.indicatorGiftHd.visibility = GONE
            }
            binding.tabNoble.visibility = VISIBLE
            binding.indicatorNoble.visibility = VISIBLE
        }
        // Removing before adding keeps one registration when attach() is called again with the
        // same pager.
        viewPager.removeOnPageChangeListener(listener)
        viewPager.addOnPageChangeListener(listener)
        this.viewPager = viewPager
        // The indicator visibilities set above are overridden here, since selected() hides every
        // indicator except the chosen tab's.
        selected(viewPager.currentItem)
    }

    /**
     * Maps a page index to a tab name and restyles the row. The chosen tab gets the primary colour
     * at 15 sp with fake bold, and the other three get the fixed hex colour at 14 sp without bold.
     */
    private fun selected(position: Int) {
        // Branch order matters: the HD check comes before the voice check, which comes before
        // noble. Traces: for a voice user, 1 gives bag; with no HD tab, 1 gives noble and 2 gives
        // bag; with HD, 1 gives giftHD, 2 gives noble and 3 gives bag.
        when {
            position == 0 -> "gift"
            position == 1 && hasHDGiftTab -> "giftHD"
            // isVoiceType() is read on every call rather than taken from attach(), so a change
            // after attach() alters how index 1 maps.
            position == 1 && AppUserController.isVoiceType() -> "bag"
            position == 1 || (position == 2 && hasHDGiftTab) -> "noble"
            position == 2 -> "bag"
            // Any index past 3, or a negative one, falls through to bag.
            position == 3 -> "bag"
            else -> "bag"
        }.let {
            // Each branch sets all four indicators and all four labels, so the result never
            // depends on the previous selection.
            when (it) {
                "gift" -> {
                    binding.indicatorGift.visibility = VISIBLE
                    binding.indicatorGiftHd.visibility = GONE
                    binding.indicatorBackpack.visibility = GONE
                    binding.indicatorNoble.visibility = GONE
                    binding.tabGift.setTextColor(getColor(R.color.primary))
                    binding.tabGift.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    binding.tabGift.paint.isFakeBoldText = true
                    binding.tabGiftHd.setTextColor(getColor("#939393"))
                    binding.tabGiftHd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tabGiftHd.paint.isFakeBoldText = false
                    binding.tabBackpack.setTextColor(getColor("#939393"))
                    binding.tabBackpack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tabBackpack.paint.isFakeBoldText = false
                    binding.tabNoble.setTextColor(getColor("#939393"))
                    binding.tabNoble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tabNoble.paint.isFakeBoldText = false
                }
                "giftHD" -> {
                    binding.indicatorGift.visibility = GONE
                    binding.indicatorGiftHd.visibility = VISIBLE
                    binding.indicatorBackpack.visibility = GONE
                    binding.indicatorNoble.visibility = GONE
                    binding.tabGiftHd.setTextColor(getColor(R.color.primary))
                    binding.tabGiftHd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    binding.tabGiftHd.paint.isFakeBoldText = true
                    binding.tabGift.setTextColor(getColor("#939393"))
                    binding.tabGift.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tabGift.paint.isFakeBoldText = false
                    binding.tabBackpack.setTextColor(getColor("#939393"))
                    binding.tabBackpack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tabBackpack.paint.isFakeBoldText = false
                    binding.tabNoble.setTextColor(getColor("#939393"))
                    binding.tabNoble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tabNoble.paint.isFakeBoldText = false
                }
                "noble" -> {
                    binding.indicatorGift.visibility = GONE
                    binding.indicatorGiftHd.visibility = GONE
                    binding.indicatorBackpack.visibility = GONE
                    binding.indicatorNoble.visibility = VISIBLE
                    binding.tabNoble.setTextColor(getColor(R.color.primary))
                    binding.tabNoble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    binding.tabNoble.paint.isFakeBoldText = true
                    binding.tabGift.setTextColor(getColor("#939393"))
                    binding.tabGift.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tabGift.paint.isFakeBoldText = false
                    binding.tabGiftHd.setTextColor(getColor("#939393"))
                    binding.tabGiftHd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tabGiftHd.paint.isFakeBoldText = false
                    binding.tabBackpack.setTextColor(getColor("#939393"))
                    binding.tabBackpack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tabBackpack.paint.isFakeBoldText = false
                }
                "bag" -> {
                    binding.indicatorGift.visibility = GONE
                    binding.indicatorGiftHd.visibility = GONE
                    binding.indicatorBackpack.visibility = VISIBLE
                    binding.indicatorNoble.visibility = GONE
                    binding.tabBackpack.setTextColor(getColor(R.color.primary))
                    binding.tabBackpack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    binding.tabBackpack.paint.isFakeBoldText = true
                    binding.tabGift.setTextColor(getColor("#939393"))
                    binding.tabGift.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tabGift.paint.isFakeBoldText = false
                    binding.tabGiftHd.setTextColor(getColor("#939393"))
                    binding.tabGiftHd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tabGiftHd.paint.isFakeBoldText = false
                    binding.tabNoble.setTextColor(getColor("#939393"))
                    binding.tabNoble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tabNoble.paint.isFakeBoldText = false
                }
            }
        }
    }

    /**
     * Stops pager swipes from restyling the tabs; viewPager stays set, so tab clicks still change
     * the page.
     */
    fun clearOnTabSelectedListeners() {
        viewPager?.removeOnPageChangeListener(listener)
    }

}
