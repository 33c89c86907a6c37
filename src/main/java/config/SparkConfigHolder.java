package config;

/**
 * Holds, in a public field, whether the speech SDK has been initialised (hasInit).
 */
public final class SparkConfigHolder {

    public boolean hasInit;

}
