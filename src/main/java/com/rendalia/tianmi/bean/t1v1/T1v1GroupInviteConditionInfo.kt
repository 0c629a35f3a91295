package com.rendalia.tianmi.bean.t1v1

import java.io.Serializable

/**
 * Reply of the group invite condition api: [nicePageFlag] 1 shows the "best" tab of the home.
 */
data class T1v1GroupInviteConditionInfo(
    val nicePageFlag: Int? = null,
) : Serializable
