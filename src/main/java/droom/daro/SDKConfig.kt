package droom.daro

/**
 * Settings handed to Daro.init. Test device ids go to the mediation SDKs; setAppMuted is applied
 * once they are initialized.
 */
data class SDKConfig(
    val testDeviceAdvertisingIds: List<String> = emptyList(),
    val setAppMuted: Boolean = false,
)
