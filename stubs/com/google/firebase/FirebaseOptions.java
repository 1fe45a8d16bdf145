// Stand-in for Firebase's FirebaseOptions: the project settings an app is initialised with.
package com.google.firebase;

public final class FirebaseOptions {
    private final String projectId, applicationId, gcmSenderId, databaseUrl, apiKey;

    private FirebaseOptions(Builder b) {
        projectId = b.projectId;
        applicationId = b.applicationId;
        gcmSenderId = b.gcmSenderId;
        databaseUrl = b.databaseUrl;
        apiKey = b.apiKey;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public String getDatabaseUrl() {
        return databaseUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public static final class Builder {
        private String projectId, applicationId, gcmSenderId, databaseUrl, apiKey;

        public Builder setProjectId(String v) {
            projectId = v;
            return this;
        }

        public Builder setApplicationId(String v) {
            applicationId = v;
            return this;
        }

        public Builder setGcmSenderId(String v) {
            gcmSenderId = v;
            return this;
        }

        public Builder setDatabaseUrl(String v) {
            databaseUrl = v;
            return this;
        }

        public Builder setApiKey(String v) {
            apiKey = v;
            return this;
        }

        /**
         * Builds even with no application id, unlike Firebase, whose build() throws
         * IllegalStateException then.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions(this);
        }
    }
}
