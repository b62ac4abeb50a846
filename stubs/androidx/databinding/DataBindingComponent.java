// Stand-in for the data binding runtime's DataBindingComponent: the per-call holder of binding adapters (the app's bindings use none).
package androidx.databinding;

public interface DataBindingComponent {
}
