// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by Maven).
package androidx.databinding;

public interface DataBindingComponent {
}
