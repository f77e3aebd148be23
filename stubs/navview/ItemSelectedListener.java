// Declaration of Material's NavigationView.OnNavigationItemSelectedListener as the copied
// NavigationUI code reads it; a type only.
package navview;

public interface ItemSelectedListener {
}
