/*
 * Subclasses FileProvider and adds no behaviour of its own.
 */
package com.solvodex.app

import androidx.core.content.FileProvider

class SolvodexFileProvider : FileProvider()
