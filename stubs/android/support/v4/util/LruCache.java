// Stand-in for the old support library's LruCache, which the job queue (com.birbit 2.0.1) still
// names and which no served package holds: the framework's LruCache under the old name.
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
