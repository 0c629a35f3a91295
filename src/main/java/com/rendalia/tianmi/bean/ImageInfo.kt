package com.rendalia.tianmi.bean

import java.io.Serializable

/**
 * An item of game/loveHome/myRuleList; no caller reads its members yet.
 */
class ImageInfo : Serializable
