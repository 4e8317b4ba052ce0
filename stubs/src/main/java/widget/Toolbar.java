package widget;

/** Stand-in for the private expanded-action-view presenter of AppCompat's Toolbar, which no served package holds publicly; only the member the first commit's dead case (ClickRouter kind 20) reads. */
public class Toolbar {
    public ActionViewPresenter U;
}
