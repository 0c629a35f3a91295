/*
 * Hosts a twelve-cell prize grid and two draw buttons, all driven by a RechargeZpAnimManager
 * through a listener registered in init. The manager's callbacks highlight the selected cell, fill
 * the cells, rebuild the buttons, show a reward dialog and load the top and rule images. The
 * buttons keep their ids as view tags, which both the click handler and the loading indicators
 * read. requestGameInfo starts the manager, and detaching from the window releases it. set()
 * should be called before details arrive, or the images are skipped.
 */
package com.rendalia.tianmi.main.wallet.recharge.luckydraw

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.game.RechargeAwardInfo
import com.rendalia.tianmi.bean.game.RechargeButtonInfo
import com.rendalia.tianmi.bean.game.RechargeGameInfo
import com.rendalia.tianmi.databinding.LayoutRechargeZpBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

@SuppressLint("SetTextI18n")
class RechargeZPLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = LayoutRechargeZpBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Cell order matters: onZpDataChanged gives each cell the entry at its own index, so the data
     * must hold at least twelve entries.
     */
    private val giftViews by lazy {
        arrayOf(
            binding.view1, binding.view2, binding.view3, binding.view4,
            binding.view5, binding.view6, binding.view7, binding.view8,
            binding.view9, binding.view10, binding.view11, binding.view12,
        )
    }

    private val animScaleKick by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anims_scale_kick)
    }


    /**
     * Stays null until set() is called, and onDetail skips the top image while it is null.
     */
    private var topImageView: ImageView? = null

    private var ruleImageView: ImageView? = null


    val manager = RechargeZpAnimManager()
    private val animCallback = object : RechargeZpAnimManager.Listener {
        override fun onSelected(idx: Int) {
            giftViews.forEach { it.select(idx) }
        }

        override fun onZpDataChanged(data: List<RechargeAwardInfo>) {
            giftViews.forEachIndexed { idx, view -> view.set(data[idx]) }
        }

        override fun onButtonChanged(data: List<RechargeButtonInfo>) {
            setupButtons(data)
        }

        override fun onResult(data: List<RechargeAwardInfo>?) {
            if (data.isNullOrEmpty()) return

            RechargeZpRewardDialog.Builder(context)
                .setData(data)
                .create().show()
        }

        override fun onDetail(data: RechargeGameInfo) {

            binding.text2.text = data.lotteryNum.toString() + "次"

            //规则图片比例
            data.ruleImg?.let {
                // Keeps a 328:473 ratio at full width minus 32dp; for example, a width of 984px
                // gives a height of 1419px.
                val width = Util.getScreenWidth() - Util.dpToPx(32)
                val height = (width * 1f * 473 / 328).toInt()
                ruleImageView?.loadThumbnails(it, width = width, height = height)
            }

            //活动主题图片比例
            data.topImg?.let {
                val width = Util.getScreenWidth() - Util.dpToPx(32)
                val height = (width * 1f * 207 / 360).toInt()
                topImageView?.loadThumbnails(it, width = width, height = height)
            }
        }

    }

    fun set(topImageView: ImageView, ruleImageView: ImageView){
        this.topImageView = topImageView
        this.ruleImageView = ruleImageView
    }


    init {
        clipChildren = false
        clipToPadding = false

        manager.setListener(animCallback)
        Util.observe(manager.requesting, ViewUtil.getLifecycleOwner(this)) {
            // A loading indicator shows only on the button whose tag equals the id currently being
            // requested.
            binding.loading1.visibility = if (binding.button1.tag == it) VISIBLE else GONE
            binding.loading2.visibility = if (binding.button2.tag == it) VISIBLE else GONE
        }

        arrayOf(binding.button1, binding.button2).forEach {
            it.setOnClickCallback {
                // The tag holds the button id; a missing tag turns into "null", which fails to
                // parse, so the click is ignored.
                val id = it.tag.toString().toIntOrNull() ?: return@setOnClickCallback
                // The kick animation plays only when the manager accepts the draw.
                if (manager.zpLuckyDraw(id)) {
                    it.startAnimation(animScaleKick)
                }
            }
        }

    }

    fun requestGameInfo() {
        manager.init()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the manager so it stops calling back into views that are no longer on screen.
        manager.release()
    }


    private fun setupButtons(data: List<RechargeButtonInfo>) {
        val button1 = data.firstOrNull()
        binding.button1.visibility = if (button1 == null) GONE else VISIBLE
        binding.button1.tag = button1?.id
        button1?.let { binding.button1.setup(it.buttonImg ?: "") }

        // Only the first two entries are used; any extra buttons are ignored.
        val button2 = if (data.size > 1) data[1] else null
        binding.button2.visibility = if (button2 == null) GONE else VISIBLE
        binding.button2.tag = button2?.id
        button2?.let { binding.button2.setup(it.buttonImg ?: "") }
    }


    init {
        // Four cells share the screen width minus 72dp, and each keeps a 216:192 ratio; for
        // example, a 1080px screen at 3x density gives (1080 - 216) / 4 = 216px wide and 192px
        // high.
        val width = (Util.getScreenWidth() - Util.dpToPx(72)) / 4
        val height = (width / 216f * 192).toInt()

        giftViews.forEach {
            val params = it.layoutParams as LayoutParams
            params.width = width
            params.height = height
            it.layoutParams = params
        }
    }


}
