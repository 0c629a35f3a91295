package com.rendalia.tianmi.bean.im

import java.io.Serializable

/**
 * The super fate state reply; no caller reads its members yet.
 */
class SuperFateBean : Serializable
