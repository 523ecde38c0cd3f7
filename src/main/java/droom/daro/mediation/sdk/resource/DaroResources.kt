package droom.daro.mediation.sdk.resource

import droom.daro.mediation.sdk.info.ResourceIdProvider
import droom.daro.mediation.sdk.resources.ResourceProvider

/**
 * The resources Daro.init set, or null before it.
 */
val DaroResources: ResourceIdProvider? get() = ResourceProvider.resources
