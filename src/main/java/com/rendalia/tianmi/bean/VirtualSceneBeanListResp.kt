/*
 * Subclasses BaseResponseBean so that its payload type is fixed as a list of VirtualSceneBean
 * entries.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class VirtualSceneBeanListResp : BaseResponseBean<List<VirtualSceneBean>>()
