package com.solvodex.app.common

import com.bumptech.glide.module.AppGlideModule

/**
 * Adds nothing; all behaviour comes from BaseGlideModule.
 */
class SolvodexGlideModule : AppGlideModule()
