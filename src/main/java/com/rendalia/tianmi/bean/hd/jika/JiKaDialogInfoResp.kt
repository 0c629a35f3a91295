/*
 * Fixes BaseResponseBean's type parameter to JiKaDialogInfo as a concrete, non-generic class.
 */
package com.rendalia.tianmi.bean.hd.jika

import com.rendalia.tianmi.basic.BaseResponseBean

class JiKaDialogInfoResp : BaseResponseBean<JiKaDialogInfo>()
