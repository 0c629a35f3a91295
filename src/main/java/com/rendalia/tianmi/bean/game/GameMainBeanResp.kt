/*
 * Fixes the payload type to a list of GameMainBean, so it survives type erasure.
 */
package com.rendalia.tianmi.bean.game

import com.rendalia.tianmi.basic.BaseResponseBean

class GameMainBeanResp : BaseResponseBean<List<GameMainBean>>()
