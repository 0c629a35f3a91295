/*
 * Fixes BaseResponseBean's type parameter to InviteDialogRemindInfo and adds no members.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class InviteDialogRemindInfoResp : BaseResponseBean<InviteDialogRemindInfo>()
