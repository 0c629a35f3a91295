/*
 * Fixes BaseResponseBean's type parameter to a list of ChatUpBgBean entries.
 */
package com.rendalia.tianmi.bean.chatup

import com.rendalia.tianmi.basic.BaseResponseBean

class ChatUpBgBeanListResp : BaseResponseBean<List<ChatUpBgBean>>()
