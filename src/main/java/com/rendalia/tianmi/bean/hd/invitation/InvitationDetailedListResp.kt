/*
 * Fixes the payload type to a list of InvitationDetailedBean, so it survives type erasure.
 */
package com.rendalia.tianmi.bean.hd.invitation

import com.rendalia.tianmi.basic.BaseResponseBean

class InvitationDetailedListResp : BaseResponseBean<List<InvitationDetailedBean>>()
