/*
 * Shows a task screen with up to two tabs of task layouts, a top image and a new-user entry whose
 * reward badge bobs up and down. onCreate logs an analytics event, wires clicks, asks the view
 * model for tab data and observes the result. Each emission runs set() to refresh the header and
 * badge, then initViews() to rebuild the tab containers and select the first tab. Returning from
 * the new-user task screen through the result launcher fetches the tabs again, so the whole page
 * is rebuilt from fresh data.
 */
package com.rendalia.tianmi.main.task.glamourstar

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.glamourstar.GlamourStarTabBean
import com.rendalia.tianmi.databinding.ActivityGlamourStartTaskBinding
import com.rendalia.tianmi.main.task.glamourstar.widgets.GlamourStartTaskLayout
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GlamourStartTaskActivity : PureBaseActivity() {
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityGlamourStartTaskBinding by lazy { ActivityGlamourStartTaskBinding.inflate(layoutInflater) }
    private val glamourStartTaskViewModel: GlamourStartTaskViewModel by viewModels()
    private var tabs: List<GlamourStarTabBean.GlamourStarTabItemBean> = arrayListOf()
    /**
     * Read once from the launching intent; it is null when the screen is opened without the "from"
     * extra.
     */
    private val from: String? by lazy { intent.getStringExtra("from") }
    /**
     * The callback ignores the result code, so any return from the launched screen triggers a tab
     * refetch.
     */
    private val glamourStartLauncher by lazy { registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { glamourStartTaskViewModel.getGlamourStarTabs() } }
    private var animator: ValueAnimator? = null
    /**
     * Holds the stored string that set() compares against the per-user key.
     */
    private var toDayFirst: String? = null
    companion object {
        fun start(context: Context?, from: String) {
            // A null context makes start a silent no-op.
            context ?: return
            context.startActivity(Intent(context, GlamourStartTaskActivity::class.java).apply { putExtra("from", from) })
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The "from" value is built with a string template, so a missing extra is sent as the text
        // "null".
        DataRangerHelper.analytics(
            "clickGoGlamourStart", hashMapOf(
                "gender" to Util.self().gender.toString(),
                "time" to System.currentTimeMillis().toString(),
                "id" to Util.self().id.toString(),
                "from" to "$from",
            )
        )
        initClick()
        // Touch the lazy launcher so it is registered before the activity is started
        glamourStartLauncher.toString()
        // The request is sent before observe is attached; LiveData still hands the latest value to
        // the observer once it becomes active, so an early response is not lost.
        glamourStartTaskViewModel.getGlamourStarTabs()
        with(glamourStartTaskViewModel) {
            // Each emission replaces the task layouts in the tab containers, so a refetch after
            // the launcher returns rebuilds them.
            glamourStarTabsLiveData.observe(this@GlamourStartTaskActivity) {
                set(it)
                // A null tabList becomes an empty list, which initViews treats as having no tabs.
                tabs = it.tabList?.ifEmpty { arrayListOf() } ?: arrayListOf()
                initViews()
            }
        }
    }
    private fun set(data: GlamourStarTabBean) {

        binding.topImage.load(data.topImageUrl)
        // The stored value is read again on every emission, so a change made elsewhere takes
        // effect on the next refetch.
        toDayFirst = Util.spReadString("GlamourStartTask_First")
        val toDayFirstKey = "GlamourStartTask_${Util.self().id}"
        // When the stored value differs from this user's key, both entries are forced visible for
        // a new anchor; otherwise each one follows its own flag, e.g. isNewAnchor = 1 and isReward
        // = 0 shows the task entry and hides the badge.
        if (toDayFirst != toDayFirstKey && data.isNewAnchor == 1){
            binding.newUserTask.isVisible = true
            binding.newUserReceive.isVisible = true
        } else {
            binding.newUserTask.isVisible = data.isNewAnchor == 1
            binding.newUserReceive.isVisible = data.isReward == 1
        }
        if (binding.newUserReceive.isVisible){
            // Cancelling first stops an older infinite animator from fighting the new one over
            // translationY after a refetch.
            animator?.cancel()
            // Moves the badge between 1 and 20 px on the Y axis, 800 ms each way, after a 1 s
            // delay, and repeats forever.
            animator = ValueAnimator.ofFloat(1f, 20f).apply {
                duration = 800
                startDelay = 1000
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    binding.newUserReceive.translationY = it.animatedValue as Float
                }
            }
            animator?.start()
        }
    }
    /**
     * Only the first two tabs are used. With 0 tabs nothing is added, and with 1 tab only the
     * first container is filled.
     */
    private fun initViews() {
        binding.tab1Layout.removeAllViews()
        binding.tab2Layout.removeAllViews()
        if (tabs.isNotEmpty())binding.tab1.text = tabs[0].glamourStarName
        if (tabs.isNotEmpty())binding.tab1Layout.addView(GlamourStartTaskLayout(this).apply { this.init(tabs[0].glamourStarType) })
        if (tabs.size > 1) binding.tab2.text = tabs[1].glamourStarName
        if (tabs.size > 1) binding.tab2Layout.addView(GlamourStartTaskLayout(this).apply { this.init(tabs[1].glamourStarType) })

        // The tab headers appear only when at least two tabs exist, so a single tab shows as plain
        // content.
        binding.imageTab.isVisible = tabs.size >= 2
        binding.tab1.isVisible = tabs.size >= 2
        binding.tab2.isVisible = tabs.size >= 2

        // The 50 dp top margin leaves room for the visible headers; it drops to 0 when they are
        // hidden.
        binding.containerLayout.layoutParams = (binding.containerLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = if (tabs.size >= 2) Util.dpToPx(50) else Util.dpToPx(0)
        }
        // Resets the selection to the first tab on every rebuild, including after a refetch.
        changeTab(0)
    }
    private fun initClick() {
        binding.tab1.setOnClickCallback { changeTab(0) }
        binding.tab2.setOnClickCallback { changeTab(1) }
        binding.newUserTask.setOnClickCallback {
            glamourStartLauncher.launch(GlamourStarNewUserTaskActivity.toLauncher(this@GlamourStartTaskActivity))
        }
        binding.appBar.binding.back.setOnClickCallback { onBackPressed() }
    }
    /**
     * Shows only the container for tabPos. The selected header gets the first text colour and the
     * mipmap background, and the other header gets the second colour and the unselected drawable.
     */
    private fun changeTab(tabPos: Int) {
        binding.tab1Layout.isVisible = tabPos == 0
        binding.tab2Layout.isVisible = tabPos == 1
        if (tabPos == 0) {
            binding.tab1.setTextColor(0xFFFFE88D.toInt())
            binding.tab1.background = getDrawable(R.mipmap.glamour_star_tab_item_bg)
            binding.tab2.setTextColor(0xFFD1ADF5.toInt())
            binding.tab2.background = getDrawable(R.drawable.invitation_unselect_tab)
        } else {
            binding.tab2.setTextColor(0xFFFFE88D.toInt())
            binding.tab2.background = getDrawable(R.mipmap.glamour_star_tab_item_bg)
            binding.tab1.setTextColor(0xFFD1ADF5.toInt())
            binding.tab1.background = getDrawable(R.drawable.invitation_unselect_tab)
        }
    }
    override fun onDestroy() {
        // The animator repeats forever and its listener touches the binding, so it must be stopped
        // here.
        animator?.cancel()
        super.onDestroy()
    }
}
