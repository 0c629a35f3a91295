package com.rendalia.tianmi.bean.circle

import java.io.Serializable

/**
 * An item of the dynamic message list; no caller reads its members yet.
 */
class DynamicMessageDto : Serializable
