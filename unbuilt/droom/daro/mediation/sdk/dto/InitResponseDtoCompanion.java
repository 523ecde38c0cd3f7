/*
 * Supplies the KSerializer for ServerInitResponseDto by returning the shared
 * ServerInitResponseDtoSerializer.INSTANCE on every call.
 */
package droom.daro.mediation.sdk.dto;

import droom.daro.core.event.ServerInitResponseDto;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class InitResponseDtoCompanion {
    @NotNull
    public final KSerializer<ServerInitResponseDto> serializer() {
        return ServerInitResponseDtoSerializer.INSTANCE;
    }
}
