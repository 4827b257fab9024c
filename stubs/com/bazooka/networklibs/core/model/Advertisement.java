// Replacement for the network library's ad navigation record (the library is not served); the
// remote config JSON and the cache use these field names.
package com.bazooka.networklibs.core.model;

public class Advertisement {
    private boolean adMob;
    private boolean facebook;
    private boolean typeAdFirst;
    private String fbAdsBanner;
    private String fbAdsNative;
    private String fbAdsFull;
    private String fbAdsRewarded;
    private String fbAdsNativeBanner;
    private String listCountryFacebookTarget;
    private String listCountryFbFullLimit;
    private String local;

    public boolean isAdMob() { return adMob; }
    public void setAdMob(boolean adMob) { this.adMob = adMob; }
    public boolean isFacebook() { return facebook; }
    public void setFacebook(boolean facebook) { this.facebook = facebook; }
    public boolean isTypeAdFirst() { return typeAdFirst; }
    public void setTypeAdFirst(boolean typeAdFirst) { this.typeAdFirst = typeAdFirst; }
    public String getFbAdsBanner() { return fbAdsBanner; }
    public void setFbAdsBanner(String v) { fbAdsBanner = v; }
    public String getFbAdsNative() { return fbAdsNative; }
    public void setFbAdsNative(String v) { fbAdsNative = v; }
    public String getFbAdsFull() { return fbAdsFull; }
    public void setFbAdsFull(String v) { fbAdsFull = v; }
    public String getFbAdsRewarded() { return fbAdsRewarded; }
    public void setFbAdsRewarded(String v) { fbAdsRewarded = v; }
    public String getFbAdsNativeBanner() { return fbAdsNativeBanner; }
    public void setFbAdsNativeBanner(String v) { fbAdsNativeBanner = v; }
    public String getListCountryFacebookTarget() { return listCountryFacebookTarget; }
    public void setListCountryFacebookTarget(String v) { listCountryFacebookTarget = v; }
    public String getListCountryFbFullLimit() { return listCountryFbFullLimit; }
    public void setListCountryFbFullLimit(String v) { listCountryFbFullLimit = v; }
    public String getLocal() { return local; }
    public void setLocal(String local) { this.local = local; }
}
