package com.bramerel.prettymakeup.beautyapp.makeover.common.entity

/**
 * The server's answer to a reported subscription: grace period flag and expiry (ms).
 */
class ReportSubsResult {
    val inGracePeriod: Boolean
    val expireTimeMs: Long

    constructor(inGracePeriod: Boolean, expireTimeMs: Long) {
        this.inGracePeriod = inGracePeriod
        this.expireTimeMs = expireTimeMs
    }
}
