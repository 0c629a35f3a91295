package com.rendalia.tianmi.bean

import java.io.Serializable

/**
 * Reply of the red packet receive/detail requests; no caller reads its members yet.
 */
class RedEnvelopeDetailInfo : Serializable
