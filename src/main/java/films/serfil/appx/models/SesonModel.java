/*
 * Groups EpiModel entries under an id and name, with two int counters, loaded and pages, that the
 * class only stores.
 */
package films.serfil.appx.models;

import java.util.ArrayList;
import java.util.List;

public class SesonModel {
    String id;
    String name;
    /**
     * Both counters start at 0.
     */
    int loaded=0;
    int pages;
    /**
     * Starts as an empty ArrayList, so getList returns a non-null list until setList replaces it,
     * possibly with null.
     */
    List<EpiModel> list=new ArrayList<>();

    public String getId() {
        return id;
    }

    public List<EpiModel> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<EpiModel> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getloaded() {
        return loaded;
    }

    public int getpages() {
        return pages;
    }

    public void setloaded(int loaded) {
        this.loaded = loaded;
    }

    public void setpages(int pages) {
        this.pages = pages;
    }
}
