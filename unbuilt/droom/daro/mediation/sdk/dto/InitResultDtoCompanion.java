/*
 * Supplies the KSerializer for ServerInitResultDto by returning the shared
 * ServerInitResultDtoSerializer.INSTANCE on every call.
 */
package droom.daro.mediation.sdk.dto;

import droom.daro.core.event.ServerInitResultDto;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class InitResultDtoCompanion {
    @NotNull
    public final KSerializer<ServerInitResultDto> serializer() {
        return ServerInitResultDtoSerializer.INSTANCE;
    }
}
