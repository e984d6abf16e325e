package app.compose

import app.state.LocalValue
import app.state.localValueOf

/**
 * The default is null, so readers must handle the case where no set is provided.
 */
val interfaces: LocalValue<Set<CompositionRecord>?> = localValueOf<Set<CompositionRecord>?>({ null })
