package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Describes a fixed set of library versions plus the versions registered later in a
 * {@link Dispatcher}.
 */
public final class VersionInfo {

  public final String libraryVersions;
  public final Dispatcher dependencies;

  /**
   * The fixed set is joined once, here. Later changes to it never show in libraryVersions, while
   * the Dispatcher's set is read on every describe call.
   */
  public VersionInfo(Set<LibraryVersion> libraries, Dispatcher dependencies) {
    this.libraryVersions = joinLibraryVersions(libraries);
    this.dependencies = dependencies;
  }

  /** Joins the entries as "name/version", separated by spaces. */
  public static String joinLibraryVersions(Set<LibraryVersion> libraries) {
    // Order follows the set's iterator. For example, {a/1, b/2} gives "a/1 b/2", and an empty set
    // gives "".
    StringBuilder b = new StringBuilder();
    Iterator<LibraryVersion> it = libraries.iterator();
    while (it.hasNext()) {
      LibraryVersion libraryVersion = it.next();
      b.append(libraryVersion.libraryName).append('/').append(libraryVersion.version);
      if (it.hasNext()) {
        b.append(' ');
      }
    }
    return b.toString();
  }

  /**
   * @return the fixed library versions followed by the registered ones, in a one-line string.
   */
  public final String describe() {
    StringBuilder b = new StringBuilder(libraryVersions);
    // When nothing is registered, no trailing space is added. If only registered entries exist,
    // the result starts with a space.
    if (dependencies.getRegisteredSet().isEmpty()) return b.toString();
    String regVersions = joinLibraryVersions(dependencies.getRegisteredSet());
    b.append(" ").append(regVersions);
    return b.toString();
  }
}
