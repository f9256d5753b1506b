package br.com.alvebex.clips

/** What ClipsFragment injects for its analytics; the screen records nothing through it yet. */
class ClipsAnalytics
