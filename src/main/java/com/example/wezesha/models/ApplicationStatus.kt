/*
 * Pairs each status with its string value; DENIED carries "rejected", not "denied".
 */
package com.example.wezesha.models

enum class ApplicationStatus(val value: String) {
    APPROVED("approved"),
    DENIED("rejected"),
    PENDING("pending");
}
