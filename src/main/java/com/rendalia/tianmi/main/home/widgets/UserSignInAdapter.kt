/*
 * Feeds a row of sign-in reward cells from a list of SignRewardInfo, choosing the holder type for
 * each position from its stateReward. Only the unsigned holder receives the shared progress state
 * (signedDayNum, signed, totalSize). Every setter calls notifyDataSetChanged, so any change
 * rebinds all cells. Passing null to set leaves the list empty.
 */
package com.rendalia.tianmi.main.home.widgets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.SignRewardInfo

class UserSignInAdapter : BaseAdapter() {
    private val dataList: MutableList<SignRewardInfo> = mutableListOf()

    private var signedDayNum = 0
    private var signed = false

    /**
     * Until setSignedDayNum is called, this default is the divisor for signedDayNum in
     * UserUnSignInViewHolder, so it must stay non-zero.
     */
    private var totalSize = 6

    fun set(sourceList: List<SignRewardInfo>?) {
        dataList.clear()
        sourceList?.let {
            dataList.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun setSignedDayNum(signedDayNum: Int, totalSize: Int) {
        this.signedDayNum = signedDayNum
        this.totalSize = totalSize
        notifyDataSetChanged()
    }

    fun setSigned(signed: Boolean) {
        this.signed = signed
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemType.signIn) {
            UserSignInViewHolder(parent)
        } else {
            UserUnSignInViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserSignInViewHolder) {
            holder.bind(dataList[position])
        } else if (holder is UserUnSignInViewHolder) {
            holder.bind(dataList[position],signedDayNum, signed, totalSize)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any non-zero stateReward, including a negative one, selects the signed layout.
        return if (dataList[position].stateReward != 0) {
            ItemType.signIn
        } else {
            ItemType.signInUn
        }
    }

}
