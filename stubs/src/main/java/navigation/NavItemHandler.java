package navigation;

import menu.MenuItemEntry;

/** Stand-in for Material's bottom-navigation menu view internals, which no served package holds publicly; only the members the first commit's dead case (ClickRouter kind 21) uses. */
public class NavItemHandler {
    public Menu menu;
    public Object menuPresenter;

    /** The navigation menu; only its item action is called. */
    public static class Menu {
        public boolean performItemAction(MenuItemEntry item, Object presenter, int flags) {
            return false;
        }
    }
}
