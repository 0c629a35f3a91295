/*
 * Subclass of BaseResponseBean whose payload type is fixed to ImageInfoV2.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class RespImageInfoV2OrNull : BaseResponseBean<ImageInfoV2>()
