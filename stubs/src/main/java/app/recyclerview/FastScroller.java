package app.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for RecyclerView's package-private FastScroller, which no served package holds
 * publicly; only the members the first commit's dead case (PagingScrollListener type 7) uses.
 */
public class FastScroller {
    public int a;
    public RecyclerView s;
    public int r;
    public int q;
    public boolean t;
    public boolean u;
    public int v;
    public int l;
    public int k;
    public int o;
    public int n;

    public void g(int state) {
    }
}
