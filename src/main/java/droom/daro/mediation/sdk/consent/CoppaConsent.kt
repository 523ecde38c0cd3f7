package droom.daro.mediation.sdk.consent

/**
 * The COPPA status set through Daro.setCoppa; start-up applies one set before init.
 */
typealias CoppaConsent = CoppaStatusHolder
