package app.glide;

/** Stand-in for Glide's RequestManagerTreeNode as the first commit's TaggedDelegate implements it: that class carries no getDescendants, so the served interface can't be named there; no members. */
public interface RequestManagerTreeNode {
}
