/*
 * Declares one int resource id constant, used as a view id.
 */
package androidx.lifecycle.runtime;

public final class R$id {
  public static final int view_tree_lifecycle_owner = 2131296914;
}
