/*
 * Defines the platform name that UIComponent compares, ignoring case, against its
 * excluded-platform entries.
 */
package br.com.alvebex.midenex.data.remote.dto

const val ANDROID_PLATFORM = "Android"
