/*
 * A read-only Gson model of one episode. The subtitle key is parsed into SubtitleModel items, and
 * any absent key leaves its field null.
 */
package films.serfil.appx.models.single_details;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import films.serfil.appx.models.SubtitleModel;

public class Episode {
    @SerializedName("episodes_id")
    private String episodesId;
    @SerializedName("episodes_name")
    private String episodesName;
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("file_type")
    private String fileType;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("description")
    private String description;
    /**
     * Null, not an empty list, when the episode has no subtitle key, so check it before iterating.
     */
    @SerializedName("subtitle")
    private List<SubtitleModel> subtitle;

    public String getEpisodesId() {
        return episodesId;
    }

    public String getEpisodesName() {
        return episodesName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getdescription() {
        return description;
    }

    public List<SubtitleModel> getSubtitle() {
        return subtitle;
    }
}
