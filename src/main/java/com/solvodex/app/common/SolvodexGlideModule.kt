package com.solvodex.app.common

import com.bumptech.glide.module.AppGlideModule

/**
 * Adds nothing; all behaviour comes from AppGlideModule.
 */
class SolvodexGlideModule : AppGlideModule()
