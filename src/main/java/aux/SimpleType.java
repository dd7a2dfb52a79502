/*
 * Declares generic operations that take Provider or Mapper callbacks and wrap results in types
 * such as Single, Flowable, MapStream or BlockingMap; implementations decide when and how those
 * callbacks run.
 */
package aux;

public interface SimpleType {

    <T> Single<T> lazy(Provider<? extends T> p);

    <K,V> MapStream<K,V> toMap(Mapper<? super K, ? extends V> mapper);

    <T> T blockingGet(Provider<? extends T> supplier);

    <K,V> BlockingMap<K,V> toBlockingMap();

    <K,V> GroupedStream<K,V> groupBy(Mapper<? super K, ? extends V> mapper);

    <T> Flowable<T> flowable(Provider<? extends T> callableOfProvider);

    <T> Flowable<T> conditional(Provider<? extends T> condition, Mapper<? super Boolean, ? extends T> trueMapper, Mapper<? super T, Void> onFalse);

    <T> Flowable<T> orDefault(Provider<? extends T> condition, T defaultValue);
}
