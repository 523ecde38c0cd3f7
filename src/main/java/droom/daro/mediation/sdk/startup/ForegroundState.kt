package droom.daro.mediation.sdk.startup

/**
 * Whether the app is in the foreground, as ForegroundObserver tracks it.
 */
enum class ForegroundState {
    FOREGROUND,
    BACKGROUND,
}
