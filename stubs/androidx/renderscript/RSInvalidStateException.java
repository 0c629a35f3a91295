// Stand-in for the RenderScript support library's RSInvalidStateException (the library is not on
// Maven): thrown when a RenderScript object is used in an invalid state.
package androidx.renderscript;

public class RSInvalidStateException extends RuntimeException {

    public RSInvalidStateException(String message) {
        super(message);
    }
}
