/*
 * Fixes the payload type to an ArrayList of VideoBean, so it survives type erasure.
 */
package com.rendalia.tianmi.bean.conversation

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListVideoBean : BaseResponseBean<ArrayList<VideoBean>>()
