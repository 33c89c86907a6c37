/*
 * Single-method callback taking the database or cursor as Object; implementations cast it.
 */
package app.persistence;

/** A step run on the store's database or on one of its cursors. */
public interface StoreFunction {
    Object apply(Object obj);
}
