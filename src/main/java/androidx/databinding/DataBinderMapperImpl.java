package androidx.databinding;

/**
 * The data binding compiler writes this class into every app; DataBindingUtil (databinding-runtime)
 * instantiates it by this exact name. It holds the app's mapper, which brings in base_module's and
 * databinding-adapters' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.sysalio.mobclient.DataBinderMapperImpl());
    }
}
