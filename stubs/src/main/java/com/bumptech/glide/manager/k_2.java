package com.bumptech.glide.manager;

/** Stand-in for an internal of Glide's request-manager fragments that no served package holds publicly under this name; only the members the first commit's dead cases call. */
public class k_2 {
}
