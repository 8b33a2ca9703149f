package androidx.databinding;

/**
 * The data-binding compiler writes this interface into each app, with a getter for each class of
 * instance binding adapters; this app has none, so it is empty.
 */
public interface DataBindingComponent {
}
