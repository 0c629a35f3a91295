package com.rendalia.tianmi.basic.exceptions

/**
 * Reported when an activity is rebuilt from saved state after its process was reclaimed; the
 * message is the activity's simple name.
 */
class ActivityRecycledToRestore2Exception(activityName: String) : RuntimeException(activityName)
