package com.google.android.gms.internal.measurement;

/** Stand-in for an internal of play-services-measurement (session manager, logger, stored state) that no served package holds publicly; only the members the first commit's dead cases call. */
public class f7_2 {
    public static f7_2 l = new f7_2();
    public Supplier k = new Supplier();

    /** The flag supplier. */
    public static class Supplier {
        public Object a() {
            return new g7_2();
        }
    }
}
