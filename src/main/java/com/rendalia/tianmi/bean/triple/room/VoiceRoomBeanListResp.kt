/*
 * Subclasses BaseResponseBean with a list of VoiceRoomBean as its payload type.
 */
package com.rendalia.tianmi.bean.triple.room

import com.rendalia.tianmi.basic.BaseResponseBean

class VoiceRoomBeanListResp: BaseResponseBean<List<VoiceRoomBean>>()
