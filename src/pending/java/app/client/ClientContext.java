/*
 * Holds client settings (user agent, test mode, super properties, feature flags and their enabled
 * switch) assembled through the nested Builder and read through getters. JSON fields are copied by
 * serializing them with toString and parsing the text into a new JsonData, both when the Builder
 * stores feature flags and when the getters return them, so callers never receive the stored
 * instance. The Builder has setters only for feature flags, their switch and the user agent, so
 * test mode stays false and super properties stay null.
 */
package app.client;

import json.JsonData;

import logging.Logger;

public class ClientContext {
    private final String userAgent;
    private final boolean isTestMode;
    private final JsonData superProperties;
    private final boolean isFeatureFlagsEnabled;
    private final JsonData featureFlags;

    public boolean isFeatureFlagsEnabled() {
        return isFeatureFlagsEnabled;
    }

    // Returns a copy, so callers can't change the stored flags
    public JsonData getFeatureFlags() {
        // Null flags, which the Builder leaves after a failed copy, read as an empty JsonData
        // rather than null.
        if (featureFlags == null) return new JsonData();
        try {
            return new JsonData(featureFlags.toString());
        } catch (Exception e) {
            // A parse failure while copying is logged and also reads as empty flags.
            Logger.logError(ClientLog.TAG, "Invalid feature flags context", e);
            return new JsonData();
        }
    }

    public String getUserAgent() {
        return userAgent;
    }

    public JsonData getSuperProperties() {
        // Unlike feature flags, missing super properties stay null, and a failed copy is logged
        // and returns null.
        if (superProperties == null) return null;
        try {
            return new JsonData(superProperties.toString());
        } catch (Exception e) {
            Logger.logError(ClientLog.TAG, "Invalid super properties", e);
            return null;
        }
    }

    public boolean isTestMode() {
        return isTestMode;
    }

    /**
     * Each field is read through the Builder's static accessors; the Builder's JsonData references
     * are taken without another copy.
     */
    private ClientContext(Builder builder) {
        this.userAgent = Builder.getUserAgent(builder);
        this.isTestMode = Builder.getTestMode(builder);
        this.superProperties = Builder.getSuperProperties(builder);
        this.isFeatureFlagsEnabled = Builder.getFeatureFlagsEnabled(builder);
        this.featureFlags = Builder.getFeatureFlags(builder);
    }

    public static class Builder {
        private String userAgent;
        private boolean isTestMode = false;
        private JsonData superProperties;
        private boolean isFeatureFlagsEnabled = false;
        /**
         * Starts as an empty object, so a context built without setFeatureFlags still holds
         * non-null flags.
         */
        private JsonData featureFlags = new JsonData();

        static JsonData getFeatureFlags(Builder builder) {
            return builder.featureFlags;
        }

        static boolean getFeatureFlagsEnabled(Builder builder) {
            return builder.isFeatureFlagsEnabled;
        }

        static String getUserAgent(Builder builder) {
            return builder.userAgent;
        }

        static boolean getTestMode(Builder builder) {
            return builder.isTestMode;
        }

        static JsonData getSuperProperties(Builder builder) {
            return builder.superProperties;
        }

        public ClientContext build() {
            return new ClientContext(this);
        }

        public Builder setFeatureFlags(JsonData featureFlags) {
            // Null input resets the flags to an empty object rather than storing null.
            if (featureFlags == null) {
                this.featureFlags = new JsonData();
                return this;
            }
            try {
                this.featureFlags = new JsonData(featureFlags.toString());
            } catch (Exception e) {
                // A failed copy leaves the flags null, which getFeatureFlags later turns into an
                // empty object.
                this.featureFlags = null;
            }
            return this;
        }

        public Builder setFeatureFlagsEnabled(boolean isFeatureFlagsEnabled) {
            this.isFeatureFlagsEnabled = isFeatureFlagsEnabled;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
