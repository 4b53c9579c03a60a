package androidx.databinding;

/**
 * Normally generated into the app by the data-binding compiler: DataBindingUtil creates it in its
 * static initialiser. It hands on to the app's mapper, which collects the login module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new io.jalrivik.pos.DataBinderMapperImpl());
    }
}
