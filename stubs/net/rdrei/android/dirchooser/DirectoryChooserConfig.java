// Stand-in for net.rdrei.android.dirchooser.DirectoryChooserConfig (Android-DirectoryChooser).
package net.rdrei.android.dirchooser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of the directory chooser, handed to it in its arguments under "CONFIG".
 */
public final class DirectoryChooserConfig implements Parcelable {
    private final String newDirectoryName;
    public final String initialDirectory;
    private final boolean allowReadOnlyDirectory;
    private final boolean allowNewDirectoryNameModification;

    DirectoryChooserConfig(String newDirectoryName, String initialDirectory,
                           boolean allowReadOnlyDirectory, boolean allowNewDirectoryNameModification) {
        this.newDirectoryName = newDirectoryName;
        this.initialDirectory = initialDirectory;
        this.allowReadOnlyDirectory = allowReadOnlyDirectory;
        this.allowNewDirectoryNameModification = allowNewDirectoryNameModification;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newDirectoryName);
        dest.writeString(initialDirectory);
        dest.writeInt(allowReadOnlyDirectory ? 1 : 0);
        dest.writeInt(allowNewDirectoryNameModification ? 1 : 0);
    }

    public static final Creator<DirectoryChooserConfig> CREATOR = new Creator<DirectoryChooserConfig>() {
        @Override
        public DirectoryChooserConfig createFromParcel(Parcel in) {
            return new DirectoryChooserConfig(in.readString(), in.readString(), in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public DirectoryChooserConfig[] newArray(int size) {
            return new DirectoryChooserConfig[size];
        }
    };

    /**
     * Builds a config; the initial directory defaults to "" and both permissions to false.
     */
    public static final class Builder {
        private String newDirectoryName;
        private String initialDirectory = "";
        private boolean allowReadOnlyDirectory;
        private boolean allowNewDirectoryNameModification;

        public Builder newDirectoryName(String name) {
            newDirectoryName = name;
            return this;
        }

        public Builder initialDirectory(String path) {
            initialDirectory = path;
            return this;
        }

        public Builder allowReadOnlyDirectory(boolean allow) {
            allowReadOnlyDirectory = allow;
            return this;
        }

        public Builder allowNewDirectoryNameModification(boolean allow) {
            allowNewDirectoryNameModification = allow;
            return this;
        }

        /**
         * Builds even when newDirectoryName was never set, leaving it null, unlike the library's
         * generated builder, which throws when a required property is missing.
         */
        public DirectoryChooserConfig build() {
            return new DirectoryChooserConfig(newDirectoryName, initialDirectory,
                    allowReadOnlyDirectory, allowNewDirectoryNameModification);
        }
    }
}
