package com.rendalia.tianmi.bean.circle

import java.io.Serializable

/**
 * A page of [T] items from the dynamic api; no caller reads its members yet.
 */
class PageResult<T> : Serializable
