package androidx.databinding;

// The per-app mapper that the data-binding build would generate: DataBindingUtil loads it by this
// name and asks the app's mapper (and, through it, the library's) for each layout's binding.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Registers the app's mapper so its layouts resolve through this merged mapper.
     */
    DataBinderMapperImpl() {
        addMapper(new com.gartavio.android.DataBinderMapperImpl());
    }
}
