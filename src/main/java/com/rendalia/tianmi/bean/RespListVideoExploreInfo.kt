/*
 * Subclass of BaseResponseBean whose payload is a list of VideoExploreInfo.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListVideoExploreInfo : BaseResponseBean<List<VideoExploreInfo>>() {
}
