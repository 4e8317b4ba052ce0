package menu;

/** Stand-in for AppCompat's menu item internals, which no served package holds publicly; only the members the first commit's dead cases (ClickRouter kinds 20, 21) call. */
public class MenuItemEntry {
    public boolean collapseActionView() {
        return false;
    }

    public MenuItemEntry setChecked(boolean checked) {
        return this;
    }
}
