package com.rendalia.tianmi.bean

import java.io.Serializable

/**
 * The ucAccount part of the account config; no caller reads its members yet.
 */
class AccountInfoBean : Serializable
