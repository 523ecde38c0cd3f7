/*
 * Lifecycle observer that starts SDK initialization on the first onStart. It launches
 * AsyncInitSdkLambda on the IO dispatcher without waiting for it, then removes itself from the
 * process lifecycle so later starts do nothing.
 */
package droom.daro.mediation.sdk.startup

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import droom.daro.SDKConfig
import droom.daro.mediation.sdk.adapter.MediationAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StartInitObserver(
    private val initializer: MediationAdapter,
    private val application: Application,
    private val key: String,
    private val config: SDKConfig,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        CoroutineScope(Dispatchers.IO).launch {
            AsyncInitSdkLambda(initializer, application, key, config).invoke()
        }
        // Removal targets the process lifecycle, so this observer is only detached if it was added
        // there.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }
}
