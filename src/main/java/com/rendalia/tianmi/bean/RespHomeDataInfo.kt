/*
 * Subclass of BaseResponseBean whose payload type is fixed to HomeDataInfo.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class RespHomeDataInfo : BaseResponseBean<HomeDataInfo>()
