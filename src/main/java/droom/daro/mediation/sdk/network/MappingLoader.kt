package droom.daro.mediation.sdk.network

internal object MappingLoader {
    /**
     * The bundled mapping, parsed once: app key prefix → (legacy ad unit id → encrypted key).
     */
    @Suppress("UNCHECKED_CAST")
    val mappings: Map<String, Map<String, String>>
        get() = LazyInstances.instance.value as Map<String, Map<String, String>>
}
