package com.rendalia.tianmi.bean

import java.io.Serializable

/**
 * An item of game/loveHome/myHomeList; no caller reads its members yet.
 */
class HDHouseInfo : Serializable
