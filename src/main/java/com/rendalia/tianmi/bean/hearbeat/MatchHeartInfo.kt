package com.rendalia.tianmi.bean.hearbeat

import java.io.Serializable

/**
 * The match state of a heartbeat; no caller reads its members yet.
 */
class MatchHeartInfo : Serializable
