/*
 * Feeds a reel with a practically endless run of rows, each showing its position modulo 10.
 */
package com.rendalia.tianmi.main.game.number

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An endless reel of the digits 0-9. [position] is the digit of the row bound last, which the
 * number view polls to stop the reel on the drawn digit.
 */
class NumberAdapter : RecyclerView.Adapter<NumberViewHolder>() {

    var position = 0
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NumberViewHolder(parent)

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        // For example, row 1234 shows 4.
        val digit = position % 10
        // This records bind order, not what is centred. During a scroll the row bound last can be
        // one just entering the edge.
        this.position = digit
        holder.bind(digit)
    }

    /**
     * The maximum Int count lets the reel scroll as far as needed without reaching an end.
     */
    override fun getItemCount() = Int.MAX_VALUE
}
