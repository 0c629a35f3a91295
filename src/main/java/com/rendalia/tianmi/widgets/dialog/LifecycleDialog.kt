/*
 * Remembers the view last set as the dialog's content so that subclasses can reach the lifecycle
 * of that view's owner through ViewUtil. All three setContentView overloads record the view, and
 * the layout-id overload inflates first and then delegates to the view overload. lifecycle is null
 * until content is set, or when ViewUtil returns no owner.
 */
package com.rendalia.tianmi.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.tools.ViewUtil

open class LifecycleDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    protected val lifecycle: Lifecycle?
        get() {
            return contentView?.let { ViewUtil.getLifecycleOwner(it) }?.lifecycle
        }

    private var contentView: View? = null

    override fun setContentView(layoutResID: Int) {
        val view = LayoutInflater.from(context).inflate(layoutResID, null)
        setContentView(view)
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        contentView = view
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        contentView = view
    }
}
