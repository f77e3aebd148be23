// Declaration of Navigation's NavGraph.findStartDestination (NavigationUI internals copy): follows
// start destinations down to one that is not a graph.
package navutil;

import navigation.Destination;
import navigation.DestinationGraph;

public final class GraphUtils {
    public static Destination findStartDestination(DestinationGraph graph) {
        Destination destination = graph;
        while (destination instanceof DestinationGraph) {
            DestinationGraph inner = (DestinationGraph) destination;
            destination = inner.findNode(inner.startDestinationId, false);
        }
        return destination;
    }
}
