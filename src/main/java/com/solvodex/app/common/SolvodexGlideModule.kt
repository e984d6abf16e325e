package com.solvodex.app.common

import app.imageloading.BaseGlideModule

/**
 * Adds nothing; all behaviour comes from BaseGlideModule.
 */
class SolvodexGlideModule : BaseGlideModule()
