/*
 * Inflates a row of shortcut buttons into this ConstraintLayout and wires each button's click to
 * open a screen or a web page. The click handlers are set once in init. setData later switches the
 * first button between two labels and icons, and shows or hides the achievement button based on
 * the user info. The first button's click branch reads the label that setData wrote, so where that
 * button goes depends on the last setData call.
 */
package com.rendalia.tianmi.main.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.databinding.GirlTabLayoutBinding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.home.shop.ShopActivity
import com.rendalia.tianmi.main.personal.yeji.MyYeJiActivity
import com.rendalia.tianmi.main.shouhu.SHMyListActivity
import com.rendalia.tianmi.main.task.glamourstar.GlamourStartTaskActivity
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GirlTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the layout's views become children of this
     * ConstraintLayout. It is public so callers can reach the buttons directly.
     */
    val binding = GirlTabLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {

        binding.newUserButton.setOnClickCallback {
            // The target is chosen from the current label, not from the level. Until setData
            // writes the glamour-star label, and also before setData has run at all, a tap opens
            // the guide web page.
            if(binding.newUserButton.text.toString() == "魅力之星"  ) {
                GlamourStartTaskActivity.start(it.context, "我的页面进入")
            } else {
                WebJSActivity.start(it.context, Constants.newcomerGuide, "新人指南")
            }
        }

        binding.levelButton.setOnClickCallback {
            WebJSActivity.start(it.context, Constants.girlLevel, "女主等级")
        }

        binding.achievementButton.setOnClickCallback {
            MyYeJiActivity.start(it.context)
        }

        binding.shButton.setOnClickCallback {
            SHMyListActivity.start(it.context)
        }

        binding.shopButton.setOnClickCallback {
            ShopActivity.start(it.context)
        }
    }

    fun setData(info: SelfUserInfo) {

        // Any anchorFlag other than 1, including null, hides the button with GONE.
        binding.achievementButton.isVisible = info.anchorFlag == 1


        if(AppConfigs.get().glamourStartTaskEnable){
            // A null level counts as 0 and takes the guide branch. Level 14 is the lowest level
            // that gets the glamour-star label and icon, so level 13 still shows the guide.
            if((info.anchorLevel?:0) >= 14) {
                binding.newUserButton.text = "魅力之星"
                binding.newUserButton.setCompoundDrawables(
                    null,
                    Util.getDrawable(R.mipmap.icon_mine_glamourstar_v2),
                    null,
                    null
                )
            } else {
                binding.newUserButton.setCompoundDrawables(
                    null,
                    Util.getDrawable(R.mipmap.icon_mine_new_user_v2),
                    null,
                    null
                )
                binding.newUserButton.text = "新手指南"
            }
        } else {
            // With the feature flag off, the guide label and icon are shown whatever the level is,
            // so a tap always opens the guide page.
            binding.newUserButton.setCompoundDrawables(
                null,
                Util.getDrawable(R.mipmap.icon_mine_new_user_v2),
                null,
                null
            )
            binding.newUserButton.text = "新手指南"
        }
    }
}
