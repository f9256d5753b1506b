/*
 * Glide module that prepends SimpleNamedElement as a loader from String models to InputStream
 * data, so Glide tries it before its built-in String loaders.
 */
package com.garreno.app.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import loaders.SimpleNamedElement

class MyGlideModule : AppGlideModule() {
  override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    registry.prepend(String::class.java, InputStream::class.java, SimpleNamedElement())
  }
}
