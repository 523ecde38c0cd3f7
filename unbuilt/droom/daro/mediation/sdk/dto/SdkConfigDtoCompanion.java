/*
 * Supplies the KSerializer for ServerSdkConfigDto by returning the shared
 * ServerSdkConfigDtoSerializer.INSTANCE on every call.
 */
package droom.daro.mediation.sdk.dto;

import droom.daro.core.event.ServerSdkConfigDto;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SdkConfigDtoCompanion {
    @NotNull
    public final KSerializer<ServerSdkConfigDto> serializer() {
        return ServerSdkConfigDtoSerializer.INSTANCE;
    }
}
