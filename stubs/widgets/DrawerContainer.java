// Declaration of customview's Openable as the copied NavigationUI code tests for it; a type only.
package widgets;

/**
 * Declares none of Openable's isOpen, open and close methods.
 */
public interface DrawerContainer {
}
