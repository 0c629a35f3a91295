package com.rendalia.tianmi.bean.live.pk

/**
 * The anchor's PK settings; 0 allows random PK / PK invitations from friends, 1 refuses them.
 */
data class PkConfigBean(
    val randomPk: Int = 0,
    val invitationPk: Int = 0,
)
