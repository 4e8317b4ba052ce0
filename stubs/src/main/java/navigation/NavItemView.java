package navigation;

import android.content.Context;
import android.view.View;

import menu.MenuItemEntry;

/** Stand-in for Material's bottom-navigation item view internals, which no served package holds publicly; only the member the first commit's dead case (ClickRouter kind 21) calls. */
public class NavItemView extends View {
    public NavItemView(Context context) {
        super(context);
    }

    public MenuItemEntry getItemData() {
        return null;
    }
}
