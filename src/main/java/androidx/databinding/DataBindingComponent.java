package androidx.databinding;

/** The app declares no binding adapters that need instances, so the component has no getters. */
public interface DataBindingComponent {
}
