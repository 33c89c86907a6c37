/*
 * Both flags start false and are not volatile, so other threads see changes only through
 * synchronisation.
 */
package config;

/**
 * A flag holder in public fields: the translation plugin's hasInit (the speech SDK has been
 * initialised), and isOpen, the open state of a codec's condition, waited on under its monitor.
 */
public final class SparkConfigHolder {

    public boolean hasInit;
    public boolean isOpen;

}
