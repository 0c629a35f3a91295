package com.rendalia.tianmi.bean.login

import java.io.Serializable

/**
 * A reward of the registration / profile awards; no caller reads its members yet.
 */
class RewardBean : Serializable
