package droom.daro.mediation.sdk.store

import android.content.Context
import droom.daro.core.data.network.model.MediationWeightsDto
import droom.daro.mediation.sdk.util.JsonHolder

/**
 * Keeps the fee rate and the mediation weights of the last init response in the app's preferences.
 */
internal class MediationStore(context: Context) {
    private val preferences = context.getSharedPreferences("daro_mediation_store", Context.MODE_PRIVATE)

    fun saveFeeRate(feeRate: Float) {
        preferences.edit().putFloat(KEY_FEE_RATE, feeRate).apply()
    }

    /**
     * The cache's default fee rate of 0.2 until a fee rate is saved.
     */
    fun loadFeeRate(): Float = preferences.getFloat(KEY_FEE_RATE, 0.2f)

    /**
     * Null weights remove the saved ones.
     */
    fun saveMediationWeights(weights: MediationWeightsDto?) {
        val editor = preferences.edit()
        if (weights == null) {
            editor.remove(KEY_WEIGHTS)
        } else {
            editor.putString(KEY_WEIGHTS, JsonHolder.json.encodeToString(weights))
        }
        editor.apply()
    }

    fun loadMediationWeights(): MediationWeightsDto? =
        preferences.getString(KEY_WEIGHTS, null)?.let { JsonHolder.json.decodeFromString<MediationWeightsDto>(it) }

    private companion object {
        const val KEY_FEE_RATE = "fee_rate"
        const val KEY_WEIGHTS = "mediation_weights"
    }
}
