/*
 * Fixes the payload type to a list of CloseFriendInfo so it survives type erasure.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListCloseFriendInfo : BaseResponseBean<List<CloseFriendInfo>>()
