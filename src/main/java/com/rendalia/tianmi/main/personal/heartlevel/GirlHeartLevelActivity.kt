/*
 * Shows a three-tab heart-level screen whose content comes from an activity-scoped
 * GirlHeartLevelViewModel. onCreate wires each tab to changeTab and selects the first tab before
 * any data exists. It then observes the view model's data and calls request(), so every emission
 * refills the level image, the two counters and the optional tip icon through updateUI. Switching
 * tabs only toggles which of three layouts is visible. GirlHeartLevelChatUpLayout gets its view
 * model from its host activity's ViewModelProvider, so when this activity hosts it, both read the
 * same data.
 */
package com.rendalia.tianmi.main.personal.heartlevel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.HeartLevelInfo
import com.rendalia.tianmi.databinding.ActivityGirlHeartLevelBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GirlHeartLevelActivity : PureBaseActivity() {

    companion object {
        /**
         * A null context returns without starting anything, so callers can pass a possibly
         * detached context.
         */
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, GirlHeartLevelActivity::class.java))
        }
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so the views exist
     * before any listener or observer touches them.
     */
    private val binding by lazy {
        ActivityGirlHeartLevelBinding.inflate(layoutInflater)
    }

    private val viewModel: GirlHeartLevelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.tabMenu1.setOnClickListener {
            Tracker.onClick(it)
            changeTab(0)
        }
        binding.tabMenu2.setOnClickListener {
            Tracker.onClick(it)
            changeTab(1)
        }
        binding.tabMenu3.setOnClickListener {
            Tracker.onClick(it)
            changeTab(2)
        }
        // Sets the initial tab state so the screen shows the task layout even before the request
        // returns.
        changeTab(0)

        // The observer is registered before request() so the result reaches updateUI, and it stops
        // with this activity's lifecycle.
        viewModel.data.observe(this) { updateUI(it) }
        viewModel.request()

    }

    /**
     * Each branch sets the visibility, text color and background of all three tabs, so nothing
     * from the previous selection lingers. Any position other than 0 or 1 selects the third tab,
     * for example 5 shows levelLayout.
     */
    private fun changeTab(position: Int) {
        when (position) {
            0 -> {
                binding.taskLayout.visibility = View.VISIBLE
                binding.tabMenu1.setTextColor(Util.getColor("#FEFC69"))
                binding.tabMenu1.setBackgroundResource(R.drawable.shape_heart_level_tab_selected)
                binding.chatUpLayout.visibility = View.GONE
                binding.tabMenu2.setTextColor(Util.getColor("#B29BFF"))
                binding.tabMenu2.setBackgroundResource(R.color.transparent)
                binding.levelLayout.visibility = View.GONE
                binding.tabMenu3.setTextColor(Util.getColor("#B29BFF"))
                binding.tabMenu3.setBackgroundResource(R.color.transparent)
            }
            1 -> {
                binding.taskLayout.visibility = View.GONE
                binding.tabMenu1.setTextColor(Util.getColor("#B29BFF"))
                binding.tabMenu1.setBackgroundResource(R.color.transparent)
                binding.chatUpLayout.visibility = View.VISIBLE
                binding.tabMenu2.setTextColor(Util.getColor("#FEFC69"))
                binding.tabMenu2.setBackgroundResource(R.drawable.shape_heart_level_tab_selected)
                binding.levelLayout.visibility = View.GONE
                binding.tabMenu3.setTextColor(Util.getColor("#B29BFF"))
                binding.tabMenu3.setBackgroundResource(R.color.transparent)
            }
            else -> {
                binding.taskLayout.visibility = View.GONE
                binding.tabMenu1.setTextColor(Util.getColor("#B29BFF"))
                binding.tabMenu1.setBackgroundResource(R.color.transparent)
                binding.chatUpLayout.visibility = View.GONE
                binding.tabMenu2.setTextColor(Util.getColor("#B29BFF"))
                binding.tabMenu2.setBackgroundResource(R.color.transparent)
                binding.levelLayout.visibility = View.VISIBLE
                binding.tabMenu3.setTextColor(Util.getColor("#FEFC69"))
                binding.tabMenu3.setBackgroundResource(R.drawable.shape_heart_level_tab_selected)
            }
        }
    }

    /**
     * Refills the shared header and counters from one emission. The level image is loaded at 120dp
     * by 100dp. Nullable counts turn into null text, and the limits are shown after a slash, for
     * example todayExp 3 and expLimit 10 show "3" and "/10".
     */
    private fun updateUI(data: HeartLevelInfo) {

        binding.levelImage.loadThumbnails(data.levelIcon, Util.dpToPx(120), Util.dpToPx(100))
        binding.text1Left.text = data.todayExp?.toString()
        binding.text1Total.text = "/${data.expLimit}"
        binding.text2Left.text = data.useChatUp?.toString()
        binding.text2Total.text = "/${data.chatUpLimit}"

        binding.topText1.text = data.levelUpRemark
        // The tip icon appears only when holdLevelIcon is non-empty. Otherwise it is hidden, and
        // its earlier click callback has no effect while the view is gone.
        if (data.holdLevelIcon.isNullOrEmpty()) {
            binding.dialogTip.visibility = View.GONE
        } else {
            binding.dialogTip.visibility = View.VISIBLE
            binding.dialogTip.loadThumbnails(
                data.holdLevelIcon,
                Util.dpToPx(77),
                Util.dpToPx(38)
            )
            // The callback captures this emission's data, so the dialog shows the values from the
            // update that set it.
            binding.dialogTip.setOnClickCallback {
                GirlHeartLevelTipDialog.Builder(this)
                    .setData(data)
                    .create()
                    .show()
            }
        }
    }
}
