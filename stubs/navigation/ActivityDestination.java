// Declaration of Navigation's ActivityNavigator.Destination (NavigationUI internals copy).
package navigation;

public class ActivityDestination extends Destination {
}
