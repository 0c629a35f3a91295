/*
 * Subclass of BaseResponseBean whose payload type is fixed to SHOpenInfo.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class RespSHOpenInfo : BaseResponseBean<SHOpenInfo>()
