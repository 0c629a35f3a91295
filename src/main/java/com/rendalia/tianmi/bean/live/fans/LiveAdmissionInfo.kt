package com.rendalia.tianmi.bean.live.fans

import java.io.Serializable

/**
 * The fans group entrance info of a live message; no caller reads its members yet.
 */
class LiveAdmissionInfo : Serializable
