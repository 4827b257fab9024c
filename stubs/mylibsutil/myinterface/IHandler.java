// Replacement for mylibsutil's IHandler (the library is not served): work run on the main thread.
package mylibsutil.myinterface;

public interface IHandler {
    void doWork();
}
