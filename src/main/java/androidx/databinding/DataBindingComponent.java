package androidx.databinding;

// The per-app component interface that the data-binding build would generate. The app declares no
// instance binding adapters, so it has no members.
public interface DataBindingComponent {
}
