/*
 * Holds a live TV entry's name and poster URL as two package-private strings with plain getters
 * and setters.
 */
package films.serfil.appx.models;

public class LiveTvModel {
    String tvName;

    public String getPosterUrl() {
        return posterUrl;
    }

    String posterUrl;

    public String getTvName() {
        return tvName;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }
}
