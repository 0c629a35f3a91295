/*
 * Response type whose BaseResponseBean type parameter is a list of SVipTodayRewardBean entries.
 */
package com.rendalia.tianmi.bean.vips

import com.rendalia.tianmi.basic.BaseResponseBean

class SVipTodayRewardBeanListResp : BaseResponseBean<List<SVipTodayRewardBean>>()
