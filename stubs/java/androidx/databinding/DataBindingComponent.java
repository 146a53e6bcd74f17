/*
 * Stand-in for the DataBindingComponent interface that the data binding compiler generates. The
 * app's binding adapters are all static, so it declares no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
