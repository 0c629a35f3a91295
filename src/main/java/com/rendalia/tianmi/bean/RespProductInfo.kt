/*
 * Subclass of BaseResponseBean whose payload type is fixed to ProductInfo.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class RespProductInfo: BaseResponseBean<ProductInfo>()
