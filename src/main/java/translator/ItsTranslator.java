/*
 * A mutable holder: plugin is untyped and starts null until a caller sets it.
 */
package translator;

/**
 * Holds, in a public field, the plugin that text-translation (ITS) callbacks report to.
 */
public final class ItsTranslator {

    public Object plugin;

    /** kind and flag are given by the caller; nothing here depends on them. */
    public ItsTranslator(int kind, boolean flag) {
    }

}
