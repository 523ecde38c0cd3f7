package droom.daro.mediation.sdk.resources

import droom.daro.mediation.sdk.info.ResourceIdProvider
import droom.daro.mediation.sdk.info.ProviderHolder
import droom.daro.mediation.sdk.viewids.NativeAdResourceIds

/**
 * The ids of the library's views, layouts and drawables that the light popup uses. Daro.init sets
 * them; the value is the one ProviderHolder.provider holds.
 */
object ResourceProvider {
    var resources: ResourceIdProvider?
        get() = ProviderHolder.provider
        set(value) {
            ProviderHolder.provider = value
        }
}

val DaroAResources: ResourceIdProvider get() = NativeAdResourceIds.INSTANCE

val DaroMResources: ResourceIdProvider get() = NativeAdResourceIds.INSTANCE
