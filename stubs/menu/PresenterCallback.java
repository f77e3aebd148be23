// Declaration of AppCompat's MenuPresenter.Callback (not public).
package menu;

public interface PresenterCallback {
    boolean onOpenSubMenu(MenuModel menu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
