/*
 * Immutable value pairing a library name with a version string, both required to be non-null, with
 * equality and hashing based on both fields.
 */
package app.libversion;

import text.Strings;

/**
 * A library name together with its version.
 */
public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    // The name is checked first, so a call where both are null reports "Null libraryName".
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=");
    return Strings.appendAndBuild(builder, this.version, "}");
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion lib_version = (LibraryVersion) o;
      String libraryName = this.libraryName;
      if (libraryName.equals(lib_version.libraryName) && this.version.equals(lib_version.version)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Combines the name and version hashes with the multiplier 1000003. Equal objects hash equally
    // because both methods use exactly these two fields.
    return this.version.hashCode() ^ ((this.libraryName.hashCode() ^ 1000003) * 1000003);
  }
}
