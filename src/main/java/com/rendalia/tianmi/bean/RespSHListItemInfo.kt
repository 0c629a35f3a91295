/*
 * Subclass of BaseResponseBean whose payload is a list of SHListItemInfo.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class RespSHListItemInfo : BaseResponseBean<List<SHListItemInfo>>() {
}
