package androidx.databinding;

/**
 * Normally generated into the app by the data-binding compiler. Empty: the app declares no
 * instance binding adapters.
 */
public interface DataBindingComponent {
}
