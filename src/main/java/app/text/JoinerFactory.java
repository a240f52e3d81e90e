package app.text;

import java.util.StringJoiner;

/**
 * Helper class for creating {@link StringJoiner} instances.
 */
public abstract class JoinerFactory {

    /**
     * Any null argument throws NullPointerException; with no elements added, toString gives prefix
     * plus suffix.
     */
    public static StringJoiner newJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        return new StringJoiner(delimiter, prefix, suffix);
    }
}
