/*
 * Shows up to three game cards for a user and reloads them from the server whenever set is called
 * or a refresh broadcast arrives while the view is attached. set stores the user and starts the
 * request, and a successful reply goes to setData, which fills one row per card and hides unused
 * rows. The same receiver instance is registered on attach and unregistered on detach.
 */
package com.rendalia.tianmi.triple.home.widgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.triple.gameCard.MemberGameCardBean
import com.rendalia.tianmi.databinding.ViewUserBasicCardV2Binding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.home.user.UpdateGameCardDialog

/**
 * 用户游戏名片：最多三款游戏的平台、区服、段位；看自己时可更新
 */
class UserBasicGameCardV2Layout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * The last user passed to set; it is read when a broadcast asks for a reload and when deciding
     * whether the update buttons show.
     */
    private var user: UserInfo? = null

    /**
     * Inflated with this layout as parent, so the card's views are attached here during
     * construction.
     */
    private val binding = ViewUserBasicCardV2Binding.inflate(LayoutInflater.from(context), this)

    private class Row(val view: View, val platform: TextView, val region: TextView, val rank: TextView, val update: TextView) {
        val views get() = listOf(view, platform, region, rank, update)
    }

    /**
     * There are three fixed rows, so cards past the third are never shown.
     */
    private val rows = listOf(
        Row(binding.game1View, binding.game1Pt, binding.game1Dq, binding.game1Pw, binding.game1Update),
        Row(binding.game2View, binding.game2Pt, binding.game2Dq, binding.game2Pw, binding.game2Update),
        Row(binding.game3View, binding.game3Pt, binding.game3Dq, binding.game3Pw, binding.game3Update)
    )

    /**
     * Lazy, so the same receiver instance is registered and later unregistered.
     */
    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A card was updated: reload for the user last passed to set.
                user?.let { tripleMemberGameCard(it.id) }
            }
        }
    }

    fun set(userInfo: UserInfo) {
        user = userInfo
        tripleMemberGameCard(userInfo.id)
    }

    /**
     * Only success is handled; a failed request leaves the card as it was.
     */
    private fun tripleMemberGameCard(memberId: Int) {
        getApi2().tripleMemberGameCard(memberId, object : ApiRespListener<List<MemberGameCardBean>>() {
            override fun onSuccess(t: List<MemberGameCardBean>) {
                setData(t)
            }
        })
    }

    private fun setData(list: List<MemberGameCardBean>?) {
        val cards = list.orEmpty()
        // Without any game the whole card is hidden.
        visibility = if (cards.isEmpty()) View.GONE else View.VISIBLE
        val isSelf = user?.id == Util.self().id
        rows.forEachIndexed { index, row ->
            val card = cards.getOrNull(index)
            // A row with no card hides all five of its views, including the update button.
            row.views.forEach { it.visibility = if (card == null) View.GONE else View.VISIBLE }
            card ?: return@forEachIndexed
            (row.view as? ImageView)?.let { ViewUtil.load(it, card.gameIcon) }
            row.platform.text = card.gamePlatform.orEmpty()
            row.region.text = card.gameRegion.orEmpty()
            row.rank.text = card.gameRank.orEmpty()
            // Only the owner of the card can update it.
            row.update.visibility = if (isSelf) View.VISIBLE else View.GONE
            // Set on every bind, replacing the previous listener, so the dialog always gets this
            // row's latest card.
            row.update.setOnClickCallback { UpdateGameCardDialog(it.context).show(card) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow; between the two calls, a refresh
        // broadcast triggers a reload.
        LocalBroadcastManager.getInstance(Util.getAppContext())
            .registerReceiver(receiver, IntentFilter(Constants.ACTION_REFRESH_GAME_CARD))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(receiver)
    }
}
