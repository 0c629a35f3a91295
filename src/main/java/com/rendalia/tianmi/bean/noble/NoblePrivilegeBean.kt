package com.rendalia.tianmi.bean.noble

import java.io.Serializable

/**
 * The privileges of a noble level; no caller reads its members yet.
 */
class NoblePrivilegeBean : Serializable
