// Declaration of Navigation's NavController (NavigationUI internals copy).
package navigation;

import android.os.Bundle;

public interface NavControl {
    Destination getCurrentDestination();

    DestinationGraph getGraph();

    void navigate(int id, Bundle args, NavigateOptions options);
}
