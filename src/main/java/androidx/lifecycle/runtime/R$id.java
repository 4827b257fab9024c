/*
 * Holds a single integer resource ID constant that other code looks up by name.
 */
package androidx.lifecycle.runtime;

public final class R$id {
  public static final int view_tree_lifecycle_owner = 2131363014;
}
