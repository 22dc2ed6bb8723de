package androidx.databinding

/**
 * The mapper DataBindingUtil loads, written by hand in place of the data-binding compiler's
 * output: it hands each layout to the app's mapper.
 */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        addMapper(com.prirevan.fssnews.DataBinderMapperImpl())
    }
}
