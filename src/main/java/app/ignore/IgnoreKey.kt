/*
 * Wraps one string key so it can be used as a FormatKey.
 */
package app.ignore

import time.format.FormatKey

/**
 * Being a data class, keys with equal strings are equal.
 */
data class IgnoreKey(val key: String) : FormatKey
