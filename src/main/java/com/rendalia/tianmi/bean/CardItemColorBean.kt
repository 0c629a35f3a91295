package com.rendalia.tianmi.bean

import java.io.Serializable

/**
 * An item of PrivateDetailBean.personInfos2; no caller reads its members yet.
 */
class CardItemColorBean : Serializable
