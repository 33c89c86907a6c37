/*
 * Enumerates the two model types, TYPE_THIN and TYPE_THICK.
 */
package app.mlsupport;

public enum ModelType {
    TYPE_THIN,
    TYPE_THICK
}
