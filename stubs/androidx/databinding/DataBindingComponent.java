// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime's component
// interface; the app's binding classes only pass it along).
package androidx.databinding;

public interface DataBindingComponent {
}
