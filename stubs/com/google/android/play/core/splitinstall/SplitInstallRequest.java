// Stand-in for com.google.android.play.core.splitinstall.SplitInstallRequest (Play Feature Delivery,
// served only as an AAR): the module names to install.
package com.google.android.play.core.splitinstall;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only module names here; Play's class also carries languages through addLanguage and
 * getLanguages.
 */
public class SplitInstallRequest {
    private final List<String> moduleNames;

    private SplitInstallRequest(Builder builder) {
        moduleNames = new ArrayList<>(builder.moduleNames);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getModuleNames() {
        return moduleNames;
    }

    public static class Builder {
        private final List<String> moduleNames = new ArrayList<>();

        private Builder() {
        }

        public Builder addModule(String moduleName) {
            moduleNames.add(moduleName);
            return this;
        }

        public SplitInstallRequest build() {
            return new SplitInstallRequest(this);
        }
    }
}
