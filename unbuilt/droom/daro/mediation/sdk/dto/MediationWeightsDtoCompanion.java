/*
 * Supplies the KSerializer for ServerMediationWeightsDto by returning the shared
 * ServerMediationWeightsDtoSerializer.INSTANCE on every call.
 */
package droom.daro.mediation.sdk.dto;

import droom.daro.core.event.ServerMediationWeightsDto;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MediationWeightsDtoCompanion {
    @NotNull
    public final KSerializer<ServerMediationWeightsDto> serializer() {
        return ServerMediationWeightsDtoSerializer.INSTANCE;
    }
}
