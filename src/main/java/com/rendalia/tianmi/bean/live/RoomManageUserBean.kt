package com.rendalia.tianmi.bean.live

import com.rendalia.tianmi.bean.personal.BlackListBean

/**
 * A room manager: the same room user shape as a blacklisted user.
 */
typealias RoomManageUserBean = BlackListBean.ContentBean
