package droom.daro.example

import droom.daro.SDKConfig
import droom.daro.TestHost
import droom.daro.a.Daro
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroBannerSize
import droom.daro.core.model.DaroViewAd
import droom.daro.loader.DaroBannerAdLoader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's example: the host app (DARO_APP_KEY in src/test/AndroidManifest.xml) starts the
 * library and loads a banner. Run it with `mvn -B test -Dtest=ReadmeExample`.
 */
@RunWith(RobolectricTestRunner::class)
class ReadmeExample {
    @Test
    fun initAndLoadBanner() {
        val app = TestHost.app
        Daro.init(app, SDKConfig())

        // An encrypted "du" ad-unit key made for the app key: AdMob id ca-app-pub-1234567890/4242.
        val key = TestHost.duKey(TestHost.FLAG_ADMOB, appLovinHex = "0000000000000000")
        var result: String? = null
        DaroBannerAdLoader(app, DaroBannerAdUnit(key, DaroBannerSize.BANNER)).apply {
            setListener(object : DaroAdLoadListener<DaroViewAd> {
                override fun onAdLoadSuccess(ad: DaroViewAd, adInfo: DaroAdInfo) {
                    result = "Banner loaded: ${ad.getView().javaClass.simpleName} from ${adInfo.adNetwork}"
                }

                override fun onAdLoadFail(err: DaroAdLoadError) {
                    result = result ?: "Banner failed: ${err.code} ${err.message}"
                }
            })
            load()
        }
        TestHost.waitUntil { result != null }
        println(result)
    }
}
