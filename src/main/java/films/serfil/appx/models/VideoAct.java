/*
 * Bundles action and video details in public string fields, with no accessors or logic.
 */
package films.serfil.appx.models;

public class VideoAct {
    public String ActionBtnText;
    public String ActionId;
    public String ActionType;
    public String ActionUrl;
    public String ImageUrl;
    public String videoID;
    public String videoTitle;
    public String videoURL;
}
