/*
 * Checks that JoinerFactory.newJoiner builds a StringJoiner from the given delimiter, prefix and
 * suffix, and that a null delimiter throws NullPointerException.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.StringJoiner;
import org.junit.Test;

public class JoinerFactoryTest {

    @Test
    public void joinsWithDelimiterPrefixAndSuffix() {
        StringJoiner joiner = JoinerFactory.newJoiner(", ", "[", "]");
        // An empty joiner prints just the prefix followed by the suffix.
        assertEquals("[]", joiner.toString());
        joiner.add("a").add("b");
        assertEquals("[a, b]", joiner.toString());
    }

    @Test
    public void nullArgumentThrows() {
        assertThrows(NullPointerException.class, () -> JoinerFactory.newJoiner(null, "[", "]"));
    }
}
