package com.rendalia.tianmi.bean.t1v1

import java.io.Serializable

/**
 * A reply of the 1v1 match api; no caller reads its members yet.
 */
class T1v1GroupInviteConditionInfo : Serializable
