/*
 * Hashes the whole byte array with MD5 and appends two lowercase hex characters per digest byte to
 * the shared builder.
 */
package com.rendalia.tianmi.tools

import java.security.MessageDigest

/**
 * Appends the lowercase hex MD5 digest of [data] to [sb].
 */
internal class Md5Action(private val data: ByteArray, private val sb: StringBuilder) : () -> Unit {
    override fun invoke() {
        val messageDigest = MessageDigest.getInstance("MD5")
        val hashBytes = messageDigest.digest(data)
        sb.run {
            for (b in hashBytes) {
                // Masking turns the signed byte into 0..255, so -1 becomes "ff" and not
                // "ffffffff".
                val str = Integer.toHexString(0xFF and b.toInt())
                // Values below 16 give one digit, so 0x0a is padded to "0a".
                if (str.length < 2) {
                    append("0")
                }
                append(str)
            }
        }
    }

}
