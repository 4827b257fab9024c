// Replacement for mylibsutil's AdNetworks (the library is not served).
package mylibsutil.myinterface;

public enum AdNetworks {
    ADMOB, FACEBOOK
}
