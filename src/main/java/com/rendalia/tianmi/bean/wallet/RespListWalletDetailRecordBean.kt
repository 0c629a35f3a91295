/*
 * Fixes the payload type to List<WalletDetailRecordBean> so it survives type erasure.
 */
package com.rendalia.tianmi.bean.wallet

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListWalletDetailRecordBean : BaseResponseBean<List<WalletDetailRecordBean>>()
