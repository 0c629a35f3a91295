/*
 * Wraps DataRangerHelper.analytics: a non-empty value goes as a single "value" property, and an
 * empty one sends null properties.
 */
package com.rendalia.tianmi.tools

/**
 * Reports funnel events (login, registration, authentication steps...) to the analytics service;
 * value, when not empty, tells where the event happened.
 */
object AnalyticsHelper {

    fun report(event: String, value: String) {
        DataRangerHelper.analytics(event, if (value.isEmpty()) null else hashMapOf("value" to value))
    }
}
