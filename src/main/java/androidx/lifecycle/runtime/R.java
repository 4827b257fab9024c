package androidx.lifecycle.runtime;

/** Outer class of this library's resource classes, which stand beside it as R$id. */
public final class R {
}
