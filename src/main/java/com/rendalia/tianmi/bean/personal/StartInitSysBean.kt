/*
 * Holds the startup reply; the nested SysAccountConfig carries its config as a single string.
 */
package com.rendalia.tianmi.bean.personal

/**
 * Startup data: the latest app version, the pure (review) mode flag and the account config, whose
 * JSON is carried in sysAccountConfig.aseSignature.
 */
data class StartInitSysBean(
    val versionInfoDto: VersionInfoBean? = null,
    val pureBagFlag: Int = 0,
    val sysAccountConfig: SysAccountConfig? = null,
) {
    /**
     * Both sysAccountConfig and aseSignature are nullable, so reaching the config string needs two
     * null checks.
     */
    data class SysAccountConfig(
        val aseSignature: String? = null,
    )
}
