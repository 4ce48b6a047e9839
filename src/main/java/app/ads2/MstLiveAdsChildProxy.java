/*
 * Binds the MstLiveAdsChild model to a Realm table with four columns: adName, which is the primary
 * key, plus placement, adsKeyword and enable. The nested column-info class resolves each property
 * name to a column key from the schema, and the proxy's accessors read or write the row held in
 * proxyState through those keys. copyOrUpdate and insert move an unmanaged object into the
 * database, and both can find an existing row by its adName. createDetachedCopy goes the other
 * way, building a plain object from a managed one. Proxies get their realm, row and column keys
 * from a thread-local context that is filled just before a proxy is constructed and cleared
 * afterwards.
 */
package app.ads2;

import com.velvatra.mlfilemanager.realm_database.table.MstLiveAdsChild;

import app.ads2.internal.ColumnInfo;
import app.ads2.internal.RealmContext;
import app.ads2.internal.RealmObjectProxy;
import app.ads2.internal.RealmRow;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MstLiveAdsChildProxy extends MstLiveAdsChild implements RealmObjectProxy, MstLiveAdsChildProxyInterface {

    /**
     * Holds the native column key for each of the four persisted properties, so accessors can
     * address cells without looking names up on every call.
     */
    public static final class MstLiveAdsChildColumnInfo extends ColumnInfo {
        public long adNameColumn;
        public long placementColumn;
        public long adsKeywordColumn;
        public long enableColumn;

        public MstLiveAdsChildColumnInfo(OsSchemaInfo schemaInfo) {
            // The count matches the four addColumnDetails calls below.
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MstLiveAdsChild");
            // addColumnDetails finds the named property in the MstLiveAdsChild schema and returns
            // its column key, which is then stored in the matching field.
            this.adNameColumn = addColumnDetails("adName", "adName", objectSchemaInfo);
            this.placementColumn = addColumnDetails("placement", "placement", objectSchemaInfo);
            this.adsKeywordColumn = addColumnDetails("adsKeyword", "adsKeyword", objectSchemaInfo);
            this.enableColumn = addColumnDetails("enable", "enable", objectSchemaInfo);
        }

        /**
         * Copies every column key from src to dst, so a cached column-info instance can be
         * refreshed in place. Both arguments must be MstLiveAdsChildColumnInfo, or the casts throw
         * ClassCastException.
         */
        @Override
        public final void copyColumnInfo(ColumnInfo src, ColumnInfo dst) {
            final MstLiveAdsChildColumnInfo src_ = (MstLiveAdsChildColumnInfo) src;
            final MstLiveAdsChildColumnInfo dst_ = (MstLiveAdsChildColumnInfo) dst;
            dst_.adNameColumn = src_.adNameColumn;
            dst_.placementColumn = src_.placementColumn;
            dst_.adsKeywordColumn = src_.adsKeywordColumn;
            dst_.enableColumn = src_.enableColumn;
        }
    }

    /**
     * Built once at class load and describes the table shape this proxy expects to find in the
     * schema.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Each entry is name, public name, type with a required flag, primary-key flag and indexed
        // flag. Only adName is flagged as primary key, and all four types are marked required.
        long[] propertyKeys = new long[]{
                io.realm.internal.Property.nativeCreatePersistedProperty("adName", "", io.realm.internal.Property.convertFromRealmFieldType(RealmFieldType.STRING, true), true, false),
                io.realm.internal.Property.nativeCreatePersistedProperty("placement", "", io.realm.internal.Property.convertFromRealmFieldType(RealmFieldType.STRING, true), false, false),
                io.realm.internal.Property.nativeCreatePersistedProperty("adsKeyword", "", io.realm.internal.Property.convertFromRealmFieldType(RealmFieldType.STRING, true), false, false),
                io.realm.internal.Property.nativeCreatePersistedProperty("enable", "", io.realm.internal.Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false)
        };
        // The model has no computed properties, so this array stays empty.
        long[] computedPropertyKeys = new long[0];
        OsObjectSchemaInfo objectSchemaInfo = new OsObjectSchemaInfo("", "MstLiveAdsChild", false, null);
        OsObjectSchemaInfo.nativeAddProperties(objectSchemaInfo.nativePtr, propertyKeys, computedPropertyKeys);
        return objectSchemaInfo;
    }

    /**
     * Set by injectObjectContext from the thread-local context. Every accessor dereferences it, so
     * it has to be set before any getter or setter runs.
     */
    public MstLiveAdsChildColumnInfo columnInfo;
    public RealmProxyState<MstLiveAdsChild> proxyState;

    public MstLiveAdsChildProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Links this proxy to its realm and row by copying values from the thread-local context, so a
     * caller must fill that context first. Once proxyState exists, later calls return at once and
     * leave the existing binding unchanged.
     */
    @Override
    public void injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmThreadContext threadLocalContext = BaseRealm.localThreadContext.get();
        columnInfo = (MstLiveAdsChildColumnInfo) threadLocalContext.columnInfo;
        proxyState = new RealmProxyState<MstLiveAdsChild>(this);
        proxyState.realm = threadLocalContext.realm;
        proxyState.row = threadLocalContext.row;
        proxyState.acceptDefaultValue = threadLocalContext.acceptDefaultValue;
        proxyState.excludeFields = threadLocalContext.excludeFields;
    }

    @Override
    public RealmProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$adName() {
        // Fails fast if the owning Realm is closed or being used from the wrong thread, before the
        // native row is touched.
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.adNameColumn);
    }

    /**
     * adName is the primary key, so it can be assigned only while the proxy is being built, and
     * even then the value is ignored. Any later call checks validity and then always throws.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$adName(String value) {
        if (proxyState.underConstruction) {
            return;
        }
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'adName' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$placement() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.placementColumn);
    }

    /**
     * While the proxy is being built, a write counts only when acceptDefaultValue is set, and it
     * is stored as a default value (final argument true). Once construction has finished, the
     * normal path checks validity and writes straight to the row. Both paths reject null because
     * the column is required.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$placement(String value) {
        if (proxyState.underConstruction) {
            // With acceptDefaultValue false, assignments made while the object is still under
            // construction are dropped, so they cannot overwrite values that are already in the
            // row.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            RealmRow row = proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'placement' to null.");
            }
            row.getTable().setString(columnInfo.placementColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'placement' to null.");
        }
        proxyState.row.setString(columnInfo.placementColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$adsKeyword() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.adsKeywordColumn);
    }

    /**
     * Same rules as the placement setter, applied to the adsKeyword column.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$adsKeyword(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            RealmRow row = proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'adsKeyword' to null.");
            }
            row.getTable().setString(columnInfo.adsKeywordColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'adsKeyword' to null.");
        }
        proxyState.row.setString(columnInfo.adsKeywordColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$enable() {
        proxyState.realm.checkIfValid();
        // The column holds a long and is narrowed to int here. A value outside the int range would
        // wrap around.
        return (int) proxyState.row.getLong(columnInfo.enableColumn);
    }

    /**
     * There is no null check because the value is a primitive int. Otherwise this follows the same
     * construction and default-value rules as the string setters.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$enable(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            RealmRow row = proxyState.row;
            row.getTable().setLong(columnInfo.enableColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.enableColumn, value);
    }

    /**
     * Returns a managed MstLiveAdsChild for object. If update is true and a row with the same
     * adName exists, every column of that row is overwritten. Otherwise a new row is created. The
     * cache maps each source object to its managed proxy, so an object met twice in one call gives
     * the same result.
     */
    public static MstLiveAdsChild copyOrUpdate(Realm realm, MstLiveAdsChildColumnInfo columnInfo, MstLiveAdsChild object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ImportFlag checkSameValuesFlag = ImportFlag.CHECK_SAME_VALUES_BEFORE_SET;
        // A live, unfrozen managed object that belongs to a Realm on another thread cannot be read
        // here, so the copy is refused.
        if (object instanceof RealmObjectProxy
                && !RealmObjectUtils.isFrozen(object)
                && ((RealmObjectProxy) object).getProxyState().realm != null
                && ((RealmObjectProxy) object).getProxyState().realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm at the same canonical path needs no copying and is
        // returned unchanged.
        if (object instanceof RealmObjectProxy
                && !RealmObjectUtils.isFrozen(object)
                && ((RealmObjectProxy) object).getProxyState().realm != null
                && ((RealmObjectProxy) object).getProxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return object;
        }
        final BaseRealm.RealmThreadContext threadContext = BaseRealm.localThreadContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MstLiveAdsChild) cachedRealmObject;
        }

        MstLiveAdsChild realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.managedRealm.getTable(MstLiveAdsChild.class);
            long pkColumnIndex = columnInfo.adNameColumn;
            String value = object.realmGet$adName();
            // Finds the existing row through the primary key. For example, adName "banner" matches
            // the first row whose adName column equals "banner", and if none does, the result is
            // NO_MATCH.
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // The context is filled just before the proxy is constructed, and the finally
                    // block clears it so that stale realm or row values cannot reach a later proxy
                    // on this thread.
                    threadContext.realm = realm;
                    threadContext.row = row;
                    threadContext.columnInfo = columnInfo;
                    threadContext.acceptDefaultValue = false;
                    threadContext.excludeFields = excludeFields;
                    realmObject = new MstLiveAdsChildProxy();
                    // Caching the proxy before the values are written means the returned proxy
                    // points at the row that the builder then updates in place.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    threadContext.clear();
                }
            }
        }

        if (canUpdate) {
            // Existing row: write all values through the object builder, updating in place.
            Table table = realm.managedRealm.getTable(MstLiveAdsChild.class);
            long sharedRealmPtr = table.sharedRealm.getNativePtr();
            table.nativeGetColumnNames(table.nativeTableRefPtr);
            long tableRefPtr = table.nativeTableRefPtr;
            long builderPtr = OsObjectBuilder.nativeCreateBuilder();
            // With CHECK_SAME_VALUES_BEFORE_SET, the native update can skip writing cells whose
            // stored value already matches.
            boolean checkSameValues = flags.contains(checkSameValuesFlag);
            long adNameColumn = columnInfo.adNameColumn;
            String adName = object.realmGet$adName();
            if (adName == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, adNameColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, adNameColumn, adName);
            }
            long placementColumn = columnInfo.placementColumn;
            String placement = object.realmGet$placement();
            if (placement == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, placementColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, placementColumn, placement);
            }
            long adsKeywordColumn = columnInfo.adsKeywordColumn;
            String adsKeyword = object.realmGet$adsKeyword();
            if (adsKeyword == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, adsKeywordColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, adsKeywordColumn, adsKeyword);
            }
            long enableColumn = columnInfo.enableColumn;
            Integer enable = object.realmGet$enable();
            if (enable == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, enableColumn);
            } else {
                OsObjectBuilder.nativeAddInteger(builderPtr, enableColumn, enable.intValue());
            }
            try {
                // The fourth argument, true, asks for an existing row with this primary key to be
                // updated rather than a new one created. The builder is native memory and is
                // destroyed in finally even if the write throws.
                OsObjectBuilder.nativeCreateOrUpdateTopLevelObject(sharedRealmPtr, tableRefPtr, builderPtr, true, checkSameValues);
            } finally {
                OsObjectBuilder.nativeDestroyBuilder(builderPtr);
            }
        } else {
            // The cache is checked a second time before creating a row, so an object that was
            // already cached is not inserted twice.
            RealmObjectProxy cachedObject = cache.get(object);
            if (cachedObject != null) {
                realmObject = (MstLiveAdsChild) cachedObject;
            } else {
                // No matching row: create a new one and wrap it in a managed proxy.
                Table table = realm.managedRealm.getTable(MstLiveAdsChild.class);
                OsSharedRealm sharedRealm = table.sharedRealm;
                long sharedRealmPtr = sharedRealm.getNativePtr();
                table.nativeGetColumnNames(table.nativeTableRefPtr);
                long tableRefPtr = table.nativeTableRefPtr;
                long builderPtr = OsObjectBuilder.nativeCreateBuilder();
                RealmContext context = sharedRealm.context;
                flags.contains(checkSameValuesFlag);
                long adNameColumn = columnInfo.adNameColumn;
                String adName = object.realmGet$adName();
                if (adName == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, adNameColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, adNameColumn, adName);
                }
                long placementColumn = columnInfo.placementColumn;
                String placement = object.realmGet$placement();
                if (placement == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, placementColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, placementColumn, placement);
                }
                long adsKeywordColumn = columnInfo.adsKeywordColumn;
                String adsKeyword = object.realmGet$adsKeyword();
                if (adsKeyword == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, adsKeywordColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, adsKeywordColumn, adsKeyword);
                }
                long enableColumn = columnInfo.enableColumn;
                Integer enable = object.realmGet$enable();
                if (enable == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, enableColumn);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, enableColumn, enable.intValue());
                }
                UncheckedRow row;
                try {
                    // Creates a new row from the builder with neither update nor same-value
                    // checks, then wraps the returned object key in a row handle for the proxy.
                    long objKey = OsObjectBuilder.nativeCreateOrUpdateTopLevelObject(sharedRealmPtr, tableRefPtr, builderPtr, false, false);
                    row = new UncheckedRow(context, table, objKey);
                } finally {
                    OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                }
                BaseRealm.RealmThreadContext objectContext = BaseRealm.localThreadContext.get();
                ManagedRealm managedRealm = realm.managedRealm;
                managedRealm.checkIfValid();
                ColumnInfo rowColumnInfo = managedRealm.schema.getColumnInfo(MstLiveAdsChild.class);
                List<String> excludeFields = Collections.emptyList();
                // The proxy is bound to the schema's column info for this class rather than to the
                // columnInfo argument. acceptDefaultValue is false, so any field initializers that
                // run during construction do not overwrite the row just written.
                objectContext.realm = realm;
                objectContext.row = row;
                objectContext.columnInfo = rowColumnInfo;
                objectContext.acceptDefaultValue = false;
                objectContext.excludeFields = excludeFields;
                realmObject = new MstLiveAdsChildProxy();
                objectContext.clear();
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }

        return realmObject;
    }

    /**
     * Writes object into the table without creating a proxy and returns its object key. An
     * existing row with the same adName is reused and overwritten. If adName is null, no lookup is
     * made and a new row is created with a null key.
     */
    public static long insert(Realm realm, MstLiveAdsChild object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm at this canonical path is left alone, and its
        // existing row key is returned.
        if (object instanceof RealmObjectProxy && !RealmObjectUtils.isFrozen(object) && ((RealmObjectProxy) object).getProxyState().realm != null && ((RealmObjectProxy) object).getProxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).getProxyState().row.getIndex();
        }
        Table table = realm.managedRealm.getTable(MstLiveAdsChild.class);
        long tableNativePtr = table.nativeTableRefPtr;
        ManagedRealm managedRealm = realm.managedRealm;
        managedRealm.checkIfValid();
        MstLiveAdsChildColumnInfo columnInfo = (MstLiveAdsChildColumnInfo) managedRealm.schema.getColumnInfo(MstLiveAdsChild.class);
        long pkColumnIndex = columnInfo.adNameColumn;
        String primaryKeyValue = object.realmGet$adName();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The key is cached before the columns are filled, so callers can resolve this object by
        // key straight away.
        cache.put(object, objKey);
        String realmGetterResult;
        realmGetterResult = object.realmGet$placement();
        if (realmGetterResult != null) {
            // The final false writes an ordinary value rather than a default. A null string turns
            // into an explicit null on the column.
            Table.nativeSetString(tableNativePtr, columnInfo.placementColumn, objKey, realmGetterResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.placementColumn, objKey, false);
        }
        realmGetterResult = object.realmGet$adsKeyword();
        if (realmGetterResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adsKeywordColumn, objKey, realmGetterResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.adsKeywordColumn, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.enableColumn, objKey, (long) object.realmGet$enable(), false);
        return objKey;
    }

    /**
     * Builds an unmanaged copy of realmObject, stopping once the depth exceeds maxDepth. The cache
     * records the shallowest depth at which each object was copied, so one source object always
     * maps to one copy.
     */
    public static MstLiveAdsChild createDetachedCopy(MstLiveAdsChild realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond the depth limit the copy is null. For example, currentDepth 3 with maxDepth 2
        // gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MstLiveAdsChild unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MstLiveAdsChild();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the object was already copied at this depth or a shallower one, that copy is
            // complete and is reused. If it is now reached at a shallower depth (for example 1
            // after an earlier 3), the same copy is refilled and its minDepth is lowered to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (MstLiveAdsChild) cachedObject.object;
            }
            unmanagedObject = (MstLiveAdsChild) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        attachValues(unmanagedObject, realmObject);
        return unmanagedObject;
    }


    /**
     * Copies each of the four fields through the model's own setters, so the plain object receives
     * the current values read from the managed row.
     */
    private static MstLiveAdsChild attachValues(MstLiveAdsChild obj, MstLiveAdsChild realmObject) {
        obj.realmSet$adName(realmObject.realmGet$adName());
        obj.realmSet$placement(realmObject.realmGet$placement());
        obj.realmSet$adsKeyword(realmObject.realmGet$adsKeyword());
        obj.realmSet$enable(realmObject.realmGet$enable());
        return obj;
    }


    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed row gives a fixed marker instead of reading cells that are no longer
        // valid.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like MstLiveAdsChild =
        // proxy[{adName:a},{placement:b},{adsKeyword:c},{enable:1}].
        StringBuilder stringBuilder = new StringBuilder("MstLiveAdsChild = proxy[");
        stringBuilder.append("{adName:");
        stringBuilder.append(realmGet$adName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{placement:");
        stringBuilder.append(realmGet$placement());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{adsKeyword:");
        stringBuilder.append(realmGet$adsKeyword());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enable:");
        stringBuilder.append(realmGet$enable());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is based on identity: Realm path, table name and row key, with no field values. Two
     * proxies for the same row therefore hash alike even after the row is edited.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // This folds the 64-bit key into an int by XORing its high and low halves. For example,
        // key 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same Realm path, the same Realm version and version
     * ID, the same table and the same row key. The fields stored in the row are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (MstLiveAdsChildProxy.class != o.getClass()) return false;

        MstLiveAdsChildProxy aMstLiveAdsChild = (MstLiveAdsChildProxy)o;

        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aMstLiveAdsChild.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Proxies from different snapshots of the same file are treated as unequal, even if they
        // point at the same row.
        if (realm.getVersion() != otherRealm.getVersion()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aMstLiveAdsChild.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.row.getIndex() == aMstLiveAdsChild.proxyState.row.getIndex();
    }
}
