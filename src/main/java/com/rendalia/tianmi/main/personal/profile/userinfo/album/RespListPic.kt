package com.rendalia.tianmi.main.personal.profile.userinfo.album

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Reply of member/headImageList: a list of album pictures.
 */
class RespListPic : BaseResponseBean<List<Pic>>()
