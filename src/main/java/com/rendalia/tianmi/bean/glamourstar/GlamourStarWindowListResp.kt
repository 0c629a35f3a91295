/*
 * Fixes the payload type to a list of float window messages, so it survives type erasure.
 */
package com.rendalia.tianmi.bean.glamourstar

import com.rendalia.tianmi.basic.BaseResponseBean

class GlamourStarWindowListResp : BaseResponseBean<List<GlamourStarWindowBean>>()
