/*
 * Immutable state of the friends page, where list gives the row order as string keys and data maps
 * each key to its bean. A key with no entry in data has no bean to show, and every field has a
 * default, so MakeFriendsState() is an empty first page.
 */
package com.rendalia.tianmi.main.makefriends.viewmodels

import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.bean.VGirlInfo
import com.rendalia.tianmi.bean.personal.BannerBean

/**
 * 交友页面
 * @param page 当前页数
 * @param list 列表索引
 * @param data 列表对应的内容
 * @param banner 广告页数据
 */
data class MakeFriendsState(
    val page: Int = 1,
    val list: List<String> = emptyList(),
    val data: Map<String, HomeFriendsBean> = emptyMap(),
    val banner: List<BannerBean> = emptyList(),
    val vGirl: VGirlInfo? = null,
    val lastMemberId: Int? = null,
) {
    /**
     * Fixed string ids for rows that carry no HomeFriendsBean.
     */
    companion object {
        const val ID_BANNER = "banner"
        const val ID_V_GIRL = "id_v_girl"
        const val ID_MFRIENFS_TOP_BOY_SEE_GIRL = "id_top_boy"
        const val ID_MFRIENFS_TOP_GIRL_SEE_BOY = "id_top_girl"
        const val ID_LOCATION_PERMISSION = "locP"
        const val ID_TOP_1PX = "id_top_1px"
        const val ID_QT = "id_qt"
        const val ID_UI_RETRY_MORE = "retryLoadMore"
    }
}
