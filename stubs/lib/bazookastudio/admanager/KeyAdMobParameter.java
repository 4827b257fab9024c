// Replacement for the ad library's AdMob key holder (the library is not served).
package lib.bazookastudio.admanager;

public class KeyAdMobParameter {
    private String KEY_ADMOB_BANNER;
    private String KEY_ADMOB_FULL;
    private String KEY_ADMOB_ADVANCED;
    private String KEY_ADMOB_REWARD;
    private String KEY_ADMOB_OPEN_ADS;

    public String getKEY_ADMOB_BANNER() { return KEY_ADMOB_BANNER; }
    public void setKEY_ADMOB_BANNER(String key) { KEY_ADMOB_BANNER = key; }
    public String getKEY_ADMOB_FULL() { return KEY_ADMOB_FULL; }
    public void setKEY_ADMOB_FULL(String key) { KEY_ADMOB_FULL = key; }
    public String getKEY_ADMOB_ADVANCED() { return KEY_ADMOB_ADVANCED; }
    public void setKEY_ADMOB_ADVANCED(String key) { KEY_ADMOB_ADVANCED = key; }
    public String getKEY_ADMOB_REWARD() { return KEY_ADMOB_REWARD; }
    public void setKEY_ADMOB_REWARD(String key) { KEY_ADMOB_REWARD = key; }
    public String getKEY_ADMOB_OPEN_ADS() { return KEY_ADMOB_OPEN_ADS; }
    public void setKEY_ADMOB_OPEN_ADS(String key) { KEY_ADMOB_OPEN_ADS = key; }
}
