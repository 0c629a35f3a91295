/*
 * Kinds of change reported for conversation data, from single entries up to full invalidation.
 */
package com.rendalia.tianmi.sdk.rong.conversation

enum class DataChangeType {
    ADDED, REMOVED, UPDATE, TOP, LABEL_ADDED, LABEL_REMOVED, ALL_DATA_INVALID
}
