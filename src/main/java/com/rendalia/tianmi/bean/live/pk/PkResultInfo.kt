package com.rendalia.tianmi.bean.live.pk

import com.rendalia.tianmi.bean.live.RoomContributionUserBean
import java.io.Serializable

/**
 * The PK start/result info of a live message: the MVP of the round, shown by PkMVPLayout.
 */
class PkResultInfo(val mvpUserInfo: RoomContributionUserBean? = null) : Serializable
