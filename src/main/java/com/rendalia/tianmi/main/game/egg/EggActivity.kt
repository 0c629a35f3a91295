/*
 * Shows a full-screen, bottom-anchored egg-smashing window where each of three buttons asks
 * EggController for a draw and then plays a one-shot webp animation of the egg breaking.
 * EggController's LiveData drives the screen: game info fills the button labels and tags, the
 * requesting and drawRequestOk streams drive the loading views and the enabled state, and a result
 * starts the animation. One Handler runs the timed steps of each play: the crack sound at 650 ms,
 * the reward list and tips at 1200 ms, and the reset at 2000 ms that shows the static egg again
 * and re-enables the buttons. requestingButtonId and isAnimating are shared by these paths and
 * decide whether a tap on the root closes the window.
 */
package com.rendalia.tianmi.main.game.egg

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.adapters.Collections.add
import com.rendalia.tianmi.bean.ZpResultInfo
import com.rendalia.tianmi.bean.game.GameInfo
import com.rendalia.tianmi.databinding.EggLayoutBinding
import com.rendalia.tianmi.main.game.egg.widgets.EggButtonView
import com.rendalia.tianmi.tools.FixAndroidOOrientationUtil
import com.rendalia.tianmi.tools.SoundPoolUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.webp.WebpDrawableImageViewTarget

/**
 * 扎金蛋
 */
class EggActivity : PureBaseActivity() {
    /**
     * Inflated on first access; onCreate sets it as the content view, and every view reference
     * below goes through this one instance.
     */
    private val binding by lazy {
        EggLayoutBinding.inflate(layoutInflater)
    }

    //webp的url
    private val webpUrl = "http://assets.example/zajindan0315.webp"
    /**
     * Kept in a field so it can be disposed before a new target replaces it, when the animation
     * ends, and in onDestroy.
     */
    private var animIconTarget: WebpDrawableImageViewTarget? = null

    //动画相关
    private var animWhat = 1111
    /**
     * handleMessage checks resultWhat, then oggWhat, then animWhat, and runs only the first match,
     * so the three codes must stay distinct.
     */
    private var oggWhat = 1112
    private var resultWhat = 1113

    //游戏数据
    private var gameInfo: GameInfo? = null

    //当前请求中的按钮id
    private var requestingButtonId: Int? = null

    //动画是否正在播放
    private var isAnimating: Boolean? = null

