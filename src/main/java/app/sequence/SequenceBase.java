/*
 * Abstract base extending BaseFlow that adds no members of its own.
 */
package app.sequence;

public abstract class SequenceBase extends app.base.BaseFlow {
}
