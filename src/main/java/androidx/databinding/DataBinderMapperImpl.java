package androidx.databinding;

/**
 * The app's mapper, the one DataBindingUtil asks: the module's own mapper, which brings in the
 * mappers of its libraries through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solvodex.app.DataBinderMapperImpl());
    }
}
