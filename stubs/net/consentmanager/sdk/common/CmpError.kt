// Stands in for the consent SDK's CmpError (net.consentmanager.sdk): kinds of consent-layer failure.
package net.consentmanager.sdk.common

enum class CmpError { NetworkError, TimeoutError, ConsentReadWriteError, ConsentLayerError }
