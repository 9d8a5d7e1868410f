// Stand-in for the data-binding runtime's DataBindingComponent; the app's binding adapters are static, so it holds none.
package android.databinding;

public interface DataBindingComponent {
}
