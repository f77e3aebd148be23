// Declaration of AppCompat's SubMenuBuilder (not public); its item's id.
package menu;

public abstract class SubMenuModel extends MenuModel {
    public Item item;

    public static class Item {
        public int itemId;
    }
}
