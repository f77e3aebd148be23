// Declaration of Navigation's NavGraph (NavigationUI internals copy).
package navigation;

public abstract class DestinationGraph extends Destination {
    public int startDestinationId;

    public abstract Destination findNode(int id, boolean searchParents);
}
