// Replacement for mylibsutil's OnAdsListener (the library is not served): callers override the
// callbacks they need.
package mylibsutil.myinterface;

public abstract class OnAdsListener {
    public void OnLoaded(AdNetworks network) {
    }

    public void OnLoadFail() {
    }

    public void OnDisplayed() {
    }

    public void OnCloseAds() {
    }
}
