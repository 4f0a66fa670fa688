/*
 * Escapes user text for HTML element content and quoted attribute values.
 */
package mx.raldaro.carousel;

/** HTML escaping for the values the widget writes into its fragment. */
final class Html {

    /** Replaces {@code & < > " '} with character references. */
    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
