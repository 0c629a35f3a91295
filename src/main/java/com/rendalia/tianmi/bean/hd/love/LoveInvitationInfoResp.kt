/*
 * Response wrapper whose payload type is LoveInvitationInfo, built on BaseResponseBean.
 */
package com.rendalia.tianmi.bean.hd.love

import com.rendalia.tianmi.basic.BaseResponseBean

class LoveInvitationInfoResp: BaseResponseBean<LoveInvitationInfo>()
