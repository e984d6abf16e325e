package app.cmp

/** What a consent-layer URL is built for (CmpUrlBuilder.buildUrl). */
enum class UseCase {
    NORMAL,
    CHECKANDOPEN,
    DRY,
    ACCEPT_REJECT,
    ENABLE_PURPOSES,
    DISABLE_PURPOSES,
    ENABLE_VENDORS,
    DISABLE_VENDORS,
    IMPORT,
}
