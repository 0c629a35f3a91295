/*
 * Builds a row of shortcut buttons that each open an activity with the clicked view's context. The
 * noble button is hidden when the app config disables it.
 */
package com.rendalia.tianmi.main.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.databinding.BoyTabLayoutBinding
import com.rendalia.tianmi.main.home.shop.ShopActivity
import com.rendalia.tianmi.main.noble.NobleActivity
import com.rendalia.tianmi.main.shouhu.SHMyListActivity
import com.rendalia.tianmi.main.task.boy.BoyTaskV2Activity
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class BoyTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflates the layout with this view as its parent.
     */
    val binding = BoyTabLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read once at construction, so a later config change does not update the button's visibility.
     */
    private val nobleOpenEnable = AppConfigs.get().nobleOpenEnable

    init {
        binding.signButton.setOnClickCallback {
            // Unlike the other buttons, this start call also passes the fixed string
            // "BoyTabLayout".
            BoyTaskV2Activity.start(it.context, "BoyTabLayout")
        }
        binding.nobleButton.visibility = if (nobleOpenEnable) View.VISIBLE else View.GONE
        binding.nobleButton.setOnClickCallback {
            NobleActivity.start(it.context)
        }
        binding.shButton.setOnClickCallback {
            SHMyListActivity.start(it.context)
        }
        binding.shopButton.setOnClickCallback {
            ShopActivity.start(it.context)
        }
    }


}
