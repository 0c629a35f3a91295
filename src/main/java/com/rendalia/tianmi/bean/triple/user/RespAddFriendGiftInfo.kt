/*
 * Types a BaseResponseBean whose payload is one AddFriendGiftInfo.
 */
package com.rendalia.tianmi.bean.triple.user

import com.rendalia.tianmi.basic.BaseResponseBean

class RespAddFriendGiftInfo : BaseResponseBean<AddFriendGiftInfo>()
