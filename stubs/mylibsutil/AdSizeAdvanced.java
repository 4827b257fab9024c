// Stand-in for the mylibsutil ad library's native ad sizes (the library is not served).
package mylibsutil;

public enum AdSizeAdvanced {
    HEIGHT_300DP, HEIGHT_NATIVE_BANNER
}
