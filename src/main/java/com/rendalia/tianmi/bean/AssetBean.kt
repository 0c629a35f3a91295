package com.rendalia.tianmi.bean

import java.io.Serializable

/**
 * An item of version/clientProfileList; no caller reads its members yet.
 */
class AssetBean : Serializable
