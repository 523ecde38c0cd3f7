/*
 * Supplies the KSerializer for MediationInitResultDto by returning the shared
 * MediationInitResultDtoSerializer.INSTANCE on every call.
 */
package droom.daro.mediation.sdk.dto;

import droom.daro.core.event.MediationInitResultDto;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MediationInitResultDtoCompanion {
    @NotNull
    public final KSerializer<MediationInitResultDto> serializer() {
        return MediationInitResultDtoSerializer.INSTANCE;
    }
}
