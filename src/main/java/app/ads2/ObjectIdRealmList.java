/*
 * Adapts a native OsList of ObjectId values to the ManagedList contract. validateValue accepts
 * null or an ObjectId and rejects every other type. Each unchecked write passes the id to the
 * native list as its string form, and reads cast the value that osList returns to ObjectId.
 */
package app.ads2;

import io.realm.internal.OsList;

import java.util.Locale;

import org.bson.types.ObjectId;

@SuppressWarnings("rawtypes")
public final class ObjectIdRealmList extends ManagedList {

    public ObjectIdRealmList(BaseRealm realm, OsList osList, Class clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void validateValue(Object value) {
        if (value == null) {
            return;
        }
        if (!(value instanceof ObjectId)) {

            // A wrong type produces a message such as "Unacceptable value type. Acceptable:
            // org.bson.types.ObjectId, actual: java.lang.String ."
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    ObjectId.class.getName(),
                    value.getClass().getName()));
        }
    }

    @Override
    public Object getUnchecked(int index) {
        return (ObjectId) osList.getValue(index);
    }

    @Override
    public void addUnchecked(Object item) {
        // The unchecked writers cast without checking, so they depend on validateValue having
        // already approved the item.
        osList.nativeAddObjectId(osList.nativePtr, ((ObjectId) item).toString());
    }

    @Override
    public void insertUnchecked(int index, Object item) {
        osList.nativeInsertObjectId(osList.nativePtr, index, ((ObjectId) item).toString());
    }

    @Override
    public void setUnchecked(int index, Object item) {
        osList.nativeSetObjectId(osList.nativePtr, index, ((ObjectId) item).toString());
    }

    @Override
    public boolean isManaged() {
        return false;
    }

}
