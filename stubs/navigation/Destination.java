// Declaration of Navigation's NavDestination (NavigationUI internals copy): its id and parent graph.
package navigation;

public class Destination {
    public int id;
    public DestinationGraph parent;
}
