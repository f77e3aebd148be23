// Declaration of WorkManager's WorkDatabase (work-runtime is not on the class path); only the type
// that Dispatcher's unreached constructor takes.
package androidx.work.impl;

public abstract class WorkDatabase {
}
