/*
 * Shared lenient Json instance, where polymorphic classes are tagged by the "_type" field.
 */
package droom.daro.mediation.sdk.util

import kotlinx.serialization.json.Json

object JsonHolder {
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        coerceInputValues = true
        classDiscriminator = "_type"
        explicitNulls = false
    }
}
