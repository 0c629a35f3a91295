package com.rendalia.tianmi.bean.hd.love

import java.io.Serializable

/**
 * A reply of the love home api; no caller reads its members yet.
 */
class LoveHutDetailsBean : Serializable
