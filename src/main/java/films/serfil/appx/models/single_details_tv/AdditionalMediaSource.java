/*
 * Holds one extra media source for a TV detail item. Gson fills each field from the JSON key named
 * in its @SerializedName annotation, and plain getters and setters expose the values.
 */
package films.serfil.appx.models.single_details_tv;

import com.google.gson.annotations.SerializedName;

public class AdditionalMediaSource
{

    @SerializedName("live_tv_id")
    private String liveTvId;

    @SerializedName("url")
    private String url;

    @SerializedName("source")
    private String source;

    @SerializedName("label")
    private String label;

    @SerializedName("stream_key")
    private String streamKey;

    /**
     * Gson calls this no-argument constructor before it sets the fields. Without it, Gson would
     * build the object without running any constructor.
     */
    public AdditionalMediaSource() {

    }

    public String getLabel()
    {
        return label;
    }

    public String getLiveTvId()
    {
        return liveTvId;
    }

    public String getSource()
    {
        return source;
    }

    public String getStreamKey()
    {
        return streamKey;
    }

    public String getUrl()
    {
        return url;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setLiveTvId(String liveTvId)
    {
        this.liveTvId = liveTvId;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public void setStreamKey(String streamKey)
    {
        this.streamKey = streamKey;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
