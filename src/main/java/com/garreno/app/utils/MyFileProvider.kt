/*
 * Empty FileProvider subclass; all behavior comes from the library class.
 */
package com.garreno.app.utils

import androidx.core.content.FileProvider

class MyFileProvider : FileProvider()
