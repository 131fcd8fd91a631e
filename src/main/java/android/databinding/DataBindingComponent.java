package android.databinding;

/**
 * The component that a data-binding build generates for the app and hands to every binding
 * (runtime 1.3.1 reads it from DataBindingUtil's default component). The app declares no binding
 * adapters that need an instance, so it has no getters.
 */
public interface DataBindingComponent {
}
