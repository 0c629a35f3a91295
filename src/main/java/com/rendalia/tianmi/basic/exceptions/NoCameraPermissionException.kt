package com.rendalia.tianmi.basic.exceptions

/**
 * Reported when the camera is started while the camera permission is not granted.
 */
class NoCameraPermissionException : RuntimeException("camera permission not granted")
