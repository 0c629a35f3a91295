/*
 * A FragmentStatePagerAdapter with one NobleLevelPageFragment per entry of data.nobleLevelList.
 * getItem packs the level's icon, name and money, plus the activity's title for that position,
 * into the fragment's arguments. The fragment builds its views in code from those arguments alone,
 * so a fragment recreated by the framework shows the same page.
 */
package com.rendalia.tianmi.main.noble

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.noble.NobleDetailsBean
import com.rendalia.tianmi.bean.noble.NobleLevelBean
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

/**
 * One page per noble level: its badge, its name, the monthly recharge it needs and how far the
 * user is from it.
 */
class NobleDetailsPagerAdapter(
    private val data: NobleDetailsBean,
    private val activity: NobleActivity,
    fm: FragmentManager,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The page count and titles follow nobleLevelList. If that list changes, the pager must be
     * told through notifyDataSetChanged.
     */
    override fun getCount() = data.nobleLevelList.size

    override fun getPageTitle(position: Int): CharSequence = data.nobleLevelList[position].nobleName

    /**
     * Called only when the pager needs a new fragment. A saved fragment is restored with its own
     * arguments instead.
     */
    override fun getItem(position: Int): Fragment {
        return NobleLevelPageFragment.newInstance(data.nobleLevelList[position], activity.getnobleTitle(data, position))
    }

    /**
     * Takes its data only through arguments, because a fragment the framework recreates is built
     * with the no-argument constructor.
     */
    class NobleLevelPageFragment : PureBaseFragment() {

        companion object {
            fun newInstance(level: NobleLevelBean, title: String) = NobleLevelPageFragment().apply {
                arguments = Bundle().apply {
                    putString("icon", level.nobleIcon)
                    putString("name", level.nobleName)
                    putFloat("money", level.nobleMoney)
                    putString("title", title)
                }
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // Missing arguments give an empty page: no icon, empty texts and an amount of 0.
            val args = arguments ?: Bundle()
            val root = LinearLayout(inflater.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(0, Util.dpToPx(16), 0, Util.dpToPx(16))
            }
            root.addView(ImageView(inflater.context).apply { load(args.getString("icon")) },
                LinearLayout.LayoutParams(Util.dpToPx(120), Util.dpToPx(120)))
            root.addView(TextView(inflater.context).apply {
                text = args.getString("title").orEmpty()
                textSize = 16f
                setTextColor(0xFFFAE5B5.toInt())
                gravity = Gravity.CENTER
            })
            root.addView(TextView(inflater.context).apply {
                // The amount is truncated, not rounded, so 1999.9 shows as 1999. The level name
                // comes from the same arguments.
                text = "当月累计充值${args.getFloat("money").toInt()}元可升级至${args.getString("name").orEmpty()}"
                textSize = 13f
                setTextColor(0xFFB8A98C.toInt())
                gravity = Gravity.CENTER
            })
            return root
        }
    }
}
