/*
 * Base activity that installs a view factory, registers itself with Activities, logs lifecycle
 * steps and runs shared-element launches through one result launcher. A Factory2 set before
 * super.onCreate passes each inflated view through ScriptChecker and MournColorRemovalUtil.
 * sceneTransitionAnimationStartActivityForResult stores one pending reenterCallback, marks the
 * intent with the hasAnimation extra and launches it. The callback then runs once, from
 * onActivityReenter (isBySelf true) or from the launcher result (false). onStop,
 * onSaveInstanceState and onCreate share a saved-state flag so that only real saves leave the
 * marker that onCreate reports.
 */
package com.rendalia.tianmi.basic

import android.annotation.SuppressLint
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.LayoutInflaterCompat
import com.rendalia.tianmi.basic.exceptions.ActivityRecycledToRestore2Exception
import com.rendalia.tianmi.main.hd.double11.RedPacketRainMessageHelper
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.ScriptChecker
import com.rendalia.tianmi.tools.StatusBarUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.tencent.bugly.crashreport.CrashReport

@SuppressLint("Registered")
abstract class PureBaseActivity : AppCompatActivity() {

    companion object {
        const val RESULT_REENTER = -2
        private const val HAS_ANIMATION = "hasAnimation"
        private const val FIX_TRANSITION_ANIMATION_BUG = "fixTransitionAnimationBug"
    }

    /**
     * Subclasses override this to false to skip StatusBarUtil.highApiEffects in onCreate.
     */
    open val highApiEffects = true

