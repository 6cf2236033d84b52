package android.databinding;

/**
 * The app's binding component. No binding adapter here is an instance method, so it declares no
 * getters; the bindings only pass it through.
 */
public interface DataBindingComponent {
}
