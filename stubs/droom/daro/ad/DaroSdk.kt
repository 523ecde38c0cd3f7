// Stands in for the maker's bidder SDK (droom.daro.ad.DaroSdk), which can't be had here; it keeps
// the app key it was started with.
package droom.daro.ad

object DaroSdk {
    @Volatile
    var appKey: String? = null
        private set

    fun init(appKey: String) {
        this.appKey = appKey
    }
}
