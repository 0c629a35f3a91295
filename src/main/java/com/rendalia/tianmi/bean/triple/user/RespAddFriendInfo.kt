/*
 * Types a BaseResponseBean whose payload is one AddFriendInfo.
 */
package com.rendalia.tianmi.bean.triple.user

import com.rendalia.tianmi.basic.BaseResponseBean

class RespAddFriendInfo : BaseResponseBean<AddFriendInfo>()
