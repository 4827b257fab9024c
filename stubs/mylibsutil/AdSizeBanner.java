// Stand-in for the mylibsutil ad library's banner sizes (the library is not served).
package mylibsutil;

public enum AdSizeBanner {
    HEIGHT_ADAPTIVE_BANNER, HEIGHT_50DP
}
