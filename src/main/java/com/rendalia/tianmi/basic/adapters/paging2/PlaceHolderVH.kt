package com.rendalia.tianmi.basic.adapters.paging2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of the "id_empty" row; the view is fixed, so nothing is bound.
 */
class EmptyPlaceHolderVH(itemView: View) : RecyclerView.ViewHolder(itemView)

/**
 * Holder of the "id_error" row.
 */
class ErrorPlaceHolderVH(itemView: View) : RecyclerView.ViewHolder(itemView)

/**
 * Holder of a view type that no provider builds.
 */
class UnknownVH(itemView: View) : RecyclerView.ViewHolder(itemView)
