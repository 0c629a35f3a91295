package com.rendalia.tianmi.bean.live.pk

import java.io.Serializable

/**
 * The PK start/result info of a live message; no caller reads its members yet.
 */
class PkResultInfo : Serializable
