/*
 * Holds an id, name, description and image string together with a list of CommonModels, through
 * plain accessors with no checks.
 */
package films.serfil.appx.models;

import java.util.ArrayList;
import java.util.List;

public class GenreModel {
    String id;
    String name;
    String description;
    String image;
    /**
     * Starts as an empty ArrayList, so getList returns an empty list, not null, until setList
     * replaces it, even with null.
     */
    List<CommonModels> list = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public String getimage() {
        return image;
    }

    public void setimage(String image) {
        this.image = image;
    }

    public List<CommonModels> getList() {
        return list;
    }

    /**
     * Stores the given list itself rather than a copy.
     */
    public void setList(List<CommonModels> list) {
        this.list = list;
    }
}