    /**
     * Bound to the Looper of the thread that builds the activity; the !! throws if that thread has
     * no Looper.
     */
    private val animHandler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            if (resultWhat == msg.what) {
                // Drops any other queued copy of this step so the rewards are not shown twice for
                // one play.
                removeMessages(resultWhat)
                //中奖结果列表
                binding.layRewardResult.display(zpResultInfo?.giftList ?: listOf())
                //中奖结果刷屏
                binding.tipView.appendSelfDrawResult(zpResultInfo?.tips ?: listOf())
            } else if (oggWhat == msg.what) {
                removeMessages(oggWhat)
                //蛋碎的声音
                SoundPoolUtil.play(SoundPoolUtil.SoundName.EGG)
            } else if (animWhat == msg.what) {
                // Last timed step, 2000 ms after a result; it undoes everything webpStart changed.
                removeMessages(animWhat)
                //重置动画状态
                isAnimating = false
                //回收webp的target
                animIconTarget?.dispose()
                //隐藏webp动画
                binding.eggViewAnim.visibility = View.GONE
                //显示静态的蛋
                binding.eggView.visibility = View.VISIBLE
                //当前所有按钮恢复可用状态
                updateEnabled(true)
            }
        }
    }

    //中奖结果
    private var zpResultInfo: ZpResultInfo? = null

    private fun initClick() {
        //规则说明按钮
        binding.moreView.setOnClickCallback {
            // The rule URL is null until the game info has arrived.
            EggMoreFragment(gameInfo?.activityRuleUrl).show(it.getFragmentActivity()?.supportFragmentManager)
        }
        //扎金蛋按钮
        for (view in buttonViews) {
            view.setOnClickCallback {
                //游戏数据没了就不运行点击事件了
                gameInfo ?: return@setOnClickCallback
                //当前窗口全部不可扎蛋
                updateEnabled(false)
                // Tags hold the button ids set by the game info observer, which also set gameInfo,
                // so the check above means the tags are already filled.
                requestingButtonId = it.tag as Int
                //根据规格显示对应蛋的loading
                when (it.tag as Int) {
                    1 -> binding.loading1.visibility = View.VISIBLE
                    2 -> binding.loading2.visibility = View.VISIBLE
                    3 -> binding.loading3.visibility = View.VISIBLE
                }
                // sourceType and targetId come from the launching Intent and are read lazily on
                // the first click.
                EggController.eggDraw(it.tag as Int, sourceType, targetId)
            }
        }
    }

    /**
     * 当前所有按钮配置可用状态
     * @param isEnabled 是否可以扎蛋
     */
    private fun updateEnabled(isEnabled: Boolean) {
        buttonViews.forEach {
            it.isEnabled = isEnabled
        }
    }


    /**
     * Filled once in onCreate with button1, button2 and button3 in that order; the game info
     * observer pairs each button with buttonList by this position.
     */
    private var buttonViews: List<EggButtonView> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        //将以前的弹窗都关闭一下
        Activities.get().finish(EggActivity::class.java)
        FixAndroidOOrientationUtil.invoke(this)
        super.onCreate(savedInstanceState)
        //状态栏和导航栏状态
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        //从底部滑入
        overridePendingTransition(R.anim.anims_slide_in_bottom, 0)
        //居底
        window.setGravity(Gravity.BOTTOM)
        //背景阴影
        window.setDimAmount(0.0f)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        //长宽全屏
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        // The changed attributes are assigned back so the window applies the full-screen size.
        window.attributes = attributes
        //没有启动页动画
        window.setWindowAnimations(0)
        //窗口外无法取消
        setFinishOnTouchOutside(false)
        //设置内容布局
        setContentView(binding.root)
        //点击空白处关闭，请求中或动画中不关闭
        binding.root.setOnClickCallback {
            // isAnimating starts as null, which counts as not animating, so the window can close
            // before the first play.
            if (requestingButtonId == null && isAnimating != true)
                finish()
        }
        //拦截背景区域点击，防止误关闭
        binding.backgroundView.setOnClickCallback {
        }
        //设置内容布局
        setContentView(binding.root)

        // This order gives button1 index 0, button2 index 1 and button3 index 2.
        buttonViews = buttonViews.add(binding.button1).add(binding.button2).add(binding.button3)

        //提前初始化音效
        SoundPoolUtil.toString()
        //初始化Webp
        initWebp()
        // The answer comes back through gameInfoLiveData, observed below.
        EggController.eggInfo()
        //获取扎金蛋游戏数据 更新按钮文字
        EggController.gameInfoLiveData.observe(this) {
            gameInfo = it
            buttonViews.forEach { button ->
                val index = buttonViews.indexOf(button)

                // Example: button2 at index 1 takes the text, subText and id of buttonList[1];
                // buttonList needs at least three entries or this indexing throws.
                button.setUIData(
                    it.buttonList[index].text,
                    it.buttonList[index].subText
                )
                button.tag = it.buttonList[index].id
            }
        }
        //获取结果展示动画 蛋碎掉和动画播放
        EggController.eggResultInfoLiveData.observe(this) {
            //展现扎蛋动画
            if (it != null) {
                // The result is kept for the resultWhat step; clearing the request and setting
                // isAnimating blocks the root tap from closing until the reset step runs.
                zpResultInfo = it
                requestingButtonId = null
                isAnimating = true
                binding.loading1.visibility = if (binding.button1.tag == it) View.VISIBLE else View.GONE
                binding.loading2.visibility = if (binding.button2.tag == it) View.VISIBLE else View.GONE
                binding.loading3.visibility = if (binding.button3.tag == it) View.VISIBLE else View.GONE
                webpStart()
                animHandler.sendEmptyMessageDelayed(resultWhat, 1200)
                // Together with the 650 ms sound queued by webpStart, this gives the order sound,
                // rewards, reset.
                animHandler.sendEmptyMessageDelayed(animWhat, 2000)
            }
        }
        EggController.requesting.observe(this) {
            // Mirrors the controller's in-flight button id: only the button whose tag equals it
            // shows loading, and null hides all three.
            requestingButtonId = it
            //根据规格显示对应蛋的loading
            binding.loading1.visibility = if (binding.button1.tag == it) View.VISIBLE else View.GONE
            binding.loading2.visibility = if (binding.button2.tag == it) View.VISIBLE else View.GONE
            binding.loading3.visibility = if (binding.button3.tag == it) View.VISIBLE else View.GONE
        }
        EggController.drawRequestOk.observe(this) {
            // false re-enables the buttons at once; true leaves them disabled until the animWhat
            // reset; null is ignored.
            if (it != null)
                if (!it) {
                    //当前窗口全部可扎蛋
                    updateEnabled(true)
                }
        }
        //初始化布局点击事件
        initClick()
    }

    //初始化Eggwebp动画
    private fun initWebp() {
        // The previous target (the warm-up one from onCreate or the last play) is disposed
        // before a fresh single-play target is made for this load.
        animIconTarget?.dispose()
        //创建webp的target，只播放一次
        animIconTarget = WebpDrawableImageViewTarget(
            binding.eggViewAnim, 1
        )

        // The egg_icon image shows while the webp loads and also replaces it if the load fails.
        Glide.with(binding.eggViewAnim)
            .load(webpUrl).apply(
                RequestOptions()
                    .placeholder(R.mipmap.egg_icon)
                    .error(R.mipmap.egg_icon)
            )
            .into(animIconTarget!!)
    }


    //开启Eggwebp动画
    private fun webpStart() {
        //隐藏当前的view
        binding.eggView.visibility = View.INVISIBLE
        // Each play loads again into a new single-play target.
        initWebp()
        //显示当前的view
        binding.eggViewAnim.visibility = View.VISIBLE
        // The crack sound plays 650 ms after the animation becomes visible.
        animHandler.sendEmptyMessageDelayed(oggWhat, 650)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the target that was still held when the activity was destroyed.
        animIconTarget?.dispose()
    }

    companion object {
        const val SOURCE_TYPE = "sourceType"   //来源类型
        const val TARGET_ID = "targetId"     //目标id

        /**
         * A null context returns without starting anything.
         */
        fun start(context: Context?, sourceType: Int, targetId: Int) {
            context ?: return
            context.startActivity(
                Intent(
                    context,
                    EggActivity::class.java
                ).putExtra(SOURCE_TYPE, sourceType)
                    .putExtra(TARGET_ID, targetId)
            )
        }
    }

    /**
     * A missing extra reads as 0.
     */
    private val sourceType by lazy { intent.getIntExtra(SOURCE_TYPE, 0) }
    private val targetId by lazy { intent.getIntExtra(TARGET_ID, 0) }
}
