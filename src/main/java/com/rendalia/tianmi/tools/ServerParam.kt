package com.rendalia.tianmi.tools

/**
 * Switches that the server hands down with the startup config (see AppConfigs).
 */
object ServerParam {
    fun readChatUpV3Enable(): Boolean = AppConfigs.get().chatUpV3Enable
}
