/*
 * Random session ID, fixed for the process after first access.
 */
package droom.daro.mediation.sdk.util

import java.util.UUID

object SessionHolder {
    val sessionId: String = UUID.randomUUID().toString()
}
