package com.rendalia.tianmi.bean

import java.io.Serializable

/**
 * Reply of room/page; no caller reads its members yet.
 */
class HomeLiveRoomListInfo : Serializable
