package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name; it hands the app's layouts to the app's own
 * mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new peldatec.com.translatephoto.DataBinderMapperImpl());
  }
}
