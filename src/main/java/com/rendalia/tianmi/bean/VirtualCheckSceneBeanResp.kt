/*
 * Subclasses BaseResponseBean with a VirtualCheckSceneBean type argument, so the payload type is
 * fixed in a concrete class.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class VirtualCheckSceneBeanResp : BaseResponseBean<VirtualCheckSceneBean>()
