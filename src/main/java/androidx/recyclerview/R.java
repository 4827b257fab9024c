package androidx.recyclerview;

/** Outer class of this library's resource classes, which stand beside it as R$attr, R$dimen, R$id, R$styleable. */
public final class R {
}
