// Replacement for the ad library's Facebook key holder (the library is not served).
package lib.bazookastudio.admanager;

public class KeyFacebookParameter {
    private String KEY_FACEBOOK_BANNER;
    private String KEY_FACEBOOK_FULL;
    private String KEY_FACEBOOK_ADVANCED;
    private String KEY_FACEBOOK_REWARD;
    private String KEY_FACEBOOK_BANNER_NATIVE;

    public String getKEY_FACEBOOK_BANNER() { return KEY_FACEBOOK_BANNER; }
    public void setKEY_FACEBOOK_BANNER(String key) { KEY_FACEBOOK_BANNER = key; }
    public String getKEY_FACEBOOK_FULL() { return KEY_FACEBOOK_FULL; }
    public void setKEY_FACEBOOK_FULL(String key) { KEY_FACEBOOK_FULL = key; }
    public String getKEY_FACEBOOK_ADVANCED() { return KEY_FACEBOOK_ADVANCED; }
    public void setKEY_FACEBOOK_ADVANCED(String key) { KEY_FACEBOOK_ADVANCED = key; }
    public String getKEY_FACEBOOK_REWARD() { return KEY_FACEBOOK_REWARD; }
    public void setKEY_FACEBOOK_REWARD(String key) { KEY_FACEBOOK_REWARD = key; }
    public String getKEY_FACEBOOK_BANNER_NATIVE() { return KEY_FACEBOOK_BANNER_NATIVE; }
    public void setKEY_FACEBOOK_BANNER_NATIVE(String key) { KEY_FACEBOOK_BANNER_NATIVE = key; }
}
