// Declaration of AppCompat's MenuBuilder (not public in appcompat 1.6.1); the members the app's
// unreached menu roles call.
package menu;

public abstract class MenuModel {
    public abstract MenuModel getRootMenu();

    public abstract void close(boolean closeAllMenus);
}
