package com.rendalia.tianmi.bean.hd.love

import java.io.Serializable

/**
 * A love home level box; no caller reads its members yet.
 */
class LoveLevelBoxBean : Serializable {

    /**
     * The reward of an opened box; no caller reads its members yet.
     */
    class RewardItemBean : Serializable
}
