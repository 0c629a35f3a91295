package com.rendalia.tianmi.bean.live.fans

import java.io.Serializable

/**
 * A reply of the fans group api; no caller reads its members yet.
 */
class FansUserBean : Serializable
