package androidx.databinding;

/**
 * The binding component that data binding generates for the app. Every binding adapter of the
 * app is static, so it has no getters.
 */
public interface DataBindingComponent {
}
