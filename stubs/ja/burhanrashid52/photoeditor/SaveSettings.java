// Replacement for PhotoEditor's SaveSettings (the served 3.0.2 lacks members the app calls, so the
// whole library is replaced): whether a save keeps transparency and clears the edits afterwards.
package ja.burhanrashid52.photoeditor;

public class SaveSettings {
    final boolean transparencyEnabled, clearViewsEnabled;

    private SaveSettings(Builder builder) {
        transparencyEnabled = builder.transparencyEnabled;
        clearViewsEnabled = builder.clearViewsEnabled;
    }

    public static class Builder {
        private boolean transparencyEnabled = true, clearViewsEnabled = true;

        public Builder setTransparencyEnabled(boolean enabled) {
            transparencyEnabled = enabled;
            return this;
        }

        public Builder setClearViewsEnabled(boolean enabled) {
            clearViewsEnabled = enabled;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
