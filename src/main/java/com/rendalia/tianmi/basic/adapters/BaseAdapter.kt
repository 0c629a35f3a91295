package com.rendalia.tianmi.basic.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.UnknownVH

/**
 * RecyclerView adapter whose holders report row events through callback; the screen receives them
 * in listener as an action name and the row's data.
 */
abstract class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ((action: String, data: Any?) -> Unit)? = null

    /**
     * Hands a row event to the listener set now, so holders may keep it.
     */
    val callback: (action: String, data: Any?) -> Unit = { action, data -> listener?.invoke(action, data) }

    @JvmName("callbackOf")
    fun getCallback() = callback

    @JvmName("updateListener")
    fun setListener(listener: ((action: String, data: Any?) -> Unit)?) {
        this.listener = listener
    }

    /**
     * A view type that the subclass does not build gets an empty row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UnknownVH(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(0, 0) })
    }
}
