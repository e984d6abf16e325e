// Stands in for the consent SDK's Google consent-mode values (net.consentmanager.sdk): the purposes
// and whether each is granted.
package net.consentmanager.sdk.consentlayer.model.valueObjects

enum class ConsentType { ANALYTICS_STORAGE, AD_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

enum class ConsentStatus { GRANTED, DENIED }
