// Replacement for mylibsutil's IDoBackGround (the library is not served).
package mylibsutil.myinterface;

public interface IDoBackGround {
    /** Runs off the main thread. */
    void onDoBackGround(boolean isCancelled);

    /** Runs on the main thread once the background part has returned. */
    void onCompleted();
}
