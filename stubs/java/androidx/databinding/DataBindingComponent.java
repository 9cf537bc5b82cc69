// Stand-in for the androidx.databinding runtime (databinding-runtime is served by no registry): the component type.
package androidx.databinding;

/**
 * Carries binding adapters into a binding. The app registers none, so the default is null.
 */
public interface DataBindingComponent {
}
