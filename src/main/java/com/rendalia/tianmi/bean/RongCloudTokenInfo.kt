package com.rendalia.tianmi.bean

import java.io.Serializable

/**
 * Reply of member/getRongCloudToken; no caller reads its members yet.
 */
class RongCloudTokenInfo : Serializable
