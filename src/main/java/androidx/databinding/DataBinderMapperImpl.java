/*
 * The constructor adds a single mapper, the app module's, and every binding lookup passes through
 * it.
 */
package androidx.databinding;

/** The mapper DataBindingUtil loads: the app module's mapper and, through it, its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torvirex.fileexplorer.DataBinderMapperImpl());
    }
}
