package widgets;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the private checked-state internals of Material's ChipGroup, which no served package holds publicly; only the members the first commit's dead default case of CheckChangeListener uses. */
public class ChipGroup {
    public boolean v;
    public boolean r;
    public boolean q;
    public int u = -1;

    public List<Integer> getCheckedChipIds() {
        // Always empty; Material's ChipGroup returns the checked chips' ids.
        return new ArrayList<>();
    }

    public void b(int id, boolean checked) {
    }

    public static void a(ChipGroup group, int id) {
    }
}
