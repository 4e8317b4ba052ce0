package widget;

import menu.MenuItemEntry;

/** Stand-in for AppCompat Toolbar's package-private expanded-action-view presenter, which no served package holds publicly; only the member the first commit's dead case (ClickRouter kind 20) reads. */
public class ActionViewPresenter {
    public MenuItemEntry currentItem;
}
