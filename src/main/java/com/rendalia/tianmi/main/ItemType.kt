/*
 * Hands out unique integer item view types for the paged adapters, each bound to the view-holder
 * provider that builds its rows. Every id comes from register, which takes the next number from
 * Paging2's shared counter and stores the provider under it in Paging2's map. The non-lazy ids are
 * registered when the object first initializes, in declaration order. The lazy ones get a number
 * only on first read, so their values depend on which is read first.
 */
package com.rendalia.tianmi.main

import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.main.closefriend.CloseFriendViewHolder
import com.rendalia.tianmi.main.closefriend.rank.viewholders.BestFriendRankEmptyViewHolder
import com.rendalia.tianmi.main.closefriend.rank.viewholders.BestFriendRankViewHolder
import com.rendalia.tianmi.main.closefriend.rank.viewholders.BestFriendText1ViewHolder
import com.rendalia.tianmi.main.closefriend.rank.viewholders.BestFriendText2ViewHolder
import com.rendalia.tianmi.main.closefriend.rank.viewholders.BestFriendZPViewHolder
import com.rendalia.tianmi.main.game.mining.history.GameMiningHistoryViewHolder
import com.rendalia.tianmi.main.game.mining.history.SelfGameMiningHistoryViewHolder
import com.rendalia.tianmi.main.letter.redenvelope.RedEnvelopeViewHolder
import com.rendalia.tianmi.main.home.discover.DiscoverViewHolder
import com.rendalia.tianmi.main.home.exposureCard.ExposureCardViewHolder
import com.rendalia.tianmi.main.shouhu.SHMyListTopViewHolder
import com.rendalia.tianmi.main.shouhu.SHMyListViewHolder
import com.rendalia.tianmi.triple.room.dialogs.TpApplyDialogListFragment
import com.rendalia.tianmi.triple.room.block.TpKickListFragment
import com.rendalia.tianmi.triple.room.block.TpMuteListFragment
import com.rendalia.tianmi.triple.room.TpQueueView

// 定义一些 item 类型，用于区分 item 在 normal data set 里表现的形式
object ItemType {
    /**
     * Reads the counter and bumps it before storing, so each call yields a new id. With the
     * counter at 5, the provider is stored under 5, 5 is returned and the counter becomes 6.
     */
    internal fun register(provider: PagedViewHolderProvider): Int {
        val idx = Paging2.itemTypeProvider
        Paging2.itemTypeProvider = idx + 1
        Paging2.itemTypeToViewHolderProvider.put(idx, provider)
        return idx
    }

    // 好友界面类型
    val bestFriend:Int = register(CloseFriendViewHolder.Provider()) // 最佳CP
    val redEnvelope:Int = register(RedEnvelopeViewHolder.Provider()) // 红包
    val bestFriendText1:Int = register(BestFriendText1ViewHolder.Provider()) // 普通文本 1
    val bestFriendText2:Int = register(BestFriendText2ViewHolder.Provider()) // 普通文本 2
    val bestFriendZp:Int = register(BestFriendZPViewHolder.Provider()) // 最佳CP
    val bestFriendRank:Int = register(BestFriendRankViewHolder.Provider()) // 日榜，周榜，月榜文本
    val bestFriendRankEmpty:Int = register(BestFriendRankEmptyViewHolder.Provider()) // 当前没有排行榜数据

    val gameMiningHistory:Int = register(GameMiningHistoryViewHolder.Provider()) // 今日战报最近几条记录
    val gameSelfMiningHistory:Int = register(SelfGameMiningHistoryViewHolder.Provider()) // 自己今日战报最近几条记录

    // 守护
    val shItem:Int by lazy {
        register(SHMyListViewHolder.Provider())
    }
    val shItemTop:Int by lazy {
        register(SHMyListTopViewHolder.Provider())
    }

    // 发现
    val discoverVideo:Int by lazy {
        register(DiscoverViewHolder.Provider())
    }

    /**
     * unknown and exposureCard each register their own ExposureCardViewHolder provider, so they
     * resolve to two different ids backed by the same holder type.
     */
    val unknown: Int by lazy {
        register(ExposureCardViewHolder.Provider())
    }

    val exposureCard: Int by lazy {
        register(ExposureCardViewHolder.Provider())
    }

    val tpRoomOnlineMembers:Int by lazy {
        register(TpQueueView.SimpleOnlineMembersViewHolder.Provider())
    }

    val tpRoomApplyMembers:Int by lazy {
        register(TpApplyDialogListFragment.ApplyMembersViewHolder.Provider())
    }

    val tpRoomKickedMembers:Int by lazy {
        register(TpKickListFragment.KickListViewHolder.Provider())
    }

    val tpRoomMutedMembers:Int by lazy {
        register(TpMuteListFragment.MuteListViewHolder.Provider())
    }
}
