/*
 * Detects the soft keyboard opening and closing by watching the height of the activity window's
 * visible frame after each layout pass, and reports heights to registered listeners. init attaches
 * a global layout listener to the decor view, and release detaches it; checkLayoutChanged runs the
 * same check on demand. Every path feeds onGlobalLayoutChanged, which compares the new height with
 * the last and the first recorded heights. Shown heights are also saved through SPSoftKeyBoard.
 */
package com.rendalia.tianmi.main.see.tools

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class SoftKeyBoardHelper {
    private val listeners = mutableListOf<OnSoftKeyBoardChangeListener>()

    fun register(listener : OnSoftKeyBoardChangeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregister(listener: OnSoftKeyBoardChangeListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * The recorded heights are kept, so a later init compares new frames against them.
     */
    fun release() {
        globalLayoutListener?.run {
            rootView?.viewTreeObserver?.apply {
                this.removeOnGlobalLayoutListener(globalLayoutListener)
            }
        }
        globalLayoutListener = null
        rootView = null
    }

    private var rootView : View? = null

    fun init(activity: Activity) {
        rootView = activity.window?.decorView
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            rootView?.let {
                onGlobalLayoutChanged(it)
            }
        }

        rootView?.viewTreeObserver?.apply {
            this.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * This works on the given activity's decor view even without init, and it shares the same
     * recorded heights.
     */
    fun checkLayoutChanged(activity: Activity) {
        activity.window?.decorView?.let {
            onGlobalLayoutChanged(it)
        }
    }

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var rootViewVisibleHeight = 0
    private var rootConstantsVisibleHeight = 0

    /**
     * Example: a first frame of 2000 sets both heights. A frame of 1200 then drops by 800 and
     * reports show(800). Next, 1100 drops by only 100 and reports show(900), measured against the
     * first height. A return to 2000 rises by 900 and reports hide(900). Rises of up to 200 and
     * drops of up to 30 change nothing, not even the last height.
     */
    private fun onGlobalLayoutChanged(root: View) {
        val r = Rect()
        //判断当前视图与主视图的差异
        root.getWindowVisibleDisplayFrame(r)
        val visibleHeight = r.height()
        //针对首次获取做保护，以首次（最高）的为高度参照
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight
            rootConstantsVisibleHeight = visibleHeight
            return
        }
        //与上次记录高度一致，无需计算键盘弹出收起
        if (rootViewVisibleHeight == visibleHeight) {
            return
        }
        //与根视图高度对比，超过一定高度说明输入法改变，键盘弹出状态
        if (rootViewVisibleHeight - visibleHeight > 200) {
            //得出当前键盘高度
            val height = rootViewVisibleHeight - visibleHeight
            // The loop runs over a copy, so a listener can register or unregister during the
            // callback without breaking the iteration.
            listeners.toList().forEach {
                it.keyBoardShow(height)
            }
            SPSoftKeyBoard.saveHeight(height)
            rootViewVisibleHeight = visibleHeight
            return
        }
        //与根视图高度对比，超过一定高度说明输入法改变，键盘收起状态
        if (visibleHeight - rootViewVisibleHeight > 200) {
            //得出当前键盘高度
            val height = visibleHeight - rootViewVisibleHeight
            listeners.toList().forEach {
                it.keyBoardHide(height)
            }
            rootViewVisibleHeight = visibleHeight
            return
        }
        //高度变化较小时，以首次记录的高度计算键盘高度
        if (rootViewVisibleHeight - visibleHeight > 30) {
            //得出当前键盘高度
            val height = rootConstantsVisibleHeight - visibleHeight
            listeners.toList().forEach {
                it.keyBoardShow(height)
            }
            SPSoftKeyBoard.saveHeight(height)
            rootViewVisibleHeight = visibleHeight
            return
        }
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }
}
