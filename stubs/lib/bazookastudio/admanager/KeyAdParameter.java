// Replacement for the ad library's pair of key holders (the library is not served).
package lib.bazookastudio.admanager;

public class KeyAdParameter {
    private final KeyAdMobParameter keyAdMobParameter;
    private final KeyFacebookParameter keyFacebookParameter;

    public KeyAdParameter(KeyAdMobParameter keyAdMobParameter, KeyFacebookParameter keyFacebookParameter) {
        this.keyAdMobParameter = keyAdMobParameter;
        this.keyFacebookParameter = keyFacebookParameter;
    }

    public KeyAdMobParameter getKeyAdMobParameter() { return keyAdMobParameter; }

    public KeyFacebookParameter getKeyFacebookParameter() { return keyFacebookParameter; }
}
