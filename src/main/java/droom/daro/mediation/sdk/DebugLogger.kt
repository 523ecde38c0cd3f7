/*
 * Makes the log package's DebugLogger usable here by its short name.
 */
package droom.daro.mediation.sdk

typealias DebugLogger = droom.daro.mediation.sdk.log.DebugLogger
