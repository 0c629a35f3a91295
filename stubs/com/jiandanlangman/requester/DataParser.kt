// Stand-in for com.jiandanlangman.requester.DataParser of the request library (not served): turns a
// response body into the class a request asked for; set once with Requester.setDataParser.
package com.jiandanlangman.requester

interface DataParser {

    /**
     * Runs on a network thread. Throwing marks the response PARSE_DATA_ERROR.
     */
    fun <T : Any> parseData(json: String, clazz: Class<T>): T
}
