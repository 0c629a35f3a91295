// Stand-in for com.jiandanlangman.requester.ErrorCode of the request library (not served): how a
// request ended, carried by every Response.
package com.jiandanlangman.requester

enum class ErrorCode {
    NO_ERROR,

    /** No connection, a timeout or another transport failure. */
    REQUEST_FAILED,

    /** The server was reached but answered with an HTTP error status. */
    CUSTOM_ERROR,

    /** The server answered with an empty body. */
    NO_RESPONSE_DATA,

    /** The DataParser could not turn the body into the requested class. */
    PARSE_DATA_ERROR
}
