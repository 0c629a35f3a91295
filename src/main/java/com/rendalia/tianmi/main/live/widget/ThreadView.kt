/*
 * Shows a separately built view in its own sub-panel window whose UI runs on a dedicated
 * HandlerThread, and uses this view only as an on-screen placeholder for it. On attach, that
 * thread builds the target from a layout or a class given in attributes, wraps it in ViewRoot and
 * adds the window, while the UI thread waits on lock. After that, each draw copies the
 * placeholder's screen position into the target's translation, and touches are handed to the
 * window's thread and awaited. Detaching removes the window.
 */
package com.rendalia.tianmi.main.live.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.HandlerThread
import android.os.Process
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.rendalia.tianmi.R

class ThreadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Monitor for the wait/notify handshakes between the UI thread and the window's thread; the
     * draw listener also holds it while updating location.
     */
    internal val lock = Object()
    
    private val location = IntArray(2)
    private val rect = Rect()

    /**
     * Runs on every draw of this view's tree and posts only when the screen position changed. For
     * example, a move from (0, 0) to (100, 300) sets the target's translation to 100 and 300 on
     * the target's own thread, ahead of its pending work.
     */
    private val onDrawListener: ViewTreeObserver.OnDrawListener = ViewTreeObserver.OnDrawListener {
        synchronized(lock) {
            val oldX = location[0]
            val oldY = location[1]
            getLocationOnScreen(location)
            if (oldX != location[0] || oldY != location[1]) {
                val targetView = targetView ?: return@OnDrawListener
                targetView.handler?.postAtFrontOfQueue {
                    targetView.translationX = location[0].toFloat()
                    targetView.translationY = location[1].toFloat()
                }
            }
        }
    }
    
    /**
     * On a size mismatch, resizes this placeholder to the target's size on the placeholder's
     * thread. If the visible rect then differs from that size, it sizes the target to the rect on
     * the target's thread.
     */
    internal val targetViewLayoutChangedListener =
        OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val newWidth = view.width
            val newHeight = view.height
            if (newWidth != width || newHeight != height) {
                handler.postAtFrontOfQueue {
                    val myLayout = layoutParams
                    myLayout.width = if (myLayout.width < 0 || newWidth <= myLayout.width) newWidth else myLayout.width
                    myLayout.height = if (myLayout.height < 0 || newHeight <= myLayout.height) newHeight else myLayout.height
                    myLayout.width = newWidth
                    myLayout.height = newHeight
                    getLocalVisibleRect(rect)
                    if (rect.width() != newWidth || rect.height() != newHeight) {
                        view.post {
                            syncLayoutWithRect(view, this@ThreadView)
                        }
                    }
                    layoutParams = myLayout
                }
            }
        }

    private val targetLayoutId: Int
    private val targetViewClass: Class<*>?

    init {
        // Index 0 is read as a layout resource and index 1 as a class name; the class is looked up
        // only when no layout is set. A missing or unloadable name leaves both unset, so
        // onAttachedToWindow returns early.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ThreadView)
        targetLayoutId = array.getResourceId(0, 0)
        targetViewClass =
            if (targetLayoutId == 0) runCatching {
                Class.forName(array.getString(1)!!)
            }.getOrNull() else null
        array.recycle()
    }
    
    /**
     * Runs on the target's thread and uses the visible rect last stored by
     * targetViewLayoutChangedListener.
     */
    private fun syncLayoutWithRect(view: View, threadView: ThreadView) {
        val targetLayoutParams = view.layoutParams
        targetLayoutParams.width = threadView.rect.width()
        targetLayoutParams.height = threadView.rect.height()
        view.layoutParams = targetLayoutParams
    }

    private var viewRoot: ViewRoot? = null
    /**
     * Makes threadViewOnDetachedFromWindow act once per attachment; onAttachedToWindow clears it.
     */
    private var isDetachedFromWindow = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        
        isDetachedFromWindow = false
        if (targetLayoutId == 0 && targetViewClass == null) {
            return
        }
        
        // 监听 targetView 的位置，同步显示区位置
        viewTreeObserver.addOnDrawListener(onDrawListener)
        // 必须等到viewRoot就绪才返回，否则事件分发可能失败
        synchronized(lock) {
            // The UI thread holds lock while starting the thread, so the notifyAll in
            // onLooperPrepared can only happen once wait has released the monitor; the wait gives
            // up after 2 seconds.
            object : HandlerThread("threadView-$this", Process.THREAD_PRIORITY_DISPLAY) {
                override fun run() {
                    // An exception escaping the looper ends the thread, and clearing viewRoot
                    // makes touch forwarding and detach skip the dead window.
                    runCatching {
                        super.run()
                    }
                    viewRoot = null
                }

                override fun onLooperPrepared() {
                    var target: View = if (targetLayoutId != 0) {
                        LayoutInflater.from(context).inflate(targetLayoutId, null, false)
                    } else {
                        // Runs on the new thread, so the target and its window belong to this
                        // looper; the class needs a public constructor taking only a Context.
                        targetViewClass!!.getConstructor(Context::class.java).newInstance(context) as View
                    }
                    target.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.TOP or Gravity.START
                    }
                    target.addOnAttachStateChangeListener(TargetAttachStateListener(this@ThreadView))
                    /** By translationX/Y */
                    viewRoot = ViewRoot(target)
                    viewRoot!!.addOnAttachStateChangeListener(ViewRootAttachStateListener(this@ThreadView))
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(
                        viewRoot,
                        WindowManager.LayoutParams(
                            WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL,
                            0
                        ).also {
                            // The window covers the screen and is neither focusable nor touchable,
                            // so input reaches it only through dispatchTouchEvent below, and the
                            // target is placed by its translation.
                            it.width = WindowManager.LayoutParams.MATCH_PARENT
                            it.height = WindowManager.LayoutParams.MATCH_PARENT
                            it.format = PixelFormat.TRANSLUCENT
                            it.gravity = Gravity.CENTER
                            it.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        }
                    )
                    synchronized(lock) {
                        lock.notifyAll()
                    }
                }
            }.start()
            runCatching {
                lock.wait(2_000)
            }
        }

        // Only an AppCompatActivity found by unwrapping the context gets a lifecycle observer.
        findTargetActivity()?.let { activity ->
            (activity as? AppCompatActivity)?.lifecycle?.addObserver(ActivityLifecycleObserver(activity, this))
        }

        invalidate()
    }

    /**
     * Blocks the UI thread until the window's thread has handled the same event. Holding lock
     * across the post and the wait keeps the notify from being missed, and the result is true if
     * either side consumed the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var result = super.dispatchTouchEvent(ev)
        synchronized(lock) {
            viewRoot?.apply {
                handler.postAtFrontOfQueue {
                    result = result or (viewRoot?.dispatchTouchEvent(ev) ?: false)
                    synchronized(lock) {
                        lock.notifyAll()
                    }
                }
                lock.wait()
            }
        }
        return result
    }

    override fun onDetachedFromWindow() {
        threadViewOnDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    val targetView get() = viewRoot?.decorView

    internal fun threadViewOnDetachedFromWindow() {
        if (isDetachedFromWindow) {
            return
        }
        isDetachedFromWindow = true

        viewTreeObserver.removeOnDrawListener(onDrawListener)
        // Zeroing the cached position makes the first draw after a reattach at any non-zero
        // position push a fresh translation.
        location[0] = 0
        location[1] = 0
        synchronized(lock) {
            viewRoot?.apply {
                // The window is removed on the thread that added it, while the UI thread waits on
                // lock for up to 2 seconds.
                handler.postAtFrontOfQueue {
                    viewRoot?.let {
                        (this@ThreadView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(it)
                    }
                }
                runCatching {
                    lock.wait(2_000)
                }
            }
        }
    }

    private fun findTargetActivity(): Activity? {
        var ctx: Context? = context
        // Walks baseContext through the ContextWrapper chain and returns null if no Activity is
        // found.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * Full-window container that re-parents the target into itself on each attach and releases it
     * on detach.
     */
    private class ViewRoot(val decorView: View, attrs: AttributeSet? = null) :
        FrameLayout(decorView.context, attrs) {

        override fun dispatchTouchEvent(ev: MotionEvent?): Boolean =
            if (ev != null && decorView.parent == this) {
                // Works on a copy that carries screen coordinates, taking the window to start at
                // the screen origin. For example, with the placeholder at (100, 300), a touch at
                // raw (150, 320) lands at (50, 20) inside the translated target.
                val newEv = MotionEvent.obtain(ev)
                newEv.setLocation(ev.rawX, ev.rawY)
                val handled = super.dispatchTouchEvent(newEv)
                newEv.recycle()
                handled
            } else {
                super.dispatchTouchEvent(ev)
            }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            (decorView.parent as? ViewGroup)?.removeView(decorView)
            addView(decorView)
        }

        override fun onDetachedFromWindow() {
            removeView(decorView)
            super.onDetachedFromWindow()
        }
    }
}