    /**
     * Physical display height in pixels, including system bars (getRealMetrics), computed once on
     * first read; API 30+ uses the activity's display, older versions use defaultDisplay.
     */
    val screenHeight by lazy {
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display!!.getRealMetrics(metrics)
        } else {
            windowManager.defaultDisplay.getRealMetrics(metrics)
        }
        metrics.heightPixels
    }

    /**
     * True only when the starter put the extra, as sceneTransitionAnimationStartActivityForResult
     * does; read once from the launching intent.
     */
    private val hasAnimation by lazy {
        intent.getBooleanExtra(HAS_ANIMATION, false)
    }

    /**
     * Lazy, but forced in onCreate because registerForActivityResult must run before the activity
     * is started; a result invokes any still-pending callback with isBySelf false and clears it.
     */
    private val launcher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            reenterCallback?.invoke(this@PureBaseActivity, it.resultCode, it.data, false)
            reenterCallback = null
        }
    }
    /**
     * Pending callback for the single in-flight transition launch; while non-null, new launches
     * are ignored; cleared after its first call or in onDestroy.
     */
    private var reenterCallback: ((activity: PureBaseActivity, resultCode: Int, data: Intent?, isBySelf: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // A LayoutInflater takes only one factory, so this is set before super.onCreate, where
        // AppCompat would try to install its own.
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
                if (parent != null) {
                    MournColorRemovalUtil.onViewCreated(parent)
                }
                // AppCompat's delegate still creates the view, so AppCompat widget substitution is
                // kept; when it returns null, the inflater builds the view itself and these hooks
                // do not see it.
                return delegate.createView(parent, name, context, attrs)?.also {
                    ScriptChecker.setViewAccessibilityDelegate(it)
                    MournColorRemovalUtil.onViewCreated(it)
                }
            }

            // The legacy two-argument overload routes to the four-argument one with no parent.
            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = onCreateView(null, name, context, attrs)
        })
        super.onCreate(savedInstanceState)
        // onSaveInstanceState writes this marker only for real saves, so seeing it means the
        // instance is being recreated from saved state; that is reported with the class name.
        if (savedInstanceState?.getBoolean("onSaveInstanceStateCalled", false) == true) {
            CrashReport.postCatchedException(ActivityRecycledToRestore2Exception(javaClass.simpleName))
        }
        ViewUtil.initializedSystemWindowInsets()
        if (highApiEffects) {
            StatusBarUtil.highApiEffects(this)
        }
        // Paired with the removal in onDestroy.
        Activities.get().add(this)
        DataRangerHelper.analytics("activity", HashMap<String, String>().apply {
            put("name", this@PureBaseActivity.javaClass.name)
            put("simpleName", this@PureBaseActivity.javaClass.simpleName)
        })
        Util.log("Activities $this onCreate")
        // Reading the lazy launcher forces its registration here instead of at the first launch,
        // which may come after the activity has started.
        launcher.toString()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // When ScriptChecker flags the event, it is consumed here and never reaches the views.
        if (ev != null && ScriptChecker.checkMotionEvent(this, ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onStop() {
        // Applies only to activities launched with the hasAnimation extra, on API 29 and up, that
        // are stopping without finishing; the bundle passed in is not kept afterwards.
        if (hasAnimation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isFinishing) {
            // 带标记的保存不会被 onSaveInstanceState 记为真正的状态保存
            Instrumentation().callActivityOnSaveInstanceState(this, Bundle().apply { putBoolean(FIX_TRANSITION_ANIMATION_BUG, true) })
        }
        super.onStop()
    }

    @SuppressLint("MissingSuperCall")
    override fun finishAfterTransition() {
        // Without the hasAnimation extra there is no shared-element return, so the activity
        // finishes directly.
        if (hasAnimation) {
            super.finishAfterTransition()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Activities.get().remove(this)
        // Dropped so the callback cannot run after destruction and its captured references are
        // released.
        reenterCallback = null
        Util.log("Activities $this onDestroy")
    }

    override fun onResume() {
        super.onResume()
        Util.log("Activities $this onResume")
    }

    override fun onPause() {
        super.onPause()
        Util.log("Activities $this onPause")
    }

    override fun finish() {
        super.finish()
        ViewUtil.closeKeyBoard(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while the rain is showing only ends the rain; returning before super skips the
            // activity's own back handling for that key down. Otherwise the rain data is still
            // cleared before normal handling.
            if (RedPacketRainMessageHelper.isRainShow()) {
                RedPacketRainMessageHelper.clearDataAndEndAnim()
                return false
            }
            RedPacketRainMessageHelper.clearDataAndEndAnim()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A bundle carrying this flag comes from the forced save in onStop, so the marker is not
        // written for it.
        if (outState.getBoolean(FIX_TRANSITION_ANIMATION_BUG, false)) {
            return
        }
        outState.putBoolean("onSaveInstanceStateCalled", true)
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        // Whichever of this path and the launcher result runs first invokes the callback; clearing
        // it means the other path finds null and does not call it again.
        if (reenterCallback != null) {
            reenterCallback!!.invoke(this, resultCode, data, true)
            reenterCallback = null
            val activity = this
            // 800 ms later, the enter transition is started if it is still postponed, for example
            // when the callback postponed it and never restarted it.
            window.decorView.postDelayed({
                if (activity.isEnterPostponed) {
                    activity.startPostponedEnterTransition()
                }
            }, 800)
        }
    }

    /**
     * Tracked here so the delayed check in onActivityReenter can tell whether a postponed
     * transition is still waiting.
     */
    private var isEnterPostponed = false
    override fun postponeEnterTransition() {
        isEnterPostponed = true
        super.postponeEnterTransition()
    }

    override fun startPostponedEnterTransition() {
        isEnterPostponed = false
        // Any exception thrown by the framework call is swallowed by runCatching.
        kotlin.runCatching {
            super.startPostponedEnterTransition()
        }
    }

    /**
     * 以共享元素转场动画启动 Activity，等同于 sceneTransitionAnimationStartActivityForResult
     */
    fun sceneTransitionAnimationStartActivity(intent: Intent, options: ActivityOptionsCompat, reenterCallback: (activity: PureBaseActivity, resultCode: Int, data: Intent?, isBySelf: Boolean) -> Unit) {
        sceneTransitionAnimationStartActivityForResult(intent, options, reenterCallback)
    }

    /**
     * 以共享元素转场动画启动 Activity，返回时在 onActivityReenter 或结果回调里调用 reenterCallback，
     * 已有未回调的 reenterCallback 时不启动
     */
    fun sceneTransitionAnimationStartActivityForResult(intent: Intent, options: ActivityOptionsCompat, reenterCallback: (activity: PureBaseActivity, resultCode: Int, data: Intent?, isBySelf: Boolean) -> Unit) {
        // A call while another launch is pending is ignored; its callback is never invoked.
        if (this.reenterCallback == null) {
            this.reenterCallback = reenterCallback
            intent.putExtra(HAS_ANIMATION, true)
            launcher.launch(intent, options)
        }
    }
}
