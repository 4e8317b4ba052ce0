/*
 * Gson model of one playable file: its id, label and sublabel, file URL, file type, a stream key
 * and the subtitles attached to it. Every value is a String, or a list left null when its key is
 * absent, and the getters return the stored objects unchanged.
 */
package films.serfil.appx.models.single_details;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/** A playable file of a movie, one of its servers or qualities. */
public class Video {
    @SerializedName("video_file_id")
    private String videoFileId;
    @SerializedName("label")
    private String label;
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("file_type")
    private String fileType;
    @SerializedName("sublabel")
    private String sublabel;
    @SerializedName("stream_key")
    private String streamKey;
    /**
     * Each entry decodes through Subtitle, which adds nothing to SubtitleModel.
     */
    @SerializedName("subtitle")
    private List<Subtitle> subtitle;

    public String getVideoFileId() {
        return videoFileId;
    }

    public String getLabel() {
        return label;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public String getsublabel() {
        return sublabel;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public List<Subtitle> getSubtitle() {
        return subtitle;
    }
}
