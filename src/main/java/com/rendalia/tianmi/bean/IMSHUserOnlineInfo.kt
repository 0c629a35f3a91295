package com.rendalia.tianmi.bean

/**
 * IM会话界面男用户顶部提示
 */
class IMSHUserOnlineInfo(
        val contentText: String?, //提示语
        val backgroundUrl: String?, //“刚刚在线”背景框图标

        val remindShowTime: Long?, //展示时间
        val serverTime: Long?, //服务器时间戳
)
