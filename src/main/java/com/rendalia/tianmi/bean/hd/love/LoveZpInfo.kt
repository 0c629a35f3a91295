package com.rendalia.tianmi.bean.hd.love

import java.io.Serializable

/**
 * The love home wheel; no caller reads its members yet.
 */
class LoveZpInfo : Serializable {

    /**
     * The result of a wheel draw; no caller reads its members yet.
     */
    class AngleDataBean : Serializable
}
