/*
 * Holds four nullable private fields and a constructor string. yyyyyq prints two lines through abc
 * and then sets sbxm. In the companion, azz returns a constant string and www prints one line.
 */
package com.rendalia.tianmi.tools

class ShenHeFileMD5(private var abcd: String? = null) {


    private var lalala: Boolean? = null

    private var czx: Int? = null

    private var sdakl: String? = null

    private var sbxm : String? = null

    fun yyyyyq() {
        abc()
        sbxm = "sbxmsbxmsbxm"
    }

    fun abc() {
        println("aaaaaaaaaaaaaaaaaaaaaaaa")
        println("bbbbbbbbbbbbbbbbbbbbbbbb")
    }

    private fun xxx(k  :Int) : Boolean {
        return false
    }

    companion object {

        fun azz() : String{
            return "123"
        }

        fun www() {
            println("ccc")
        }
    }

}
