package com.rendalia.tianmi.bean.wallet

import java.io.Serializable

/**
 * The exchange products reply; no caller reads its members yet.
 */
class ExchangeListBean : Serializable
