package androidx.databinding;

/**
 * The data binding compiler writes this interface into every app (databinding-runtime's AAR leaves it out);
 * the app's binding adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
