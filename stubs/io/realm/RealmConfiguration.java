// Stand-in for io.realm.RealmConfiguration (Realm Java's runtime is native Android code; see Realm.java).
package io.realm;

/** Names the in-memory store that Realm instances open. */
public final class RealmConfiguration {
    final String name;

    private RealmConfiguration(Builder b) {
        name = b.name;
    }

    public static final class Builder {
        private String name = "default.realm";

        public Builder() {
            if (!Realm.initialized()) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty name must be provided");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long version) {
            if (version < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher");
            }
            return this; // one in-memory schema: the version is only checked
        }

        // Accepted for the app's setup; an in-memory store has no UI-thread rule and no migrations.
        public Builder allowWritesOnUiThread(boolean allow) {
            // Ignored here. Realm rejects writes on the UI thread unless this is true.
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
