// Stand-in for com.jiandanlangman.requester.ParsedData of the request library (not served): marker
// of the classes a response body is parsed into.
package com.jiandanlangman.requester

interface ParsedData
