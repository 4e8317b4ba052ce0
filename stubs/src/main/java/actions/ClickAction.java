package actions;

/** Stand-in for a library click action that no served package holds publicly; only the member the first commit's dead case (ClickRouter kind 19) calls. */
public class ClickAction {
    public void perform() {
    }
}
