/*
 * Passes a phone number, prefixed with a fixed salt, through Util.md5 and lowercases the result.
 */
package com.rendalia.tianmi.tools.encrypted

import com.rendalia.tianmi.tools.Util

object EncryptUtil {

    fun encryptPhone(phone : String): String {
        return Util.md5("PHONE_SALT_PLACEHOLDER" + phone).lowercase()
    }
}
